/*
 * Wraps three growth dialogue calls on apiServer: listing dialogue students, reading a dialogue
 * and creating one. Each method calls onStarted on the caller's thread, runs its request on the io
 * scheduler, and delivers onSuccess, onFailed or onEnd on the Android main thread. Results are
 * handed over through an unchecked cast to the caller's T, so T has to match the BaseBean each
 * method returns.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GrowthDialogueCreateRequest;
import com.albevik.BSGrowthViewing.bean.request.GrowthDialogueRequest;
import com.albevik.BSGrowthViewing.bean.response.GrowthDialogueBean;
import com.albevik.BSGrowthViewing.bean.response.GrowthDialogueStudent;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

import java.util.List;

public class GrowthDialogueApi extends BaseApi{

    // 获取对话学生列表
    public <T> void loadDialogueStudents(GrowthDialogueRequest request, final RequestCallback<T> callback){
        callback.onStarted();
        // The response is a BaseBean wrapping a List<GrowthDialogueStudent>, and that is the type
        // T must accept.
        apiServer.getDialogueStudents(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<GrowthDialogueStudent>>>() {
                    // The Disposable is discarded, so overlapping calls each run to their end and
                    // can deliver results out of order.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<GrowthDialogueStudent>> listBaseBean) {
                        handleResult(listBaseBean);
                    }

                    private void handleResult(BaseBean<List<GrowthDialogueStudent>> listBaseBean) {
                        // With T erased, this cast does nothing at runtime; a wrong T fails later,
                        // where the callback uses the value.
                        callback.onSuccess((T) listBaseBean);
                    }

                    // onFailed is the last call after an error; onEnd is not called in that case.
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

    // 获取对话信息
    public <T> void loadDialogue(GrowthDialogueRequest request, final RequestCallback<T> callback){
        callback.onStarted();
        // getDialogue and createDialogue both yield BaseBean<GrowthDialogueBean>, so one
        // RequestCallback type can serve both.
        apiServer.getDialogue(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<GrowthDialogueBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<GrowthDialogueBean> growthDialogueBeanBaseBean) {
                        handleResult(growthDialogueBeanBaseBean);
                    }

                    private void handleResult(BaseBean<GrowthDialogueBean> growthDialogueBeanBaseBean) {
                        // T must accept BaseBean<GrowthDialogueBean> here.
                        callback.onSuccess((T) growthDialogueBeanBaseBean);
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



    // 创建对话
    public <T> void createDialogue(GrowthDialogueCreateRequest request, final RequestCallback<T> callback){
        // apiServer.createDialogue takes the create request, a different call than the
        // GrowthDialogueRequest sent by loadDialogueStudents.
        callback.onStarted();
        // The create response is parsed as BaseBean<GrowthDialogueBean>, the same shape that
        // loadDialogue returns.
        apiServer.createDialogue(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<GrowthDialogueBean>>() {
                    // Nothing stores this Disposable, so this class cannot withdraw a create once
                    // it has been sent.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<GrowthDialogueBean> growthDialogueBeanBaseBean) {
                        handleResult(growthDialogueBeanBaseBean);
                    }

                    private void handleResult(BaseBean<GrowthDialogueBean> growthDialogueBeanBaseBean) {
                        callback.onSuccess((T) growthDialogueBeanBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    // onEnd marks a completed create; a failed create ends with onFailed only.
                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

}
