/*
 * Shows group members plus an add entry. A PersonBean with a null or empty id is drawn as the add
 * button with the curson_btn image and 添加 label. Every other bean shows its photo and student
 * name. The delete icon is visible only on real members, and its taps are registered as child
 * clicks.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.text.TextUtils;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.request.PersonBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

/**
 * <p>
 *     小组成员：成员可删除（子 View 点击），没有 Id 的一项是“添加”按钮
 * </p>
 */
public class GroupMemberAdapter extends BaseRecyclerViewAdapter<PersonBean, BaseViewHolder> {

    public GroupMemberAdapter(List<PersonBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_group_member;
    }

    @Override
    public void convert(BaseViewHolder holder, PersonBean item, int position) {
        CircleImageView head = holder.getView(R.id.item_group_member_head);
        // TextUtils.isEmpty counts both null and "" as no id, so either marks the add entry.
        boolean isAdd = TextUtils.isEmpty(item.getId());
        if (isAdd) {
            head.setImageResource(R.drawable.curson_btn);
            holder.setText(R.id.item_group_member_name, "添加");
        } else {
            ImageLoader.loadImage(mContext, item.getPhotograph(), R.drawable.icon_default_head, head);
            holder.setText(R.id.item_group_member_name, item.getStudentName());
        }
        // Visibility is set in both directions so a recycled holder that showed the add entry
        // regains its delete icon.
        holder.setVisible(R.id.item_group_member_delete, !isAdd);
        // Registered on every row; the add entry's delete icon is hidden and receives no taps, so
        // only real members raise the delete event.
        holder.addOnClickListener(R.id.item_group_member_delete);
    }
}
