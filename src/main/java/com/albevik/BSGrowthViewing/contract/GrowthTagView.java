package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Its onPositionData takes the position first, then the content.
 */
public interface GrowthTagView extends BaseView, ActionListener {

    /**
     * 返回位置和内容
     *
     * @param position 位置
     * @param t        内容
     */
    void onPositionData(int position, Object t);

    /**
     * 错误提示
     */
    void onError(String msg);

}
