/*
 * Shows duty attendance per day. Each WeekTimePersion row gets its formatted time and three status
 * cells filled from getZaoshang, getZhongwu and getLixiao. Each of the three switches maps a code
 * from 0 to 3 to a label and a colour resource in the same way. Code 3 also adds the late minutes
 * to the label.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.WeekTimePersion;

import java.util.List;

/**值周考勤
 */
public class WeekTimePersionAdapter extends BaseRecyclerViewAdapter<WeekTimePersion,BaseViewHolder> {
    public WeekTimePersionAdapter(List<WeekTimePersion> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_weektime_persion;
    }

    @Override
    public void convert(BaseViewHolder holder, WeekTimePersion data, int position) {
        // Prefixing "" makes the argument a String whatever formatDateTime returns.
        holder.setText(R.id.tv_time,""+ DateUtils.formatDateTime(data.getTime()));
        TextView tvZs=holder.getView(R.id.tv_zs);
        TextView tvZw=holder.getView(R.id.tv_zw);
        TextView tvLx=holder.getView(R.id.tv_lx);
        // A code outside 0 to 3 matches no case, so the TextView keeps the text and colour of the
        // row its holder last showed.
        switch(data.getZaoshang()){
            case 0://未考勤
                tvZs.setText("未考勤");
                tvZs.setTextColor(mContext.getResources().getColor(R.color.weikaoqin));
                break;
            case 1://正常
                tvZs.setText("正常");
                tvZs.setTextColor(mContext.getResources().getColor(R.color.chuqin));
                break;
            case 2://缺勤
                tvZs.setText("缺勤");
                tvZs.setTextColor(mContext.getResources().getColor(R.color.queqin));
                break;
            case 3://迟到
                // All three cells read the same getLatMin value. For example, with getLatMin 5 and
                // code 3 the cell reads "迟到5分钟", and any other cell with code 3 shows the same 5.
                tvZs.setText("迟到"+data.getLatMin()+"分钟");
                tvZs.setTextColor(mContext.getResources().getColor(R.color.chidao));
                break;
        }
        // Same code-to-label mapping as above, applied to the second cell.
        switch(data.getZhongwu()){
            case 0://未考勤
                tvZw.setText("未考勤");
                tvZw.setTextColor(mContext.getResources().getColor(R.color.weikaoqin));

                break;
            case 1://正常
                tvZw.setText("正常");
                tvZw.setTextColor(mContext.getResources().getColor(R.color.chuqin));

                break;
            case 2://缺勤
                tvZw.setText("缺勤");
                tvZw.setTextColor(mContext.getResources().getColor(R.color.queqin));

                break;
            case 3://迟到
                tvZw.setText("迟到"+data.getLatMin()+"分钟");
                tvZw.setTextColor(mContext.getResources().getColor(R.color.chidao));

                break;
        }
        // Same mapping again for the third cell, including the shared late-minute count.
        switch(data.getLixiao()){
            case 0://未考勤
                tvLx.setText("未考勤");
                tvLx.setTextColor(mContext.getResources().getColor(R.color.weikaoqin));

                break;
            case 1://正常
                tvLx.setText("正常");
                tvLx.setTextColor(mContext.getResources().getColor(R.color.chuqin));

                break;
            case 2://缺勤
                tvLx.setText("缺勤");
                tvLx.setTextColor(mContext.getResources().getColor(R.color.queqin));

                break;
            case 3://迟到
                tvLx.setText("迟到"+data.getLatMin()+"分钟");
                tvLx.setTextColor(mContext.getResources().getColor(R.color.chidao));

                break;
        }

    }
}
