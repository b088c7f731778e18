package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Holder only; the view is referenced as ReviewDetailHost.ReviewDetailView.
 */
public class ReviewDetailHost {

    public interface ReviewDetailView extends BaseView, ActionListener {
        /**
         * The data comes first and the request code second.
         */
        void onResult(Object data, int requestCode);

        /**
         * error msg
         */
        void onError(String msg);
    }
}
