/*
 * Declares a view that receives a base response wrapping a list of motion entries, or error text.
 * It must implement both loading hooks.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.response.MotionBean;
import com.albevik.BSGrowthViewing.listener.ActionListener;

import java.util.List;

/**
 * @描述: 活动列表View
 */

public interface MotionListView extends BaseView, ActionListener {

    void showMotions(BaseBean<List<MotionBean>> res);


    void showError(String msg);

    @Override
    void onLoadingEnded();

    @Override
    void onLoadingStarted();

}
