package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.DutyModel;
import com.albevik.BSGrowthViewing.api.OwnStatusModel;
import com.albevik.BSGrowthViewing.api.ThemeStudentModel;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.OwnRequest;
import com.albevik.BSGrowthViewing.bean.response.OwnEvaluateBean;
import com.albevik.BSGrowthViewing.bean.response.ThemeStudentBean;
import com.albevik.BSGrowthViewing.contract.ReviewView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 自主管理（OwnManageActivity）。结果经 showItem(type, data) 交给视图。
 */
public class OwnManagePresenter extends BasePresenter<ReviewView> {
    /**
     * 班级学生及本学期得分
     */
    public void getThemeStudents(OwnRequest request, final int type) {
        new ThemeStudentModel().getThemeStudents(request, new BaseRequestCallback<BaseBean<List<ThemeStudentBean>>>() {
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
            public void _onSuccess(BaseBean<List<ThemeStudentBean>> data) {
                if (mView != null) {
                    mView.showItem(type, data);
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

    /**
     * 学生本学期这一类的最近一次评价
     */
    public void getOwnEvaluation(OwnRequest request, final int type) {
        new DutyModel().getOwnEvaluation(request, new BaseRequestCallback<BaseBean<OwnEvaluateBean>>() {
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
            public void _onSuccess(BaseBean<OwnEvaluateBean> data) {
                if (mView != null) {
                    mView.showItem(type, data);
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

    /**
     * 按态度、质量星级评价选中的学生
     */
    public void getOwnStatus(OwnRequest request, final int type) {
        new OwnStatusModel().getOwnStatus(request, new BaseRequestCallback<BaseBean<String>>() {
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
            public void _onSuccess(BaseBean<String> data) {
                if (mView != null) {
                    mView.showItem(type, data);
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
