/*
 * Declares an untyped success callback and an error callback that takes a message string.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public interface GrowthCommentView extends BaseView, ActionListener {

    /**
     * 返回数据
     */
    void onSuccess(Object t);

    void onError(String message);
}
