package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class ProgressContract {
    /**
     * Errors arrive as message text; item clicks pass data, then position.
     */
    public interface ProgressView extends BaseView,ActionListener{

        void showError(String msg);

        void onItemClick(Object data, int position);
    }
}
