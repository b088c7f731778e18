package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class LessonView {
    /**
     * The outer class only groups LessonDetailView; results pass data, then the request code.
     */
    public interface LessonDetailView extends BaseView,ActionListener{

        void showError(String msg);

        void onResult(Object data, int requestCode);
    }
}
