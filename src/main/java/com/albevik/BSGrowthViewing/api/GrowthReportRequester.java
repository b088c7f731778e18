/*
 * Loads the separate parts of a student's growth report, one apiServer endpoint per method, each
 * taking the same GrowthReportRequest. Every method calls onStarted on the caller's thread and
 * runs the request on the IO scheduler. An anonymous Observer then delivers onSuccess for each
 * value and onEnd on completion, or onFailed on error, all on the main thread. The caller sets the
 * generic T and it is applied by an unchecked cast, so the caller must match the BaseBean type of
 * the endpoint it calls. The methods share no state, and nothing here makes one call depend on
 * another.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GrowthReportRequest;
import com.albevik.BSGrowthViewing.bean.response.BehaviorBean;
import com.albevik.BSGrowthViewing.bean.response.BehaviorDetailRoot;
import com.albevik.BSGrowthViewing.bean.response.GrowthReportPhysique;
import com.albevik.BSGrowthViewing.bean.response.GrowthReportRoot;
import com.albevik.BSGrowthViewing.bean.response.LableBean;
import com.albevik.BSGrowthViewing.bean.response.PleasureRoot;
import com.albevik.BSGrowthViewing.bean.response.ReportReadBean;
import com.albevik.BSGrowthViewing.bean.response.ReturnMoneyFoundBean;
import com.albevik.BSGrowthViewing.bean.response.SoundMindAnalyze;
import com.albevik.BSGrowthViewing.bean.response.SoundMindBean;
import com.albevik.BSGrowthViewing.bean.response.SoundMindEnginery;
import com.albevik.BSGrowthViewing.bean.response.SoundMindForm;
import com.albevik.BSGrowthViewing.bean.response.SoundMindReportRoot;
import com.albevik.BSGrowthViewing.bean.response.StudyReportDetailBean;
import com.albevik.BSGrowthViewing.bean.response.StudyReportRoot;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GrowthReportRequester extends BaseApi {


    /**
     * Delivers a BaseBean<GrowthReportRoot>. If the caller declares T as that type, it can read
     * the result without a cast of its own.
     */
    public <T> void loadGrowthReport(GrowthReportRequest request, final RequestCallback<T> callback) {
        // Runs synchronously before the request is issued, so a caller on a background thread gets
        // this one callback off the main thread.
        callback.onStarted();
        // Example: called from the UI thread, onStarted runs there at once, the apiServer request
        // runs on an IO worker, and onSuccess and onEnd are posted back to the UI thread when the
        // response arrives.
        apiServer.getGrowthReport(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<GrowthReportRoot>>() {

                    // Empty because no Disposable is stored; the request cannot be cancelled
                    // through this class once subscribed.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<GrowthReportRoot> value) {
                        onResult(value);
                    }

                    public void onResult(BaseBean<GrowthReportRoot> bean) {
                        // The cast is erased, so a wrong T is not caught here. It shows up as a
                        // ClassCastException where the caller reads the value.
                        callback.onSuccess((T) bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error RxJava skips onComplete, so onEnd does not follow onFailed for
                        // this request.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }


    /**
     * Physique data arrives as BaseBean<GrowthReportPhysique>, and the caller's T has to match
     * that type.
     */
    public <T> void loadPhysiqueReport(GrowthReportRequest request, final RequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getGrowthReportPhysique(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<GrowthReportPhysique>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<GrowthReportPhysique> value) {
                        onResult(value);
                    }

                    public void onResult(BaseBean<GrowthReportPhysique> bean) {
                        // Same unchecked cast as the other loaders; T may also be a supertype such
                        // as Object, and then the caller casts again itself.
                        callback.onSuccess((T) bean);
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
     * Pleasure data arrives as BaseBean<PleasureRoot>. The flow is the same as loadGrowthReport:
     * start, then success and end, or failure.
     */
    public <T> void loadPleasureReport(GrowthReportRequest request, final RequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getPleasure(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<PleasureRoot>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<PleasureRoot> value) {
                        // RxJava 2 does not emit null, so the bean handed on is non-null, although
                        // the fields inside it may still be empty.
                        onResult(value);
                    }

                    public void onResult(BaseBean<PleasureRoot> bean) {
                        callback.onSuccess((T) bean);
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
     * Yields BaseBean<StudyReportRoot>. loadStudyReportDetail takes the same request type but
     * yields StudyReportDetailBean, so the two need different T.
     */
    public <T> void loadStudyReport(GrowthReportRequest request, final RequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getStudyReport(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<StudyReportRoot>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<StudyReportRoot> value) {
                        onResult(value);
                    }

                    public void onResult(BaseBean<StudyReportRoot> bean) {
                        callback.onSuccess((T) bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after a run without error, so pairing onStarted with onEnd
                        // alone leaves the started state open when the request fails.
                        callback.onEnd();
                    }
                });
    }


    /**
     * Yields BaseBean<StudyReportDetailBean>. It needs its own T, distinct from the one used for
     * loadStudyReport.
     */
    public <T> void loadStudyReportDetail(GrowthReportRequest request, final RequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getStudyReportDetail(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<StudyReportDetailBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<StudyReportDetailBean> value) {
                        onResult(value);
                    }

                    public void onResult(BaseBean<StudyReportDetailBean> bean) {
                        callback.onSuccess((T) bean);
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
     * Behaviors come back as a list inside BaseBean, so T should be BaseBean<List<BehaviorBean>>.
     * An empty list is not treated specially and still reaches onSuccess.
     */
    public <T> void loadBehaviors(GrowthReportRequest request, final RequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getBehaviors(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<BehaviorBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<BehaviorBean>> value) {
                        onResult(value);
                    }

                    public void onResult(BaseBean<List<BehaviorBean>> bean) {
                        // Each emitted value is passed straight through; nothing is filtered or
                        // merged before onSuccess.
                        callback.onSuccess((T) bean);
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
     * Yields BaseBean<BehaviorDetailRoot>, a single object rather than the list that loadBehaviors
     * returns.
     */
    public <T> void loadBehaviorDetail(GrowthReportRequest request, final RequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getBehaviorDetail(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<BehaviorDetailRoot>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<BehaviorDetailRoot> value) {
                        onResult(value);
                    }

                    public void onResult(BaseBean<BehaviorDetailRoot> bean) {
                        callback.onSuccess((T) bean);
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
     * loadReadReport and loadReadReportDetail both yield BaseBean<ReportReadBean> and differ only
     * in the apiServer endpoint they call, so one callback type serves both.
     */
    public <T> void loadReadReport(GrowthReportRequest request, final RequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getReadReport(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<ReportReadBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<ReportReadBean> value) {
                        onResult(value);
                    }

                    public void onResult(BaseBean<ReportReadBean> bean) {
                        callback.onSuccess((T) bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures from the request arrive here on the main thread, so the caller
                        // can update views directly in onFailed.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }



    /**
     * Same payload type as loadReadReport but fetched from the detail endpoint.
     */
    public <T> void loadReadReportDetail(GrowthReportRequest request, final RequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getReadReportDetail(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<ReportReadBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<ReportReadBean> value) {
                        onResult(value);
                    }

                    public void onResult(BaseBean<ReportReadBean> bean) {
                        callback.onSuccess((T) bean);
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
     * Yields a list of ReturnMoneyFoundBean inside BaseBean. T should therefore be
     * BaseBean<List<ReturnMoneyFoundBean>>.
     */
    public <T> void loadReturnMoneyFound(GrowthReportRequest request, final RequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getReturnMoneyFound(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ReturnMoneyFoundBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ReturnMoneyFoundBean>> value) {
                        onResult(value);
                    }

                    public void onResult(BaseBean<List<ReturnMoneyFoundBean>> bean) {
                        callback.onSuccess((T) bean);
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
     * The first of five sound-mind loaders. Each calls its own endpoint and each returns a
     * different payload type, here SoundMindBean.
     */
    public <T> void loadSoundMind(GrowthReportRequest request, final RequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getSoundMind(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<SoundMindBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<SoundMindBean> value) {
                        onResult(value);
                    }

                    public void onResult(BaseBean<SoundMindBean> bean) {
                        callback.onSuccess((T) bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in every loader here, onFailed is the terminal callback for a failed
                        // request and no onEnd follows it.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }


    /**
     * Yields BaseBean<SoundMindForm>; the request type is the same GrowthReportRequest used by the
     * other sound-mind loaders.
     */
    public <T> void loadSoundMindForm(GrowthReportRequest request, final RequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getSoundMindForm(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<SoundMindForm>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<SoundMindForm> value) {
                        onResult(value);
                    }

                    public void onResult(BaseBean<SoundMindForm> bean) {
                        callback.onSuccess((T) bean);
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
     * Yields BaseBean<SoundMindEnginery>. A T chosen for another sound-mind loader would compile
     * here but fail later, because the cast is unchecked.
     */
    public <T> void loadSoundMindEnginery(GrowthReportRequest request, final RequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getSoundMindEnginery(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<SoundMindEnginery>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<SoundMindEnginery> value) {
                        onResult(value);
                    }

                    public void onResult(BaseBean<SoundMindEnginery> bean) {
                        callback.onSuccess((T) bean);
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
     * Yields BaseBean<SoundMindAnalyze>. The callbacks follow the same order as the other loaders.
     */
    public <T> void loadSoundMindAnalyze(GrowthReportRequest request, final RequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getSoundMindAnalyze(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<SoundMindAnalyze>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<SoundMindAnalyze> value) {
                        onResult(value);
                    }

                    public void onResult(BaseBean<SoundMindAnalyze> bean) {
                        callback.onSuccess((T) bean);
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
     * Yields BaseBean<SoundMindReportRoot>, the last of the sound-mind payload types.
     */
    public <T> void loadSoundMindReport(GrowthReportRequest request, final RequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getSoundMindReport(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<SoundMindReportRoot>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<SoundMindReportRoot> value) {
                        onResult(value);
                    }

                    public void onResult(BaseBean<SoundMindReportRoot> bean) {
                        callback.onSuccess((T) bean);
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
     * loadLabels and loadLabelSummary both yield BaseBean<List<LableBean>> and differ only in the
     * endpoint called.
     */
    public <T> void loadLabels(GrowthReportRequest request, final RequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getLabels(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<LableBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<LableBean>> value) {
                        onResult(value);
                    }

                    public void onResult(BaseBean<List<LableBean>> bean) {
                        callback.onSuccess((T) bean);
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
     * Same payload type as loadLabels, so a single RequestCallback<BaseBean<List<LableBean>>> can
     * serve both.
     */
    public <T> void loadLabelSummary(GrowthReportRequest request, final RequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getLabelSummary(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<LableBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<LableBean>> value) {
                        onResult(value);
                    }

                    public void onResult(BaseBean<List<LableBean>> bean) {
                        callback.onSuccess((T) bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // Runs on the main thread after onSuccess and only when no error occurred.
                        callback.onEnd();
                    }
                });
    }


}
