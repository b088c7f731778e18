package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.response.WeeklyBean;
import com.albevik.BSGrowthViewing.listener.ActionListener;

import java.util.List;

/**
 * Weekly List View
 */
public interface WeeklyListView extends BaseView, ActionListener {

    /**
     * 成功
     *
     * @param weeklyBean 周报
     */
    void onSuccess(BaseBean<List<WeeklyBean>> weeklyBean);

    /**
     * 失败
     *
     * @param msg message
     */
    void onError(String msg);

}
