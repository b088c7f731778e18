/*
 * Declares a view, with no action listener, that shows a list of elective records and can be told
 * to refresh.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.response.ElectiveRecordBean;

import java.util.List;

public class ElectiveRecordContract {
    public interface ElectiveRecordView extends BaseView {
        void showRecords(List<ElectiveRecordBean> data);

        void onRefresh();

    }

}
