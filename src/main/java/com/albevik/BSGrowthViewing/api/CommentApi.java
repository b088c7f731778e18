/*
 * Three loaders send a CommentRequest through apiServer and pass the response, a CommentEnable, a
 * list of CommentStudentBean or a String wrapped in BaseBean, to a typed RequestCallback. Each
 * calls onStarted on the calling thread, runs the request on the io scheduler, and reports
 * onSuccess, onFailed or onEnd on the Android main thread. The caller chooses T and the response
 * is cast to it without a run-time check, so T has to match the BaseBean type of the method being
 * called.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.CommentRequest;
import com.albevik.BSGrowthViewing.bean.response.CommentEnable;
import com.albevik.BSGrowthViewing.bean.response.CommentStudentBean;
import com.albevik.BSGrowthViewing.listener.RequestCallback;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Unlike the club and contacts loaders, these take a generic RequestCallback<T>, so the caller
 * receives a typed value instead of a raw BaseBean.
 */
public class CommentApi extends BaseApi {

    /**
     * 加载评语权限
     */
    public <T> void loadCommentEnable(CommentRequest request, RequestCallback<T> requestCallback) {
        // Called before subscribing and on the caller's thread, so it always comes before any
        // result.
        requestCallback.onStarted();
        apiServer.getCommentEnable(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<CommentEnable>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<CommentEnable> listBaseBean) {
                        // Because T is erased, this cast never fails here; a mismatched T shows up
                        // as a ClassCastException only where the caller reads the value. T is
                        // expected to be BaseBean<CommentEnable>.
                        requestCallback.onSuccess((T) listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream, so after a failure onEnd does not follow and
                        // the callback sees only onStarted then onFailed.
                        requestCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after a normal finish, following onSuccess.
                        requestCallback.onEnd();
                    }
                });
    }

    /**
     * 加载评语的学生
     */
    public <T> void loadCommentStudents(CommentRequest request, RequestCallback<T> requestCallback) {
        requestCallback.onStarted();
        apiServer.getCommentStudents(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<CommentStudentBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<CommentStudentBean>> listBaseBean) {
                        // The student list is passed on in the order and form it arrives, with no
                        // sorting or null handling; T is expected to be
                        // BaseBean<List<CommentStudentBean>>.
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

    /**
     * Same sequence as the other two loaders, with a BaseBean<String> result.
     */
    public <T> void loadCommentText(CommentRequest request, RequestCallback<T> requestCallback) {
        requestCallback.onStarted();
        apiServer.getCommentText(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> listBaseBean) {
                        // T is expected to be BaseBean<String>.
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
