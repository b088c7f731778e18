package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * In onResult the data comes first and the request code second.
 */
public interface GrowthCommentPositionView extends BaseView, ActionListener {

    /**
     * 返回的数据
     */
    void onResult(Object data, int requestCode);

    void onError(String message);
}
