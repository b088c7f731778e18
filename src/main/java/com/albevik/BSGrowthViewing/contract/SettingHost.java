/*
 * Nests one view contract with two no-argument callbacks, onStart and onComplete, and no error
 * callback.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class SettingHost {

    public interface SettingView extends BaseView, ActionListener {

        /**
         * 开始
         */
        void onStart();

        /**
         * 完成
         */
        void onComplete();
    }
}
