package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.contract.ScorePlainView;

/**
 * 校园办公（功能列表由启动方传入，不发请求）
 */
public class CampusOfficePresenter extends BasePresenter<ScorePlainView> {
}
