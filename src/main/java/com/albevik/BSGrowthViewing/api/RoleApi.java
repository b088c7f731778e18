/*
 * Loads the role list for a ChoiceRoleRequest through ApiService, with the request on the io
 * scheduler and every BaseRequestCallback event on the Android main thread.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ChoiceRoleRequest;
import com.albevik.BSGrowthViewing.bean.response.RoleBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 类描述：角色Api数据仓库
 */
public class RoleApi extends BaseApi {

    /**
     * 加载用户所拥有的角色
     */
    public void loadRoles(ChoiceRoleRequest request, BaseRequestCallback callback) {
        callback.onStarted();
        // The request runs on io, while onSuccess, onFailed and onEnd run on the main thread, so
        // the callback may update views.
        apiServer.getRoles(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<RoleBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<RoleBean>> value) {
                        handleResponse(value);
                    }

                    public void handleResponse(BaseBean<List<RoleBean>> value) {
                           // The raw callback gets BaseBean<List<RoleBean>> uncast, and onEnd
                           // follows only if the stream completes without error.
                           callback.onSuccess(value);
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
