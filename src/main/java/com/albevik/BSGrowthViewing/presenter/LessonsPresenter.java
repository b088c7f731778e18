/*
 * Loads evaluation indexes and submits evaluations through a fresh EvaluationApi per call,
 * relaying each request to a LeaveView: showLoading on start, hideLoading on end, the throwable's
 * message on failure, and the result to showData. showData receives different shapes depending on
 * the caller: loadIndex and loadCustomIndex pass a BaseBean wrapping the list, loadAllIndex and
 * loadMoralIndex pass the bare List, and commitEvaluation passes null. The view has to tell these
 * apart itself, since no request code comes back with them. Every callback skips the view when
 * mView is null.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.CreateEvaluationRequest;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.contract.LeaveView;
import com.albevik.BSGrowthViewing.api.EvaluationApi;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * <P>指标加载</P>
 */

public class LessonsPresenter extends BasePresenter<LeaveView> {

    /**
     * Asks for the active indexes of a class for one teacher; the whole BaseBean goes to the view
     * unopened, so the view must read its payload and status itself.
     */
    public void loadIndex(String classId, String teacherId) {
        EvaluationApi model = new EvaluationApi();
        BaseRequestCallback<BaseBean<List<IndexBean>>> requestCallback = new BaseRequestCallback<BaseBean<List<IndexBean>>>() {
            @Override
            public void _onStarted() {
                if (null != mView)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (null != mView)
                    mView.showError(throwable.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<List<IndexBean>> indexes) {
                if (null != mView)
                    mView.showData(indexes);
            }

            @Override
            public void _onEnd() {
                if (null != mView)
                    mView.hideLoading();
            }
        };
        // Nothing is returned here; results arrive only through the callback above.
        model.loadActiveIndexes(classId, teacherId, requestCallback);
    }

    /**
     * Loads indexes by class and an int type rather than by teacher id; the type is passed
     * straight to loadIndexByTeacher.
     */
    public void loadCustomIndex(final String classId, final int type) {
        EvaluationApi model = new EvaluationApi();
        BaseRequestCallback<BaseBean<List<IndexBean>>> requestCallback = new BaseRequestCallback<BaseBean<List<IndexBean>>>() {
            @Override
            public void _onStarted() {
                if (null != mView)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (null != mView)
                    mView.showError(throwable.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<List<IndexBean>> indexes) {
                if (null != mView)
                    mView.showData(indexes);
            }

            @Override
            public void _onEnd() {
                if (null != mView) {
                    if (null != mView)
                        mView.hideLoading();
                }
            }
        };
        model.loadIndexByTeacher(classId, type, requestCallback);
    }

    /**
     * Asks for merged indexes by class, teacher, review and type values; the callback is typed on
     * List<IndexBean>, so EvaluationApi hands over the list already unwrapped and the view gets it
     * bare.
     */
    public void loadAllIndex(String classId, String teacherId, String review, int type) {
        EvaluationApi model = new EvaluationApi();
        BaseRequestCallback<List<IndexBean>> requestCallback = new BaseRequestCallback<List<IndexBean>>() {
            @Override
            public void _onStarted() {
                if (null != mView)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (null != mView)
                    mView.showError(throwable.getMessage());
            }

            // Unlike the first two loaders, indexes here is the list itself, not a BaseBean.
            @Override
            public void _onSuccess(List<IndexBean> indexes) {
                if (null != mView)
                    mView.showData(indexes);
            }

            @Override
            public void _onEnd() {
                if (null != mView) {
                    if (null != mView)
                        mView.hideLoading();
                }
            }
        };
        model.loadMergedIndexes(classId, teacherId, review, type, requestCallback);
    }

    /**
     * Same bare-list delivery as loadAllIndex, but the indexes come from loadSortedIndexTree and
     * no type is sent.
     */
    public void loadMoralIndex(String classId, String teacherId, String review) {
        EvaluationApi model = new EvaluationApi();
        BaseRequestCallback<List<IndexBean>> requestCallback = new BaseRequestCallback<List<IndexBean>>() {
            @Override
            public void _onStarted() {
                if (null != mView)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (null != mView)
                    mView.showError(throwable.getMessage());
            }

            @Override
            public void _onSuccess(List<IndexBean> indexes) {
                if (null != mView)
                    mView.showData(indexes);
            }

            @Override
            public void _onEnd() {
                if (null != mView) {
                    if (null != mView)
                        mView.hideLoading();
                }
            }
        };
        model.loadSortedIndexTree(classId, teacherId, review, requestCallback);
    }

    /**
     * Submits a finished evaluation; the server's BaseBean<String> reply is discarded.
     */
    public void commitEvaluation(CreateEvaluationRequest request) {
        EvaluationApi model = new EvaluationApi();
        BaseRequestCallback<BaseBean<String>> requestCallback = new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (null != mView)
                    mView.showLoading();
            }

            // A failed submission shows only the message; the request is not sent again.
            @Override
            public void _onFailed(Throwable throwable) {
                if (null != mView)
                    mView.showError(throwable.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<String> indexes) {
                // Null signals completion, so a view that reads indexes from showData must handle
                // null here.
                if (null != mView)
                    mView.showData(null);
            }

            @Override
            public void _onEnd() {
                if (null != mView) {
                    if (null != mView)
                        mView.hideLoading();
                }
            }
        };
        model.createEvaluation(request, requestCallback);
    }

}
