/*
 * Fetches moral-evaluation data for a NoticeView through MoralReportModel: a report list, a list
 * of evaluation records for a report request, and a default score for one student id. Each call
 * makes a new model and maps start, failure, success and end onto showLoading, showError, onResult
 * and hideLoading, each guarded by a null check on mView. The report list and the records both
 * reach onResult with a fixed type of -1, while the default score carries the caller's tag.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.MoralReportModel;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MoralEvaluationReportRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluationRecordBean;
import com.albevik.BSGrowthViewing.bean.response.MoralDefaultScoreBean;
import com.albevik.BSGrowthViewing.bean.response.MoralReportBean;
import com.albevik.BSGrowthViewing.contract.NoticeView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 德育评价信息
 */
public class MoralEvaluationReportPresenter extends BasePresenter<NoticeView> {


    public void loadMoralReportList(MoralEvaluationReportRequest request) {

        // Unlike the other two requests, this callback is typed on a bare List<MoralReportBean>
        // rather than a BaseBean, so the view receives the list itself with no wrapper.
        new MoralReportModel().loadReports(request, new BaseRequestCallback<List<MoralReportBean>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            protected void _onSuccess(List<MoralReportBean> data) {
                if (mView != null) {
                    // -1 is also the type used by loadMoralReportDetail, so the view can tell
                    // these two results apart only by payload: here a List, there a BaseBean of
                    // EvaluationRecordBean entries.
                    mView.onResult(data, -1);
                }
            }

            @Override
            protected void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });

    }


    public void loadMoralReportDetail(MoralEvaluationReportRequest request) {
        new MoralReportModel().loadRecords(request, new BaseRequestCallback<BaseBean<List<EvaluationRecordBean>>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<List<EvaluationRecordBean>> data) {
                if (mView != null) {
                    mView.onResult(data, -1);
                }
            }

            @Override
            protected void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }


    /**
     * Only studentId reaches the model. The callback holds tag and returns it with the result, so
     * a caller can, for example, pass tag 2 and match onResult(data, 2) to this request.
     */
    public void loadMoralDefault(int studentId, int tag) {
        new MoralReportModel().loadDefaultScore(studentId, new BaseRequestCallback<BaseBean<MoralDefaultScoreBean>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<MoralDefaultScoreBean> data) {
                if (mView != null) {
                    mView.onResult(data, tag);
                }
            }

            @Override
            protected void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }


}
