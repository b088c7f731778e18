package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public class StudentContract {
    /**
     * Position comes first in showItem, the reverse of the onResult views in this package.
     */
    public interface StudentView extends BaseView, ActionListener {
        /**
         * 展示错误提示
         * @param msg
         */
        void showError(String msg);

        /**
         * 展示子项数据
         * @param position
         * @param data
         */
        void showItem(int position, Object data);
    }

}
