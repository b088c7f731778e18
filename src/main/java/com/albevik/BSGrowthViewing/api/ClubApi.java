/*
 * Wraps the club calls of the apiServer field inherited from BaseApi so that screens get results
 * through a callback instead of handling RxJava streams. Each public method signals onStarted on
 * the caller's thread. It then subscribes to one apiServer Observable whose request runs on the
 * RxJava io scheduler, while its events are observed on the Android main thread. Each emitted
 * BaseBean reaches onSuccess, and the stream's end produces onFailed or onEnd but not both,
 * because an Observable terminates with onError or with onComplete, not with both. Only
 * loadActivityStudents changes the payload first, sorting the members inside the bean before it is
 * delivered.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ActivityStudentRequest;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.response.ClubDetailBean;
import com.albevik.BSGrowthViewing.bean.response.ClubScoreBean;
import com.albevik.BSGrowthViewing.bean.response.MemberBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * getClubDetails and getClubDetail take a raw BaseRequestCallback, so there is no type parameter
 * and no cast. The callback receives the whole BaseBean wrapper.
 * <p>
 * Every loader here follows one order: onStarted goes out before the request, the whole BaseBean
 * goes to onSuccess as received, an error goes to onFailed, and onEnd is sent only from
 * onComplete.
 */
public class ClubApi extends BaseApi {

    /**
     * Each call builds a new anonymous Observer, so several requests can be in flight at once,
     * each reporting to its own callback.
     */
    public void getClubDetails(ClubDetailRequest request, final BaseRequestCallback callback) {
                // onStarted runs synchronously before the subscription exists, so it runs on
                // whatever thread called this method, while every later callback arrives on the
                // main thread; a caller on a background thread must not touch views in onStarted.
                callback.onStarted();
        // subscribeOn moves the subscription, and with it the request, onto the io scheduler;
        // unsubscribeOn keeps disposal there as well, and observeOn hops each event to the Android
        // main thread before this Observer sees it.
        apiServer.getClubDetails(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ClubDetailBean>>>() {
                    // The Disposable is dropped, so nothing here can cancel the call; the
                    // subscription lasts until the stream sends onError or onComplete, even if the
                    // screen that started it has gone.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ClubDetailBean>> listBaseBean) {

                        // Going through handleResult adds no step; the bean reaches onSuccess
                        // exactly as the stream emitted it.
                        handleResult(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // After onError RxJava sends no onComplete, so a failed call ends with
                        // onFailed and no onEnd; anything a caller resets in onEnd, such as a
                        // progress indicator, has to be reset in onFailed too.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {

                        callback.onEnd();
                    }

                    // Declared on the anonymous Observer, so code outside cannot name it and
                    // onNext is its only caller.
                    public void handleResult(BaseBean<List<ClubDetailBean>> listBaseBean) {
                        callback.onSuccess(listBaseBean);
                    }
                });
    }

    /**
     * Same pipeline as getClubDetails, but the endpoint yields one ClubDetailBean, so onSuccess
     * receives BaseBean<ClubDetailBean> rather than a bean holding a list.
     */
    public void getClubDetail(ClubDetailRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.getClubDetail(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<ClubDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<ClubDetailBean> listBaseBean) {

                        handleResult(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {

                        callback.onEnd();
                    }

                    public void handleResult(BaseBean<ClubDetailBean> listBaseBean) {
                        callback.onSuccess(listBaseBean);
                    }
                });
    }

