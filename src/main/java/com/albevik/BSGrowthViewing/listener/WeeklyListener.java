package com.albevik.BSGrowthViewing.listener;

import com.albevik.BSGrowthViewing.bean.response.WeeklyBean;

/**
 * Receives the WeeklyBean that was just selected.
 */
public interface WeeklyListener {
    void onWeeklySelected(WeeklyBean selectedWeekly);
}
