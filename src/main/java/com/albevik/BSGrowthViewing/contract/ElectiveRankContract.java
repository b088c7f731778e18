/*
 * Declares a view, without the shared action listener, that is handed a list of elective entries
 * to show.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.response.ElectiveBean;

import java.util.List;

public class ElectiveRankContract {
    public interface ElectiveRankView extends BaseView {
        /**
         * 展示课程信息
         * @param data
         */
        void showElectives(List<ElectiveBean> data);

    }
}
