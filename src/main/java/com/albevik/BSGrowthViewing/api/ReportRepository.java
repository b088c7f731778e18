/*
 * Client-side wrappers for the report endpoints of the inherited apiServer: daily reports with
 * their index details and groups, lesson report indexes and details, teacher courses and personal
 * reports. Each subscribing method sends the request on the RxJava IO scheduler, logs the BaseBean
 * response with LogUtils on the Android main thread and forwards it to a callback. Callbacks
 * arrive as onSuccess for each emission then onEnd on completion, or onFailed on error. Eleven
 * methods call onStarted first, while the teacher-course, lesson-detail, by-day, content and
 * person-report methods skip it. Two methods return the configured Observable instead of
 * subscribing.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.DailyReportRequest;
import com.albevik.BSGrowthViewing.bean.request.LessonReportRequest;
import com.albevik.BSGrowthViewing.bean.request.PersonReportRequest;
import com.albevik.BSGrowthViewing.bean.request.TeacherCourseRequest;
import com.albevik.BSGrowthViewing.bean.response.DailyReportContentBean;
import com.albevik.BSGrowthViewing.bean.response.DailyReportGroupBean;
import com.albevik.BSGrowthViewing.bean.response.DailyReportIndexDetailBean;
import com.albevik.BSGrowthViewing.bean.response.DailyStudentReportBean;
import com.albevik.BSGrowthViewing.bean.response.LessonReportDetailBean;
import com.albevik.BSGrowthViewing.bean.response.PersonReportBean;
import com.albevik.BSGrowthViewing.bean.response.ReportDailyBean;
import com.albevik.BSGrowthViewing.bean.response.ReportIndexRoot;
import com.albevik.BSGrowthViewing.bean.response.TeacherCourseBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

import java.util.List;

/**
 * Has no fields of its own; every request goes through apiServer from BaseApi, and each call
 * builds its own Observer, so calls share nothing here but that object.
 */
public class ReportRepository extends BaseApi{

    /**
     * 日报告列表
     */
    public <T> void getDailyReports(DailyReportRequest request, BaseRequestCallback<T> callback) {
        // Called on the caller's thread before subscribing, so it precedes any result callback;
        // the request itself starts only at the subscribe below.
        callback.onStarted();
        // subscribeOn(io) runs the request on the IO pool, and observeOn(mainThread) moves onNext,
        // onError and onComplete, and with them every callback below, onto the Android main
        // thread. unsubscribeOn(io) keeps disposal off the main thread. The methods that follow
        // repeat this chain.
        apiServer.getDailyReports(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ReportDailyBean>>>() {
                    // The Disposable is dropped, so nothing here can cancel the request or detach
                    // the callback; the subscription ends only with onError or onComplete.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ReportDailyBean>> baseBean) {
                        // Logs the whole response through toString on the main thread before the
                        // callback sees it; every subscribing method in this class does the same.
                        LogUtils.log(baseBean.toString());
                        // Unchecked cast: T is erased at run time, so a callback declared with a T
                        // other than BaseBean<List<ReportDailyBean>> fails with ClassCastException
                        // only where the caller uses the value.
                        callback.onSuccess((T) baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava delivers onError or onComplete, never both, so after a failure
                        // onEnd is not called; a caller that ends a loading state in onEnd must
                        // also do so in onFailed.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after the last onNext; for a single-response call that means
                        // onSuccess then onEnd, both on the main thread.
                        callback.onEnd();
                    }
                });

    }

