package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class LessonView {
    /**
     * The outer class only groups LessonDetailView; item clicks pass data, then position.
     */
    public interface LessonDetailView extends BaseView,ActionListener{

        void showError(String msg);

        void onItemClick(Object data, int position);
    }
}
