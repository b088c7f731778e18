/*
 * Lists and deletes weekly reports for a WeeklyListView through WeeklyRequestApi. loadWeeklys
 * sends a query and delivers the wrapped list through onSuccess. deleteWeekly sends the id and
 * calls onSuccess(null) when the request succeeds. Both callbacks show loading when started, hide
 * it at the end and report failures by message through onError, skipping the view whenever mView
 * is null. Each call builds its own api object, and nothing is kept between calls.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.WeeklyRequestApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeeklyRequest;
import com.albevik.BSGrowthViewing.bean.response.WeeklyBean;
import com.albevik.BSGrowthViewing.contract.WeeklyListView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 功能扩展：周报管理
 */

public class WeeklyManagementPrasenter extends BasePresenter<WeeklyListView> {

    /**
     * On success the view receives BaseBean<List<WeeklyBean>> unchanged, and an empty list is left
     * for the view to handle.
     */
    public void loadWeeklys(WeeklyRequest weeklyRequest) {
        new WeeklyRequestApi().queryWeekly(weeklyRequest,new BaseRequestCallback<BaseBean<List<WeeklyBean>>>(){
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView !=null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<WeeklyBean>> weeklyBeanList) {
                if (mView != null) {
                    mView.onSuccess(weeklyBeanList);
                }
            }

            @Override
            public void _onEnd() {
                if (mView!=null&&mView!=null) {
                    mView.hideLoading();
                }
            }
        });
    }

    public void deleteWeekly(String weeklyId) {
        new WeeklyRequestApi().deleteWeekly(weeklyId,new BaseRequestCallback<BaseBean<String>>(){
            // Both methods drive the same showLoading and hideLoading, so two overlapping calls
            // interleave their loading callbacks.
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> weeklyBean) {
                // The reply body of the delete is discarded and null is passed in its place. The
                // view's onSuccess must accept null and treat it as the delete result rather than
                // as a list.
                if (mView != null) {
                    mView.onSuccess(null);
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
