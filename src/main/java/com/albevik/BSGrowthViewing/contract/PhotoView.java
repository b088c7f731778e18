package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * onResult arguments arrive as the data object first, then the request code.
 */
public interface PhotoView extends BaseView, ActionListener {
    /**
     * 显示错误
     * @param msg
     */
    void showError(String msg);

    /**
     * 数据加载成功，交回结果
     * @param requestCode
     * @param data
     */
    void onResult(Object data, int requestCode);

}
