/*
 * Shows family-school plans with the initiator, title, a progress bar and a state label, and
 * reports taps through a listener. The bar draws the finished count as primary progress and
 * finished plus lagging as secondary progress, out of the total. The label depends on whether the
 * begin date has been reached and, once started, on the record status. Tapping the label, title or
 * bar forwards the row position with action code 1, 2 or 3, so the listener must be set before
 * rows can be tapped.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.FseListbyParentBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class FamilySchoolPlanAdapter extends BaseRecyclerViewAdapter<FseListbyParentBean, BaseViewHolder> {
    public FamilySchoolPlanAdapter(List<FseListbyParentBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_family_school_plan;
    }

    private ItemActionListener listener;

    public void setOnItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, final FseListbyParentBean item, final int position) {
        holder.setText(R.id.tv_name, "发起人:" + item.getCreateUserName());
        holder.setText(R.id.tv_title, item.getActivityName());
        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progress);
        // max first, so a smaller max left from a recycled row does not clamp the progress
        progressBar.setMax(item.getTotalCount());
        progressBar.setProgress(item.getFinishedCount());
        // Secondary progress stacks lagging on top of finished, e.g. total 10, finished 4 and lag
        // 3 show 4 filled and 7 in the secondary shade.
        progressBar.setSecondaryProgress(item.getLagCount() + item.getFinishedCount());
        TextView tvState = (TextView) holder.getView(R.id.tv_state);
        // A plan that has not started gets a blue fixed label; once started, the color is reset to
        // the normal text color, which also clears blue left on a recycled row.
        if (!hasStarted(item.getBeginDate())) {
            holder.setText(R.id.tv_state, "计划未开始");
            tvState.setTextColor(mContext.getResources().getColor(R.color.blue));
        } else {
            tvState.setTextColor(mContext.getResources().getColor(R.color.textColor));
            // Record status 2 shows the not-done label; any other status shows the done label.
            if (item.getRecordStatus()==2)
                holder.setText(R.id.tv_state, "今日未完成,去完成");

            else
                holder.setText(R.id.tv_state, "今日已完成,查看详情");

        }
        holder.getView(R.id.tv_state).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time; code 1 marks a tap on the state
                // label.
                listener.onItemAction(position, 1);
            }
        });
        holder.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAction(position, 2);

            }
        });
        holder.getView(R.id.progress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAction(position, 3);

            }
        });
    }

    /**
     * Parses the begin date with a T-separated pattern and counts a comparison result of zero or
     * more as started.
     */
    private boolean hasStarted(String beginDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        int i = DateUtils.compareWithNow(beginDate, sdf);
        return i >= 0;
    }

    /**
     * Receives the tapped row's position and which view was hit: 1 for the state label, 2 for the
     * title, 3 for the progress bar.
     */
    public interface ItemActionListener {
        void onItemAction(int position, int type);
    }
}
