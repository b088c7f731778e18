/*
 * Gives subclasses one factory for request callbacks that all report to a ReviewView. Each screen
 * request only picks an int type tag, and that tag comes back in showItem(type, data) to tell the
 * view which request answered.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.contract.ReviewView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

/**
 * 自主管理各界面的 Presenter：每个请求的结果经 showItem(type, data) 交给视图，失败经 showError。
 */
public abstract class ReviewPresenter extends BasePresenter<ReviewView> {

    /**
     * 把结果交给视图的回调；loading 为 true 时请求期间显示加载框
     */
    protected <T> BaseRequestCallback<T> showItem(final int type, final boolean loading) {
        return new BaseRequestCallback<T>() {
            @Override
            public void _onStarted() {
                // With loading false both spinner calls are skipped, but errors and results are
                // still delivered, so one callback type covers both quiet and visible requests.
                if (loading && mView != null) {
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
            public void _onSuccess(T data) {
                if (mView != null) {
                    mView.showItem(type, data);
                }
            }

            @Override
            public void _onEnd() {
                if (loading && mView != null) {
                    mView.hideLoading();
                }
            }
        };
    }
}
