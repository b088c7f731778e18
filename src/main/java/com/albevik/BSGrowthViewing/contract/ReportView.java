package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * onResult passes data before the request code, the reverse of the showItem views.
 */
public interface ReportView extends BaseView, ActionListener {
    /**
     * 显示错误
     * @param msg
     */
    void showError(String msg);

    /**
     * 请求结果
     * @param requestCode
     * @param data
     */
    void onResult(Object data, int requestCode);
}
