/*
 * Loads a student's sport records for a MotionListView. The request goes to a new MotionModel, and
 * the callback stages are relayed as showLoading, showError, showMotions and hideLoading, each
 * skipped when mView is null.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.MotionModel;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MotionRequest;
import com.albevik.BSGrowthViewing.bean.response.MotionBean;
import com.albevik.BSGrowthViewing.contract.MotionListView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class MotionPresenter extends BasePresenter<MotionListView> {

    public void getstudentsportrecordlist(MotionRequest request) {
        new MotionModel().loadMotions(request, new BaseRequestCallback<BaseBean<List<MotionBean>>>() {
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
            public void _onSuccess(BaseBean<List<MotionBean>> data) {
                if (mView != null) {
                    // The result goes through the view's own showMotions method with the BaseBean
                    // wrapper intact, so no type tag is needed.
                    mView.showMotions(data);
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
