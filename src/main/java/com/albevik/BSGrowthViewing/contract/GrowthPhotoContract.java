package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class GrowthPhotoContract {
    /**
     * onItemClick passes data then position, the opposite of the showItem views.
     */
    public interface GrowthPhotoView extends BaseView,ActionListener{
        void showError(String msg);

        void onItemClick(Object data, int position);
    }
}
