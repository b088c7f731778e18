package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Holder only; the view is referenced as GrowthStatPositionHost.GrowthStatPositionView.
 */
public class GrowthStatPositionHost {
    public interface GrowthStatPositionView extends BaseView, ActionListener {
        /**
         * The item comes first and the position second.
         */
        void onRowChecked(Object t, int position);

        void onError(String msg);
    }
}
