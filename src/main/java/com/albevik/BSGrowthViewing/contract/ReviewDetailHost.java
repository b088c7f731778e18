package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Holder only; the view is referenced as ReviewDetailHost.ReviewDetailView.
 */
public class ReviewDetailHost {

    public interface ReviewDetailView extends BaseView, ActionListener {
        /**
         * The item comes first and the position second.
         */
        void onRowAdded(Object t, int position);

        /**
         * error msg
         */
        void onError(String msg);
    }
}
