/*
 * Declares a report view with the shared action listener callbacks. It receives a single report
 * object and, through a separate call, a list of report record entries.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.response.ElectiveReportBean;
import com.albevik.BSGrowthViewing.bean.response.ElectiveReportRecordBean;
import com.albevik.BSGrowthViewing.listener.ActionListener;

import java.util.List;

public class ElectiveReportContract {
    public interface ElectiveReportView extends BaseView, ActionListener {
        void showReport(ElectiveReportBean data);

        void showRecords(List<ElectiveReportRecordBean> data);


    }
}
