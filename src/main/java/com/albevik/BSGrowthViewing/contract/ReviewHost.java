package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Holder only; the view is referenced as ReviewHost.ReviewView.
 */
public class ReviewHost {
    public interface ReviewView extends BaseView, ActionListener {
        /**
         * The item comes first and the position second.
         */
        void onRowMoved(Object t, int position);

        void onError(String msg);
    }
}
