package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class ScoreContract {
    /**
     * Errors arrive as text; results pass data first, then the request code.
     */
    public interface ScoreView extends BaseView,ActionListener{

        void showError(String msg);

        void onResult(Object data, int requestCode);
    }
}
