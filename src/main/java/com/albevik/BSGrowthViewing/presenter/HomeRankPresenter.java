/*
 * Loads the data behind the home ranking screen through HomeRankApi, and all three requests share
 * one callback built by callback(code). Failures go to the view's onError rather than showError.
 * Successes go to onPositionData with the caller's code first, so the view tells rank counts,
 * systems and rank data apart by that code.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.HomeRankApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.HomeRankRequest;
import com.albevik.BSGrowthViewing.contract.GrowthFilterView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

/**
 * 首页排行（个人/班级成长排行）。三个请求的结果都经 onPositionData(请求码, BaseBean) 交给视图。
 */
public class HomeRankPresenter extends BasePresenter<GrowthFilterView> {

    /**
     * 可选的统计期次（RankCount）
     */
    public void loadRankCounts(HomeRankRequest request, final int code) {
        // A fresh callback is built for each call so every request echoes its own code; for
        // example, loadRankCounts(request, 0) and loadRankData(request, 2) reply as
        // onPositionData(0, …) and onPositionData(2, …).
        new HomeRankApi().loadRankCounts(request, callback(code));
    }

    /**
     * 学校的成长体系（RankSystemBean）
     */
    public void loadRankSystems(HomeRankRequest request, final int code) {
        new HomeRankApi().loadRankSystems(request, callback(code));
    }

    /**
     * 排行数据（RankDataBean），按成长星数从高到低
     */
    public void loadRankData(HomeRankRequest request, final int code) {
        new HomeRankApi().loadRankData(request, callback(code));
    }

    /**
     * The callback is typed on raw BaseBean so one builder fits all three endpoints; the view
     * receives the payload untyped and must cast it according to the code.
     */
    private BaseRequestCallback<BaseBean> callback(final int code) {
        return new BaseRequestCallback<BaseBean>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    // Failure messages use GrowthFilterView's onError, where the other presenters
                    // call showError.
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean data) {
                if (mView != null) {
                    mView.onPositionData(code, data);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        };
    }
}
