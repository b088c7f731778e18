/*
 * Turns four honour report calls of the apiServer field inherited from BaseApi into
 * callback-driven methods that share one shape. Each takes a HonourReportRequest and a
 * RequestCallback, signals onStarted on the caller's thread, runs the request on the RxJava io
 * scheduler and observes results on the Android main thread. Each emitted BaseBean goes through
 * the Observer's handleResult to onSuccess, cast unchecked to T, and the stream then ends in
 * onFailed or onEnd, not both. Only getHonourReportSummary returns a single object, a StarsRoot;
 * the other three return lists.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.HonourReportRequest;
import com.albevik.BSGrowthViewing.bean.response.HonourPrizeBean;
import com.albevik.BSGrowthViewing.bean.response.HonourReportPrizeBean;
import com.albevik.BSGrowthViewing.bean.response.HonourReportStarBean;
import com.albevik.BSGrowthViewing.bean.response.StarsRoot;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Has no fields of its own; each call creates its own Observer, so calls can overlap without
 * sharing state.
 */
public class HonourApi extends BaseApi {

    /**
     * T is the caller's choice and should match BaseBean<List<HonourReportStarBean>>; the cast in
     * handleResult does not check it.
     */
    public <T> void getHonourReportStars(HonourReportRequest honourReportRequest, final RequestCallback<T> callback) {
        // onStarted runs on the calling thread, before the request is subscribed; the remaining
        // callbacks arrive on the main thread.
        callback.onStarted();
        apiServer.getHonourReportStars(honourReportRequest).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<HonourReportStarBean>>>() {
                    // The Disposable is not kept, so the call cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<HonourReportStarBean>> listBaseBean) {

                        handleResult(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failure ends the call here with no onEnd, since RxJava sends
                        // onComplete only when no error came first.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {

                        callback.onEnd();
                    }

                    public void handleResult(BaseBean<List<HonourReportStarBean>> listBaseBean) {
                        callback.onSuccess((T) listBaseBean);
                    }
                });
    }

    /**
     * The summary is one StarsRoot object rather than a list, so T here should be
     * BaseBean<StarsRoot>.
     */
    public <T> void getHonourReportSummary(HonourReportRequest honourReportRequest, final RequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getHonourReportSummary(honourReportRequest).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<StarsRoot>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<StarsRoot> listBaseBean) {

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

                    public void handleResult(BaseBean<StarsRoot> listBaseBean) {
                        callback.onSuccess((T) listBaseBean);
                    }
                });
    }

    /**
     * getHonourReportPrizes and getHonourPrizes take the same HonourReportRequest type but decode
     * different element types, HonourReportPrizeBean and HonourPrizeBean, so a callback written
     * for one does not fit the other.
     */
    public <T> void getHonourReportPrizes(HonourReportRequest honourReportRequest, final RequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getHonourReportPrizes(honourReportRequest).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<HonourReportPrizeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<HonourReportPrizeBean>> listBaseBean) {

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

                    public void handleResult(BaseBean<List<HonourReportPrizeBean>> listBaseBean) {
                        callback.onSuccess((T) listBaseBean);
                    }
                });
    }

    public <T> void getHonourPrizes(HonourReportRequest honourReportRequest, final RequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getHonourPrizes(honourReportRequest).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<HonourPrizeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<HonourPrizeBean>> listBaseBean) {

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

                    public void handleResult(BaseBean<List<HonourPrizeBean>> listBaseBean) {
                        // As in the other three methods, the bean reaches onSuccess unchanged.
                        callback.onSuccess((T) listBaseBean);
                    }
                });
    }

}
