/*
 * Loads a student's class helpers through MyAidesApi and passes the raw BaseBean envelope to
 * ProfileView.onSuccess. Loading is shown at start and hidden at end, and errors go to onError as
 * message text. Each hook skips the view when mView is null.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.MyAidesApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MyAidesRequest;
import com.albevik.BSGrowthViewing.bean.response.MyAidesBean;
import com.albevik.BSGrowthViewing.contract.ProfileHost;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 班级助手（学生端）
 */
public class ClassAssistantPresenter extends BasePresenter<ProfileHost.ProfileView> {
    /**
     * 学生的班级助手，结果经 onSuccess 返回；type 不回传
     */
    public void getforstudent(MyAidesRequest request, int type) {
        new MyAidesApi().loadMyAides(request, new BaseRequestCallback<BaseBean<List<MyAidesBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    // getMessage can be null for exceptions built without a message, and that null
                    // is what onError receives.
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<MyAidesBean>> data) {
                // The view receives the whole envelope, not the unwrapped list, so it reads the
                // list from the bean itself.
                if (mView != null) {
                    mView.onSuccess(data);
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
