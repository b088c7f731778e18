package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Description: 班级
 */

public interface ClassView extends BaseView, ActionListener {
    /**
     * 展示错误提示
     * @param msg
     */
    void showError(String msg);

    /**
     * 展示子项数据
     * @param position
     * @param data
     */
    void showItem(int position, Object data);
}
