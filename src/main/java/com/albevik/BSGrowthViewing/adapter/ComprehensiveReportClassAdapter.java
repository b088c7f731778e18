/*
 * Renders each class bean as one row of the comprehensive report class layout, showing its class
 * name.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.ClassBean;

import java.util.List;

public class ComprehensiveReportClassAdapter extends BaseRecyclerViewAdapter<ClassBean,BaseViewHolder> {
    public ComprehensiveReportClassAdapter(List<ClassBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_comprehensive_report_class;
    }

    @Override
    public void convert(BaseViewHolder helper, ClassBean item, int postion) {
        helper.setText(R.id.item_comprehensive_report_class_name,item.getClazzname());
    }
}
