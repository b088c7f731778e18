/*
 * Binds one flat list that mixes date title rows and checkable evaluation rows. getItemType
 * reduces each item's type to 11 or 22, getLayoutId picks the layout from that value, and convert
 * switches on the holder's view type to fill the matching views. Selection state lives in each
 * item's isSelect flag; this adapter only reflects it.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.LifePracticeRevokeRoot;

import java.util.List;

/**
 * <p>
 *     生活实践评价撤销列表：日期标题行（type 11）和可勾选的评价行（type 22）
 * </p>
 */
public class LifePracticeRevokeAdapter extends BaseRecyclerViewAdapter<LifePracticeRevokeRoot, BaseViewHolder> {

    public LifePracticeRevokeAdapter(List<LifePracticeRevokeRoot> data) {
        super(data);
    }

    @Override
    public int getItemType(int position) {
        // Only type 11 becomes a title row; any other value, including 0, becomes a content row
        // with view type 22.
        return getItem(position).getType() == 11 ? 11 : 22;
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 11 ? R.layout.item_revoke_title : R.layout.item_revoke_content;
    }

    @Override
    public void convert(BaseViewHolder holder, LifePracticeRevokeRoot item, int position) {
        switch (holder.getItemViewType()) {
            case 11:
                // A title row shows only the date part of its creation time.
                holder.setText(R.id.item_revoke_title_name, DateUtils.formatDate(item.getCreateTime()));
                break;
            default:
                // 例如 "张三 按时完成家务 获得3颗星"
                holder.setText(R.id.item_revoke_checkbox, item.getStudentName() + " "
                        + (item.getDescription() == null ? "" : item.getDescription() + " ")
                        + "获得" + item.getTotalStars() + "颗星");
                // The check state is set from the item on every bind, so a recycled checkbox never
                // keeps another row's tick.
                holder.setChecked(R.id.item_revoke_checkbox, item.isSelect());
                break;
        }
    }
}
