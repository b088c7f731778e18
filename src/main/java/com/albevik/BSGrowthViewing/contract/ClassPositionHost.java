/*
 * Nests one view contract that pairs an untyped result tagged with an int request code with a
 * string error callback.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class ClassPositionHost {
    public interface ClassPositionView extends BaseView, ActionListener {
        /**
         * The data comes first, then requestCode.
         */
        void onResult(Object data, int requestCode);

        void onError(String msg);
    }
}
