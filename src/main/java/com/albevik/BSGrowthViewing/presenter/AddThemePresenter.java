/*
 * Routes three theme-screen requests, each through a new instance per call: ThemeApi for the theme
 * itself, and EventModel for file uploads and the dimension lookup. Every callback checks that a
 * view is attached before showing or hiding loading, sending the failure message to onError or
 * passing the result on. Nothing is stored between calls, so the view pairs each reply with its
 * request only through the type value.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.UploadBean;
import com.albevik.BSGrowthViewing.bean.request.AddEventRequest;
import com.albevik.BSGrowthViewing.bean.request.AddThemeRequest;
import com.albevik.BSGrowthViewing.bean.response.DimensionBean;
import com.albevik.BSGrowthViewing.bean.response.ThemeBean;
import com.albevik.BSGrowthViewing.contract.ProgressHost;
import com.albevik.BSGrowthViewing.api.EventModel;
import com.albevik.BSGrowthViewing.api.ThemeApi;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * Presenter for adding a theme: theme submission, file upload and dimension lookup. All three
 * deliver to onResult with the caller's type. type is the only way the view can tell the three
 * result shapes apart: ThemeBean, String and a list of DimensionBean.
 */
public class AddThemePresenter extends BasePresenter<ProgressHost.ProgressView> {

    /**
     * Posts addThemeRequest to ThemeApi.addTheme; this is the only method in the presenter that
     * uses ThemeApi.
     */
    public void addthemeactivity(AddThemeRequest addThemeRequest, int type){
        new ThemeApi().addTheme(addThemeRequest, new BaseRequestCallback<BaseBean<ThemeBean>>() {
            @Override
            public void _onStarted() {
                if (mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView!=null){
                    // Only the message reaches onError, without type, so the view cannot tell
                    // which of the three requests failed.
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<ThemeBean> result) {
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
     * Uses the same EventModel upload call as the event and prize presenters, routed here to
     * onResult.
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
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> result) {
                if (mView != null) {
                    // The upload result arrives under the caller's type. Passing the same type as
                    // addthemeactivity would give the view one tag for both a String payload and a
                    // ThemeBean payload.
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
     * Takes an AddEventRequest, not an AddThemeRequest, for the dimension lookup, the same call
     * and request type the event presenter uses.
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
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<DimensionBean>> result) {
                if (mView!=null){
                    // Example: a call with type 3 ends in onResult(result, 3), where result holds
                    // the DimensionBean list, so the view's branch for 3 must read a list.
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
