/*
 * Holds a week number and a period number, and supplies the label text for the period through
 * ItemTextProvider.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.listener.ItemTextProvider;

public class RankCount implements ItemTextProvider {
    int WeekNo;
    int PeriodNum;
    public int getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(int weekNo) {
        WeekNo = weekNo;
    }

    public int getPeridNum() {
        return PeriodNum;
    }

    public void setPeridNum(int peridNum) {
        PeriodNum = peridNum;
    }

    /**
     * This always returns null, because this bean carries no id.
     */
    public String getItemId() {
        return null;
    }

    @Override
    public String getItemText() {
        // A period of 0 gives the label 全部 ("all"). Any other value n gives 第n次, so 3 gives 第3次.
        if (PeriodNum == 0) {
            return "全部";
        }
        return "第" + PeriodNum + "次";

    }

}
