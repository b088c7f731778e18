/*
 * Groups three elective views. One shows electives and reacts to page changes. One shows a rule
 * and the categories. One shows electives and can be asked to refresh.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.response.ElectiveBean;
import com.albevik.BSGrowthViewing.bean.response.ElectiveCategory;
import com.albevik.BSGrowthViewing.bean.response.ElectiveRule;
import com.albevik.BSGrowthViewing.listener.ActionListener;

import java.util.ArrayList;
import java.util.List;

public class ElectiveCategoryContract {

    public interface ElectiveSelectView extends BaseView, ActionListener {
        void showElectives(List<ElectiveBean> data);

        /**
         * Receives the index of the page that is now selected.
         */
        void onPageChanged(int position);


    }

    public interface ElectiveRuleView extends BaseView, ActionListener {
        void showRule(ElectiveRule data);

        /**
         * Takes an ArrayList rather than any List, so callers must pass that concrete type.
         */
        void showCategories(ArrayList<ElectiveCategory> data);


    }
    public interface ElectiveBeanCallback extends BaseView, ActionListener {

        void showElectives(List<ElectiveBean> data);

        /**
         * 重载
         */
        void onRefresh();


    }
}
