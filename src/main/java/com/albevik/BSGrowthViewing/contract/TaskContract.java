package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class TaskContract {
    /**
     * onResult passes data before the request code; errors arrive as plain text.
     */
    public interface TaskView extends BaseView,ActionListener{
        void showError(String msg);

        void onResult(Object data, int requestCode);
    }
}
