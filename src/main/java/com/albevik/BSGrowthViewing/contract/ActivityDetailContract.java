package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class ActivityDetailContract {
    /**
     * Item clicks pass the data object first, then the position.
     */
    public interface ActivityDetailView extends BaseView,ActionListener{

        void onItemClick(Object data, int position);

        void showError(String msg);
    }
}
