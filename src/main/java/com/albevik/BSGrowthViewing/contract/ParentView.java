package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * showItem passes the position first, then the untyped data.
 */
public interface ParentView extends BaseView, ActionListener {
    /**
     * 展示错误提示
     * @param msg
     */
    void showError(String msg);

    /**
     * 展示子项
     * @param position
     * @param data
     */
    void showItem(int position, Object data);
}
