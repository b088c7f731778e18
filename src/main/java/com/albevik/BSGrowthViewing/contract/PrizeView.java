/*
 * Unlike PrizeListView, the BaseBean here wraps one PrizeListBean rather than a List; errors
 * arrive as a message string.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.response.PrizeListBean;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * 我的奖励
 */
public interface PrizeView extends BaseView, ActionListener {

    void onSuccess(BaseBean<PrizeListBean> prizeListBeans);

    void onError(String message);
}
