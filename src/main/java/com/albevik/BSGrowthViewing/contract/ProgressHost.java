package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Holder only; the view is referenced as ProgressHost.ProgressView.
 */
public class ProgressHost {
    public interface ProgressView extends BaseView, ActionListener {

        /**
         * The item comes first and the position second.
         */
        void onRowDragged(Object t, int position);

        void onError(String msg);
    }
}
