/*
 * Loads four kinds of honour report data for a ReviewView and hands every reply to showItem
 * together with the caller's type value. Each method opens a fresh HonourApi call whose callback
 * shows loading on start, shows the error message on failure and hides loading at the end. Every
 * hook does nothing while mView is null. No reply's code is examined, so a nonzero code reaches
 * showItem like any other and the view must check it. The type argument is never sent to the
 * server; it only travels back with the result, so the caller can route replies that share one
 * view method.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.HonourApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.HonourReportRequest;
import com.albevik.BSGrowthViewing.bean.response.HonourPrizeBean;
import com.albevik.BSGrowthViewing.bean.response.HonourReportPrizeBean;
import com.albevik.BSGrowthViewing.bean.response.HonourReportStarBean;
import com.albevik.BSGrowthViewing.bean.response.StarsRoot;
import com.albevik.BSGrowthViewing.contract.ReviewView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 荣誉报告。结果经 showItem(type, data) 交给视图。
 */
public class HonourReportPresenter extends BasePresenter<ReviewView> {
    /**
     * 星星统计
     */
    public void getHonourStar(HonourReportRequest request, final int type) {
        // type is final so the anonymous callback can return it; the star statistics arrive as a
        // list of HonourReportStarBean.
        new HonourApi().getHonourReportStars(request, new BaseRequestCallback<BaseBean<List<HonourReportStarBean>>>() {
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
            public void _onSuccess(BaseBean<List<HonourReportStarBean>> data) {
                if (mView != null) {
                    // showItem receives the BaseBean whole, including its code and message, not
                    // just the list.
                    mView.showItem(type, data);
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
     * 星星明细
     */
    public void getHonourStarDetail(HonourReportRequest request, final int type) {
        // Calls getHonourReportSummary, whose reply is a single StarsRoot rather than a list.
        new HonourApi().getHonourReportSummary(request, new BaseRequestCallback<BaseBean<StarsRoot>>() {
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
            public void _onSuccess(BaseBean<StarsRoot> data) {
                if (mView != null) {
                    // The same type the caller passed comes back unchanged, so two calls with
                    // different type values can share this one view method.
                    mView.showItem(type, data);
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
     * 奖项统计
     */
    public void getHonourPrizes(HonourReportRequest request, final int type) {
        // The prize statistics come as a list of HonourReportPrizeBean, from the API's
        // getHonourReportPrizes.
        new HonourApi().getHonourReportPrizes(request, new BaseRequestCallback<BaseBean<List<HonourReportPrizeBean>>>() {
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
            public void _onSuccess(BaseBean<List<HonourReportPrizeBean>> data) {
                if (mView != null) {
                    mView.showItem(type, data);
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
     * 奖项明细
     */
    public void getHonourPrizesDetail(HonourReportRequest request, final int type) {
        // The names cross over: this detail method calls the API's getHonourPrizes, while this
        // class's getHonourPrizes calls getHonourReportPrizes. The elements here are
        // HonourPrizeBean.
        new HonourApi().getHonourPrizes(request, new BaseRequestCallback<BaseBean<List<HonourPrizeBean>>>() {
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
            public void _onSuccess(BaseBean<List<HonourPrizeBean>> data) {
                if (mView != null) {
                    // The failure and end hooks match the other three methods, so only the
                    // endpoint and the payload type differ.
                    mView.showItem(type, data);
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
