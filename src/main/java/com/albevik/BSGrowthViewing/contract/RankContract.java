package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class RankContract {
    /**
     * onResult passes data, then the request code; errors arrive as message text.
     */
    public interface RankView extends BaseView,ActionListener{

        void onResult(Object data, int requestCode);

        void showError(String msg);
    }
}
