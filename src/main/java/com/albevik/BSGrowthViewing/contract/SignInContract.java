package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class SignInContract {
    /**
     * Item clicks pass the data object first, then its position.
     */
    public interface SignInView extends BaseView,ActionListener{

        void showError(String msg);

        void onItemClick(Object data, int position);
    }
}
