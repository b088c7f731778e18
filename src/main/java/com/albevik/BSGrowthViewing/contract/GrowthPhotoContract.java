package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class GrowthPhotoContract {
    /**
     * onResult passes data then request code, the opposite of the showItem views.
     */
    public interface GrowthPhotoView extends BaseView,ActionListener{
        void showError(String msg);

        void onResult(Object data, int requestCode);
    }
}
