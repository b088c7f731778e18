/*
 * Loads analysis report data through ApiService with one RxJava pattern, reporting to a
 * RequestCallback. Each method calls onStarted on the caller's thread and runs the request on the
 * io scheduler. It then delivers onSuccess, followed by onEnd or onFailed, on the Android main
 * thread. Three methods take an AnalysisReportRequest and four take a TanyaPersonalRequest; within
 * each group the request type is shared and only the ApiService method and the response type
 * differ. Each onSuccess passes the whole BaseBean through an unchecked cast to T, so the caller's
 * T must match that method's response type.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.AnalysisReportRequest;
import com.albevik.BSGrowthViewing.bean.request.TanyaPersonalRequest;
import com.albevik.BSGrowthViewing.bean.response.AnalysisEvaluationDetailBean;
import com.albevik.BSGrowthViewing.bean.response.AnalysisEvaluationRoot;
import com.albevik.BSGrowthViewing.bean.response.AnalysisReportByClassBean;
import com.albevik.BSGrowthViewing.bean.response.AnalysisReportTanyaBean;
import com.albevik.BSGrowthViewing.bean.response.ClassEvaluationAnalysisBean;
import com.albevik.BSGrowthViewing.bean.response.ResearchGroupBean;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

import java.util.List;

/**
 * 类描述：报告分析ApI仓库
 */
public class AnalysisReportApi extends BaseApi {

    /**
     * 加载报告分析
     */
    public <T> void loadAnalysisReport(AnalysisReportRequest request, RequestCallback<T> callback){
        // Called before subscribing, so it precedes onSuccess, onFailed and onEnd for this
        // request.
        callback.onStarted();
        // apiServer.getAnalysisReport, getAnalysisEvaluationDetails and getAnalysisReportByClass
        // are each called with an AnalysisReportRequest. The method name, not the request type,
        // decides which call is made.
        apiServer.getAnalysisReport(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<AnalysisEvaluationRoot>>() {
                    // The Disposable is dropped, so the request cannot be cancelled through this
                    // class.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<AnalysisEvaluationRoot> value) {
                        handleResponse(value);
                    }

                    // The body here is a single AnalysisEvaluationRoot, not a list, so T must
                    // match BaseBean<AnalysisEvaluationRoot>. A mismatch surfaces only where the
                    // caller reads the value.
                    public void handleResponse(BaseBean<AnalysisEvaluationRoot> value) {
                        callback.onSuccess((T) value);
                    }

                    // onError is terminal in RxJava, so no onEnd follows onFailed.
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
     * 加载评价指标详情
     */
    public <T> void loadAnalysisEvaluationDetails(AnalysisReportRequest request, RequestCallback<T> callback){
        callback.onStarted();
        // Takes the same request type as loadAnalysisReport, but the response is a list of
        // AnalysisEvaluationDetailBean.
        apiServer.getAnalysisEvaluationDetails(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<AnalysisEvaluationDetailBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<List<AnalysisEvaluationDetailBean>> value) {
                        handleResponse(value);
                    }

                    public void handleResponse(BaseBean<List<AnalysisEvaluationDetailBean>> value) {
                        // Here T must match BaseBean<List<AnalysisEvaluationDetailBean>>.
                        callback.onSuccess((T) value);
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
     * 加载班级报告分析数据
     */
    public <T> void loadAnalysisReportByClass(AnalysisReportRequest request, RequestCallback<T> callback){
        callback.onStarted();
        // This is the third call taking an AnalysisReportRequest, and its body is a
        // List<AnalysisReportByClassBean>.
        apiServer.getAnalysisReportByClass(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<AnalysisReportByClassBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<List<AnalysisReportByClassBean>> value) {
                        handleResponse(value);
                    }

                    public void handleResponse(BaseBean<List<AnalysisReportByClassBean>> value) {
                        // Here T must match BaseBean<List<AnalysisReportByClassBean>>.
                        callback.onSuccess((T) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    // Runs only after the stream completes without error, once every onSuccess has
                    // run.
                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * 加载Tanya报告
     */
    public <T> void loadTanyaReport(TanyaPersonalRequest request, RequestCallback<T> callback){
        callback.onStarted();
        // With a TanyaPersonalRequest argument this calls apiServer.getTanyaReport, a different
        // call from the one in loadAnalysisReport.
        apiServer.getTanyaReport(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<AnalysisReportTanyaBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<List<AnalysisReportTanyaBean>> value) {
                        handleResponse(value);
                    }

                    public void handleResponse(BaseBean<List<AnalysisReportTanyaBean>> value) {
                        // T must match BaseBean<List<AnalysisReportTanyaBean>>; a callback written
                        // for loadTanyaDetails fits here too.
                        callback.onSuccess((T) value);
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
     * 加载Tanya报告详情
     */
    public <T> void loadTanyaDetails(TanyaPersonalRequest request, RequestCallback<T> callback){
        callback.onStarted();
        // The response type is the same as in loadTanyaReport, but this goes through
        // getTanyaDetails. Swapping the method changes the call, not the type T must match.
        apiServer.getTanyaDetails(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<AnalysisReportTanyaBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<List<AnalysisReportTanyaBean>> value) {
                        handleResponse(value);
                    }

                    public void handleResponse(BaseBean<List<AnalysisReportTanyaBean>> value) {
                        // Same cast and type as in loadTanyaReport, so the caller cannot tell the
                        // report from the details by type alone.
                        callback.onSuccess((T) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures from getTanyaDetails reach the caller only here, with no onEnd
                        // after them.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }


    /**
     * 加载可选小组
     */
    public <T> void loadResearchGroups(TanyaPersonalRequest request, RequestCallback<T> callback){
        callback.onStarted();
        // This call also takes a TanyaPersonalRequest, but returns a List<ResearchGroupBean>
        // rather than report data.
        apiServer.getResearchGroups(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ResearchGroupBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<List<ResearchGroupBean>> value) {
                        handleResponse(value);
                    }

                    public void handleResponse(BaseBean<List<ResearchGroupBean>> value) {
                        // Here T must match BaseBean<List<ResearchGroupBean>>.
                        callback.onSuccess((T) value);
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
     * 获取班级评价分析列表
     */
    public <T> void loadClassEvaluations(TanyaPersonalRequest request, RequestCallback<T> callback){
        callback.onStarted();
        // This call also takes a TanyaPersonalRequest, and its body is a
        // List<ClassEvaluationAnalysisBean>.
        apiServer.getClassEvaluations(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ClassEvaluationAnalysisBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<List<ClassEvaluationAnalysisBean>> value) {
                        handleResponse(value);
                    }

                    public void handleResponse(BaseBean<List<ClassEvaluationAnalysisBean>> value) {
                        // Here T must match BaseBean<List<ClassEvaluationAnalysisBean>>.
                        callback.onSuccess((T) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // Either this or onFailed ends the request, never both.
                        callback.onEnd();
                    }
                });
    }
}
