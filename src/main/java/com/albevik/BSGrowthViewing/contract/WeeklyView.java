/*
 * Success receives a BaseBean wrapping one WeeklyBean rather than a List, alongside a separate
 * no-argument onWeeklyEmpty callback; there is no error callback.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.response.WeeklyBean;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public interface WeeklyView extends BaseView, ActionListener {
    /**
     * 加载成功
     *
     * @param weeklyBean 周报
     */
    void onSuccess(BaseBean<WeeklyBean> weeklyBean);

    /**
     * 为空时
     */
    void onWeeklyEmpty();

}
