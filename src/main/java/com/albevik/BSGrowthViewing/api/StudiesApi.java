/*
 * Wraps nine study-trip activity calls on apiServer. Each takes a StudiesActiveRequest and reports
 * to a BaseRequestCallback in the same order: onStarted on the calling thread, the request on the
 * io scheduler, then on the Android main thread either onSuccess with the whole BaseBean followed
 * by onEnd, or onFailed alone. Eight come in pairs, one for ongoing activities and one for ended
 * ones, covering student lists, status saves, reviewed-student lists and evaluation details; each
 * pair shares a payload type but calls different endpoints. The star query stands alone and
 * returns a StudiesDataBean list. No state is kept, so choosing the ongoing or ended variant is
 * the caller's job.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.StudiesActiveRequest;
import com.albevik.BSGrowthViewing.bean.response.StudiesActiveStudentBean;
import com.albevik.BSGrowthViewing.bean.response.StudiesDataBean;
import com.albevik.BSGrowthViewing.bean.response.StudiesEvaluateRoot;
import com.albevik.BSGrowthViewing.bean.response.StudiesEvaluateStudentBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 研学活动
 */
public class StudiesApi extends BaseApi {

    /**
     * 进行中活动的学生
     */
    public void fetchActiveStudents(StudiesActiveRequest request, final BaseRequestCallback callback) {
        // Fires before subscribing, on the caller's thread, so UI work here runs even when the
        // network call fails at once.
        callback.onStarted();
        // Ongoing-activity variant calling getActiveStudents; fetchActiveStudentList returns the
        // same StudiesActiveStudentBean list type, so the type alone does not tell which set was
        // loaded.
        apiServer.getActiveStudents(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<StudiesActiveStudentBean>>>() {
                    // The Disposable is dropped; no request in this class can be disposed from
                    // here.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<StudiesActiveStudentBean>> baseBean) {
                        // An empty student list is passed on like any other; no filtering happens
                        // here.
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onEnd is skipped after an error, so a loading indicator closed only in
                        // onEnd stays open on failure.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * 已结束活动的学生
     */
    public void fetchActiveStudentList(StudiesActiveRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        // Ended-activity counterpart of fetchActiveStudents; only the endpoint,
        // getActiveStudentList, differs.
        apiServer.getActiveStudentList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<StudiesActiveStudentBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<StudiesActiveStudentBean>> baseBean) {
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
     * 保存修改继续中的活动状态
     */
    public void fetchActiveStatus(StudiesActiveRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        // Calls saveActiveStatus, a write rather than a read, and receives a String payload.
        apiServer.saveActiveStatus(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
                        // Whether the save took effect is read from the BaseBean by the callback;
                        // nothing here inspects it.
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
     * 保存修改结束中的活动状态
     */
    public void fetchActiveSummary(StudiesActiveRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        // Calls saveEndedActiveStatus, the ended-activity counterpart of fetchActiveStatus, which
        // also replies with a String.
        apiServer.saveEndedActiveStatus(request)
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
     * 查看活动星星
     */
    public void fetchStudiesData(StudiesActiveRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        // Calls getStudiesStars; the star data arrives as a StudiesDataBean list.
        apiServer.getStudiesStars(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<StudiesDataBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<StudiesDataBean>> baseBean) {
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
     * 给活动打分页面  已点评（进行中的活动）
     */
    public void fetchEvaluateStudents(StudiesActiveRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        // Reviewed students of an ongoing activity from getEvaluateStudents, as a
        // StudiesEvaluateStudentBean list.
        apiServer.getEvaluateStudents(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<StudiesEvaluateStudentBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<StudiesEvaluateStudentBean>> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only onFailed runs on error; RxJava does not deliver onComplete
                        // afterwards.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * 给活动打分页面  已点评（已结束的活动）
     */
    public void fetchEvaluateStudentList(StudiesActiveRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        // Ended-activity counterpart calling getEvaluateStudentList, with the same payload type.
        apiServer.getEvaluateStudentList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<StudiesEvaluateStudentBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<StudiesEvaluateStudentBean>> baseBean) {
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
     * 活动评价详情（进行中的活动）
     */
    public void fetchEvaluateRoots(StudiesActiveRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        // Evaluation details of an ongoing activity from getEvaluateRoots, as StudiesEvaluateRoot
        // entries.
        apiServer.getEvaluateRoots(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<StudiesEvaluateRoot>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<StudiesEvaluateRoot>> baseBean) {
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
     * 活动评价详情（已结束的活动）
     */
    public void fetchEvaluateRootList(StudiesActiveRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        // Ended-activity counterpart calling getEvaluateRootList, with the same
        // StudiesEvaluateRoot list type.
        apiServer.getEvaluateRootList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<StudiesEvaluateRoot>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<StudiesEvaluateRoot>> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // Reached only on normal completion, after onSuccess has delivered the
                        // list.
                        callback.onEnd();
                    }
                });
    }
}
