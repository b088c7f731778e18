/*
 * Backs the comment-management screen through CommentApi. It asks whether comments can be
 * generated for the term and year, lists students with their comment status, and requests a
 * generated comment text. All three methods show loading at start, hide it at end and send
 * failures to showMessage. On success they hand the raw BaseBean to onDataChanged with the
 * caller's type first and the data second, the reverse of the onResult(data, type) order used by
 * the other presenters. Every hook checks mView before use.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.CommentApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.CommentRequest;
import com.albevik.BSGrowthViewing.bean.response.CommentEnable;
import com.albevik.BSGrowthViewing.bean.response.CommentStudentBean;
import com.albevik.BSGrowthViewing.contract.MessageView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 评语管理。结果经 onDataChanged(type, data) 交给视图。
 */
public class CommentsManagerPresenter extends BasePresenter<MessageView> {
    /**
     * 本学期、本学年能否生成评语
     */
    public void loadCommentEnable(CommentRequest request, final int type) {
        // The CommentEnable answer is only forwarded; nothing here stops loadCommentGenerate from
        // being called whatever that answer says.
        new CommentApi().loadCommentEnable(request, new BaseRequestCallback<BaseBean<CommentEnable>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    // A null exception message reaches showMessage as null.
                    mView.showMessage(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<CommentEnable> data) {
                if (mView != null) {
                    mView.onDataChanged(type, data);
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
     * 学生及其评语状态
     */
    public void loadCommentStudent(CommentRequest request, final int type) {
        // type comes back unchanged; e.g. loadCommentStudent(req, 2) ends in onDataChanged(2,
        // data) carrying a List<CommentStudentBean>.
        new CommentApi().loadCommentStudents(request, new BaseRequestCallback<BaseBean<List<CommentStudentBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showMessage(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<CommentStudentBean>> data) {
                if (mView != null) {
                    mView.onDataChanged(type, data);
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
     * 生成评语
     */
    public void loadCommentGenerate(CommentRequest request, final int type) {
        // The generated text arrives as BaseBean<String> and is passed on unwrapped under the
        // caller's type, so distinct codes keep the three results apart.
        new CommentApi().loadCommentText(request, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showMessage(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> data) {
                if (mView != null) {
                    mView.onDataChanged(type, data);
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
