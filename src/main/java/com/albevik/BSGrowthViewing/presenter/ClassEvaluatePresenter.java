package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.contract.ProfilePlainView;

/**
 * 班级评价（画面不发请求）
 */
public class ClassEvaluatePresenter extends BasePresenter<ProfilePlainView> {
}
