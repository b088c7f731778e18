/*
 * Exposes the course, homework and homework report calls of the apiServer field inherited from
 * BaseApi as callback-driven methods. Each method signals onStarted on the caller's thread. It
 * then subscribes with the request made on the RxJava io scheduler and results observed on the
 * Android main thread, passing each emitted BaseBean through its Observer's handleResult to
 * onSuccess, cast to the caller's T. An error ends the call with onFailed and completion ends it
 * with onEnd, and RxJava does not send both for one stream. Most methods take a
 * BaseRequestCallback, while submitHomework and getHomeworkState take a RequestCallback;
 * getHomeworkStudents, saveHomework and submitHomework send a HomeworkBean itself as the request.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.CourseRequest;
import com.albevik.BSGrowthViewing.bean.request.HomeworkListRequest;
import com.albevik.BSGrowthViewing.bean.request.HomeworkReportRequest;
import com.albevik.BSGrowthViewing.bean.request.HomeworkRequest;
import com.albevik.BSGrowthViewing.bean.request.HomeworkStateRequest;
import com.albevik.BSGrowthViewing.bean.response.CourseBean;
import com.albevik.BSGrowthViewing.bean.response.HomeworkBean;
import com.albevik.BSGrowthViewing.bean.response.HomeworkLeaveBean;
import com.albevik.BSGrowthViewing.bean.response.HomeworkReportBean;
import com.albevik.BSGrowthViewing.bean.response.HomeworkReportDetailBean;
import com.albevik.BSGrowthViewing.bean.response.HomeworkStudentBean;
import com.albevik.BSGrowthViewing.bean.response.StudentHomewordBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Has no fields of its own; each call builds a fresh Observer bound to its own callback, so
 * overlapping calls share no state here.
 */
public class HomeworkApi extends BaseApi {

    /**
     * T comes from the caller's callback, not from the response; the Observer is typed
     * BaseBean<List<CourseBean>>, and because the cast in handleResult is unchecked, the caller
     * has to declare T as that type.
     */
    public <T> void getCourses(CourseRequest request, final BaseRequestCallback<T> callback) {
        // onStarted fires on the calling thread before the subscription exists; only the later
        // callbacks are moved to the main thread.
        callback.onStarted();
        // The request itself runs on the io scheduler; observeOn then hands onNext, onError and
        // onComplete to the Android main thread, so those callbacks may update views directly.
        apiServer.getCourses(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<CourseBean>>>() {
                    // The Disposable is not kept, so a call cannot be cancelled, and its callbacks
                    // still run if the response arrives after the caller has gone.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<CourseBean>> listBaseBean) {
                        handleResult(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An Observable that errors does not complete, so onFailed is the last
                        // callback on failure and onEnd is not sent.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // onEnd comes only after a normal completion, and so after onSuccess for
                        // each bean the stream emitted.
                        callback.onEnd();
                    }

                    // Reachable only from this anonymous Observer, so onNext is its sole caller;
                    // it is the one place where the bean becomes T.
                    public void handleResult(BaseBean<List<CourseBean>> listBaseBean) {
                        callback.onSuccess((T) listBaseBean);
                    }
                });
    }

