package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class CommentContract {
    /**
     * Item clicks pass data first, then position; errors arrive as text.
     */
    public interface CommentView extends BaseView,ActionListener{

        void showError(String msg);

        void onItemClick(Object data, int position);
    }
}
