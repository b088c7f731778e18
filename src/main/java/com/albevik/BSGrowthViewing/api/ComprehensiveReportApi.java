/*
 * Four loaders turn a ComprehensiveReport request into report data and return the Observable
 * instead of subscribing to it. Nothing is sent until the caller subscribes, and the caller owns
 * that subscription and handles results and errors itself.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observable;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ComprehensiveReport;
import com.albevik.BSGrowthViewing.bean.response.ComprehensiveReportCountBean;
import com.albevik.BSGrowthViewing.bean.response.ComprehensiveReportExpressionPandectBean;
import com.albevik.BSGrowthViewing.bean.response.ComprehensiveReportTopBean;
import com.albevik.BSGrowthViewing.utils.RxUtils;

import java.util.List;

public class ComprehensiveReportApi extends BaseApi {

    public Observable<BaseBean<List<ComprehensiveReportTopBean>>> loadReportTops(ComprehensiveReport request){
       // RxUtils.transformer is composed in here, so every caller gets the same threading
       // setup.
       return apiServer.getReportTops(request)
                .compose(RxUtils.transformer());
    }

    /**
     * Same pattern as loadReportTops, but with a list of count beans.
     */
    public Observable<BaseBean<List<ComprehensiveReportCountBean>>> loadReportCounts(ComprehensiveReport request){
        return apiServer.getReportCounts(request).compose(RxUtils.transformer());
    }
    /**
     * Produces the same element type as loadReportCounts from the grade endpoint, so the same code
     * can handle both results.
     */
    public Observable<BaseBean<List<ComprehensiveReportCountBean>>> loadReportCountsByGrade(ComprehensiveReport request){
        return apiServer.getReportCountsByGrade(request)
                .compose(RxUtils.transformer());
    }

    /**
     * Returns the expression overview list through the same transformer.
     */
    public Observable<BaseBean<List<ComprehensiveReportExpressionPandectBean>>> loadReportExpressionPandect(ComprehensiveReport request) {
        return apiServer.getReportExpressionPandect(request)
                .compose(RxUtils.transformer());
    }
}
