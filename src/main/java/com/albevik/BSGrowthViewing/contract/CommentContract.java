package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class CommentContract {
    /**
     * Results pass data first, then the request code; errors arrive as text.
     */
    public interface CommentView extends BaseView,ActionListener{

        void showError(String msg);

        void onResult(Object data, int requestCode);
    }
}
