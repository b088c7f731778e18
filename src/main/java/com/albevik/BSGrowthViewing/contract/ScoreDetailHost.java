package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Holder only; the view is referenced as ScoreDetailHost.ScoreDetailView.
 */
public class ScoreDetailHost {

    public interface ScoreDetailView extends BaseView, ActionListener {

        /**
         * The item comes first and the position second.
         */
        void onRowFavored(Object t, int position);

        /**
         *
         * @param msg 消息
         */
        void onError(String msg);
    }
}
