/*
 * Turns a list of plain strings into flex-box chips. Each chip is inflated from a layout and shows
 * its string. When the FlexboxBaseAdapter base reports a selection change, the chip's background
 * and text colour switch between a filled style and a transparent style. The change is then passed
 * by string value, not by position, to an optional ComprehensiveSelectListener.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.widget.flexbox.FlexboxBaseAdapter;

import java.util.List;

public class ComprehensiveFlexAdapter extends FlexboxBaseAdapter<String> {
    public interface ComprehensiveSelectListener{
        void onItemSelected(String name);
        void onItemDeselected(String name);
    }
    /**
     * Optional: both callbacks are skipped while it is null, and chip styling still changes
     * without it.
     */
    ComprehensiveSelectListener listener;

    public void setOnItemSelectListener(ComprehensiveSelectListener listener) {
        this.listener = listener;
    }

    public ComprehensiveFlexAdapter(List<String> datas) {
        super(datas);
    }
    @Override
    protected View createItemView(ViewGroup parent, int position, String data) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comprehensive_flex, parent, false);
        //取出显示文字的ＴｅｘｔＶｉｅｗ
        TextView tv = (TextView) view.findViewById(R.id.item_home_btn_text);
        tv.setText(data);
        return view;
    }
    @Override
    protected void onItemSelected(ViewGroup parent, View view, int position) {
        TextView tv = (TextView) view.findViewById(R.id.item_home_btn_text);
        tv.setBackgroundResource(R.drawable.shape_flex);
        tv.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        // The name is read from mDatas by position, so the position must be valid in the list held
        // by the base class.
        if(listener!=null) listener.onItemSelected(mDatas.get(position));
    }

    @Override
    protected void onItemUnselected(ViewGroup parent, View view, int position) {
        TextView tv = (TextView) view.findViewById(R.id.item_home_btn_text);
        tv.setBackgroundResource(R.drawable.shape_flex_tran);
        tv.setTextColor(parent.getContext().getResources().getColor(R.color.comprehensive_flex));
        // Deselection reports the same string that selection reported, so a caller can keep a set
        // of names in step with the chips.
        if(listener!=null) listener.onItemDeselected(mDatas.get(position));

    }
}
