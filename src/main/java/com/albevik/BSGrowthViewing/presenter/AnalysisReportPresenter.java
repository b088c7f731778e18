/*
 * Six report queries share one shape. Each creates a fresh AnalysisReportApi and hands it a
 * request bean and an anonymous BaseRequestCallback, which maps start, failure, success and end
 * onto the attached ProgressRowView's showLoading, onError, onResult and hideLoading. Five methods
 * take the request bean from the caller; getTeachGroup alone builds its own TanyaPersonalRequest
 * from a school id. Each result reaches the view unchanged as a BaseBean around a list, tagged
 * with the caller's code, except the class comparison, which is always tagged -1. The inherited
 * mView is the only shared state, and every callback checks it for null.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.AnalysisReportApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.AnalysisReportRequest;
import com.albevik.BSGrowthViewing.bean.request.TanyaPersonalRequest;
import com.albevik.BSGrowthViewing.bean.response.AnalysisEvaluationDetailBean;
import com.albevik.BSGrowthViewing.bean.response.AnalysisReportByClassBean;
import com.albevik.BSGrowthViewing.bean.response.AnalysisReportTanyaBean;
import com.albevik.BSGrowthViewing.bean.response.ClassEvaluationAnalysisBean;
import com.albevik.BSGrowthViewing.bean.response.ResearchGroupBean;
import com.albevik.BSGrowthViewing.contract.ProgressRowView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 评价分析报告。结果经 onResult 交给视图，第二个参数是请求码。
 */
public class AnalysisReportPresenter extends BasePresenter<ProgressRowView> {
    /**
     * 班级横向分析（各班各维度得分），请求码 -1
     */
    public void analysisReportByClass(AnalysisReportRequest request) {
        // With no caller code, this result always arrives as onResult(data, -1). Other calls on
        // this presenter should avoid -1 if the view needs to tell them apart.
        new AnalysisReportApi().loadAnalysisReportByClass(request, new BaseRequestCallback<BaseBean<List<AnalysisReportByClassBean>>>() {
            @Override
            public void _onStarted() {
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
            public void _onSuccess(BaseBean<List<AnalysisReportByClassBean>> data) {
                if (mView != null) {
                    mView.onResult(data, -1);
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
     * 学校的教研组
     */
    public void getTeachGroup(String schoolId, final int type) {
        // Only the school id is set on the new request; every other TanyaPersonalRequest field
        // keeps whatever default its constructor gives.
        TanyaPersonalRequest request = new TanyaPersonalRequest();
        request.setSchoolId(schoolId);
        // For example, getTeachGroup(id, 4) ends in onResult(data, 4) with a
        // BaseBean<List<ResearchGroupBean>> on success, or in onError on failure.
        new AnalysisReportApi().loadResearchGroups(request, new BaseRequestCallback<BaseBean<List<ResearchGroupBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    // onError gets throwable.getMessage(), which can be null for exceptions
                    // created without a message.
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<ResearchGroupBean>> data) {
                if (mView != null) {
                    mView.onResult(data, type);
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
     * 班级评价分析（各教师、课程的评价次数）
     */
    public void classEvaluationAnalysis(TanyaPersonalRequest request, final int type) {
        // Unlike getTeachGroup, this takes a TanyaPersonalRequest built by the caller, so the
        // caller decides which of its fields are filled.
        new AnalysisReportApi().loadClassEvaluations(request, new BaseRequestCallback<BaseBean<List<ClassEvaluationAnalysisBean>>>() {
            @Override
            public void _onStarted() {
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
            public void _onSuccess(BaseBean<List<ClassEvaluationAnalysisBean>> data) {
                if (mView != null) {
                    mView.onResult(data, type);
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
     * 评价量分析：各教师的评价次数与排名
     */
    public void analysisEvaluationDetails(AnalysisReportRequest request, final int type) {
        // Takes an AnalysisReportRequest, the same bean type as analysisReportByClass, but echoes
        // the caller's type instead of -1.
        new AnalysisReportApi().loadAnalysisEvaluationDetails(request, new BaseRequestCallback<BaseBean<List<AnalysisEvaluationDetailBean>>>() {
            @Override
            public void _onStarted() {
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
            public void _onSuccess(BaseBean<List<AnalysisEvaluationDetailBean>> data) {
                if (mView != null) {
                    // The bean is passed on without any inspection here, so whatever it reports
                    // reaches the view through onResult, not onError.
                    mView.onResult(data, type);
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
     * 星河个人报表：各指标的评价次数
     */
    public void tanyaReport(TanyaPersonalRequest request, final int type) {
        // tanyaReport and tanyaDetails both deliver BaseBean<List<AnalysisReportTanyaBean>> to
        // onResult, so only the request code separates a summary result from a detail result in
        // the view.
        new AnalysisReportApi().loadTanyaReport(request, new BaseRequestCallback<BaseBean<List<AnalysisReportTanyaBean>>>() {
            @Override
            public void _onStarted() {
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
            public void _onSuccess(BaseBean<List<AnalysisReportTanyaBean>> data) {
                if (mView != null) {
                    mView.onResult(data, type);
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
     * 星河个人报表明细：某指标下各学生的评价次数
     */
    public void tanyaDetails(TanyaPersonalRequest request, final int type) {
        // Uses loadTanyaDetails with the same request type as tanyaReport. If the summary uses
        // code 1 and the details use code 2, then onResult(data, 2) marks the detail list.
        new AnalysisReportApi().loadTanyaDetails(request, new BaseRequestCallback<BaseBean<List<AnalysisReportTanyaBean>>>() {
            @Override
            public void _onStarted() {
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
            public void _onSuccess(BaseBean<List<AnalysisReportTanyaBean>> data) {
                // The list is passed on as is; any ordering or grouping by student is left to the
                // view.
                if (mView != null) {
                    mView.onResult(data, type);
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
