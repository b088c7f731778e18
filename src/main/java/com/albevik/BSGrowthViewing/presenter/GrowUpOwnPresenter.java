/*
 * Loads theme activities for a request through ThemeApi and hands the full response to a
 * MotionDetailView, showing loading when the call starts and hiding it when it ends.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.ThemeApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ThemeRequest;
import com.albevik.BSGrowthViewing.bean.response.ThemeBean;
import com.albevik.BSGrowthViewing.contract.MotionDetailView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

//成长活动P
public class GrowUpOwnPresenter extends BasePresenter<MotionDetailView> {

    //特长活动列表
    public void getthemeactivitylistbyschoolidtermid(ThemeRequest request) {
        new ThemeApi().loadThemes(request, new BaseRequestCallback<BaseBean<List<ThemeBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onSuccess(BaseBean<List<ThemeBean>> response) {
                // The BaseBean is passed unfiltered, so a non-zero code or an empty list still
                // reaches showData; failures pass the throwable's message, possibly null, to
                // showError.
                if (mView != null)
                mView.showData(response);
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null)
                mView.showError(throwable.getMessage());
            }

            @Override
            public void _onEnd() {
                if (mView != null)
                    mView.hideLoading();
            }
        });
    }
}
