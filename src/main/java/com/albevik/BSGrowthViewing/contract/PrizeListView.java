/*
 * Success receives a BaseBean wrapping a List of PrizeListBean, so the list arrives inside that
 * envelope; failures come as a message string.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.response.PrizeListBean;
import com.albevik.BSGrowthViewing.listener.ActionListener;

import java.util.List;

/**
 * 我的奖励列表
 */
public interface PrizeListView extends BaseView, ActionListener {

    void onSuccess(BaseBean<List<PrizeListBean>> prizeListBeans);

    void onError(String message);
}
