package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class NewsContract {
    /**
     * onItemClick passes the data object first, then its position.
     */
    public interface NewsView extends BaseView,ActionListener{
        void onItemClick(Object data, int position);

        void showError(String msg);
    }
}
