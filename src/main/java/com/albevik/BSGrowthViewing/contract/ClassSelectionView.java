/*
 * Same callback set as ClassPositionRowView: position-keyed Object data, a message-only error, and
 * the two inherited loading hooks redeclared with @Override.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public interface ClassSelectionView extends BaseView, ActionListener {

    /**
     * 返回数据和位置的结果
     */
    void onPositionData(int position, Object t);

    /**
     * loading started
     */
    @Override
    void onLoadingStarted();

    /**
     * loading ended
     */
    @Override
    void onLoadingEnded();

    /**
     * 错误消息
     *
     * @param msg 消息
     */
    void onError(String msg);
}
