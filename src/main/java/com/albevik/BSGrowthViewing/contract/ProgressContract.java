package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class ProgressContract {
    /**
     * Errors arrive as message text; results pass data, then the request code.
     */
    public interface ProgressView extends BaseView,ActionListener{

        void showError(String msg);

        void onResult(Object data, int requestCode);
    }
}
