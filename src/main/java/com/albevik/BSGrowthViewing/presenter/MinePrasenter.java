/*
 * Fetches three personal-space data sets for a RankView: a MineBean from loadMine, a list of
 * StudentSystemLevelBean from loadStudentLevels, and another MineBean from loadMineSummary. Each
 * method builds a new MineModel, passes it the request, and relays the callback stages to the
 * view. It shows loading at start, shows the throwable's message on failure, calls onResult with
 * the caller's type on success, and hides loading at the end. The presenter keeps no state between
 * calls beyond the view reference inherited from BasePresenter.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.MineModel;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MineRequest;
import com.albevik.BSGrowthViewing.bean.response.MineBean;
import com.albevik.BSGrowthViewing.bean.response.StudentSystemLevelBean;
import com.albevik.BSGrowthViewing.contract.RankContract;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * Every request here reports through the same view method, onResult, so the caller's type is
 * the only thing telling the view which request a result belongs to.
 */
public class MinePrasenter extends BasePresenter<RankContract.RankView> {

    /**
     * Success passes back the type the caller gave. This method and getmyspacedataTeacher both
     * deliver a BaseBean<MineBean>, so a caller that issues both must give them different values,
     * because the payload type alone cannot tell them apart.
     */
    public void getmyspacedata(MineRequest request, int type) {

        new MineModel().loadMine(request, new BaseRequestCallback<BaseBean<MineBean>>() {
            @Override
            public void _onStarted() {
                // Every callback checks mView first, so a stage that fires while no view is set
                // does nothing instead of throwing a NullPointerException.
                if (mView != null) {
                    mView.showLoading();
                }

            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    // getMessage can return null for a throwable built without a message, and that
                    // null is passed to showError as is.
                    mView.showError(throwable.getMessage());
                }

            }

            @Override
            public void _onSuccess(BaseBean<MineBean> data) {
                if (mView != null) {
                    mView.onResult(data, type);
                }
            }

            @Override
            public void _onEnd() {
                // Loading is hidden here rather than in the success or failure branch, so the
                // indicator shown in _onStarted is cleared only by this stage.
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }



    public void getmyspacedataLevel(MineRequest request, int type) {

        // The success payload is a list wrapped in BaseBean, unlike the single MineBean of the
        // other two requests.
        new MineModel().loadStudentLevels(request, new BaseRequestCallback<BaseBean<List<StudentSystemLevelBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }

            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }

            }

            @Override
            public void _onSuccess(BaseBean<List<StudentSystemLevelBean>> data) {
                if (mView != null) {
                    mView.onResult(data, type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }



    public void getmyspacedataTeacher(MineRequest request, int type) {

        new MineModel().loadMineSummary(request, new BaseRequestCallback<BaseBean<MineBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }

            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }

            }

            @Override
            public void _onSuccess(BaseBean<MineBean> data) {
                if (mView != null) {
                    mView.onResult(data, type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

}
