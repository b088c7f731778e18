package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * In onResult the data comes first and the request code second.
 */
public interface ProgressCommentView extends BaseView, ActionListener {

    /**
     *
     * @param requestCode 请求码
     */
    void onResult(Object data, int requestCode);

    /**
     * error msg
     */
    void onError(String msg);
}
