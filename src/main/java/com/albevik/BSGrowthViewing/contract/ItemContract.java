/*
 * Declares view callbacks for a reply paired with the request code it was made with, plus
 * messages.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class ItemContract {
    public interface ItemView extends BaseView, ActionListener{
        void onResult(Object data,int requestCode);
        void showMessage(String message);
    }

}
