/*
 * Wraps five club requests on the inherited apiServer as RxJava calls, each taking a
 * ClubDetailRequest and reporting through a BaseRequestCallback. Each method fires onStarted on
 * the calling thread, subscribes the request on the io scheduler and delivers replies on the
 * Android main thread. There each reply is cast to the BaseBean shape that request returns and
 * passed on. The class has no fields and keeps no subscription, so the methods share no state and
 * calls may run side by side.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluatDetail;
import com.albevik.BSGrowthViewing.bean.response.EvaluatRecordBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * All five methods follow the same order: onStarted at once, onSuccess for each reply, onEnd on
 * completion, and only onFailed on error.
 * <p>
 * addClubGroup adds a club group. onStarted runs synchronously, the request runs on io, and
 * results arrive on the main thread.
 */
public class ClubRepository
        extends BaseApi
{
    /**
     * The reply is read as BaseBean<EvaluatRecordBean>; getClubCheckRecord uses the same shape,
     * while both Details methods expect a List of EvaluatDetail instead.
     */
    public void getClubEvaluatRecord(ClubDetailRequest request, final BaseRequestCallback callback)
    {
        callback.onStarted();
        // subscribeOn moves the request to io, unsubscribeOn runs disposal there too, and
        // observeOn hands onNext, onError and onComplete to the main thread, so the callback may
        // touch views directly.
        apiServer.getClubEvaluatRecord(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer()
                {
                    // RxJava ends a stream with either onError or onComplete, never both, so
                    // cleanup a caller puts only in onEnd is skipped after a failure.
                    public void onError(Throwable throwable)
                    {
                        callback.onFailed(throwable);
                    }

                    public void onNext(Object o)
                    {
                        // The Observer is raw, so onNext receives Object; the cast checks only
                        // that it is a BaseBean, and the type argument goes unchecked because of
                        // erasure.
                        BaseBean<EvaluatRecordBean> response = (BaseBean<EvaluatRecordBean>)o;
                        callback.onSuccess(response);
                    }

                    public void onComplete()
                    {
                        callback.onEnd();
                    }

                    // The Disposable is not kept, so nothing in this class can cancel the request
                    // once it is sent.
                    public void onSubscribe(Disposable d) {}
                });
    }

    public void getClubEvaluatDetails(ClubDetailRequest request, final BaseRequestCallback callback)
    {
        callback.onStarted();
        apiServer.getClubEvaluatDetails(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer()
                {
                    public void onError(Throwable throwable)
                    {
                        callback.onFailed(throwable);
                    }

                    public void onNext(Object o)
                    {
                        // The callback is raw, so the receiver gets the BaseBean back as
                        // Object-typed data and must cast it to the List of EvaluatDetail shape
                        // itself.
                        BaseBean<List<EvaluatDetail>> response = (BaseBean<List<EvaluatDetail>>)o;
                        callback.onSuccess(response);
                    }

                    public void onComplete()
                    {
                        callback.onEnd();
                    }

                    public void onSubscribe(Disposable d) {}
                });
    }

    public void getClubCheckRecord(ClubDetailRequest request, final BaseRequestCallback callback)
    {
        callback.onStarted();
        apiServer.getClubCheckRecord(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer()
                {
                    public void onError(Throwable throwable)
                    {
                        callback.onFailed(throwable);
                    }

                    public void onNext(Object o)
                    {
                        BaseBean<EvaluatRecordBean> response = (BaseBean<EvaluatRecordBean>)o;
                        callback.onSuccess(response);
                    }

                    public void onComplete()
                    {
                        callback.onEnd();
                    }

                    public void onSubscribe(Disposable d) {}
                });
    }

    public void getClubCheckDetails(ClubDetailRequest request, final BaseRequestCallback callback)
    {
        callback.onStarted();
        apiServer.getClubCheckDetails(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer()
                {
                    public void onError(Throwable throwable)
                    {
                        callback.onFailed(throwable);
                    }

                    public void onNext(Object o)
                    {
                        BaseBean<List<EvaluatDetail>> response = (BaseBean<List<EvaluatDetail>>)o;
                        callback.onSuccess(response);
                    }

                    public void onComplete()
                    {
                        callback.onEnd();
                    }

                    public void onSubscribe(Disposable d) {}
                });
    }

    /**
     * Unlike the four methods above, the Observer here is typed, so the reply arrives as
     * BaseBean<String> with no cast; callback need not be final because being effectively final is
     * enough for the anonymous class.
     */
    public void addClubGroup(ClubDetailRequest request, BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.addClubGroup(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onNext(BaseBean<String> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSubscribe(Disposable subscription) {}

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
