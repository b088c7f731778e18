package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.contract.ProgressDataView;

/**
 * 课后活动记录（画面托管报告 fragment，本身不发请求）
 */
public class AfterSchoolActivitiesRecordPresenter extends BasePresenter<ProgressDataView> {
}
