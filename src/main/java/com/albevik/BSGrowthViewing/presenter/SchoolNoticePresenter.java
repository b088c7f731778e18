/*
 * Loads the school notice list with NoticeRepository and forwards the result to a
 * SchoolNoticeView. A start shows loading, a failure passes the throwable's message to onError, a
 * success hands over the whole BaseBean, and the end hides loading. Each step checks for an
 * attached view first.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.NoticeRequest;
import com.albevik.BSGrowthViewing.bean.response.SchoolNoticeBean;
import com.albevik.BSGrowthViewing.contract.SchoolNoticeHost;
import com.albevik.BSGrowthViewing.api.NoticeRepository;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 校园公告
 */
public class SchoolNoticePresenter extends BasePresenter<SchoolNoticeHost.SchoolNoticeView> {

    /**
     * The request is sent unchanged, so paging and filters are whatever the caller put in it.
     */
    public void LoadNotice(NoticeRequest request) {
        new NoticeRepository().queryNotices(request, new BaseRequestCallback<BaseBean<List<SchoolNoticeBean>>>() {

            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable t) {
                if (mView != null) {
                    mView.onError(t.getMessage());
                }

            }

            @Override
            public void _onSuccess(BaseBean<List<SchoolNoticeBean>> result) {
                if (mView != null) {
                    // The wrapper is forwarded whole, so any status check on it is the view's job.
                    mView.onSuccess(result);
                }
            }

            @Override
            public void _onEnd() {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
            }
        });
    }

}
