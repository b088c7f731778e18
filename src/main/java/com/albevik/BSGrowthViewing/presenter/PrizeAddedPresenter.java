/*
 * Loads award levels and award categories for a GrowthRowView and submits a new award. Every
 * result is tagged with the caller's type so that one onResult can serve all three calls.
 * Failures, both transport errors and a nonzero code on submit, go to onError rather than
 * showError. Each method uses a fresh model object and an anonymous callback that skips every hook
 * while mView is null.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.EventModel;
import com.albevik.BSGrowthViewing.api.GrowthModel;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.AddEventRequest;
import com.albevik.BSGrowthViewing.bean.request.LevelRequest;
import com.albevik.BSGrowthViewing.bean.request.PrizeAddedRequest;
import com.albevik.BSGrowthViewing.bean.response.DimensionBean;
import com.albevik.BSGrowthViewing.bean.response.LevelBean;
import com.albevik.BSGrowthViewing.contract.GrowthRowView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 添加获奖。结果经 onResult(data, type) 交给视图。
 */
public class PrizeAddedPresenter extends BasePresenter<GrowthRowView> {
    /**
     * 获奖级别
     */
    public void loadLevals(LevelRequest request, final int type) {
        // Levels come from GrowthModel, while the categories below come from EventModel; both
        // lists reach onResult without a code check.
        new GrowthModel().getLevels(request, new BaseRequestCallback<BaseBean<List<LevelBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    // This view reports errors through onError, not the showError used by
                    // HomeworkPresenter.
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<LevelBean>> data) {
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
     * 获奖类型（评价维度）
     */
    public void getActivityWeidu(AddEventRequest request, final int type) {
        // Takes an AddEventRequest rather than a prize request, and calls
        // EventModel.getDimensions.
        new EventModel().getDimensions(request, new BaseRequestCallback<BaseBean<List<DimensionBean>>>() {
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
            public void _onSuccess(BaseBean<List<DimensionBean>> data) {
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
     * 提交获奖。成功（Code 0）时交给视图的结果为 null，否则显示服务器的消息
     */
    public void addedPrize(PrizeAddedRequest request, final int type) {
        new GrowthModel().addPrize(request, new BaseRequestCallback<BaseBean<String>>() {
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
                    // Code 0 means the award was accepted; the reply's String payload is dropped.
                    if (data.getCode() == 0) {
                        // onResult gets null as its data here, so the view's handling of the
                        // submit's type value must not read the payload.
                        mView.onResult(null, type);
                    } else {
                        // Any other code shows the server's message through onError, and onResult
                        // is not called.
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
