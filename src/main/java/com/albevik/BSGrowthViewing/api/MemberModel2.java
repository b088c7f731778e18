package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MemberRequest;
import com.albevik.BSGrowthViewing.bean.response.MemberBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Members are sorted before the caller sees them, unlike the other models, which pass results
 * through unchanged.
 */
public class MemberModel2 extends BaseApi {


    /**
     * T only types the callback parameter; the value passed to onSuccess is always a
     * BaseBean<List<MemberBean>>.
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
                        callback.onSuccess((T) baseBean);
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
}
