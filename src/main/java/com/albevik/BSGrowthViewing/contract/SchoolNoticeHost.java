/*
 * Nests one view contract that receives a BaseBean wrapping a List of SchoolNoticeBean or an error
 * message, and restates both inherited loading hooks.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.response.SchoolNoticeBean;
import com.albevik.BSGrowthViewing.listener.ActionListener;

import java.util.List;

public class SchoolNoticeHost {

    public interface SchoolNoticeView extends BaseView, ActionListener {
        /**
         * success
         * @param noticeBeans 数据
         */
        void onSuccess(BaseBean<List<SchoolNoticeBean>> noticeBeans);

        /**
         * error
         * @param msg  message
         */
        void onError(String msg);

        /**
         * Both hooks keep their inherited signatures, so restating them adds no new method to
         * implement.
         */
        @Override
        void onLoadingEnded();

        @Override
        void onLoadingStarted();
    }
}
