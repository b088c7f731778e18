/*
 * Nests one view contract with an untyped success callback and a string error callback.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class GrowthOperationHost {

    public interface GrowthOperationView extends BaseView, ActionListener {

        void onSuccess(Object t);

        void onError(String msg);
    }
}
