/*
 * Fetches a list of dynamics and records an action on a dynamic for a ScoreListView. Both go
 * through a new DiaryDynamicApi per call and forward start, failure, success and end to
 * showLoading, showError, onResult and hideLoading when mView is set.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.DiaryDynamicApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WriteDynamicRequest;
import com.albevik.BSGrowthViewing.bean.response.DiaryInfo;
import com.albevik.BSGrowthViewing.contract.ScoreListView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * Both requests reply through onResult, so their type values must differ for the view to route
 * results.
 */
public class MyNoticePresenter extends BasePresenter<ScoreListView> {
    /**
     * The same WriteDynamicRequest type feeds both the list query and the action record.
     */
    public void getdynamiclist(WriteDynamicRequest request, int type) {
        new DiaryDynamicApi().getDynamicList(request, new BaseRequestCallback<BaseBean<List<DiaryInfo>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }

            }

            @Override
            public void _onFailed(Throwable throwable) {
                // A null message from the throwable is passed to showError unchanged.
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }

            }

            @Override
            public void _onSuccess(BaseBean<List<DiaryInfo>> data) {
                if (mView != null) {
                    // The payload here is a BaseBean holding a list of DiaryInfo. For example,
                    // with type 1 here and 2 for dynamicactionrecord, the view reads
                    // onResult(data, 1) as the list.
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

    public void dynamicactionrecord(WriteDynamicRequest request, int type) {
        new DiaryDynamicApi().dynamicActionRecord(request, new BaseRequestCallback<BaseBean<String>>() {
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
                    // The action record returns a BaseBean<String> instead of a list, so the view
                    // must not treat this type's payload as DiaryInfo entries.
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
