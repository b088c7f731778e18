/*
 * Lists the labels a student has earned. Each row shows the label name and a time line, where the
 * formatted time is followed by a highlighted word "获得" built by buildTimeText.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.LableBean;

import java.util.List;

public class StudentLableAdapter extends BaseRecyclerViewAdapter<LableBean, BaseViewHolder> {

    public StudentLableAdapter(List<LableBean> mList) {
        super(mList);
    }

    @Override
    public int getItemCount() {

        return super.getItemCount();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_lable;
    }

    @Override
    public void convert(BaseViewHolder holder, LableBean item, int position) {
        holder.setText(R.id.item_lable_name, item.getGrowthName());
        // The view is taken as a TextView so the styled SpannableString can be set on it directly.
        TextView temp=holder.getView(R.id.item_lable_time);
        SpannableString value=buildTimeText(item.getCreateTime());
        temp.setText(value);
    }


    /**
     * 时间后接高亮的"获得"
     * @param time
     * @return
     */
    private SpannableString buildTimeText(String time){
        // Two tab characters separate the formatted time from the suffix word.
        String tempTime=DateUtils.formatDateTime(time)+"\t\t"+"获得";
        SpannableString spannableString = new SpannableString(tempTime);
        //颜色跨度
        ForegroundColorSpan span=new ForegroundColorSpan(Color.parseColor("#f1a400"));
        // The span covers the last two characters, which are exactly the two-character suffix. If
        // the suffix changes, the offset 2 must change with it.
        spannableString.setSpan(span, tempTime.length() - 2, tempTime.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
