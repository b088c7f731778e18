/*
 * Shows the duty teachers for quick attendance as a grid of names and round photos. When a teacher
 * has no TeacherInfo, the name is empty and an empty photo path is passed to the loader along with
 * the default head drawable.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.WeekTimeTeacherBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

/**极速考勤的值周教师
 */
public class WeekTimeStateAdapter extends BaseRecyclerViewAdapter<WeekTimeTeacherBean,BaseViewHolder> {

    public WeekTimeStateAdapter(List<WeekTimeTeacherBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_home_menu;
    }

    @Override
    public void convert(BaseViewHolder holder, WeekTimeTeacherBean data, int position) {
        // With no TeacherInfo the name is empty. A null XM inside it would appear as the text
        // "null" through the string concatenation.
        holder.setText(R.id.item_menu_text, ""+(data.getTeacherInfo()==null?"":data.getTeacherInfo().getXM()));
        CircleImageView circleImg=holder.getView(R.id.item_menu_logo);
        // The same null check guards the photo path, so a bean without TeacherInfo does not reach
        // getZP.
        ImageLoader.loadImage(mContext,data.getTeacherInfo()==null?"":data.getTeacherInfo().getZP(),R.drawable.icon_default_head,circleImg);
    }
}
