package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * In onRowShared the item comes first and the position second.
 */
public interface ProgressCommentView extends BaseView, ActionListener {

    /**
     *
     * @param position 位置
     */
    void onRowShared(Object t, int position);

    /**
     * error msg
     */
    void onError(String msg);
}
