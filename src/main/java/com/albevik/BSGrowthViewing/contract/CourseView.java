package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public interface CourseView extends BaseView, ActionListener {

    void showItem(int position, Object res);

    void showError(String msg);

    /**
     * Redeclared from a parent interface, so each implementer must supply both loading hooks.
     */
    @Override
    void onLoadingEnded();

    @Override
    void onLoadingStarted();

}
