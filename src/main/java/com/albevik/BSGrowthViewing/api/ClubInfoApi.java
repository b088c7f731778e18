/*
 * Three methods send a ClubDetailRequest through apiServer and relay the single result to a
 * BaseRequestCallback. Each one calls onStarted on the caller's thread, runs the request on the io
 * scheduler, and delivers onSuccess, onFailed or onEnd on the Android main thread. The callback is
 * the only thing a call shares with its caller, and the methods store nothing themselves, so calls
 * made at the same time proceed independently.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.response.ClubDetailBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * These loaders keep the same callback order as ClubApi: onStarted first, onSuccess with the raw
 * BaseBean, onFailed on error, and onEnd only on normal completion.
 */
public class ClubInfoApi extends BaseApi {
    /**
     * 获取社团列表
     */
    public void loadClubList(ClubDetailRequest request, BaseRequestCallback requestCallback) {
        // onStarted fires synchronously, before any work is scheduled, so the callback always sees
        // it before any result.
        requestCallback.onStarted();
        // subscribeOn moves the request to the io scheduler, observeOn moves every Observer method
        // below to the Android main thread, and unsubscribeOn keeps disposal off the main thread.
        apiServer.getClubList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ClubDetailBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ClubDetailBean>> listBaseBean) {
                        // The whole BaseBean is passed on unopened, so checking its status and its
                        // list is left to the callback.
                        requestCallback.onSuccess(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Under the RxJava contract onError ends the stream, so after a failure
                        // onEnd is not called and the callback must finish its own cleanup in
                        // onFailed.
                        requestCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // For a normal finish this follows onNext; a stream that ends without an
                        // item would reach onEnd with no onSuccess at all.
                        requestCallback.onEnd();
                    }
                });
    }

    /**
     * Removing and adding group members are separate requests made with the same request type. If
     * they share one callback, each request sends its own onStarted and onEnd.
     */
    public void removeGroupMember(ClubDetailRequest request, BaseRequestCallback requestCallback) {
        requestCallback.onStarted();
        // The payload here is a String rather than a member list, so the callback receives a
        // BaseBean<String>.
        apiServer.removeGroupMember(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> listBaseBean) {
                        requestCallback.onSuccess(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        requestCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        requestCallback.onEnd();
                    }
                });
    }

    /**
     * Same sequence as removeGroupMember on the add call, with the BaseBean<String> handed to
     * onSuccess unchanged.
     */
    public void addGroupMembers(ClubDetailRequest request, BaseRequestCallback requestCallback) {
        requestCallback.onStarted();
        apiServer.addGroupMembers(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> listBaseBean) {
                        requestCallback.onSuccess(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        requestCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        requestCallback.onEnd();
                    }
                });
    }
}
