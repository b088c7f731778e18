package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * showItem takes position first, then data, unlike the onResult views in this package.
 */
public interface ElectiveActionView extends BaseView, ActionListener {
    /**
     * 显示错误
     * @param msg
     */
    void showError(String msg);

    /**
     * 显示数据
     * @param position
     * @param data
     */
    void showItem(int position, Object data);
}
