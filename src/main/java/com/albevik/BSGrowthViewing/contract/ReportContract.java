/*
 * Declares three view callbacks for report screens, each also a BaseView and ActionListener; every
 * one pairs methods that show data with a method for the case where there is nothing to show.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.response.ComprehensiveReportCountBean;
import com.albevik.BSGrowthViewing.bean.response.ComprehensiveReportCountInfo;
import com.albevik.BSGrowthViewing.bean.response.ComprehensiveReportExpressionPandectBean;
import com.albevik.BSGrowthViewing.bean.response.ComprehensiveReportTopBean;
import com.albevik.BSGrowthViewing.listener.ActionListener;

import java.util.List;

public class ReportContract {

    /**
     * Counts and expression pandect beans arrive in separate calls, and showCountEmpty covers the
     * case with no counts.
     */
    public interface ReportCountView extends BaseView,
            ActionListener {
        //展示统计总数
        void showCount(List<ComprehensiveReportCountBean> beans);
        //展示评语汇总
        void showExpressionPandect(List<ComprehensiveReportExpressionPandectBean> beans);

        //没有统计
        void showCountEmpty();
    }

    /**
     * countTopList is a list of rows, each a List of ComprehensiveReportCountInfo, and the same
     * shape goes to both showCountData and showChartData; bar values and labels are passed as
     * strings.
     */
    public interface ReportDataView extends BaseView,
            ActionListener{

        //展示列表
        void showCountData(List<List<ComprehensiveReportCountInfo>> countTopList, List<String> titles);

        //没有列表统计
        void showEmpty();
        //展示图表
        void showChartData(List<String> barValue, List<String> barLabel, List<List<ComprehensiveReportCountInfo>> countTopList);
    }

    /**
     * showTopList receives a List of ComprehensiveReportTopBean, and showTopEmpty is called
     * instead when there is none.
     */
    public interface ReportTopView extends BaseView,
            ActionListener {
        //展示榜单
        void showTopList(List<ComprehensiveReportTopBean> beans);

        //没有榜单
        void showTopEmpty();
    }

}
