/*
 * Nests one view contract with an untyped success callback and an error callback taking a message,
 * beyond BaseView and ActionListener.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class ScoreHost {

    public interface ScoreView extends BaseView, ActionListener {

        /**
         *
         * @param t success
         */
        void onSuccess(Object t);

        /**
         *
         * @param msg 消息
         */
        void onError(String msg);
    }
}