    /**
     * 日报告指标明细
     */
    public <T> void getDailyReportIndexDetails(DailyReportRequest request, BaseRequestCallback<T> callback) {
        // Fires even if the request later fails at once, so the callback always gets onStarted
        // before onFailed or onEnd.
        callback.onStarted();
        // Same response type as getDailyReportIndexDetailList but a different apiServer method, so
        // the two differ only in which endpoint answers the same request.
        apiServer.getDailyReportIndexDetails(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<DailyReportIndexDetailBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<DailyReportIndexDetailBean>> baseBean) {
                        LogUtils.log(baseBean.toString());
                        callback.onSuccess((T) baseBean);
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
     * 日报告指标明细列表
     */
    public <T> void getDailyReportIndexDetailList(DailyReportRequest request, BaseRequestCallback<T> callback) {
        callback.onStarted();
        // Differs from getDailyReportIndexDetails only in the apiServer method; request, response
        // type, logging and callback order are the same.
        apiServer.getDailyReportIndexDetailList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<DailyReportIndexDetailBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<DailyReportIndexDetailBean>> baseBean) {
                        LogUtils.log(baseBean.toString());
                        callback.onSuccess((T) baseBean);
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
     * 日报告分组
     */
    public <T> void getDailyReportGroups(DailyReportRequest request, BaseRequestCallback<T> callback) {
        callback.onStarted();
        // getDailyReportGroups, getDailyReportGroupList and getDailyReportGroupSummary all send a
        // DailyReportRequest and expect BaseBean<List<DailyReportGroupBean>>; only the apiServer
        // method differs, so a callback written for one fits all three.
        apiServer.getDailyReportGroups(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<DailyReportGroupBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<DailyReportGroupBean>> baseBean) {
                        LogUtils.log(baseBean.toString());
                        callback.onSuccess((T) baseBean);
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
     * 日报告分组列表
     */
    public <T> void getDailyReportGroupList(DailyReportRequest request, BaseRequestCallback<T> callback) {
        callback.onStarted();
        // List variant of the group query; apart from the apiServer method it matches
        // getDailyReportGroups.
        apiServer.getDailyReportGroupList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<DailyReportGroupBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<DailyReportGroupBean>> baseBean) {
                        LogUtils.log(baseBean.toString());
                        callback.onSuccess((T) baseBean);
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
     * 日报告分组汇总
     */
    public <T> void getDailyReportGroupSummary(DailyReportRequest request, BaseRequestCallback<T> callback) {
        callback.onStarted();
        // The summary also arrives as a list of DailyReportGroupBean, not as a single object.
        apiServer.getDailyReportGroupSummary(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<DailyReportGroupBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<DailyReportGroupBean>> baseBean) {
                        LogUtils.log(baseBean.toString());
                        callback.onSuccess((T) baseBean);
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
     * 课堂报告指标
     */
    public <T> void getLessonReportIndexes(LessonReportRequest request, BaseRequestCallback<T> callback) {
        callback.onStarted();
        // Takes a BaseRequestCallback, while the other lesson-index methods below take a
        // RequestCallback; the payload is a list of ReportIndexRoot, as in
        // getLessonReportIndexList.
        apiServer.getLessonReportIndexes(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ReportIndexRoot>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ReportIndexRoot>> baseBean) {
                        LogUtils.log(baseBean.toString());
                        callback.onSuccess((T) baseBean);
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
     * 学生日报告
     */
    public <T> void getDailyStudentReport(DailyReportRequest request, BaseRequestCallback<T> callback) {
        callback.onStarted();
        // The payload here is a single DailyStudentReportBean, not a list, so T must match
        // BaseBean<DailyStudentReportBean>.
        apiServer.getDailyStudentReport(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<DailyStudentReportBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<DailyStudentReportBean> baseBean) {
                        LogUtils.log(baseBean.toString());
                        callback.onSuccess((T) baseBean);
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
     * 课堂报告指标
     */
    public <T> void getLessonReportIndex(LessonReportRequest request, RequestCallback<T> callback) {
        // Unlike getLessonReportIndexes, the payload is one ReportIndexRoot rather than a list, so
        // the callback's T must be BaseBean<ReportIndexRoot>.
        callback.onStarted();
        apiServer.getLessonReportIndex(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<ReportIndexRoot>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<ReportIndexRoot> baseBean) {
                        LogUtils.log(baseBean.toString());
                        // The callback type here is RequestCallback; its onSuccess receives the
                        // BaseBean as T after the same unchecked cast.
                        callback.onSuccess((T) baseBean);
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
     * 课堂报告指标列表
     */
    public <T> void getLessonReportIndexList(LessonReportRequest request, RequestCallback<T> callback) {
        callback.onStarted();
        // Takes RequestCallback rather than the BaseRequestCallback of getLessonReportIndexes,
        // though both receive BaseBean<List<ReportIndexRoot>>.
        apiServer.getLessonReportIndexList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ReportIndexRoot>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ReportIndexRoot>> baseBean) {
                        LogUtils.log(baseBean.toString());
                        callback.onSuccess((T) baseBean);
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
     * 课堂报告指标汇总
     */
    public <T> void getLessonReportIndexSummary(LessonReportRequest request, RequestCallback<T> callback) {
        callback.onStarted();
        // Same request and response types as getLessonReportIndexList; only the apiServer method
        // differs.
        apiServer.getLessonReportIndexSummary(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ReportIndexRoot>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ReportIndexRoot>> baseBean) {
                        LogUtils.log(baseBean.toString());
                        callback.onSuccess((T) baseBean);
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
     * 教师课程
     * @param teacherId
     * @param classId
     */
    public <T> void getTeacherCourses(String teacherId,String classId, RequestCallback<T> callback) {
        // Builds the request from the two ids as passed; neither is checked for null or empty
        // before being set.
        TeacherCourseRequest request=new TeacherCourseRequest();
        request.setTeacherId(teacherId);
        request.setClassId(classId);

        // No onStarted call precedes this request, unlike the daily and lesson-index methods
        // above, so the callback first hears of it in onSuccess or onFailed.
        apiServer.getTeacherCourses(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<TeacherCourseBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<TeacherCourseBean>> baseBean) {
                        LogUtils.log(baseBean.toString());
                        // onEnd still follows on completion even though onStarted was never
                        // called, so a callback that pairs the two must not assume a matching
                        // start.
                        callback.onSuccess((T) baseBean);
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
     * 课堂报告详情
     */
    public <T> void getLessonReportDetails(LessonReportRequest request,int module, RequestCallback<T> callback) {

        // module picks the endpoint: 243 subscribes to observeLessonReportDetails, and any other
        // value, say 0 or 244, subscribes to observeLessonReportDetailsAlt. Both emit
        // BaseBean<List<LessonReportDetailBean>>, so the callback sees the same type either way,
        // and neither branch calls onStarted.
        if (module==243){
            // The scheduler chain is already applied inside observeLessonReportDetails, so these
            // callbacks also run on the main thread.
            observeLessonReportDetails(request).subscribe(new Observer<BaseBean<List<LessonReportDetailBean>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseBean<List<LessonReportDetailBean>> baseBean) {
                    LogUtils.log(baseBean.toString());
                    // Logs, casts and forwards just as the other methods do; T should be
                    // BaseBean<List<LessonReportDetailBean>>.
                    callback.onSuccess((T) baseBean);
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
        }else {
            // Mirrors the branch above with the alternative endpoint; the observer bodies are
            // identical.
            observeLessonReportDetailsAlt(request).subscribe(new Observer<BaseBean<List<LessonReportDetailBean>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseBean<List<LessonReportDetailBean>> baseBean) {
                    LogUtils.log(baseBean.toString());
                    callback.onSuccess((T) baseBean);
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

    }

    /**
     * Returns the Observable with the IO and main-thread schedulers set but does not subscribe.
     * The subscriber receives events on the main thread and owns the Disposable, which
     * getLessonReportDetails discards.
     */
    public  Observable<BaseBean<List<LessonReportDetailBean>>>  observeLessonReportDetails(LessonReportRequest request){
        return apiServer.getLessonReportDetails(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Same as observeLessonReportDetails but backed by apiServer.getLessonReportDetailsAlt;
     * getLessonReportDetails chooses between the two by module.
     */
    public  Observable<BaseBean<List<LessonReportDetailBean>>>  observeLessonReportDetailsAlt(LessonReportRequest request){
        return apiServer.getLessonReportDetailsAlt(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 日报告列表
     */
    public <T> void getDailyReportsByDay(DailyReportRequest request, RequestCallback<T> callback) {

        // Same response type as getDailyReports, BaseBean<List<ReportDailyBean>>, through a
        // different apiServer method, and without the onStarted call that getDailyReports makes.
        apiServer.getDailyReportsByDay(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ReportDailyBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ReportDailyBean>> baseBean) {
                        LogUtils.log(baseBean.toString());
                        // Logged and cast like the other methods; T should be
                        // BaseBean<List<ReportDailyBean>>.
                        callback.onSuccess((T) baseBean);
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
     * 日报告内容
     */
    public <T> void getDailyReportContents(DailyReportRequest request, RequestCallback<T> callback) {

        // The payload is a list of DailyReportContentBean; as in getDailyReportsByDay, onStarted
        // is not called.
        apiServer.getDailyReportContents(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<DailyReportContentBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<DailyReportContentBean>> baseBean) {
                        LogUtils.log(baseBean.toString());
                        // T should be BaseBean<List<DailyReportContentBean>> to match this cast.
                        callback.onSuccess((T) baseBean);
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
     * 个人报告
     */
    public <T> void getPersonReports(PersonReportRequest request, RequestCallback<T> callback) {

        // Takes a PersonReportRequest, the only method here to do so; onStarted is skipped, and
        // the callback gets BaseBean<List<PersonReportBean>>.
        apiServer.getPersonReports(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PersonReportBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<PersonReportBean>> baseBean) {
                        LogUtils.log(baseBean.toString());
                        callback.onSuccess((T) baseBean);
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
}
