/*
 * Submits a written diary entry and reports the outcome to a WeeklyDataItemView. addDiary sends
 * the WriteDynamicRequest through a new DiaryDynamicApi. Its callback shows loading on start and
 * hides it at the end. On failure it sends the exception message to onError, and on success it
 * sends the wrapped DiaryInfo to onSuccess.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.DiaryDynamicApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WriteDynamicRequest;
import com.albevik.BSGrowthViewing.bean.response.DiaryInfo;
import com.albevik.BSGrowthViewing.contract.WeeklyDataHost;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

/**
 * 日记编辑
 */

public class WriteDynamicPresenter extends BasePresenter<WeeklyDataHost.WeeklyDataItemView> {

    /**
     * The request object goes to writeDiary as given; nothing here checks it, and the presenter
     * does not keep it after the call.
     */
    public void addDiary(WriteDynamicRequest diaryInfo) {
        new DiaryDynamicApi().writeDiary(diaryInfo,new BaseRequestCallback<BaseBean<DiaryInfo>>() {

            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<DiaryInfo> baseBean) {
                if (mView != null) {
                    mView.onSuccess(baseBean);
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
