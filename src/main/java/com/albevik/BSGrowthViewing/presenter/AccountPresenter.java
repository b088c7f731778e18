/*
 * Runs three account requests (password change, sending a verification code and phone binding),
 * each through a fresh UserRepository, and turns the callback stages into calls on the attached
 * view. Results go to the view's showItem tagged with TYPE_CODE or TYPE_OTHER, so one view can
 * handle all of them in a single method. The only state the calls share is the view reference from
 * BasePresenter, which every callback checks for null before use.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.UserRepository;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.BindPhoneRequest;
import com.albevik.BSGrowthViewing.bean.request.CodeRequest;
import com.albevik.BSGrowthViewing.bean.request.UpdatePwdRequest;
import com.albevik.BSGrowthViewing.contract.ElectiveListView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

public class AccountPresenter extends BasePresenter<ElectiveListView> {


    /**
     * Tag passed to showItem with the verification code result. The view compares it against
     * TYPE_OTHER to choose how to handle the result.
     */
    public static final int TYPE_CODE = 1;
    public static final int TYPE_OTHER = 2;

    /**
     * Shows loading on start and hides it on end. Success is tagged TYPE_OTHER, the same tag
     * bindPhone uses, so the view cannot tell these two results apart by tag alone.
     */
    public void updatePassword(UpdatePwdRequest updatePwdRequest){
        new UserRepository().updatePassword(updatePwdRequest, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView!=null){
                    // Only the throwable's message reaches the view, and getMessage may return
                    // null when the throwable was built without one.
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> result) {
                if (mView!=null){
                    mView.showItem(TYPE_OTHER,result);
                }
            }

            @Override
            public void _onEnd() {
                if (mView!=null){
                    if (mView!=null){
                        mView.hideLoading();
                    }
                }
            }
        });
    }

    public void getCode(CodeRequest codeRequest){
        // Starting this request changes nothing on screen, but _onEnd still calls hideLoading.
        new UserRepository().sendCode(codeRequest, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {

            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView!=null){
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> result) {
                if (mView!=null){
                    // TYPE_CODE marks this as the code result, so the view can react to it
                    // differently from the password and phone results.
                    mView.showItem(TYPE_CODE,result);
                }
            }

            @Override
            public void _onEnd() {
                if (mView!=null){
                    if (mView!=null){
                        mView.hideLoading();
                    }
                }
            }
        });
    }

    public void bindPhone(BindPhoneRequest bindPhoneRequest){
        new UserRepository().bindPhone(bindPhoneRequest, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {

            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView!=null){
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> result) {
                if (mView!=null){
                    mView.showItem(TYPE_OTHER,result);
                }
            }

            @Override
            public void _onEnd() {
                if (mView!=null){
                    if (mView!=null){
                        mView.hideLoading();
                    }
                }
            }
        });
    }
}
