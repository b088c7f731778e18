package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class EditContract {
    /**
     * Same shape as ItemView, but it reports a selection rather than a change.
     */
    public interface EditView extends BaseView, ActionListener{
        void onItemSelected(Object data,int selectedIndex);
        void showMessage(String message);
    }
}
