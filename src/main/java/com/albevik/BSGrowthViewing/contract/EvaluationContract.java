/*
 * Declares an evaluation view that receives an untyped data result or an error message.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class EvaluationContract {
    public interface EvaluationView extends BaseView,ActionListener{
        void showData(Object res);

        void showError(String msg);
    }
}
