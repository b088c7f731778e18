package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Holder only; the view is referenced as ChartHost.ChartView.
 */
public class ChartHost {

    public interface ChartView extends BaseView, ActionListener {
        /**
         * The item comes first and the position second.
         */
        void onRowDoubleTapped(Object t, int position);

        void onError(String msg);
    }
}
