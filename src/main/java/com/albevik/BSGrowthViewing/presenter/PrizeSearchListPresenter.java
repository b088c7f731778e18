/*
 * Runs the prize search and passes each stage of it to a GrowthDataView: a spinner while the
 * request runs, the error message on failure, and the whole BaseBean wrapper on success.
 * loadSearchList creates a new GrowthModel on each call and passes the request through unchanged.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.GrowthModel;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.PrizeListRequest;
import com.albevik.BSGrowthViewing.bean.response.PrizeSearchListBean;
import com.albevik.BSGrowthViewing.contract.GrowthDataView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 获奖查询
 */
public class PrizeSearchListPresenter extends BasePresenter<GrowthDataView> {
    /**
     * 按姓名、类型、组织查询获奖，结果经 onSuccess 返回
     */
    public void loadSearchList(PrizeListRequest request) {
        new GrowthModel().searchPrizes(request, new BaseRequestCallback<BaseBean<List<PrizeSearchListBean>>>() {
            @Override
            public void _onStarted() {
                // Each callback checks mView first, so a response that arrives when no view is
                // attached is dropped instead of throwing.
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<PrizeSearchListBean>> data) {
                if (mView != null) {
                    mView.onSuccess(data);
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
