package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class FeedbackContract {
    /**
     * onItemClick receives the data object first, then its position.
     */
    public interface FeedbackView extends BaseView,ActionListener{
        void showError(String msg);

        void onItemClick(Object data, int position);
    }
}
