/*
 * Uploads a single file through EventModel and passes the callback stages to the attached
 * ReportView, showing loading before the request and hiding it after.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.UploadBean;
import com.albevik.BSGrowthViewing.contract.ReportHost;
import com.albevik.BSGrowthViewing.api.EventModel;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

public class AddPromotionPresenter extends BasePresenter<ReportHost.ReportView> {
    /**
     * Unlike the other upload methods, this one takes no type and calls onSuccess directly, so the
     * view gets every upload result through the same callback.
     */
    public void upload(UploadBean uploadBean) {
        new EventModel().uploadFile(uploadBean, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    // The view receives only the throwable's message, which may be null.
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> result) {
                if (mView != null) {
                    mView.onSuccess(result);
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
