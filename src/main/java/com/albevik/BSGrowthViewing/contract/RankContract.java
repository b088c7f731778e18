package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class RankContract {
    /**
     * onItemClick passes data, then position; errors arrive as message text.
     */
    public interface RankView extends BaseView,ActionListener{

        void onItemClick(Object data, int position);

        void showError(String msg);
    }
}
