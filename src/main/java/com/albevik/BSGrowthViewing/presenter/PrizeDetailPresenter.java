/*
 * Loads one award record and sends a review verdict for a GrowthRowView, which gets results
 * through onResult(data, type) and errors through onError. Both methods start a fresh GrowthModel
 * call whose callback ignores every hook while mView is null.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.GrowthModel;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.PrizeListRequest;
import com.albevik.BSGrowthViewing.bean.request.PrizeVertifyRequest;
import com.albevik.BSGrowthViewing.bean.response.PrizeListBean;
import com.albevik.BSGrowthViewing.contract.GrowthRowView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

/**
 * 获奖详情与审核（PrizeDetailFragment）。结果经 onResult(data, type) 交给视图。
 */
public class PrizeDetailPresenter extends BasePresenter<GrowthRowView> {

    /**
     * 一条获奖记录（request 的 Id）
     */
    public void loadPrizeDetail(PrizeListRequest request, final int type) {
        // The record arrives as a single PrizeListBean inside the BaseBean and is passed on
        // without a code check.
        new GrowthModel().getPrizeDetail(request, new BaseRequestCallback<BaseBean<PrizeListBean>>() {
            @Override
            public void _onStarted() {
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
            public void _onSuccess(BaseBean<PrizeListBean> data) {
                if (mView != null) {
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

    /**
     * 审核获奖。成功（Code 0）时交回服务器的结果，否则显示服务器的消息
     */
    public void verifyPrize(PrizeVertifyRequest request, final int type) {
        // The PrizeVertifyRequest carries what is sent; type is only echoed back with the result.
        new GrowthModel().verifyPrize(request, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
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
            public void _onSuccess(BaseBean<String> data) {
                if (mView != null) {
                    // Only code 0 reaches onResult, so, unlike loadPrizeDetail, the view never
                    // receives a rejected verify as a result.
                    if (data.getCode() == 0) {
                        // The whole BaseBean<String> is passed here, whereas PrizeAddedPresenter
                        // passes null on the same kind of success.
                        mView.onResult(data, type);
                    } else {
                        // A nonzero code, for example 2, shows the server's message through
                        // onError instead.
                        mView.onError(data.getMessage());
                    }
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
