/*
 * Offers a checkbox list of course classes: each row's checkbox shows the organization name and
 * mirrors the item's check flag, and toggling writes the new state back into that item.
 * getCheckedItems then collects checked items from the whole data list, rows scrolled off screen
 * included.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.widget.CompoundButton;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.CourseClassBean;

import java.util.ArrayList;
import java.util.List;

public class CourseClassAdapter extends BaseRecyclerViewAdapter<CourseClassBean, BaseViewHolder> {
    public CourseClassAdapter(List<CourseClassBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_course_class;
    }

    @Override
    public void convert(BaseViewHolder helper, final CourseClassBean item, final int postion) {
        AppCompatCheckBox appCompatCheckBox= helper.getView(R.id.item_coure_className);
        appCompatCheckBox.setText(item.getOrganizationName());
        // The listener is replaced before setChecked below; in the other order a recycled
        // checkbox's previous listener would fire and write this row's state into another item,
        // while now firing only stores the same value again.
        appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setCheck(isChecked);
                // Puts the same object back at the captured position, so the flag set on item is
                // already in mData.
                mData.set(postion,item);
            }
        });
        appCompatCheckBox.setChecked(item.isCheck());
    }


    /**
     * Returns a new list in data order, empty when nothing is checked.
     */
    public List<CourseClassBean> getCheckedItems(){
        List<CourseClassBean> checkedItems=new ArrayList<>();
        for (CourseClassBean courseClassBean:mData){
            if (courseClassBean.isCheck()){
                checkedItems.add(courseClassBean);
            }
        }

        return checkedItems;
    }

}
