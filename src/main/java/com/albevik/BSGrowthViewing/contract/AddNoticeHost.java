/*
 * Nests one view contract: a success callback carrying a BaseBean typed with AddNoticeBean, and an
 * error callback with a message string.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.response.AddNoticeBean;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * 添加公告的回调接口
 */
public class AddNoticeHost {

    public interface AddNoticeView extends BaseView, ActionListener {

        void onSuccess(BaseBean<AddNoticeBean> bean);

        void onError(String msg);
    }
}
