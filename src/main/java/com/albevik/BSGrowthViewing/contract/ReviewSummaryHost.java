package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Holder only; the view is referenced as ReviewSummaryHost.ReviewSummaryView.
 */
public class ReviewSummaryHost {

    public interface ReviewSummaryView extends BaseView, ActionListener {
        /**
         * The item comes first and the position second.
         */
        void onRowDeleted(Object t, int position);

        void onError(String msg);
    }
}
