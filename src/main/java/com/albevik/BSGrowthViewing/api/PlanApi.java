/*
 * Groups three home-school plan calls on apiServer. All take an AddPlanRequest and report to a
 * BaseRequestCallback with the same threading: onStarted synchronously, network work on the io
 * scheduler, results on the Android main thread. The plan-type query yields a FamilyTypeBean list,
 * adding a plan yields a String, and queryPlanActivity yields one FseListbyActivityBean. The calls
 * share no state, so any order between them is up to the caller.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.AddPlanRequest;
import com.albevik.BSGrowthViewing.bean.response.FamilyTypeBean;
import com.albevik.BSGrowthViewing.bean.response.FseListbyActivityBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 家校共育计划
 */
public class PlanApi extends BaseApi {

    /**
     * 获取计划类型
     */
    public void queryPlanTypes(AddPlanRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        // The FamilyTypeBean list arrives inside the BaseBean, and an empty list is delivered like
        // any other.
        apiServer.getPlanTypes(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<FamilyTypeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<FamilyTypeBean>> baseBean) {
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
     * 教师添加计划
     */
    public void addPlan(AddPlanRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        // Posts the plan; the reply payload is a plain String.
        apiServer.addPlan(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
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
     * 家长添加计划记录
     */
    public void queryPlanActivity(AddPlanRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        // Calls apiServer.addParentPlan, which replies with a single FseListbyActivityBean rather
        // than a list.
        apiServer.addParentPlan(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<FseListbyActivityBean>>() {
                    // The Disposable is not kept, so none of these three requests can be disposed
                    // here.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<FseListbyActivityBean> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onEnd does not follow an error, so a caller's loading state must be
                        // cleared in onFailed as well.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // Reached only on normal completion, after onSuccess.
                        callback.onEnd();
                    }
                });
    }
}
