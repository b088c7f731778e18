/*
 * Binds WeeklyBean reports into rows with a title, a plain-text content line, and the author and
 * time. On each bind, mode chooses between a clickable delete button and a read-state icon on the
 * title. setMode only stores the value, so rows already shown change only when they are rebound.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DrawableUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.WeeklyBean;

import java.util.List;

public class WeeklyAdapter extends BaseRecyclerViewAdapter<WeeklyBean,BaseViewHolder> {

    // mode 290 shows the delete button, any other mode shows the read state icon
    public int mode = 290;

    public WeeklyAdapter(List<WeeklyBean> datas) {
        super(datas);
    }

    public void setMode(int mode){
        this.mode = mode;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_weekly;
    }

    @Override
    public void convert(BaseViewHolder holder, WeeklyBean data, int position) {
        holder.setText(R.id.item_weekly_title,data.getTitle());
        // Content is treated as HTML. Html.fromHtml parses it and toString keeps only the text.
        // Null or empty content shows "无" instead.
        holder.setText(R.id.item_weekly_content, TextUtils.isEmpty(data.getContent())?"无":Html.fromHtml(data.getContent()).toString());
        // Two tab characters separate the user name from the creation time.
        holder.setText(R.id.item_weekly_description,data.getUserName()+"\t\t"+data.getCreateTime());
        if (mode==290) {
            holder.setVisible(R.id.item_weekly_delete, true);
            // The delete button is a child click target, so the host performs the deletion,
            // identified by view id.
            holder.addOnClickListener(R.id.item_weekly_delete);
        } else {
            holder.setVisible(R.id.item_weekly_delete, false);
            // In this branch the delete button is hidden and the title carries the read-state icon
            // instead.
            TextView textView = holder.getView(R.id.item_weekly_title);
            // Only the value 1 selects icon_unread. Every other value, including 0, shows
            // icon_read.
            if (data.getIsReadDetail() == 1) {
                // setCompoundDrawables draws nothing unless the drawable already has bounds, so
                // the drawable returned by getDrawable must have its bounds set.
                textView.setCompoundDrawables(DrawableUtils.getDrawable(mContext, R.drawable.icon_unread), null, null, null);
            } else {
                textView.setCompoundDrawables(DrawableUtils.getDrawable(mContext, R.drawable.icon_read), null, null, null);
            }
        }

    }
}
