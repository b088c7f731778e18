/*
 * Sends event-related requests through a new EventModel per call and relays each callback stage to
 * the attached ProgressView. Every method follows the same sequence: showLoading when started,
 * showError with the message on failure, onResult on success and hideLoading at the end, each
 * skipped when no view is set. The payloads differ: a String body for submission and upload, and a
 * list of DimensionBean for the lookup. The view must therefore cast the BaseBean payload
 * according to the type it passed in.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.EventModel;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.UploadBean;
import com.albevik.BSGrowthViewing.bean.request.AddEventRequest;
import com.albevik.BSGrowthViewing.bean.response.DimensionBean;
import com.albevik.BSGrowthViewing.contract.ProgressContract;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * Presenter for adding an event: submission, file upload and dimension lookup. All three hand
 * their result to onResult with the caller's type, which is how the view routes them.
 */
public class AddEventPresenter extends BasePresenter<ProgressContract.ProgressView> {

    public AddEventPresenter() {
    }


    /**
     * Submits the event request. type comes back unchanged with the BaseBean<String> result, so
     * the caller can match this reply to its call.
     */
    public void addCludActivity(AddEventRequest addEventRequest, int type){
        new EventModel().addEvent(addEventRequest, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView!=null){
                    // Failure shows only the throwable's message, which may be null.
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> result) {
                if (mView!=null){
                    mView.onResult(result,type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView!=null){
                    mView.hideLoading();
                }
            }
        });

    }
    /**
     * Uploads the file described by uploadBean. The returned BaseBean<String> goes to onResult
     * under the caller's type, so callers need a type distinct from the one used for submission to
     * tell the two String replies apart.
     */
    public void upload(UploadBean uploadBean,int type) {
        new EventModel().uploadFile(uploadBean, new BaseRequestCallback<BaseBean<String>>() {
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
            public void _onSuccess(BaseBean<String> result) {
                if (mView != null) {
                    mView.onResult(result,type);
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
     * Reuses the AddEventRequest to query dimensions. On success the payload is a list of
     * DimensionBean, not a String, yet it arrives through the same onResult method.
     */
    public void getActivityWeidu(AddEventRequest addEventRequest, int type){
        new EventModel().getDimensions(addEventRequest, new BaseRequestCallback<BaseBean<List<DimensionBean>>>() {
            @Override
            public void _onStarted() {
                if (mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView!=null){
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<DimensionBean>> result) {
                if (mView!=null){
                    mView.onResult(result,type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView!=null){
                    mView.hideLoading();
                }
            }
        });

    }
}
