/*
 * One loader sends a ContactsRequest through apiServer and relays the ContactsBean list to a
 * BaseRequestCallback: onStarted on the calling thread, the request on the io scheduler, then
 * onSuccess, onFailed or onEnd on the Android main thread.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ContactsRequest;
import com.albevik.BSGrowthViewing.bean.response.ContactsBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ContactsApi extends BaseApi {
    public void loadContacts(ContactsRequest request, BaseRequestCallback requestCallback) {
        // Fires synchronously before the request is scheduled.
        requestCallback.onStarted();
        apiServer.getContacts(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ContactsBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ContactsBean>> listBaseBean) {
                        // The raw BaseBean is handed over as received; the list inside is not
                        // checked or reordered.
                        requestCallback.onSuccess(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failure onEnd does not follow, because onError ends the stream.
                        requestCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        requestCallback.onEnd();
                    }
                });
    }
}
