/*
 * Drives the forgot-password steps: checking that a user name exists, sending a verification code
 * to a phone, and setting the new password. Each method takes a caller-chosen type and returns it
 * with the result through showItem or showItemError, so one MotionView can tell which step
 * answered. verifyUserName checks its input locally before calling UserVerifyApi, while getCode
 * and updatePassword go through UserRepository. Only verifyUserName shows a loading indicator; the
 * other two leave _onStarted empty but still hide loading in _onEnd.
 */
package com.albevik.BSGrowthViewing.presenter;

import android.text.TextUtils;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.SourceUtils;
import com.albevik.BSGrowthViewing.api.UserRepository;
import com.albevik.BSGrowthViewing.api.UserVerifyApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.CodeRequest;
import com.albevik.BSGrowthViewing.bean.request.UpdatePwdRequest;
import com.albevik.BSGrowthViewing.bean.request.VertifyRequest;
import com.albevik.BSGrowthViewing.contract.MotionContract;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

public class ForgetPasswordPresenter extends BasePresenter<MotionContract.MotionView> {

    //校验用户名
    public void verifyUserName(final int type, final String userName) {
        if (mView != null)
            mView.showLoading();
        // TextUtils.isEmpty treats both null and "" as empty, so either one is rejected without a
        // network call, and the view gets the fixed error text under the same type.
        if (TextUtils.isEmpty(userName)) {
            if (mView != null) {
                mView.showItemError(type, "用户名输入有误!!");
            }
        } else {
            // The server reply is forwarded whole as a BaseBean<VertifyRequest> with no code
            // check, so the view has to inspect the code itself.
            new UserVerifyApi().verifyUser(userName, new BaseRequestCallback<BaseBean<VertifyRequest>>() {
                @Override
                public void _onStarted() {
                    mView.showLoading();
                }

                @Override
                public void _onSuccess(BaseBean<VertifyRequest> response) {
                    if (mView != null)
                        mView.showItem(type, response);
                }

                @Override
                public void _onFailed(Throwable throwable) {
                    // On failure the view gets both the error message and hideLoading, so hideLoading may
                    // reach it here and again from _onEnd.
                    if (mView != null) {
                        mView.showItemError(type, throwable.getMessage());
                        mView.hideLoading();
                    }
                }

                @Override
                public void _onEnd() {
                    if (mView != null)
                        mView.hideLoading();
                }
            });
        }
    }


    //更新密码
    public void updatePassword(final int type, UpdatePwdRequest pwdRequest) {
        // The prepared UpdatePwdRequest is sent as given with nothing validated here, and both
        // success and failure are tagged with the caller's type.
        new UserRepository().updatePassword(pwdRequest, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {

            }

            @Override
            public void _onSuccess(BaseBean<String> response) {
                if (mView != null)
                    mView.showItem(type, response);
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null)
                    mView.showItemError(type, throwable.getMessage());
            }

            @Override
            public void _onEnd() {
                // hideLoading is sent even though this flow never called showLoading, so the view
                // receives a hide with no matching show.
                if (mView != null)
                    if (mView != null)
                        mView.hideLoading();
            }
        });
    }


    //获取验证码
    public void getCode(final int type, String phone) {
        // The request carries the phone number and the source value from SourceUtils; the phone
        // number is sent as passed, with no emptiness check.
        CodeRequest request = new CodeRequest();
        request.setPhoneNumber(phone);
        request.setSource(SourceUtils.getSource());
        new UserRepository().sendCode(request, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {

            }

            @Override
            public void _onSuccess(BaseBean<String> response) {
                if (mView != null)
                    mView.showItem(type, response);
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null)
                    mView.showItemError(type, throwable.getMessage());
            }

            @Override
            public void _onEnd() {
                if (mView != null)
                    if (mView != null)
                        mView.hideLoading();
            }
        });
    }

}
