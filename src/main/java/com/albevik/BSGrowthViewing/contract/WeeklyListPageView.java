/*
 * Success delivers a BaseBean wrapping a List of WeeklyBean, the same signature WeeklyListView
 * uses; failures arrive as a message string.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.response.WeeklyBean;
import com.albevik.BSGrowthViewing.listener.ActionListener;

import java.util.List;

/**
 * WeeklyListPage数据和交互
 */
public interface WeeklyListPageView extends BaseView, ActionListener {

    void onSuccess(BaseBean<List<WeeklyBean>> weeklyBean);

    void onError(String msg);
}
