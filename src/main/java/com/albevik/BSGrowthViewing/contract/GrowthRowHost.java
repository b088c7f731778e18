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
         * The data comes first and the request code second, the reverse of the onPositionData
         * callbacks.
         */
        void onResult(Object data, int requestCode);

        void onError(String msg);
    }
}
