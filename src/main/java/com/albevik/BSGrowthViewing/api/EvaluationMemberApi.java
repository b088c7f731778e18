/*
 * Two loaders send an EvaluationMemberRequest through apiServer and pass the EvaluationMember
 * list, wrapped in BaseBean, to a BaseRequestCallback<T>. loadEvaluationMembers adds a map step
 * that sorts the members by their natural order and replaces a null list with an empty one before
 * onSuccess. loadEvaluationMemberList passes the list on as received. Both call onStarted on the
 * calling thread, run the request on the io scheduler and deliver onSuccess, onFailed or onEnd on
 * the Android main thread.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.EvaluationMemberRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluationMember;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EvaluationMemberApi extends BaseApi {

    public <T> void loadEvaluationMembers(EvaluationMemberRequest evaluationMemberRequest, BaseRequestCallback<T> requestCallback) {
        requestCallback.onStarted();
        // map comes after observeOn, so the sort runs on the main thread. It also changes the
        // BaseBean it receives through setTarget instead of building a new one.
        apiServer.getEvaluationMembers(evaluationMemberRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseBean<List<EvaluationMember>>, BaseBean<List<EvaluationMember>>>() {
                    @Override
                    public BaseBean<List<EvaluationMember>> apply(BaseBean<List<EvaluationMember>> listBaseBean) {
                        // The sort uses EvaluationMember's natural ordering and changes the list
                        // in place. A null target is passed on as an empty list, and an empty
                        // list passes through unchanged.
                        List<EvaluationMember> members = listBaseBean.getTarget();
                        if (members == null) {
                            members = new ArrayList<>();
                        }
                        // If compareTo or the sort throws, map turns the exception into onError,
                        // and the callback gets onFailed instead of onSuccess.
                        Collections.sort(members);
                        // This stores back the sorted list, or the empty one for a null target.
                        listBaseBean.setTarget(members);
                        return listBaseBean;
                    }
                })
                .subscribe(new Observer<BaseBean<List<EvaluationMember>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<EvaluationMember>> listBaseBean) {
                        // The cast is unchecked because T is erased; T is expected to be
                        // BaseBean<List<EvaluationMember>>.
                        requestCallback.onSuccess((T) listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This receives both request failures and exceptions from the sorting
                        // step, and onEnd does not follow either one.
                        requestCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        requestCallback.onEnd();
                    }
                });

    }

    /**
     * Same request and callback sequence without the map step, so the target can still be null and
     * keeps the order it arrived in.
     */
    public <T> void loadEvaluationMemberList(EvaluationMemberRequest evaluationMemberRequest, BaseRequestCallback<T> requestCallback) {
        requestCallback.onStarted();
        apiServer.getEvaluationMemberList(evaluationMemberRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<EvaluationMember>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<EvaluationMember>> listBaseBean) {
                        // T is expected to be BaseBean<List<EvaluationMember>>, as in
                        // loadEvaluationMembers.
                        requestCallback.onSuccess((T) listBaseBean);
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
