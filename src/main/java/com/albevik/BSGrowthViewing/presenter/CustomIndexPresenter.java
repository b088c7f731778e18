/*
 * Saves one custom evaluation index through EvaluationApi and returns the stored index to a
 * MemberSelectView via showData. Loading is shown at start and hidden at end, and failures reach
 * showError as message text. Each hook checks mView before use.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.EvaluationApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.CustomIndexRequest;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.contract.MemberSelectView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

/**
 * 自定义指标
 */
public class CustomIndexPresenter extends BasePresenter<MemberSelectView> {
    /**
     * 保存自定义指标，保存后的指标经 showData 返回
     */
    public void saveIndex(CustomIndexRequest request) {
        new EvaluationApi().createCustomIndex(request, new BaseRequestCallback<BaseBean<IndexBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    // A null exception message is passed to showError as null.
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<IndexBean> data) {
                // The view gets the whole BaseBean<IndexBean> envelope and reads the saved
                // IndexBean from it itself.
                if (mView != null) {
                    mView.showData(data);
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
