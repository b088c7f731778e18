package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * In onRowSwiped the item comes first and the position second.
 */
public interface GrowthCommentPositionView extends BaseView, ActionListener {

    /**
     * 返回的数据
     */
    void onRowSwiped(Object t, int position);

    void onError(String message);
}
