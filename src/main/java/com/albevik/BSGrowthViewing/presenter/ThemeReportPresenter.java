/*
 * Loads the award ranking list for a theme and hands the wrapped list to a GrowthMediaView. The
 * single method builds a ThemeReportApi per call, sends the ThemeRequest through
 * fetchThemeReports, and relays each callback event to the view only while mView is non-null.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ThemeRequest;
import com.albevik.BSGrowthViewing.bean.response.ThemeReportBean;
import com.albevik.BSGrowthViewing.contract.GrowthMediaView;
import com.albevik.BSGrowthViewing.api.ThemeReportApi;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * Presenter for the theme award ranking. The result reaches the view through onSuccess, with
 * onLoadingStarted at the start of the request and onLoadingEnded at its end.
 */
public class ThemeReportPresenter extends BasePresenter<GrowthMediaView> {

    /**
     * @desc 获取主题获奖列表
     */
    public void getthemeactivitycontentrankinglist(ThemeRequest request, int index) {
        ThemeReportApi themeReportApi = new ThemeReportApi();
        themeReportApi.fetchThemeReports(request,
                new BaseRequestCallback<BaseBean<List<ThemeReportBean>>>() {

                    @Override
                    public void _onStarted() {
                        if (mView != null) {
                            mView.onLoadingStarted();
                        }
                    }

                    @Override
                    public void _onFailed(Throwable e) {
                        if (mView != null) {
                            // The view gets only e.getMessage(), which is null for a Throwable
                            // built without a message.
                            mView.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void _onSuccess(BaseBean<List<ThemeReportBean>> listBaseBean) {
                        if (mView != null) {
                            // The BaseBean is forwarded whole; the list inside is neither
                            // unwrapped nor sorted here, so the ranking order is whatever the
                            // reply holds.
                            mView.onSuccess(listBaseBean);
                        }
                    }

                    @Override
                    public void _onEnd() {
                        if (mView != null) {
                            mView.onLoadingEnded();
                        }
                    }
                });
    }
}
