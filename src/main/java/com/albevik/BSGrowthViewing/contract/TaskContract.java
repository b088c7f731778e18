package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class TaskContract {
    /**
     * onItemClick passes data before position; errors arrive as plain text.
     */
    public interface TaskView extends BaseView,ActionListener{
        void showError(String msg);

        void onItemClick(Object data, int position);
    }
}
