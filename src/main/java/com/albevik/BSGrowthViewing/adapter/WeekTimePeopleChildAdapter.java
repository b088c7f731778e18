/*
 * Fills the inner grid of the duty-roster list. Each WeekTimeTeacherBean shows its teacher name
 * and a round photo, with a default head drawable passed to the loader as a fallback.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.WeekTimeTeacherBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

/**值周考勤人员选择
 */
public class WeekTimePeopleChildAdapter extends BaseRecyclerViewAdapter<WeekTimeTeacherBean,BaseViewHolder> {


    public WeekTimePeopleChildAdapter(List<WeekTimeTeacherBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_home_menu;
    }

    @Override
    public void convert(BaseViewHolder holder, WeekTimeTeacherBean data, int position) {
        holder.setText(R.id.item_menu_text, data.getTeacherName());
        CircleImageView circleImg=holder.getView(R.id.item_menu_logo);
        // A null photo path is replaced by an empty string before loading. getTeacherInfo itself
        // must be non-null here.
        ImageLoader.loadImage(mContext,data.getTeacherInfo().getZP()==null?"":data.getTeacherInfo().getZP(),R.drawable.icon_default_head,circleImg);
    }
}
