/*
 * Declares a view, with no action listener, that reports an item or an item error by position,
 * plus start and stop calls.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;

public class MotionContract {
    public interface MotionView extends BaseView {
        void showItem(int position, Object res);

        void showItemError(int positon, String msg);

        void onStart();

        void onStop();
    }



}
