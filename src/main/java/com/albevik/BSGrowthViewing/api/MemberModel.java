/*
 * Fetches member lists from three server endpoints and delivers each to a BaseRequestCallback with
 * the same lifecycle: onStarted on the calling thread, then onSuccess on the main thread followed
 * by onEnd, or onFailed in place of onEnd. The request runs on IO, but the sort in map comes after
 * observeOn(mainThread), so the sort runs on the main thread.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MemberRequest;
import com.albevik.BSGrowthViewing.bean.response.MemberBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All three loads sort the member list by MemberBean's natural order before handing it to the
 * callback.
 * <p>
 * Members are sorted before the caller sees them, unlike the other models, which pass results
 * through unchanged.
 */
public class MemberModel extends BaseApi{


    /**
     * Loads members from the getMembers endpoint. T must match the BaseBean<List<MemberBean>> the
     * callback receives, because the cast at onSuccess is unchecked.
     */
    public <T> void loadMembers(MemberRequest request, final BaseRequestCallback<T> iCallback) {
            iCallback.onStarted();
            Observable<BaseBean<List<MemberBean>>> req=apiServer.getMembers(request);
            // subscribeOn(io) moves the network call off the caller's thread, and
            // unsubscribeOn(io) runs disposal there too.
            req.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function() {
                        @Override
                        public Object apply(Object o) {
                            return sortMembers((BaseBean) o);
                        }

                        // Changes the BaseBean in place and returns the same object, so the
                        // response code and other fields pass through untouched.
                        public BaseBean<List<MemberBean>> sortMembers(BaseBean<List<MemberBean>> listBaseBean) {
                            List<MemberBean> beanList=listBaseBean.getTarget();
                            // Collections.sort sorts in place, so setTarget puts back the same
                            // list object. A null target is passed on as an empty list.
                            if (beanList == null) {
                                beanList = new ArrayList<>();
                            }
                            // Collections.sort compiles here only because MemberBean is
                            // Comparable; an exception thrown from compareTo is caught by map and
                            // delivered to onFailed.
                            Collections.sort(beanList);
                            listBaseBean.setTarget(beanList);
                            return listBaseBean;
                        }
                    })
                    .subscribe(new Observer() {
                        @Override
                        public void onNext(Object o) {
                            handleResult((BaseBean) o);
                        }

                        public void handleResult(BaseBean<List<MemberBean>> List) {
                            // Called once per response; the item is the same BaseBean that map
                            // changed.
                            iCallback.onSuccess((T) List);
                        }


                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        // Errors from the request or from the sort arrive here; RxJava then skips
                        // onComplete, so onEnd is not called.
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
     * Same as loadMembers but against the per-school endpoint; the response shape and the sort are
     * identical.
     */
    public <T> void loadMembersBySchool(MemberRequest request, final BaseRequestCallback<T> iCallback) {
            iCallback.onStarted();
            Observable<BaseBean<List<MemberBean>>> req=apiServer.getMembersBySchool(request);
            req.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function() {
                        @Override
                        public Object apply(Object o) {
                            return sortMembers((BaseBean) o);
                        }

                        // Same steps as sortMembers in loadMembers; a change to one sorter must be
                        // copied to the others to keep the three lists in the same order.
                        public BaseBean<List<MemberBean>> sortMembers(BaseBean<List<MemberBean>> listBaseBean) {
                            List<MemberBean> beanList=listBaseBean.getTarget();
                            // Sorts in place. A null target is passed on as an empty list.
                            if (beanList == null) {
                                beanList = new ArrayList<>();
                            }
                            // A list with zero or one member comes back from the sort unchanged.
                            Collections.sort(beanList);
                            listBaseBean.setTarget(beanList);
                            return listBaseBean;
                        }
                    })
                    .subscribe(new Observer() {
                        @Override
                        public void onNext(Object o) {
                            handleResult((BaseBean) o);
                        }

                        public void handleResult(BaseBean<List<MemberBean>> List) {
                            iCallback.onSuccess((T) List);
                        }


                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure from either the school request or the sort lands here.
                            iCallback.onFailed(e);
                        }

                        @Override
                        public void onComplete() {
                            iCallback.onEnd();
                        }
                    });
    }

    /**
     * Loads from the student-list endpoint. Unlike the two methods above, it uses a typed Function
     * and Observer, so only the final (T) cast remains.
     */
    public <T> void getMembers(MemberRequest request, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getStudentList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // sort the members before handing them to the callback
                .map(new Function<BaseBean<List<MemberBean>>, BaseBean<List<MemberBean>>>() {
                    @Override
                    public BaseBean<List<MemberBean>> apply(BaseBean<List<MemberBean>> baseBean) {
                        List<MemberBean> target = baseBean.getTarget();
                        // Sorts in place using MemberBean's natural order. The sort is stable, so
                        // equal members keep the server's order, and an empty list is left as is.
                        // A null target is passed on as an empty list.
                        if (target == null) {
                            target = new ArrayList<>();
                        }
                        Collections.sort(target);
                        // Writes back the sorted list, or the empty one for a null target.
                        baseBean.setTarget(target);
                        return baseBean;
                    }
                })
                .subscribe(new Observer<BaseBean<List<MemberBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<MemberBean>> baseBean) {
                        // The (T) cast is erased at runtime, so a wrong T surfaces as a
                        // ClassCastException where the caller uses the value.
                        callback.onSuccess((T) baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after a successful response.
                        callback.onEnd();
                    }
                });
    }
}
