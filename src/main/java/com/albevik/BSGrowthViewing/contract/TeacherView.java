/*
 * Declares a teacher view that receives an untyped data result or error text.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public interface TeacherView extends BaseView, ActionListener {
    void showData(Object res);


    void showError(String msg);

}
