package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Description: 标签
 */

public class TagContract {
    /**
     * Combines an untyped showData with results that pass data, then the request code.
     */
    public interface TagView extends BaseView, ActionListener {
        void showData(Object res);

        void showError(String msg);

        void onResult(Object data, int requestCode);
    }
}
