package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Holder only; the view is referenced as ClassPositionHost.ClassPositionView.
 */
public class ClassPositionHost {
    public interface ClassPositionView extends BaseView, ActionListener {
        /**
         * The item comes first, then adapterPosition.
         */
        void onRowExpanded(Object t, int adapterPosition);

        void onError(String msg);
    }
}
