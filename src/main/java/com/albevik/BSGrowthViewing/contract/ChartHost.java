package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Holder only; the view is referenced as ChartHost.ChartView.
 */
public class ChartHost {

    public interface ChartView extends BaseView, ActionListener {
        /**
         * The data comes first and the request code second.
         */
        void onResult(Object data, int requestCode);

        void onError(String msg);
    }
}
