/*
 * Nests one view contract whose only own callback, onDone, takes no arguments and carries no data.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * 成长档案操作：完成
 */
public class GrowthDoneHost {

    public interface GrowthDoneView extends BaseView, ActionListener {

        void onDone();
    }
}
