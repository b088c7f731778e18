/*
 * Loads grade, exam and course lists from apiServer, one RxJava request per method. Each method
 * fires onStarted synchronously, sends the request on the io scheduler, and hands the parsed
 * BaseBean list to the callback on the Android main thread. The methods share no state, so calls
 * may overlap and their results arrive in whatever order the server answers.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.NoticeSelectFlexBean;
import com.albevik.BSGrowthViewing.bean.request.GradeRequest;
import com.albevik.BSGrowthViewing.bean.response.GradeManageBean;
import com.albevik.BSGrowthViewing.bean.response.SelectGradeBean;
import com.albevik.BSGrowthViewing.bean.response.SelectGradeListBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * All five grade queries take a GradeRequest, so only the apiServer method name picks which
 * call is made. Each one relays started, success, failure and end to a raw
 * BaseRequestCallback.
 */
public class GradeApi extends BaseApi {

    // 管理年级
    public void loadGrades(GradeRequest request, final BaseRequestCallback callback){
        // onStarted runs on the calling thread before the request is subscribed, so the callback
        // sees the start before any network work begins.
        callback.onStarted();
        // The request goes through getSchoolExams, and its body is parsed as a BaseBean holding a
        // list of GradeManageBean.
        apiServer.getSchoolExams(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<GradeManageBean>>>() {
                    // The Disposable is dropped, so this class never cancels the request; it runs
                    // until the server answers or it fails.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<GradeManageBean>> listBaseBean) {
                        handleResult(listBaseBean);
                    }

                    private void handleResult(BaseBean<List<GradeManageBean>> listBaseBean) {
                        // The callback is raw, so the BaseBean reaches onSuccess with no cast; the
                        // receiver must know it holds a List<GradeManageBean>.
                        callback.onSuccess(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    // onComplete and onError exclude each other, so onEnd is called only after
                    // success; on failure the callback ends with onFailed alone.
                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }


    // 选择年级
    public void loadSelectGrades(GradeRequest request, final BaseRequestCallback callback){
        callback.onStarted();
        // getExamGrades returns its list as SelectGradeListBean items, a different element type
        // from loadGrades.
        apiServer.getExamGrades(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<SelectGradeListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<SelectGradeListBean>> listBaseBean) {
                        handleResult(listBaseBean);
                    }

                    private void handleResult(BaseBean<List<SelectGradeListBean>> listBaseBean) {
                        // The receiver must cast the raw payload to
                        // BaseBean<List<SelectGradeListBean>>.
                        callback.onSuccess(listBaseBean);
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


    // 获取通知的弹性域
    public void loadNoticeFlexes(GradeRequest request, final BaseRequestCallback callback){
        callback.onStarted();
        // The notice flex fields come from getExamCourses and are parsed as NoticeSelectFlexBean
        // items.
        apiServer.getExamCourses(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<NoticeSelectFlexBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<NoticeSelectFlexBean>> listBaseBean) {
                        handleResult(listBaseBean);
                    }

                    private void handleResult(BaseBean<List<NoticeSelectFlexBean>> listBaseBean) {
                        callback.onSuccess(listBaseBean);
                    }

                    // Any error from the request reaches onFailed on the main thread, because
                    // observeOn sits before subscribe.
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


    public void loadGradeSummary(GradeRequest request, final BaseRequestCallback callback){
        callback.onStarted();
        // loadGradeSummary and loadSelectableGrades both yield List<SelectGradeBean>. This one
        // calls getTotalScoreRanks and the other calls getCourseScoreRanks, so the receiver cannot
        // tell the two apart by payload type.
        apiServer.getTotalScoreRanks(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<SelectGradeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<SelectGradeBean>> listBaseBean) {
                        handleResult(listBaseBean);
                    }

                    private void handleResult(BaseBean<List<SelectGradeBean>> listBaseBean) {
                        callback.onSuccess(listBaseBean);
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


    // 获取可选择的年级
    public void loadSelectableGrades(GradeRequest request, final BaseRequestCallback callback){
        callback.onStarted();
        // Course score ranks supply the selectable grade list, parsed into the same
        // SelectGradeBean element type that loadGradeSummary uses.
        apiServer.getCourseScoreRanks(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<SelectGradeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<SelectGradeBean>> listBaseBean) {
                        handleResult(listBaseBean);
                    }

                    private void handleResult(BaseBean<List<SelectGradeBean>> listBaseBean) {
                        // handleResult adds no checks, so an empty list or an error-coded BaseBean
                        // goes to onSuccess just like a full one.
                        callback.onSuccess(listBaseBean);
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



}
