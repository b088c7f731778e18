/*
 * Declares a view whose only callback of its own receives a list of index entries to show.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.listener.ActionListener;

import java.util.List;

public class IndexContract {
    public interface IndexView extends BaseView,ActionListener{
        void showIndexes(List<IndexBean> data);
    }
}
