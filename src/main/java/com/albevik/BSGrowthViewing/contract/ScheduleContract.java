package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class ScheduleContract {
    /**
     * Results give the data object first, then the request code.
     */
    public interface ScheduleView extends BaseView,ActionListener{
        void onResult(Object data, int requestCode);

        void showError(String msg);
    }
}
