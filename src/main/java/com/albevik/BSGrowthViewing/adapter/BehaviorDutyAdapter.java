/*
 * Renders each responsibility letter of a student behavior as a single text row holding its duty
 * name, with the base adapter calling convert once per bound position.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.BehaviorStudentDutyBean;

import java.util.List;

/**
 * <p>
 *     行为详情责任书
 * </p>
 *
 */

public class BehaviorDutyAdapter extends BaseRecyclerViewAdapter<BehaviorStudentDutyBean, BaseViewHolder> {
    public BehaviorDutyAdapter(List<BehaviorStudentDutyBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_growth_report_behavior_duty;
    }

    @Override
    public void convert(BaseViewHolder helper, BehaviorStudentDutyBean item, int postion) {
        helper.setText(R.id.item_growth_report_behavior_duty_name,item.getDutyName());
    }
}
