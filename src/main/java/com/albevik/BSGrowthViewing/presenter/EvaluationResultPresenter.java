/*
 * Loads evaluation results, moral evaluation results and the active index list for a
 * GrowthStatView. loadResults and loadMoralResults go through EvaluationResultApi, while loadIndex
 * goes through EvaluationApi and passes the class and term ids directly rather than in a request
 * object. None of the methods takes a code from the caller; the tag handed to showItem is fixed
 * inside the class. Each callback shows and hides loading, reports failures by exception message,
 * and does nothing when mView is null.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.EvaluationApi;
import com.albevik.BSGrowthViewing.api.EvaluationResultApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.EvaluationResultRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluationResultBean;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.bean.response.MoralEvaluationResultBean;
import com.albevik.BSGrowthViewing.contract.GrowthStatView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class EvaluationResultPresenter extends BasePresenter<GrowthStatView> {

    /**
     * Tag passed to showItem for both result lists. loadIndex uses the literal 1 instead, so the
     * view separates the index list (1) from result data (2) by this first argument.
     */
    static public final int TYPE_CONTENT=2;

    public void loadResults(EvaluationResultRequest param) {
        new EvaluationResultApi().loadEvaluationResults(param, new BaseRequestCallback<BaseBean<List<EvaluationResultBean>>>() {

            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<EvaluationResultBean>> data) {
                if (mView != null) {
                    mView.showItem(TYPE_CONTENT, data);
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
     * Sends the same TYPE_CONTENT tag as loadResults, so with both requests in flight the view can
     * tell the two lists apart only by the element type inside the BaseBean.
     */
    public void loadMoralResults(EvaluationResultRequest param) {
        new EvaluationResultApi().loadMoralEvaluationResults(param, new BaseRequestCallback<BaseBean<List<MoralEvaluationResultBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<MoralEvaluationResultBean>> data) {
                if (mView != null) {
                    mView.showItem(TYPE_CONTENT, data);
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
     * classId and termId go straight to loadActiveIndexes. The result arrives in showItem under
     * tag 1, never under TYPE_CONTENT.
     */
    public void loadIndex(String classId, String termId) {
        new EvaluationApi().loadActiveIndexes(classId, termId, new BaseRequestCallback<BaseBean<List<IndexBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<IndexBean>> data) {
                if (mView != null) {
                    mView.showItem(1, data);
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
