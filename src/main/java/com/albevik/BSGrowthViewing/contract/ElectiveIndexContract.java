/*
 * Groups a refresh callback with a view that extends it. Any index view must both show a list of
 * elective index entries and handle refresh.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.request.ElectiveIndexBean;

import java.util.List;

public class ElectiveIndexContract {
    /**
     * 指标回调
     */
    public interface ElectiveIndexCallback extends BaseView {
        void onRefresh();

    }

    public interface ElectiveIndexView extends BaseView, ElectiveIndexCallback {
        /**
         * 展示选课指标
         * @param data
         */
        void showIndex(List<ElectiveIndexBean> data);

    }
}
