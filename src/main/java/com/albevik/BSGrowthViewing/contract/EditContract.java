package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class EditContract {
    /**
     * Same shape as ItemView: a reply and the request code it was made with.
     */
    public interface EditView extends BaseView, ActionListener{
        void onResult(Object data,int requestCode);
        void showMessage(String message);
    }
}
