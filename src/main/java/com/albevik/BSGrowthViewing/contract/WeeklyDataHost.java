/*
 * Nests one view contract that receives either an untyped data Object on success or an error
 * message string.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class WeeklyDataHost {

    public interface WeeklyDataItemView extends BaseView, ActionListener {
        /**
         * 数据Bean
         */
        void onSuccess(Object data);

        void onError(String msg);
    }
}
