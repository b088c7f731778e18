/*
 * Shows evaluation members in a grid or list, mixing tag header rows with member rows. Two
 * exclusive modes affect member rows: check mode shows selection boxes, and editable mode shows
 * delete buttons. Each mode setter turns the other off. A first row with an empty id stands for
 * the whole class: it gets a fixed icon and never shows a score, checkbox or delete button.
 * getCheckedIds collects the selected member ids for the caller.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TextUtils2;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.EvaluationMember;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DailyMemberAdapter extends BaseRecyclerViewAdapter<EvaluationMember, BaseViewHolder> {
    /**
     * Custom view type returned for tag rows. getLayoutId maps it to the tag layout.
     */
    private static final int VIEW_TAG = 944;
    /**
     * When true, member rows show a delete button. It is cleared whenever check mode is set.
     */
    boolean editable;

    public DailyMemberAdapter(List<EvaluationMember> list) {
        super(list);
    }

    @Override
    public int getItemType(int position) {
        EvaluationMember bean = mData.get(position);
        // Tag beans get their own view type. All other rows keep the base class's type, which
        // getLayoutId maps to the member layout.
        if (bean.isTag()) {
            return VIEW_TAG;
        }else {
            return super.getItemType(position);
        }
    }

    @Override
    public void setCheckMode(boolean isEdit) {
        // Entering or leaving check mode always turns edit mode off, keeping the two modes
        // exclusive.
        editable = false;
        // On leaving check mode, every member with an id is unchecked. Entries with an empty id,
        // such as the whole-class row, keep their check flag.
        if (!isEdit) {
            for (EvaluationMember item: mData) {
                if(!TextUtils2.isEmpty(item.getId())) {
                    item.setCheck(false);
                }
            }
        }
        super.setCheckMode(isEdit);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // The base class's checkMode field is cleared directly rather than through setCheckMode.
        // This leaves the members' check flags untouched.
        checkMode = false;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        if (VIEW_TAG == viewType) {
            return R.layout.item_tag;
        }else {
            return R.layout.item_evaluation_member;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, EvaluationMember bean, int position) {
        if (holder.getItemViewType()==VIEW_TAG) {
            holder.setText(R.id.tv_item_tag,bean.getIndexTag());
        }else {
            //加载头像
            ImageView imageView = (ImageView) holder.getView(R.id.item_member_head);
            // The whole-class row must meet both conditions: an empty id and position 0. An
            // empty-id bean at any other position is drawn as a normal member.
            boolean isWhole = TextUtils.isEmpty(bean.getId()) && position == 0;
            if (isWhole) {
                imageView.setImageResource(R.drawable.icon_all_img);
                holder.setVisible(R.id.item_member_score,false);
            }else {
                // Members without an XH value get img_wholeclass as the placeholder passed to the
                // image loader.
                if (TextUtils.isEmpty(bean.getXH())) {
                    ImageLoader.loadImage(holder.itemView.getContext(),bean.getPhoto(),
                            R.drawable.img_wholeclass, imageView);
                }else {
                    ImageLoader.loadImage(holder.itemView.getContext(),bean.getPhoto(), imageView);
                }
                holder.setVisible(R.id.item_member_score,true);
            }

            holder.setText(R.id.item_member_score,bean.getScore()+"");
            holder.setText(R.id.item_member_name,bean.getName());
            holder.setChecked(R.id.item_member_check,bean.isCheck());
            // Checkboxes and delete buttons are hidden on the whole-class row whatever the mode.
            holder.setVisible(R.id.item_member_check,checkMode&& !isWhole);
            holder.setVisible(R.id.item_member_delete,editable && !isWhole);
            // The delete click is registered on every member row, but it can only be tapped when
            // editable makes the button visible.
            holder.addOnClickListener(R.id.item_member_delete);
        }
    }

    public List<String> getCheckedIds(){
        List<String> ids = new ArrayList<>();
        for (EvaluationMember bean : mData){
            // Tag rows and empty-id rows are skipped, so the whole-class entry never appears in
            // the result even when it is checked.
            if (bean.isCheck() && !bean.isTag() && !TextUtils2.isEmpty(bean.getId())){
                ids.add(bean.getId());
            }
        }
        return ids;
    }
}
