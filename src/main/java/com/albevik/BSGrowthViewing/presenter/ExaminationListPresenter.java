/*
 * Loads the examination list for a GrowthPhotoContract.GrowthPhotoView by calling
 * ExaminationApi.loadExaminations with a MyAidesRequest. The single method follows one path:
 * showLoading on start, showError with the exception message on failure, onResult with the
 * BaseBean list and the caller's code on success, and hideLoading at the end. Each step is skipped
 * when mView is null.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.ExaminationApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MyAidesRequest;
import com.albevik.BSGrowthViewing.bean.response.ExaminationBean;
import com.albevik.BSGrowthViewing.contract.GrowthPhotoContract;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 考评列表
 */
public class ExaminationListPresenter extends BasePresenter<GrowthPhotoContract.GrowthPhotoView>{
    /**
     * Loads the examination list. The code is returned with the result through onResult so the
     * caller can match the answer to this request.
     */
    public void getTestList(MyAidesRequest request, final int code){
        // A new ExaminationApi is created for every call. The request is passed on unchanged, and
        // the presenter keeps no reference to it or to the result.
        new ExaminationApi().loadExaminations(request, new BaseRequestCallback<BaseBean<List<ExaminationBean>>>() {
                    @Override
                    public void _onStarted() {
                        if (mView!=null){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void _onFailed(Throwable e) {
                        if (mView!=null){
                            mView.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void _onSuccess(BaseBean<List<ExaminationBean>> data) {
                        if (mView!=null){
                            mView.onResult(data,code);
                        }
                    }

                    @Override
                    public void _onEnd() {
                        if (mView!=null){
                            mView.hideLoading();
                        }
                    }
                }
        );
    }
}
