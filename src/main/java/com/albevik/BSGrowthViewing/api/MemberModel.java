package com.albevik.BSGrowthViewing.api;

import a.a.b.b_2;
import a.a.d.f;
import a.a.g_2;
import a.a.j;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MemberRequest;
import com.albevik.BSGrowthViewing.bean.response.MemberBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.Collections;
import java.util.List;

/**
 * Both loads sort the member list by MemberBean's natural order before handing it to the callback.
 */
public class MemberModel extends BaseApi{


    /**
     * Reports onStarted, then onSuccess with the sorted response and onEnd, or onFailed.
     */
    public <T> void loadMembers(MemberRequest request, final BaseRequestCallback<T> iCallback) {
            iCallback.onStarted();
            g_2<BaseBean<List<MemberBean>>> req=apiServer.getMembers(request);
            req.b(a.a.h.a_2.b())
                    .c(a.a.h.a_2.b())
                    .a(a.a.a.b.a_2.a())
                    .b(new f() {
                        @Override
                        public Object apply(Object o) {
                            return sortMembers((BaseBean) o);
                        }

                        public BaseBean<List<MemberBean>> sortMembers(BaseBean<List<MemberBean>> listBaseBean) {
                            List<MemberBean> beanList=listBaseBean.getTarget();
                            // Collections.sort sorts in place, so setTarget puts back the same
                            // list object. A null target throws NullPointerException here.
                            Collections.sort(beanList);
                            listBaseBean.setTarget(beanList);
                            return listBaseBean;
                        }
                    })
                    .a(new j() {
                        @Override
                        public void onNext(Object o) {
                            handleResult((BaseBean) o);
                        }

                        public void handleResult(BaseBean<List<MemberBean>> List) {
                            // Unchecked cast. T must match List<MemberBean> where the caller reads
                            // it.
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


    /**
     * Same flow and ordering as loadMembers, but against getMembersBySchool.
     */
    public <T> void loadMembersBySchool(MemberRequest request, final BaseRequestCallback<T> iCallback) {
            iCallback.onStarted();
            g_2<BaseBean<List<MemberBean>>> req=apiServer.getMembersBySchool(request);
            req.b(a.a.h.a_2.b())
                    .c(a.a.h.a_2.b())
                    .a(a.a.a.b.a_2.a())
                    .b(new f() {
                        @Override
                        public Object apply(Object o) {
                            return sortMembers((BaseBean) o);
                        }

                        public BaseBean<List<MemberBean>> sortMembers(BaseBean<List<MemberBean>> listBaseBean) {
                            List<MemberBean> beanList=listBaseBean.getTarget();
                            // Sorts in place. A null target throws NullPointerException here.
                            Collections.sort(beanList);
                            listBaseBean.setTarget(beanList);
                            return listBaseBean;
                        }
                    })
                    .a(new j() {
                        @Override
                        public void onNext(Object o) {
                            handleResult((BaseBean) o);
                        }

                        public void handleResult(BaseBean<List<MemberBean>> List) {
                            iCallback.onSuccess((BaseBean<T>) List);
                        }


                        @Override
                        public void onSubscribe(b_2 d) {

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
