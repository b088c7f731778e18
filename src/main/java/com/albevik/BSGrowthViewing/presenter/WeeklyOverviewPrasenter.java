/*
 * Loads weekly report lists for a WeeklyListPageView and sends a per-report detail request, both
 * through WeeklyDetailApi. loadWeeklys delivers the wrapped list with onSuccess. setIsRead calls
 * queryWeeklyDetail with the id and calls onSuccess(null) on success. Every callback shows loading
 * on start, hides it at the end and reports failures by message through onError, each only while
 * mView is non-null.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.WeeklyDetailApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeeklyRequest;
import com.albevik.BSGrowthViewing.bean.response.WeeklyBean;
import com.albevik.BSGrowthViewing.contract.WeeklyListPageView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 功能扩展：周报管理
 */

public class WeeklyOverviewPrasenter extends BasePresenter<WeeklyListPageView> {

    /**
     * This follows the same flow as the management list load, but goes through
     * WeeklyDetailApi.queryWeeklyList and a WeeklyListPageView.
     */
    public void loadWeeklys(WeeklyRequest weeklyRequest) {
        new WeeklyDetailApi().queryWeeklyList(weeklyRequest,new BaseRequestCallback<BaseBean<List<WeeklyBean>>>(){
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

    /**
     * Sends weeklyId to queryWeeklyDetail. This is the only request the method makes, and it
     * returns nothing to the caller.
     */
    public void setIsRead(String weeklyId) {
        new WeeklyDetailApi().queryWeeklyDetail(weeklyId,new BaseRequestCallback<BaseBean<WeeklyBean>>(){
            // Shares showLoading and hideLoading with loadWeeklys, so overlapping calls interleave
            // their loading callbacks.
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
            public void _onSuccess(BaseBean<WeeklyBean> weeklyBean) {
                if (mView != null) {
                    // The returned WeeklyBean is dropped and the view gets null, so onSuccess must
                    // handle null as well as a list wrapper.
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
