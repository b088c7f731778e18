/*
 * Draws a flex-box row of WheelBean names with one item highlighted. createItemView gives the
 * highlighted style only to the item whose position equals selectedIndex. That index starts at 0
 * and is not changed here, so on creation the first item looks selected. Later changes arrive
 * through the base class's select and unselect callbacks, which repaint the TextView with the same
 * two styles used at creation.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.custom.WheelBean;
import com.albevik.BSGrowthViewing.widget.flexbox.FlexboxBaseAdapter;

import java.util.List;

public class NoticeFlexAdapter extends FlexboxBaseAdapter<WheelBean> {
    /**
     * Position drawn as highlighted when views are created. With an empty list no item matches,
     * and a value past the end highlights nothing.
     */
    int selectedIndex=0;
    public NoticeFlexAdapter(List<WheelBean> datas) {
        super(datas);
    }
    @Override
    protected View createItemView(ViewGroup parent, int position, WheelBean data) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_flex, parent, false);
        //取出显示文字的ＴｅｘｔＶｉｅｗ
        TextView tv = (TextView) view.findViewById(R.id.item_home_btn_text);
        tv.setText(data.getName());
        if(position==selectedIndex){
            tv.setBackgroundResource(R.drawable.shape_text_notice_flex);
            tv.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        }else {
            // The plain style uses a white background colour rather than a drawable, as
            // onItemUnselected does, so both paths give an identical chip.
            tv.setTextColor(parent.getContext().getResources().getColor(R.color.textColor));
            tv.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));

        }
        return view;
    }
    @Override
    protected void onItemSelected(ViewGroup parent, View view, int position) {
        // The base behaviour runs before the TextView is restyled.
        super.onItemSelected(parent,view,position);
        TextView tv = (TextView) view.findViewById(R.id.item_home_btn_text);
        tv.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        tv.setBackgroundResource(R.drawable.shape_text_notice_flex);
    }

    @Override
    protected void onItemUnselected(ViewGroup parent, View view, int position) {
        super.onItemUnselected(parent, view, position);
        TextView tv = (TextView) view.findViewById(R.id.item_home_btn_text);
        tv.setTextColor(parent.getContext().getResources().getColor(R.color.textColor));
        tv.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
    }
}
