/*
 * Nests one view contract: onSuccess carries an untyped Object, so caller and implementer must
 * agree on its concrete type; onError carries text.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class SchoolDataHost {
    public interface SchoolDataView extends BaseView, ActionListener {
        /**
         * success
         */
        void onSuccess(Object data);

        /**
         * error
         *
         * @param msg 错误消息
         */
        void onError(String msg);
    }
}
