package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Holder only; the view is referenced as ClassHost.ClassView.
 */
public class ClassHost {
    public interface ClassView extends BaseView, ActionListener {
        void onError(String msg);

        /**
         * The item comes first and the position second.
         */
        void onRowOpened(Object t, int position);
    }
}
