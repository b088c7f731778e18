/*
 * Fetches the current user's profile, the student level list and a profile summary, each from its
 * own endpoint, and hands the raw BaseBean to a BaseRequestCallback unchanged. Each method calls
 * onStarted on the calling thread and runs the request on IO. It then delivers onSuccess and onEnd
 * on the main thread, or onFailed in place of onEnd.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MineRequest;
import com.albevik.BSGrowthViewing.bean.response.MineBean;
import com.albevik.BSGrowthViewing.bean.response.StudentSystemLevelBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class MineModel extends BaseApi {

    /**
     * 获取我的信息
     */
    public void loadMine(MineRequest request, final BaseRequestCallback iCallback) {
        // onStarted runs synchronously before the request is subscribed, so the caller can show
        // progress first.
        iCallback.onStarted();
        Observable<BaseBean<MineBean>> userRequest= apiServer.getMine(request);
        userRequest.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseBean) o);
                    }

                    public void handleResult(BaseBean<MineBean> baseBean) {
                        // The callback is raw, so the BaseBean<MineBean> is passed with no cast,
                        // and the receiver must know its type.
                        iCallback.onSuccess(baseBean);
                    }


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        iCallback.onEnd();
                    }
                });
    }

    /**
     * 获取学生等级
     */
    public void loadStudentLevels(MineRequest request, final BaseRequestCallback iCallback) {
        iCallback.onStarted();
        // Takes the same MineRequest type as loadMine, but the answer is a list of
        // StudentSystemLevelBean.
        Observable<BaseBean<List<StudentSystemLevelBean>>> userRequest= apiServer.getStudentLevels(request);
        userRequest.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseBean) o);
                    }

                    public void handleResult(BaseBean<List<StudentSystemLevelBean>> baseBean) {
                        // Delivers the list wrapper as received; an empty list reaches onSuccess
                        // as it is.
                        iCallback.onSuccess(baseBean);
                    }


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        iCallback.onEnd();
                    }
                });
    }

    /**
     * 获取我的信息
     */
    public void loadMineSummary(MineRequest request, final BaseRequestCallback iCallback) {
        iCallback.onStarted();
        // Uses the summary endpoint; the response has the same MineBean shape as loadMine.
        Observable<BaseBean<MineBean>> userRequest= apiServer.getMineSummary(request);
        userRequest.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseBean) o);
                    }

                    public void handleResult(BaseBean<MineBean> baseBean) {
                        iCallback.onSuccess(baseBean);
                    }


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava calls onError or onComplete, not both, so no onEnd follows
                        // onFailed.
                        iCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        iCallback.onEnd();
                    }
                });
    }
}
