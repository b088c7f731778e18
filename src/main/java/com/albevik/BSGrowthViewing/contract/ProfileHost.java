/*
 * Nests one view contract with an untyped success payload and an error callback that receives a
 * message.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class ProfileHost {
    public interface ProfileView extends BaseView, ActionListener {

        void onSuccess(Object t);

        /**
         *
         * @param msg 消息
         */
        void onError(String msg);
    }
}
