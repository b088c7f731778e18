package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class GrowthTagContract {
    /**
     * Only long clicks are declared here; errors arrive as text.
     */
    public interface GrowthTagView extends BaseView, ActionListener {

        void showError(String msg);

        void onItemLongClick(Object data, int position);
    }

}
