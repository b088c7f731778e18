/*
 * Fetches the top three classes and students for one school and term, and switches the view
 * between a ranked list and an empty state. It builds the request from the two ids and subscribes
 * a BaseErrorListener to the stream ComprehensiveReportApi returns. onStart shows loading, onNext
 * picks list or empty state, onError shows the empty state and onComplete hides loading. Each step
 * checks mView first.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.ComprehensiveReportApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ComprehensiveReport;
import com.albevik.BSGrowthViewing.bean.response.ComprehensiveReportTopBean;
import com.albevik.BSGrowthViewing.contract.ReportContract;
import com.albevik.BSGrowthViewing.listener.BaseErrorListener;

import java.util.List;

/**
 * 综合报告：班级与学生的前三名
 */
public class ComprehensiveReportTopPresenter extends BasePresenter<ReportContract.ReportTopView> {

    /**
     * 加载学期内学校的榜单。空列表或失败时视图显示 showTopEmpty。
     */
    public void loadTopThree(String termId, String schoolId) {
        // Only term and school are set; every other request field keeps its default.
        ComprehensiveReport request = new ComprehensiveReport();
        request.setTermId(termId);
        request.setSchoolId(schoolId);
        new ComprehensiveReportApi().loadReportTops(request)
                .subscribe(new BaseErrorListener<BaseBean<List<ComprehensiveReportTopBean>>>() {
                    @Override
                    protected void onStart() {
                        // super.onStart runs first so BaseErrorListener's own start handling is
                        // kept.
                        super.onStart();
                        if (mView != null) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // The error message is dropped, so to the user a failure looks the same as
                        // an empty ranking.
                        if (mView != null) {
                            mView.showTopEmpty();
                        }
                    }

                    @Override
                    public void onNext(BaseBean<List<ComprehensiveReportTopBean>> result) {
                        if (mView != null) {
                            List<ComprehensiveReportTopBean> beans = result.getTarget();
                            // A null target and an empty list both lead to showTopEmpty, so
                            // showTopList only receives at least one bean.
                            if (beans == null || beans.isEmpty()) {
                                mView.showTopEmpty();
                            } else {
                                mView.showTopList(beans);
                            }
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
