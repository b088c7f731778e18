/*
 * Binds plan rows: title, initiator, a progress bar, and three percentages for on-time, unfinished
 * and late completion, each computed as its count over getTotalCount. Taps on the progress bar and
 * on the title area are registered as child clicks for the base adapter to dispatch.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.widget.ProgressBar;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.FseListBean;

import java.text.DecimalFormat;
import java.util.List;

public class SelectStudentPlanAdapter extends BaseRecyclerViewAdapter<FseListBean,BaseViewHolder> {
    public SelectStudentPlanAdapter(List<FseListBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_plan;
    }

    @Override
    public void convert(BaseViewHolder helper, FseListBean item, int position) {
        helper.setText(R.id.tv_title,item.getActivityName());
        helper.setText(R.id.tv_name,"发起人:"+item.getCreateUserName());
        double total = item.getTotalCount();

        ProgressBar progressBar = (ProgressBar) helper.getView(R.id.progress);
        progressBar.setMax(item.getTotalCount());
        progressBar.setProgress(item.getFinishedCount());
        // Secondary progress covers finished plus lagged, so the late share shows as the stretch
        // beyond the primary bar. For example, total 10, finished 4 and lag 2 give primary 4 and
        // secondary 6.
        progressBar.setSecondaryProgress(item.getLagCount()+item.getFinishedCount());
        helper.addOnClickListener(R.id.progress);
        helper.addOnClickListener(R.id.rl_title);
        DecimalFormat df   = new DecimalFormat("###0.00");
        //按时
        if (item.getFinishedCount() == 0){
            helper.setText(R.id.tv_anshi,"按时完成0%");
        } else {
            double finished = item.getFinishedCount();
            // The ratio is rounded to four decimals before scaling. For 1 of 3: 0.3333… times
            // 10000 rounds to 3333, divided back gives 0.3333, and df formats 33.33 as "33.33".
            // For 3 of 8 the result is "37.50".
            double finishedRatio = Math.round((finished/total) * 10000)/10000.00;
            helper.setText(R.id.tv_anshi,"按时完成"+df.format(finishedRatio*100)+"%");
        }
        //未完成
        if (item.getNotFinishedCount() != 0){
            double notFinished = item.getNotFinishedCount();
            double notFinishedRatio = Math.round((notFinished/ total) * 10000)/10000.00;
            helper.setText(R.id.tv_no,"未完成"+df.format(notFinishedRatio*100)+"%");
        }else {
            // With no unfinished items and a total of zero, the row shows 100% unfinished instead
            // of dividing.
            if (total == 0){
                helper.setText(R.id.tv_no,"未完成100%");
            }else {
                helper.setText(R.id.tv_no,"未完成0%");
            }
        }
        //延时
        if (item.getLagCount() != 0){
            double lagged = item.getLagCount();
            // Same four-decimal rounding as above; for example, 1 lagged of 4 shows "延时完成25.00%".
            double laggedRatio = Math.round((lagged/total) * 10000)/10000.00;
            helper.setText(R.id.tv_yanshi,"延时完成"+df.format(laggedRatio*100)+"%");
        }else {
            helper.setText(R.id.tv_yanshi,"延时完成0%");
        }
    }
}
