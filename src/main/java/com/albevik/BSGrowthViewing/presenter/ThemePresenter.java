/*
 * Loads the theme list for a GrowthStatView. It builds a ThemeApi, sends the ThemeRequest through
 * loadThemes, and relays start, failure, result and end to the view while one is attached.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ThemeRequest;
import com.albevik.BSGrowthViewing.bean.response.ThemeBean;
import com.albevik.BSGrowthViewing.contract.GrowthStatHost;
import com.albevik.BSGrowthViewing.api.ThemeApi;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class ThemePresenter extends BasePresenter<GrowthStatHost.GrowthStatView> {
    /**
       * @desc 获取主题列表
       */
    public void getthemeactivitylistbyschoolidtermid(ThemeRequest request) {
        ThemeApi themeApi = new ThemeApi();
        // No index is taken or returned, so the view gets the BaseBean through onSuccess alone,
        // with nothing to match it to a particular call if two loads overlap.
        themeApi.loadThemes(request, new BaseRequestCallback<BaseBean<List<ThemeBean>>>() {

            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.onLoadingStarted();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<ThemeBean>> themeBeans) {
                if (mView != null) {
                    mView.onSuccess(themeBeans);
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
