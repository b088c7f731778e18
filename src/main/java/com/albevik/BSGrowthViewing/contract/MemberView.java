/*
 * Declares a member view that shows one item by position or an error, and must implement both
 * loading hooks.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public interface MemberView extends BaseView, ActionListener {

    void showItem(int position, Object res);

    void showError(String msg);

    @Override
    void onLoadingEnded();

    @Override
    void onLoadingStarted();

}
