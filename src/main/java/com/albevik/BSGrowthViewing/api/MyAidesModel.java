/*
 * Manages aides for a MyAidesRequest: listing, adding, deleting, and loading class and course
 * info. Each method follows the same sequence: onStarted on the calling thread, then the apiServer
 * request on the io scheduler, then onSuccess with the BaseBean or onFailed, and finally onEnd on
 * success, with all result callbacks on the Android main thread. The methods keep no shared state,
 * so they can be called in any order and each call is independent.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MyAidesRequest;
import com.albevik.BSGrowthViewing.bean.response.ClassOrCourseBean;
import com.albevik.BSGrowthViewing.bean.response.MyAidesBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyAidesModel extends BaseApi {

    /**
     * Lists aides by passing the MyAidesRequest to apiServer.getMyAides; the reply wraps a List of
     * MyAidesBean.
     */
    public void getMyAides(MyAidesRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        // subscribeOn keeps the network call off the main thread, while observeOn makes the
        // callback methods below run on it.
        apiServer.getMyAides(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<MyAidesBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<MyAidesBean>> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    // Any error the source raises arrives here and goes to onFailed unchanged.
                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Same request and result types as getMyAides, but goes through apiServer.addAides instead of
     * apiServer.getMyAides.
     */
    public void addAides(MyAidesRequest request,
                                     final BaseRequestCallback callback) {
        // Signals the start before the add request is subscribed, so progress UI appears before
        // the io work begins.
        callback.onStarted();
        apiServer.addAides(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<MyAidesBean>>>() {
                    // The Disposable is ignored, so nothing here can cancel the add request once
                    // it starts.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<MyAidesBean>> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Unlike the other methods here, the reply carries only a String payload, not aide data, so
     * the updated list is not returned by this call.
     */
    public void deleteAide(MyAidesRequest request,
                                  final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.deleteAide(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
                        // The String payload is passed on inside its BaseBean; this method does
                        // not read it.
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Calls apiServer.getClassesAndCourses, and the reply is a single ClassOrCourseBean rather
     * than a list.
     */
    public void getMyAidesClassInfo(MyAidesRequest request,
                                    final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.getClassesAndCourses(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<ClassOrCourseBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<ClassOrCourseBean> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFailed is the terminal call on error; onEnd does not follow it.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