    /**
     * Calls the same apiServer.getClubDetails endpoint as getClubDetails and keeps the same event
     * order; the only difference is that onNext calls onSuccess directly instead of through a
     * helper, so either method serves the same response.
     */
    public void loadClubDetails(ClubDetailRequest detailRequest, BaseRequestCallback requestCallback) {
        requestCallback.onStarted();
        apiServer.getClubDetails(detailRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ClubDetailBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ClubDetailBean>> listBaseBean) {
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
     * Records come back in the same BaseBean<List<ClubDetailBean>> shape as the details, so a
     * callback written for loadClubDetails can also receive these.
     */
    public void loadClubRecords(ClubDetailRequest detailRequest, BaseRequestCallback requestCallback) {
        requestCallback.onStarted();
        apiServer.getClubRecords(detailRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ClubDetailBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ClubDetailBean>> listBaseBean) {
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
     * addClubMembers, deleteClubMember and deleteClubGroup all answer with a BaseBean<String>; no
     * updated member list comes back, so a caller showing members needs to load them again after
     * success.
     */
    public void addClubMembers(ClubDetailRequest request, BaseRequestCallback requestCallback) {
        requestCallback.onStarted();
        apiServer.addClubMembers(request)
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

    public void deleteClubMember(ClubDetailRequest request, BaseRequestCallback requestCallback) {
        requestCallback.onStarted();
        apiServer.deleteClubMember(request)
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

    public void deleteClubGroup(ClubDetailRequest request, BaseRequestCallback requestCallback) {
        requestCallback.onStarted();
        apiServer.deleteClubGroup(request)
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
     * The remark arrives as a String payload, the same type the three write calls above return, so
     * the callback cannot tell the two kinds of response apart by type alone.
     */
    public void loadClubRemark(ClubDetailRequest request, BaseRequestCallback requestCallback) {
        requestCallback.onStarted();
        apiServer.getClubRemark(request)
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
     * 加载社团评分
     */
    public void loadClubScore(ClubDetailRequest request, BaseRequestCallback requestCallback) {
        // Delivers one ClubScoreBean inside BaseBean; the score is not altered or checked here.
        requestCallback.onStarted();
        apiServer.getClubScore(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<ClubScoreBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<ClubScoreBean> listBaseBean) {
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
     * The count is boxed as an Integer, so the target may be null where a primitive could not be;
     * a callback that unboxes it without a check would throw NullPointerException on a null
     * target.
     */
    public void loadClubCount(ClubDetailRequest request, BaseRequestCallback requestCallback) {
        requestCallback.onStarted();
        apiServer.getClubCount(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<Integer>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<Integer> listBaseBean) {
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
     * 加载社团成员
     */
    public <T> void loadActivityStudents(ActivityStudentRequest request, BaseRequestCallback<T> requestCallback) {
        // Unlike every other method here, this one takes a typed BaseRequestCallback<T>, so onNext
        // has to cast the bean to T.
        requestCallback.onStarted();
        apiServer.getActivityStudents(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseBean<List<MemberBean>>, BaseBean<List<MemberBean>>>() {
                    // map is chained after observeOn, so apply and its sort run on the Android
                    // main thread, not on io; a long member list adds its sorting time to the UI
                    // thread.
                    @Override
                    public BaseBean<List<MemberBean>> apply(BaseBean<List<MemberBean>> listBaseBean) {
                        // The sort uses MemberBean's natural ordering and changes the list in
                        // place. A null target is passed on as an empty list, and an empty
                        // list passes through unchanged.
                        List<MemberBean> members = listBaseBean.getTarget();
                        if (members == null) {
                            members = new ArrayList<>();
                        }
                        // Any exception from compareTo, or from sorting a list that does not allow
                        // changes, leaves apply, and RxJava turns it into onError, so the caller
                        // gets onFailed instead of onSuccess.
                        Collections.sort(members);
                        // This stores back the sorted list, or the empty one for a null target.
                        listBaseBean.setTarget(members);
                        // The same BaseBean instance goes on, mutated rather than copied; for
                        // three members the callback gets those three in ascending compareTo
                        // order.
                        return listBaseBean;
                    }
                })
                .subscribe(new Observer<BaseBean<List<MemberBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<MemberBean>> listBaseBean) {
                        // The cast is unchecked and erased at run time, so nothing here checks
                        // that T fits BaseBean<List<MemberBean>>; a wrong T shows up only where
                        // the caller uses the value.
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
