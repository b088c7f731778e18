package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * onResult passes the data object first, then the request code.
 */
public interface AlbumView extends BaseView, ActionListener {
    void showError(String msg);

    /**
     * 数据加载成功，交回结果
     * @param data
     * @param requestCode
     */
    void onResult(Object data, int requestCode);
}
