/*
 * Validates the login fields, attaches the device's JPush registration ID, and sends the request
 * through LoginModel. The callback can move the app to another server: a ServerException whose
 * body carries code 201 stores the body's target address as baseUrl in the url preferences, points
 * RetrofitClient at it, and resends the same request once. On success only code 0 shows the user
 * and records a backup base URL; other known codes become error messages. Loading is hidden in the
 * failure and success paths instead of _onEnd, which is empty, so the 201 retry returns with the
 * indicator still showing.
 */
package com.albevik.BSGrowthViewing.presenter;

import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.alnora.baselibrary.net.RetrofitClient;
import com.alnora.baselibrary.net.ServerException;
import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.SpUtils;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.LoginRequest;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.PagedContract;
import com.albevik.BSGrowthViewing.api.LoginModel;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

public class LoginPresenter extends BasePresenter<PagedContract.PagedView> {
    /**
     * Kept as a field so the failure callback can reuse it for the 201 retry.
     */
    LoginModel loginModel;

    public LoginPresenter() {
        super();
    }

    /**
     * 登录
     */
    public void login(String account, String password) {
        // TextUtils.isEmpty is true for null as well as empty text; either field failing shows
        // code 1 and returns before any request is made.
        if (TextUtils.isEmpty(account)) {
            mView.showError(1, "账号不能为空!");
            if (null != mView)
                mView.hideLoading();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mView.showError(1, "密码不能为空!");
            if (null != mView)
                mView.hideLoading();
            return;
        }
        final LoginRequest loginRequest = new LoginRequest(account, password, 3);
        String channelID = JPushInterface.getRegistrationID(mView.getContext());
        loginRequest.setChannelId(channelID);

        loginModel = new LoginModel();
        BaseRequestCallback<BaseBean<UserBean>> requestCallback = new BaseRequestCallback<BaseBean<UserBean>>() {
            // Belongs to this one callback, so one redirect is allowed per login call; a second
            // 201 from the new server falls through to the error message instead of looping.
            private boolean redirected;
            @Override
            public void _onStarted() {
                if (null != mView) {
                    mView.showLoading();
                }

            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (throwable instanceof ServerException) {
                    String errMsg = ((ServerException) throwable).getErrMsg();
                    Gson gson = new Gson();
                    BaseBean<String> bean = gson.fromJson(errMsg, new TypeToken<BaseBean<String>>() {
                    }.getType());
                    // 201 时切换服务器地址后重新登录
                    if (201 == bean.getCode() && !redirected) {
                        redirected = true;
                        String url = bean.getTarget();
                        SpUtils.getInstance("url").put("baseUrl", url);
                        RetrofitClient.setBaseUrl(url);
                        // Passing this reuses the callback with redirected already true.
                        loginModel.login(loginRequest, this);
                        return;
                    } else if (null != mView)
                        mView.showError(bean.getCode(), "密码或账号错误!");
                } else if (throwable instanceof JsonSyntaxException) {
                    // A response that cannot be parsed is reported as a credential error with code
                    // 1.
                    if (null != mView)
                        mView.showError(1, "密码或账号错误!");
                } else {
                    // Any other failure shows its own message under code -999.
                    if (null != mView)
                        mView.showError(-999, throwable.getMessage());
                }
                if (null != mView)
                    mView.hideLoading();
            }

            @Override
            public void _onSuccess(BaseBean<UserBean> data) {
                Log.e("result", "_onSuccess: ****************>" + new Gson().toJson(data));
                if (null != mView) {
                    int code = data.getCode();
                    // Codes without a case, anything other than 0, 1, 101 and 202, show nothing
                    // but still hide loading.
                    switch (code) {
                        case 0: //成功
                            RetrofitClient.setBackupBaseUrl(data.getTarget().getWebFilePath());//设置备用地址
                            mView.showData(data.getTarget());
                            break;
                        case 1:
                            mView.showError(code, "账号或密码不正确");
                            break;
                        case 101:
                            mView.showError(code, "手机号系统中未存在");
                            break;
                        case 202:
                            mView.showError(code, "学校编码不存在");
                            break;
                        default:
                            break;
                    }

                    if (null != mView)
                        mView.hideLoading();
                }

            }

            @Override
            public void _onEnd() {

            }
        };

        loginModel.login(loginRequest, requestCallback);
    }





}
