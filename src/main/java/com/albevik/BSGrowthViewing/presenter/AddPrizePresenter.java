/*
 * Sends prize data through two back ends, each built fresh per call: EventModel for the file
 * upload and NonClubApi for the activity submission. Both callbacks guard against a null view,
 * show and hide loading around the request and report failures through onError with the message
 * only. Since both successes carry a String payload, the type value is the only thing telling the
 * view whether an upload or a submission finished.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.UploadBean;
import com.albevik.BSGrowthViewing.bean.request.NonClubRequest;
import com.albevik.BSGrowthViewing.contract.ChartHost;
import com.albevik.BSGrowthViewing.api.EventModel;
import com.albevik.BSGrowthViewing.api.NonClubApi;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

/**
 * Presenter for adding a prize. A file upload and a non-club activity submission both deliver to
 * onResult with the caller's type.
 */
public class AddPrizePresenter extends BasePresenter<ChartHost.ChartView> {

    public AddPrizePresenter() {
    }

    public void upload(UploadBean uploadBean,int type) {
        // The upload uses the same EventModel call as the event presenter, but errors go to
        // onError instead of showError.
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
    public void addNoClubActivity(NonClubRequest nonClubRequest,int type){
        // The submission reply is a BaseBean<String>, the same type as the upload reply, so
        // callers need distinct type values for the two.
        new NonClubApi().submitNonClub(nonClubRequest, new BaseRequestCallback<BaseBean<String>>() {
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
}
