/*
 * Runs three network calls for the user profile screen: a general file upload, an avatar upload
 * and a user-info update. Each reply is relayed to the attached view. Every call builds a new api
 * or repository object and gives it an anonymous BaseRequestCallback. Its four hooks map to
 * showLoading, onError, onResult and hideLoading. The presenter keeps no state of its own; it
 * reads only the inherited mView, and each hook checks that for null first.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.EventModel;
import com.albevik.BSGrowthViewing.api.UserRepository;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.UploadBean;
import com.albevik.BSGrowthViewing.bean.request.UpdateUserInfoRequest;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ClassPositionHost;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

/**
 * 个人信息呈现器
 */

public class UserInfoPresenter extends BasePresenter<ClassPositionHost.ClassPositionView> {

    /**
     * requestCode is final because the anonymous callback captures it, and it returns unchanged in
     * onResult. A caller passing 2 gets onResult(bean, 2) and can tell this reply from the avatar
     * reply, which is fixed at 1.
     */
    public void upload(UploadBean uploadBean, final int requestCode) {
        new EventModel().uploadFile(uploadBean, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                // A null mView means no view is attached, so the hook does nothing and a reply
                // that arrives after detach is dropped.
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    // Throwable.getMessage can be null for exceptions built without a message, so
                    // onError may receive null.
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> baseBean) {
                if (mView != null) {
                    mView.onResult(baseBean, requestCode);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }


    /**
     * Uploads an avatar; the reply always reaches the view through onResult with request code
     * 1, so the view must treat code 1 as the avatar result.
     */
    public void updateHead(UploadBean uploadBean, String ocsId, int appVersion, final int success) {
        // A new UserRepository is created for each call, and ocsId and appVersion go straight
        // through to uploadAvatar.
        new UserRepository().uploadAvatar(uploadBean, ocsId, appVersion, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> baseBean) {
                if (mView != null) {
                    mView.onResult(baseBean, 1);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }


    /**
     * Sends the edited user info; on success the wrapped UserBean goes to onResult, tagged
     * with requestCode like the upload replies.
     */
    public void updateUserInfo(UpdateUserInfoRequest updateUserInfoRequest, final int requestCode) {
        // The success payload here is BaseBean<UserBean>, while both upload methods deliver
        // BaseBean<String>. The view's onResult must therefore check the request code before
        // reading the body.
        new UserRepository().updateUserInfo(updateUserInfoRequest, new BaseRequestCallback<BaseBean<UserBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<UserBean> baseBean) {
                if (mView != null) {
                    mView.onResult(baseBean, requestCode);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

}
