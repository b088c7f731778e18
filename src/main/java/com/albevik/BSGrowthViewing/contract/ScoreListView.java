package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * A result reports the data object first and the request code second.
 */
public interface ScoreListView extends BaseView ,ActionListener{
    /**
     * 请求结果
     * @param data
     * @param requestCode
     */
    void onResult(Object data, int requestCode);

    /**
     * 错误提示
     * @param error
     */
    void showError(String error);

}
