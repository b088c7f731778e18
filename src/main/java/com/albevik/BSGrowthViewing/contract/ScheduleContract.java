package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class ScheduleContract {
    /**
     * Item clicks give the data object first, then the position.
     */
    public interface ScheduleView extends BaseView,ActionListener{
        void onItemClick(Object data, int position);

        void showError(String msg);
    }
}
