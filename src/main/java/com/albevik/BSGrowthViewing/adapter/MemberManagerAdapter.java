/*
 * Shows drag-sortable evaluation members with photo and name. The shared deletable flag decides
 * whether every row shows its delete icon, and delete taps are registered as child clicks.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseItemDragAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.EvaluationMember;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

/**
 * <p>
 *     成员管理：可拖动排序，可删除时显示删除按钮（子 View 点击）
 * </p>
 */
public class MemberManagerAdapter extends BaseItemDragAdapter<EvaluationMember, BaseViewHolder> {

    /**
     * Applies to every row at once and starts as false.
     */
    private boolean deletable;

    public MemberManagerAdapter(List<EvaluationMember> data) {
        super(data);
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
        // Rebinds all rows so the delete icons appear or disappear at once.
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_evaluation_member;
    }

    @Override
    public void convert(BaseViewHolder holder, EvaluationMember item, int position) {
        ImageView head = holder.getView(R.id.item_member_head);
        ImageLoader.loadImage(mContext, item.getPhoto(), R.drawable.icon_default_head, head);
        holder.setText(R.id.item_member_name, item.getName());
        // The score and check views are always hidden in this list.
        holder.setVisible(R.id.item_member_score, false);
        holder.setVisible(R.id.item_member_check, false);
        holder.setVisible(R.id.item_member_delete, deletable);
        // Registered on every row; while deletable is false the icon is hidden and receives no
        // taps.
        holder.addOnClickListener(R.id.item_member_delete);
    }
}
