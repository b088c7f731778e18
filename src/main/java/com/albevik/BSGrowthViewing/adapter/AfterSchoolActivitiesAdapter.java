/*
 * Binds each after-school activity to a card with its logo, name, date range, remark and a state
 * button. The button's label and enabled flag both come from StudentActiveState. The button is
 * registered as a child view on every bind, so the host's child-click listener decides what a tap
 * does.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.text.TextUtils;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.widget.view.RoundOrRectangleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.SbaListBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

/**
 * <p>
 *     课后活动（学生）：活动卡片，按钮随学生在活动中的状态变化
 * </p>
 * StudentActiveState: 0 未申请, 1 申请中, 2/4 已加入, 3 申请未通过. The button is a child view, so its
 * clicks reach the OnItemChildClickListener.
 */
public class AfterSchoolActivitiesAdapter extends BaseRecyclerViewAdapter<SbaListBean, BaseViewHolder> {

    public AfterSchoolActivitiesAdapter(List<SbaListBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_after_school_activity;
    }

    @Override
    public void convert(BaseViewHolder holder, SbaListBean item, int position) {
        RoundOrRectangleImageView logo = holder.getView(R.id.item_after_school_activity_logo);
        // theme_activity is handed to ImageLoader as the default image for the logo.
        ImageLoader.loadImage(mContext, item.getLogo(), R.drawable.theme_activity, logo);
        holder.setText(R.id.item_after_school_activity_name, item.getActivityName());
        // The range is two DateUtils.formatDate results joined by a tilde, in the form begin~end.
        holder.setText(R.id.item_after_school_activity_time,
                DateUtils.formatDate(item.getBeginDate()) + "~" + DateUtils.formatDate(item.getEndDate()));
        // TextUtils.isEmpty treats both null and "" as empty, so either value shows 暂无描述.
        holder.setText(R.id.item_after_school_activity_description, TextUtils.isEmpty(item.getRemark()) ? "暂无描述" : item.getRemark());
        holder.setText(R.id.item_after_school_activity_state, getStateText(item.getStudentActiveState()));
        // 已加入的活动不再响应按钮
        boolean joined = item.getStudentActiveState() == 2 || item.getStudentActiveState() == 4;
        // The enabled flag is set in both directions on every bind, so a recycled holder that
        // showed a joined card does not leave an unjoined card's button disabled.
        holder.getView(R.id.item_after_school_activity_state).setEnabled(!joined);
        holder.addOnClickListener(R.id.item_after_school_activity_state);
    }

    /**
     * Maps the state to a label: 1 gives 撤销申请, 2 and 4 give 已加入, and any other value, including 0
     * and 3, gives 申请加入.
     */
    private String getStateText(int state) {
        switch (state) {
            case 1:
                return "撤销申请";
            case 2:
            case 4:
                return "已加入";
            default:
                return "申请加入";
        }
    }
}
