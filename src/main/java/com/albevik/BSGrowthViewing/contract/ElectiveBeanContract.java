/*
 * Declares one view, with no action listener, that is handed a list of elective entries to show.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.response.ElectiveBean;

import java.util.List;

public class ElectiveBeanContract {
    public interface ElectiveBeanView extends BaseView {

        void showElectives(List<ElectiveBean> data);

    }

}
