package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class ScoreContract {
    /**
     * Errors arrive as text; item clicks pass data first, then position.
     */
    public interface ScoreView extends BaseView,ActionListener{

        void showError(String msg);

        void onItemClick(Object data, int position);
    }
}
