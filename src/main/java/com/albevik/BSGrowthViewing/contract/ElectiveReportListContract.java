/*
 * Declares a view, with no action listener, that receives a list of report list entries to show.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.response.ElectiveReportListBean;

import java.util.List;

public class ElectiveReportListContract {
    public interface ElectiveReportListView extends BaseView {


        void showReports(List<ElectiveReportListBean> data);

    }
}
