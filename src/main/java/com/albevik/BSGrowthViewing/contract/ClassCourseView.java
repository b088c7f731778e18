package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public interface ClassCourseView extends BaseView, ActionListener {

    /**
     * The clicked item comes first as res, followed by its position.
     */
    void onItemClick(Object res, int position);


    void showError(String msg);

    @Override
    void onConfirm();

    @Override
    void onCancel();

}
