/*
 * Binds selectable member rows and keeps the checked state in the MemberBean objects themselves;
 * getCheckedPersons turns the checked ones into PersonBean objects. A row with an empty memberId
 * stands for the whole class and has no checkbox. In mode 78, tapping that row checks every row.
 * In the default mode 77, tapping a member unchecks the one tapped before it, which gives single
 * choice.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.request.PersonBean;
import com.albevik.BSGrowthViewing.bean.response.MemberBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StudentAdapter extends BaseRecyclerViewAdapter<MemberBean,BaseViewHolder> {
    /**
     * Set true by selectAll, and reset to false when a tap checks a previously unchecked member.
     */
    boolean allSelected;
    int mode = 77;
    /**
     * Index of the member last tapped in mode 77, or -1 before any tap. selectAll does not reset
     * it.
     */
    int lastCheckedPosition = -1;

    public StudentAdapter(List<MemberBean> data) {
        super(data);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_member;
    }

    @Override
    public void convert(final BaseViewHolder holder, final MemberBean bean, final int position) {
        ImageView portrait = (ImageView) holder.getView(R.id.item_member_head);
        if (TextUtils.isEmpty(bean.getMemberId())) {//memberId为空，表示全班
            holder.setVisible(R.id.item_member_check, false);
            portrait.setImageResource(R.drawable.icon_all_img);
        } else {
            holder.setVisible(R.id.item_member_check, true);
            ImageLoader.loadImage(mContext, bean.getPhotoUrl(), R.drawable.icon_default_head, portrait);
        }
        holder.setText(R.id.item_member_name, bean.getMemberName());
        holder.setChecked(R.id.item_member_check, bean.isCheck());
        // The listener holds this bind's bean and position, and it is replaced on every rebind.
        holder.setOnClickListener(R.id.item_member, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(bean.getMemberId()) && 78 == mode) {//点击全班
                    selectAll();
                } else {
                    // Runs before the toggle, so it clears allSelected only when the tap is about
                    // to check the member.
                    if (!bean.isCheck()) allSelected = false;
                    bean.setCheck(!bean.isCheck());
                    mData.set(position, bean);
                    holder.setChecked(R.id.item_member_check, bean.isCheck());
                    if (mode == 77) {
                        // single choice: clear the previously checked member
                        if (lastCheckedPosition > -1 && lastCheckedPosition != position) {
                            // For example, tapping row 2 and then row 5 checks row 5, unchecks row
                            // 2 through updateItem, and leaves lastCheckedPosition at 5.
                            MemberBean lastBean = getItem(lastCheckedPosition);
                            lastBean.setCheck(false);
                            updateItem(lastCheckedPosition, lastBean);
                        }
                        // Recorded even when this tap unchecked the member.
                        lastCheckedPosition = position;
                    }
                }
            }
        });
    }

    private void selectAll() {
        allSelected = true;
        for (MemberBean member : mData) {
            member.setCheck(true);
        }
        // Refreshes the whole list so every checkbox redraws. The whole-class row is marked
        // checked as well, but its checkbox stays hidden.
        notifyDataSetChanged();
    }

    public List<PersonBean> getCheckedPersons() {
        List<PersonBean> list = new ArrayList<>();
        for (MemberBean member : mData) {
            // Skips the whole-class row by its empty memberId, even though selectAll marks it
            // checked. The memberId is passed to the PersonBean constructor twice, as the first
            // and the last argument.
            if (member.isCheck() && !TextUtils.isEmpty(member.getMemberId())) {
                list.add(new PersonBean(member.getMemberId(), member.getMemberName(),
                        member.getGender(), member.getPhotoUrl(), member.getClassId(), member.getClassName(), member.getMemberId()));
            }
        }
        LogUtils.log(list.size());
        return list;
    }
}
