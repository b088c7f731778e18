/*
 * Nests one view contract that receives either an untyped success payload or an error message
 * string.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class ReportHost {

    public interface ReportView extends BaseView, ActionListener {

        /**
         *
         * @param t 数据
         */
        void onSuccess(Object t);

        void onError(String msg);
    }
}
