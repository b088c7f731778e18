/*
 * Declares the callbacks an award screen implements to show one item at a position or an error
 * message.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Description: 勋章
 */

public class AwardContract {
    public interface AwardView extends BaseView, ActionListener {
        void showError(String msg);

        void showItem(int position, Object data);
    }
}
