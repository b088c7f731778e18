package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Holder only; nested interfaces are implicitly static, so no instance of this class is ever
 * needed.
 */
public class GrowthRowHost {
    public interface GrowthRowSelectView extends BaseView, ActionListener {
        /**
         * The item comes first and the position second, the reverse of the onPositionData
         * callbacks.
         */
        void onRowSelected(Object t, int position);

        void onError(String msg);
    }
}
