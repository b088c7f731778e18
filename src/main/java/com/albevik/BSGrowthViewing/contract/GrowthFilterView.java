package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Its onPositionData takes the position first, then the data, the reverse of the row callbacks.
 */
public interface GrowthFilterView extends BaseView, ActionListener {

    /**
     * 带有位置的数据结果回调
     * @param position 位置
     * @param t  任意 t
     */
    void onPositionData(int position, Object t);

    /**
     * 错误回调
     */
    void onError(String msg);
}
