/*
 * Sends a group-member save request on an IO thread and reports the result to a RequestCallback on
 * the Android main thread: onStarted first, then onSuccess with the server's BaseBean and then
 * onEnd, or onFailed on error.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GroupMemberRequest;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

public class GroupMemberModel extends BaseApi {

    public <T> void saveGroupMembers(GroupMemberRequest request, final RequestCallback<T> iCallback) {
        iCallback.onStarted();
        Observable<BaseBean<String>> req= apiServer.saveGroupMembers(request);
        // RxJava ends a stream with either onError or onComplete, never both, so a failed save
        // reaches onFailed but never onEnd.
        req.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseBean) o);
                    }

                    public void handleResult(BaseBean<String> List) {
                        // The (T) cast is unchecked and erased at runtime, so a T other than the
                        // BaseBean type fails only where the caller uses the value.
                        iCallback.onSuccess((T) List);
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
}
