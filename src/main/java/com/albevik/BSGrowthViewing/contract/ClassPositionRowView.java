/*
 * Reports an untyped value with its int position first, or an error message; both loading hooks
 * are restated from a supertype with unchanged signatures.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public interface ClassPositionRowView extends BaseView, ActionListener {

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
