/*
 * Fetches a class's student ranking through CompoiseRankRequester and hands the outcome to a
 * GrowthCommentView. It shows a spinner during the call and the throwable's message on failure.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.CompoiseRankRequester;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.StudentCompoiseRankRequest;
import com.albevik.BSGrowthViewing.bean.response.StudentCompoiseRankRoot;
import com.albevik.BSGrowthViewing.contract.GrowthCommentView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

/**
 * 学生综合排名
 */
public class StudentCompoiseRankPresenter extends BasePresenter<GrowthCommentView> {
    /**
     * 班级学生的星星排名，结果经 onSuccess 返回
     */
    public void loadStudentCompoiseRank(StudentCompoiseRankRequest request) {
        // The request object is passed through unchanged. The result stays wrapped in
        // BaseBean<StudentCompoiseRankRoot>, so checking the response code is left to the view's
        // onSuccess.
        new CompoiseRankRequester().loadCompoiseRank(request, new BaseRequestCallback<BaseBean<StudentCompoiseRankRoot>>() {
            @Override
            public void _onStarted() {
                // Every view call is guarded by a null check on mView, so a response that arrives
                // after the view is gone does nothing.
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<StudentCompoiseRankRoot> data) {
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
