package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class ClassStatContract {

    /**
     * Results pass the data object first and the request code second.
     */
    public interface ClassStatView extends BaseView,ActionListener {

        void showError(String msg);

        void onResult(Object data, int requestCode);
    }
}