    /**
     * Shares HomeworkRequest with getHomeworkSummary; the two differ only in endpoint and payload,
     * a list of HomeworkLeaveBean here against a String there.
     */
    public <T> void getHomeworkLeaves(HomeworkRequest request, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getHomeworkLeaves(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<HomeworkLeaveBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<HomeworkLeaveBean>> listBaseBean) {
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

                    public void handleResult(BaseBean<List<HomeworkLeaveBean>> listBaseBean) {
                        callback.onSuccess((T) listBaseBean);
                    }
                });
    }

    /**
     * The summary payload is a plain String inside the BaseBean, passed to the callback as text
     * with no parsing here.
     */
    public <T> void getHomeworkSummary(HomeworkRequest request, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getHomeworkSummary(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> listBaseBean) {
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

                    public void handleResult(BaseBean<String> listBaseBean) {
                        callback.onSuccess((T) listBaseBean);
                    }
                });
    }

    /**
     * This takes a HomeworkListRequest, as getStudentHomeworks and finishHomework do. Each of
     * the three returns a different payload type.
     */
    public <T> void getHomeworks(HomeworkListRequest request, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        // The elements of this list are HomeworkBean, the same type that getHomeworkStudents,
        // saveHomework and submitHomework take as their request.
        apiServer.getHomeworks(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<HomeworkBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<HomeworkBean>> listBaseBean) {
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

                    public void handleResult(BaseBean<List<HomeworkBean>> listBaseBean) {
                        // The bean is handed on as received, so a null or empty list inside it
                        // reaches the callback unchanged, unlike loadActivityStudents in ClubApi,
                        // which replaces a null list.
                        callback.onSuccess((T) listBaseBean);
                    }
                });
    }

    /**
     * Takes the same HomeworkListRequest as getHomeworks, but the payload is per student, a list
     * of StudentHomewordBean.
     */
    public <T> void getStudentHomeworks(HomeworkListRequest request, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getStudentHomeworks(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<StudentHomewordBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<StudentHomewordBean>> listBaseBean) {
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

                    public void handleResult(BaseBean<List<StudentHomewordBean>> listBaseBean) {
                        callback.onSuccess((T) listBaseBean);
                    }
                });
    }

    /**
     * Answers with only a BaseBean<String>; no updated HomeworkBean comes back, so a caller that
     * shows the homework needs to fetch it again, for example through getHomeworks.
     */
    public <T> void finishHomework(HomeworkListRequest request, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        apiServer.finishHomework(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> listBaseBean) {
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

                    public void handleResult(BaseBean<String> listBaseBean) {
                        callback.onSuccess((T) listBaseBean);
                    }
                });
    }

    /**
     * The HomeworkBean itself is handed to apiServer as the request rather than a separate request
     * type; the result is a list of HomeworkStudentBean.
     */
    public <T> void getHomeworkStudents(HomeworkBean bean, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getHomeworkStudents(bean).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<HomeworkStudentBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<HomeworkStudentBean>> listBaseBean) {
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

                    public void handleResult(BaseBean<List<HomeworkStudentBean>> listBaseBean) {
                        callback.onSuccess((T) listBaseBean);
                    }
                });
    }

    /**
     * Takes a HomeworkBean like getHomeworkStudents but answers with a String payload;
     * submitHomework below sends the same bean type with a RequestCallback instead.
     */
    public <T> void saveHomework(HomeworkBean bean, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        apiServer.saveHomework(bean).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> listBaseBean) {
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

                    public void handleResult(BaseBean<String> listBaseBean) {
                        callback.onSuccess((T) listBaseBean);
                    }
                });
    }

    /**
     * getHomeworkReport and getHomeworkReportSummary share both types, HomeworkReportRequest in
     * and BaseBean<HomeworkReportBean> out, so one callback type can serve both.
     */
    public <T> void getHomeworkReport(HomeworkReportRequest request, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getHomeworkReport(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<HomeworkReportBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<HomeworkReportBean> listBaseBean) {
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

                    public void handleResult(BaseBean<HomeworkReportBean> listBaseBean) {
                        callback.onSuccess((T) listBaseBean);
                    }
                });
    }

    /**
     * Because its types match getHomeworkReport exactly, a caller running both at once cannot tell
     * the results apart by type and needs a separate callback for each.
     */
    public <T> void getHomeworkReportSummary(HomeworkReportRequest request, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getHomeworkReportSummary(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<HomeworkReportBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<HomeworkReportBean> listBaseBean) {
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

                    public void handleResult(BaseBean<HomeworkReportBean> listBaseBean) {
                        callback.onSuccess((T) listBaseBean);
                    }
                });
    }

    /**
     * Same HomeworkReportRequest, but the details come back as a list of HomeworkReportDetailBean
     * rather than one HomeworkReportBean, so T must differ from the one used for the two report
     * calls.
     */
    public <T> void getHomeworkReportDetails(HomeworkReportRequest request, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getHomeworkReportDetails(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<HomeworkReportDetailBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<HomeworkReportDetailBean>> listBaseBean) {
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

                    public void handleResult(BaseBean<List<HomeworkReportDetailBean>> listBaseBean) {
                        callback.onSuccess((T) listBaseBean);
                    }
                });
    }


    /**
     * Like getHomeworkState, this takes a RequestCallback rather than a BaseRequestCallback; the
     * events and their order are the same, and only the callback type differs.
     */
    public <T> void submitHomework(HomeworkBean request, final RequestCallback<T> callback) {
        callback.onStarted();
        apiServer.submitHomework(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> listBaseBean) {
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

                    public void handleResult(BaseBean<String> listBaseBean) {
                        // As in the other methods, the cast is unchecked; with T declared as
                        // anything but BaseBean<String>, the mismatch surfaces in the caller's
                        // code, not here.
                        callback.onSuccess((T) listBaseBean);
                    }
                });
    }

    /**
     * This takes a HomeworkStateRequest and a RequestCallback. Compare finishHomework, which
     * uses a different type for each.
     */
    public <T> void getHomeworkState(HomeworkStateRequest request, final RequestCallback<T> callback) {
        // The state comes back as a String payload; nothing here maps it to a typed value, so the
        // callback interprets it.
        callback.onStarted();
        apiServer.getHomeworkState(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> listBaseBean) {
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

                    public void handleResult(BaseBean<String> listBaseBean) {
                        callback.onSuccess((T) listBaseBean);
                    }
                });
    }

}
