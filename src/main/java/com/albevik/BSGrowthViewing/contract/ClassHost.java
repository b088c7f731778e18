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
         * The data comes first and the request code second.
         */
        void onResult(Object data, int requestCode);
    }
}
