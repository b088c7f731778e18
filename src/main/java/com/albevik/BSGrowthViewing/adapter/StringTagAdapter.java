/*
 * Shows plain strings as chips in a flexbox container with one highlighted position. The selected
 * look is the notice-flex background shape with white text, and the unselected look is a white
 * background with the normal text color. createItemView picks one of them from selectedIndex when
 * a chip is built, and the selection callbacks reapply them to existing children after the base
 * class has handled the event. setSelectedIndex changes only what chips built later show.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.widget.flexbox.FlexboxBaseAdapter;

import java.util.List;

public class StringTagAdapter extends FlexboxBaseAdapter<String> {

    /**
     * Defaults to 0, so the first string starts highlighted; an index outside the list highlights
     * nothing.
     */
    int selectedIndex = 0;
    public StringTagAdapter(List<String> b) {
        super(b);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
    @Override
    protected View createItemView(ViewGroup parent, int position, String info) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_flex,parent,false);
        TextView textView=view.findViewById(R.id.item_home_btn_text);
        // The string is set directly, so a null entry leaves the chip empty instead of showing
        // "null".
        textView.setText(info);
        // These two styles must match onItemSelected and onItemUnselected, or a chip would look
        // different after being toggled.
        if( position == selectedIndex ){
            textView.setBackgroundResource(R.drawable.shape_text_notice_flex);
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        }else{
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.textColor));
            textView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
        }
        return view;
    }

    @Override
    protected void onItemSelected(ViewGroup container, View child, int position) {
        super.onItemSelected(container, child, position);
        TextView textView=child.findViewById(R.id.item_home_btn_text);
        textView.setTextColor(container.getContext().getResources().getColor(R.color.white));
        textView.setBackgroundResource(R.drawable.shape_text_notice_flex);
    }

    @Override
    protected void onItemUnselected(ViewGroup container, View child, int position) {
        super.onItemUnselected(container, child, position);
        TextView textView=child.findViewById(R.id.item_home_btn_text);
        textView.setTextColor(container.getContext().getResources().getColor(R.color.textColor));
        textView.setBackgroundColor(container.getContext().getResources().getColor(R.color.white));
    }
}
