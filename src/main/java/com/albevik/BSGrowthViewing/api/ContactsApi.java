package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ContactsRequest;
import com.albevik.BSGrowthViewing.bean.response.ContactsBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;
import a.a.j;
import a.a.b.b_2;

import java.util.List;

/**
 * This single loader uses the shared callback order.
 */
public class ContactsApi extends BaseApi {
    public void loadContacts(ContactsRequest request, BaseRequestCallback requestCallback) {
        requestCallback.onStarted();
        apiServer.getContacts(request)
                .b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<List<ContactsBean>>>() {

                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ContactsBean>> listBaseBean) {
                        requestCallback.onSuccess(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error, onFailed is the last call; onEnd is sent only when the
                        // stream completes.
                        requestCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        requestCallback.onEnd();
                    }
                });
    }
}
