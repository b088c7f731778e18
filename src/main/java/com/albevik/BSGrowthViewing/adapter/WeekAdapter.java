/*
 * Draws week-header date cells from WeekTimeBean. A selected cell gets a circular drawable
 * background and any other cell a flat colour. Text colour depends on position: the first seven
 * cells use one fixed colour whatever their selection. Later cells use white when selected and a
 * second colour when not.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.WeekTimeBean;

import java.util.List;

/**周抬头日期适配器
 */
public class WeekAdapter extends BaseRecyclerViewAdapter<WeekTimeBean,BaseViewHolder> {


    public WeekAdapter(List<WeekTimeBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_week_time;
    }

    @Override
    public void convert(BaseViewHolder holder, WeekTimeBean data, int position) {
        TextView week= holder.getView(R.id.tv_time);
        week.setText(data.getDay());
        // Background and text colour are both set on every bind, so a reused cell never keeps the
        // previous cell's selection look.
        if (data.isSelect()) {
            week.setBackgroundResource(R.drawable.shape_cicle_time_bg);
        }else{
            week.setBackgroundColor(Color.parseColor("#ecf7e9"));
        }
        //判断是否是星期几
        if (position<=6){
            week.setTextColor(Color.parseColor("#676d66"));
        }else{
            if (data.isSelect()){
                // 被选中
                week.setTextColor(Color.parseColor("#ffffff"));
            }else {
                week.setTextColor(Color.parseColor("#93879a"));
            }
        }
    }
}
