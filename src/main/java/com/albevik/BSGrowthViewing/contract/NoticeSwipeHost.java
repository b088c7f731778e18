package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Holder only; the view is referenced as NoticeSwipeHost.NoticeSwipeView.
 */
public class NoticeSwipeHost {

    public interface NoticeSwipeView extends BaseView, ActionListener {
        /**
         * The item comes first and the position second.
         */
        void onRowLongPressed(Object t, int position);

        void onError(String msg);
    }
}
