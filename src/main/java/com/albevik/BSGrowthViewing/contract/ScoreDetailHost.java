package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Holder only; the view is referenced as ScoreDetailHost.ScoreDetailView.
 */
public class ScoreDetailHost {

    public interface ScoreDetailView extends BaseView, ActionListener {

        /**
         * The data comes first and the request code second.
         */
        void onResult(Object data, int requestCode);

        /**
         *
         * @param msg 消息
         */
        void onError(String msg);
    }
}
