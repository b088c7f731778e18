/*
 * Shows each class as a row holding one checkbox, labelled with the bean's organization name and
 * ticked from the bean's own check flag.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.support.v7.widget.AppCompatCheckBox;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.CourseClassBean;

import java.util.List;

/**
 * 课程所有班级
 */
public class CourseClassAllAdapter extends BaseRecyclerViewAdapter<CourseClassBean,BaseViewHolder> {
    public CourseClassAllAdapter(List<CourseClassBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_course_class;
    }

    @Override
    public void convert(BaseViewHolder holder, CourseClassBean bean, int position) {
        AppCompatCheckBox checkBox = (AppCompatCheckBox) holder.getView(R.id.item_coure_className);
        // The box is made non-clickable, so a tap never toggles it by itself. Its ticked state
        // comes only from bean.isCheck(), so a selection change must update the bean and rebind
        // the row.
        checkBox.setClickable(false);
        checkBox.setText(bean.getOrganizationName());
        checkBox.setChecked(bean.isCheck());
    }
}
