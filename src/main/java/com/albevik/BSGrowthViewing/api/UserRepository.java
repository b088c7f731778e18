/*
 * Sends user-account requests and reports each through a BaseRequestCallback<T>: onStarted first,
 * the request on the io scheduler, then onSuccess per reply and onEnd on completion, or onFailed
 * on error, on the Android main thread. Six of the seven methods make one call on the inherited
 * apiServer and cast the reply to the BaseBean shape it returns before handing it on as T.
 * uploadAvatar chains two calls: the file goes through a service built from the backup Retrofit,
 * and the target of that reply becomes the head image URL in a user update sent on apiServer. The
 * class keeps no state of its own.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.alnora.baselibrary.net.RetrofitClient;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.UploadBean;
import com.albevik.BSGrowthViewing.bean.request.BindPhoneRequest;
import com.albevik.BSGrowthViewing.bean.request.CodeRequest;
import com.albevik.BSGrowthViewing.bean.request.ProblemRequest;
import com.albevik.BSGrowthViewing.bean.request.UpdatePwdRequest;
import com.albevik.BSGrowthViewing.bean.request.UpdateUserInfoRequest;
import com.albevik.BSGrowthViewing.bean.request.UpdateUserRequest;
import com.albevik.BSGrowthViewing.bean.response.ProblemBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;
import com.albevik.BSGrowthViewing.net.ApiService;

public class UserRepository extends BaseApi {



    /**
     * T is chosen by the caller and never checked: the BaseBean<String> reply is cast to T, an
     * erased no-op, so a callback typed for anything else fails with a ClassCastException on the
     * caller's side, not here.
     */
    public <T> void updatePassword(UpdatePwdRequest request, final BaseRequestCallback<T> callback){
        callback.onStarted();
        // subscribeOn runs the request on io and observeOn moves every later callback to the main
        // thread; only onStarted runs on whatever thread called this method.
        apiServer.updatePwd(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseBean<String> response = (BaseBean<String>) o;
                        callback.onSuccess((T) response);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }


                    // The Disposable is dropped, so the request cannot be cancelled from this
                    // class.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Same flow as updatePassword, with the reply likewise read as BaseBean<String>.
     */
    public <T> void sendCode(CodeRequest request,final BaseRequestCallback<T> callback){
        callback.onStarted();
        apiServer.sendCode(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseBean<String> response = (BaseBean<String>) o;
                        callback.onSuccess((T) response);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Same flow again with a BaseBean<String> reply; only the request type and endpoint differ.
     */
    public <T> void bindPhone(BindPhoneRequest request, final BaseRequestCallback<T> callback){
        callback.onStarted();
        apiServer.bindPhone(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseBean<String> response = (BaseBean<String>) o;
                        callback.onSuccess((T) response);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * userId and userType are captured by the flatMap function and used only once the upload
     * replies, to build the update request.
     */
    public <T> void uploadAvatar(UploadBean uploadBean,
                                      final String userId,
                                      final int userType,
                                      final BaseRequestCallback<T> callback){
        callback.onStarted();
        // The upload goes through an ApiService created on each call from the backup Retrofit, not
        // the inherited apiServer, so it uses that client's base URL and settings.
        ApiService apiService = RetrofitClient.getBackupRetrofit().create(ApiService.class);
        apiService.uploadFile(uploadBean)
                .flatMap(new Function<Object, ObservableSource<BaseBean<UserBean>>>() {
                    @Override
                    public ObservableSource<BaseBean<UserBean>> apply(Object o) {
                        // The upload reply is read as BaseBean<String>; the cast checks only the
                        // BaseBean class.
                        BaseBean<String> response =(BaseBean<String>)o;
                        return updateAvatar(response);
                    }

                    private ObservableSource<BaseBean<UserBean>> updateAvatar(BaseBean<String> response)
                    {
                        UpdateUserRequest request = new UpdateUserRequest();
                        request.setUserType(userType);
                        request.setUserId(userId);
                        // getTarget of the upload reply becomes the head image URL sent in the
                        // update.
                        request.setHeadImgUrl(response.getTarget());
                        // This BaseBean<UserBean> is what reaches onSuccess; the upload reply
                        // itself never reaches the callback.
                        return apiServer.updateUser(request);
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    // One onError covers both steps, so the caller cannot tell whether the upload
                    // or the update failed.
                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Only the update reply arrives here, cast to BaseBean<UserBean> and
                        // passed on as T.
                        BaseBean<UserBean> response = (BaseBean<UserBean>) o;
                        callback.onSuccess((T) response);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * The reply is read as BaseBean<UserBean>, so the caller's T must be that type for its own use
     * of the value to hold.
     */
    public <T> void updateUserInfo(UpdateUserInfoRequest request, final BaseRequestCallback<T> callback){
        callback.onStarted();
        apiServer.updateUserInfo(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseBean<UserBean> response = (BaseBean<UserBean>) o;
                        callback.onSuccess((T) response);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Same flow as updatePassword, with the reply read as BaseBean<ProblemBean>.
     */
    public <T> void submitProblem(ProblemRequest request, final BaseRequestCallback<T> callback){
        callback.onStarted();
        apiServer.submitProblem(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseBean<ProblemBean> response = (BaseBean<ProblemBean>) o;
                        callback.onSuccess((T) response);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }


}
