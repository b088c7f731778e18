/*
 * Sends a problem-feedback request through a UserRepository made for the call and passes the
 * request's progress to the attached GrowthStatusView. On start it shows loading, on failure it
 * sends the exception message to onError, on success it hands over the whole BaseBean unopened,
 * and at the end it hides loading. Each view call is guarded by a null check on mView, so no
 * callback touches the view when mView is null.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.UserRepository;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ProblemRequest;
import com.albevik.BSGrowthViewing.bean.response.ProblemBean;
import com.albevik.BSGrowthViewing.contract.GrowthStatusView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

public class ProblemFeedPresenter extends BasePresenter<GrowthStatusView> {
    //提交问题反馈
    public void commitProblem(ProblemRequest request) {
        UserRepository userRepository = new UserRepository();
        userRepository.submitProblem(request, new BaseRequestCallback<BaseBean<ProblemBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    // Throwable.getMessage() returns null for exceptions built without a message,
                    // so onError can receive null here.
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<ProblemBean> problemBeanBaseBean) {
                if (mView != null) {
                    mView.onSuccess(problemBeanBaseBean);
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
