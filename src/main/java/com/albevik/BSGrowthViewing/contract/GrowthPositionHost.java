package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * 成长档案位置的接口
 */
public class GrowthPositionHost {

    /**
     * Holder only; the view is referenced as GrowthPositionHost.GrowthPositionView.
     */
    public interface GrowthPositionView extends BaseView, ActionListener {

        /**
         * The data comes first and the request code second.
         */
        void onResult(Object data, int requestCode);

        void onError(String msg);
    }
}
