package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Description: 标签
 */

public class TagContract {
    /**
     * Combines an untyped showData with item clicks that pass data, then position.
     */
    public interface TagView extends BaseView, ActionListener {
        void showData(Object res);

        void showError(String msg);

        void onItemClick(Object data, int position);
    }
}
