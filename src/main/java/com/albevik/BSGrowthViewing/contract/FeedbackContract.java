package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class FeedbackContract {
    /**
     * onResult receives the data object first, then the request code.
     */
    public interface FeedbackView extends BaseView,ActionListener{
        void showError(String msg);

        void onResult(Object data, int requestCode);
    }
}
