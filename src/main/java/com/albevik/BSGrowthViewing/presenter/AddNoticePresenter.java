/*
 * Posts a new notice through NoticeApi and maps the four callback stages onto the AddNoticeView.
 * It shows loading on start, calls onError with the message on failure, calls onSuccess with the
 * AddNoticeBean result and hides loading at the end, each only while a view is set.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.NoticeApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.AddNoticeRequest;
import com.albevik.BSGrowthViewing.bean.response.AddNoticeBean;
import com.albevik.BSGrowthViewing.contract.AddNoticeHost;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

public class AddNoticePresenter  extends BasePresenter<AddNoticeHost.AddNoticeView> {

    /**
     * Each call builds a fresh NoticeApi. Results from overlapping calls all land on the same
     * view, with nothing marking which call they belong to.
     */
    public void AddNotice(AddNoticeRequest addNoticeRequest){
        new NoticeApi().addNotice(addNoticeRequest, new BaseRequestCallback<BaseBean<AddNoticeBean>>() {
            @Override
            public void _onStarted() {
                if (mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView!=null){
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<AddNoticeBean> result) {
                if (mView!=null){
                    mView.onSuccess(result);
                }
            }

            @Override
            public void _onEnd() {
                if (mView!=null){
                    mView.hideLoading();
                }
            }
        });
    }
}
