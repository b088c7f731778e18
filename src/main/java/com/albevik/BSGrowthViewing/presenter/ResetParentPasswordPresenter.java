/*
 * Resets parent passwords for a list of student ids by subscribing to the result of
 * PasswordRepository.resetPassword and reporting to a GrowthDoneView. Loading is shown in onStart
 * and hidden in onComplete. A response with code 0 also shows a toast, while onDone is called for
 * every response that arrives, whatever its code.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.api.PasswordRepository;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ResetPasswordRequest;
import com.albevik.BSGrowthViewing.contract.GrowthDoneHost;
import com.albevik.BSGrowthViewing.listener.BaseErrorListener;

import java.util.List;

public class ResetParentPasswordPresenter extends BasePresenter<GrowthDoneHost.GrowthDoneView> {

    /**
     * One repository is created with the presenter and reused by every resetPassword call.
     */
    PasswordRepository model = new PasswordRepository();

    /**
     * 家长密码重置（家长重置密码）
     */
    public void resetPassword(List<String> studentIds) {
        ResetPasswordRequest request = new ResetPasswordRequest();
        // The ids list is placed on the request as given; this method does no check for an empty
        // or null list.
        request.setIds(studentIds);
        model.resetPassword(request)
                .subscribe(new BaseErrorListener<BaseBean<String>>() {
                    @Override
                    protected void onStart() {
                        // The base listener's onStart runs first, so whatever start handling
                        // BaseErrorListener has is kept before loading is shown.
                        super.onStart();
                        if (mView != null) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                    }

                    @Override
                    public void onNext(BaseBean<String> stringBaseBean) {
                        if (mView != null) {
                            // Only code 0 triggers the toast; a non-zero code still reaches onDone
                            // below, so the view is notified either way.
                            if (stringBaseBean.getCode() == 0) {
                                ToastUtils.show("密码重置成功!");
                            }
                            mView.onDone();
                        }

                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }
}
