package com.albevik.BSGrowthViewing.api;

import a.a.b.b_2;
import a.a.g_2;
import a.a.j;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GroupMemberRequest;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

public class GroupMemberModel extends BaseApi {

    /**
     * The server answers with one string, passed on unchanged. The cast to T is unchecked, so T
     * should be String.
     */
    public <T> void loadGroupMembers(GroupMemberRequest request, final RequestCallback<T> iCallback) {
        iCallback.onStarted();
        g_2<BaseBean<String>> req= apiServer.getGroupMembers(request);
        req.b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseBean) o);
                    }

                    public void handleResult(BaseBean<String> List) {
                        iCallback.onSuccess((BaseBean<T>) List);
                    }


                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failure, onFailed is the last report. onEnd follows only
                        // onComplete.
                        iCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        iCallback.onEnd();
                    }
                });
    }
}
