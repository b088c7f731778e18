/*
 * Declares a vote view that receives an untyped data result or an error message.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class VoteContract {
    public interface VoteView extends BaseView,ActionListener{
        void showData(Object res);


        void showError(String msg);
    }
}
