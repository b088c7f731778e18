/*
 * Sends five group and student requests through apiServer. Each one follows the same pattern:
 * onStarted on the calling thread, the call on the io scheduler, then onSuccess, onFailed or onEnd
 * on the Android main thread. Adding, removing and listing group students, and creating a group,
 * take a GroupMemberRequest; creating a student takes a StudentRequest. Both create calls yield
 * BaseBean<EvaluationMember>, add and delete yield BaseBean<String>, and the list call yields
 * BaseBean<List<PersonBean>>. No state is kept between calls, so ordering, such as reloading the
 * list after an add, is up to the caller.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GroupMemberRequest;
import com.albevik.BSGrowthViewing.bean.request.PersonBean;
import com.albevik.BSGrowthViewing.bean.request.StudentRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluationMember;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 小组学生的增删查与新建学生
 */
public class GroupStudentApi extends BaseApi {

    /**
     * 向小组添加学生（StudentIds 逗号分隔）
     */
    public void addGroupStudents(GroupMemberRequest request, final BaseRequestCallback callback) {
        // The request object is handed to apiServer as received, so the ids must already be in the
        // form the endpoint expects when this is called.
        callback.onStarted();
        apiServer.addGroupStudents(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    // The Disposable is dropped, so the request cannot be disposed through this
                    // class.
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
     * 从小组移除一名学生
     */
    public void deleteGroupStudent(GroupMemberRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        // Uses the same GroupMemberRequest type as add, list and createGroup; only the endpoint
        // differs.
        apiServer.deleteGroupStudent(request)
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
     * 加载小组的学生
     */
    public void loadGroupStudents(GroupMemberRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.getGroupStudents(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PersonBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<PersonBean>> baseBean) {
                        // The PersonBean list stays inside the BaseBean, and an empty list reaches
                        // onSuccess like any other.
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error only onFailed runs; RxJava never follows onError with
                        // onComplete, so onEnd is skipped.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * 新建学生，返回新建的学生
     */
    public void createStudent(StudentRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        // The only method here that takes a StudentRequest; its reply type matches createGroup's.
        apiServer.createStudent(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<EvaluationMember>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<EvaluationMember> baseBean) {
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
     * 新建小组，返回新建的小组
     */
    public void createGroup(GroupMemberRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        // The reply for a new group is typed as EvaluationMember, the same type createStudent
        // receives.
        apiServer.createGroup(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<EvaluationMember>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<EvaluationMember> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // Reached only on normal completion, after onSuccess has been delivered.
                        callback.onEnd();
                    }
                });
    }
}
