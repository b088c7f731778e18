package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * 成长档案接口编写
 */
public interface GrowthBaseView extends BaseView, ActionListener {
}
