package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class ClassStatContract {

    /**
     * Item clicks pass the data object first and the position second.
     */
    public interface ClassStatView extends BaseView,ActionListener {

        void showError(String msg);

        void onItemClick(Object data, int position);
    }
}
