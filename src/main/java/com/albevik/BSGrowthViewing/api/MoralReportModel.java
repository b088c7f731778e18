/*
 * Loads moral-evaluation reports, evaluation records and a default score for an activity type,
 * delivering each to a RequestCallback on the main thread. Records and the default score pass
 * through as the server's BaseBean, while reports are flattened into a plain list of
 * MoralReportBean. Every method calls onStarted first, then onSuccess and onEnd, or onFailed in
 * place of onEnd.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MoralEvaluationReportRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluationRecordBean;
import com.albevik.BSGrowthViewing.bean.response.MoralDefaultScoreBean;
import com.albevik.BSGrowthViewing.bean.response.MoralReportBean;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class MoralReportModel extends BaseApi {

    public <T> void loadReports(MoralEvaluationReportRequest request, final RequestCallback<T> iCallback) {
        iCallback.onStarted();
        Observable<BaseBean<List<MoralReportBean>>> req= apiServer.getMoralReports(request);
        // The flattening in map comes after observeOn(mainThread), so it runs on the main thread.
        req.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        return flatten((BaseBean) o);
                    }

                    // 将每个报告及其子项展开为一个列表
                    public List<MoralReportBean> flatten(BaseBean<List<MoralReportBean>> listBaseBean) {
                        List<MoralReportBean>beanList=listBaseBean.getTarget();
                        List<MoralReportBean>beans=new ArrayList<>();
                        // A null target or a null sub-list throws inside map, and RxJava passes
                        // that to onFailed.
                        for(MoralReportBean bean: beanList){
                            // Only top-level reports get type 1, and sub-items keep the type the
                            // server sent. Each parent is added before its own sub-items, so
                            // reports A (sub-items a1, a2) and B (sub-item b1) become A, a1, a2,
                            // B, b1.
                            bean.setType(1);
                            beans.add(bean);
                            beans.addAll(bean.getSubList());
                        }
                        // Returns only the list; the BaseBean wrapper and its code are dropped
                        // here.
                        return beans;
                    }
                })
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleReports((List) o);
                    }

                    public void handleReports(List<MoralReportBean> List) {
                        // Unlike the other loads, T here stands for List<MoralReportBean>, not a
                        // BaseBean; the cast is unchecked.
                        iCallback.onSuccess((T) List);
                    }


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        iCallback.onEnd();
                    }
                });
    }
    /**
     * Passes the records response through unchanged.
     */
    public <T> void loadRecords(MoralEvaluationReportRequest request, final RequestCallback<T> iCallback) {
        iCallback.onStarted();
        Observable<BaseBean<List<EvaluationRecordBean>>> req= apiServer.getEvaluationRecords(request);
        req.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseBean) o);
                    }

                    public void handleResult(BaseBean<List<EvaluationRecordBean>> List) {
                        iCallback.onSuccess((T) List);
                    }


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        iCallback.onEnd();
                    }
                });
    }

    public <T> void loadDefaultScore(int activityType, final RequestCallback<T> iCallback) {
        // The request is built here with only the activity type set, before onStarted is called.
        MoralEvaluationReportRequest request=new MoralEvaluationReportRequest();
        request.setActivityType(activityType);
        iCallback.onStarted();
        Observable<BaseBean<MoralDefaultScoreBean>> req= apiServer.getDefaultScore(request);
        req.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseBean) o);
                    }

                    public void handleResult(BaseBean<MoralDefaultScoreBean> List) {
                        // T must match BaseBean<MoralDefaultScoreBean> because the cast is
                        // unchecked.
                        iCallback.onSuccess((T) List);
                    }


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        iCallback.onEnd();
                    }
                });
    }
}
