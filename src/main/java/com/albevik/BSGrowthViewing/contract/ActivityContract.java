package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class ActivityContract {
    /**
     * onItemClick passes data before position; errors arrive as message text.
     */
    public interface ActivityView extends BaseView,ActionListener{
        void onItemClick(Object data, int position);

        void showError(String msg);
    }
}
