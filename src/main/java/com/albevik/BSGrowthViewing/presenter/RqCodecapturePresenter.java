/*
 * Sends an evaluation submit and a booth lookup through their APIs and turns each request's
 * callback stages into view calls. The start stage calls showLoading, a failure calls onError with
 * the throwable's message, a success calls onResult, and the end stage calls hideLoading. Each
 * callback reads mView first, so a reply that comes back while no view is attached is dropped
 * without effect.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.CreateEvaluationRequest;
import com.albevik.BSGrowthViewing.bean.request.GrowthBoothRequest;
import com.albevik.BSGrowthViewing.bean.request.StudentInfo;
import com.albevik.BSGrowthViewing.api.EvaluationApi;
import com.albevik.BSGrowthViewing.api.GrowthBoothRepository;
import com.albevik.BSGrowthViewing.contract.NoticeRowView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

public class RqCodecapturePresenter extends BasePresenter<NoticeRowView> {
    /**
     * The String payload of the reply is never read, so the view learns only that the submit
     * finished, not what the server returned.
     */
    public void commitEvaluation(CreateEvaluationRequest request) {
        // A new EvaluationApi is built on every call, so no request state is shared between
        // submits.
        new EvaluationApi().createEvaluation(request, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable t) {
                if (mView != null) {
                    // getMessage() can return null for an exception built without a message, and
                    // that null is handed to onError unchanged.
                    mView.onError(t.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> result) {
                if (mView != null) {
                    // A submit hands the view a null result and position -1, so onResult must
                    // accept null when a submit ends.
                    mView.onResult(null, -1);
                }
            }

            @Override
            public void _onEnd() {
                if (mView == null) {
                    return;
                }
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * type is not used for the request; it is passed back unchanged to onResult with the
     * looked-up StudentInfo.
     */
    public void scanBooth(GrowthBoothRequest request,int type) {
        // type is read inside the anonymous callback, so it must stay effectively final in this
        // method.
        new GrowthBoothRepository().queryGrowthBooth(request, new BaseRequestCallback<BaseBean<StudentInfo>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable t) {
                if (mView != null) {
                    mView.onError(t.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<StudentInfo> result) {
                if (mView != null) {
                    // The whole BaseBean wrapper goes to the view, so the view itself unpacks the
                    // StudentInfo from it.
                    mView.onResult(result,type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView == null) {
                    return;
                }
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
