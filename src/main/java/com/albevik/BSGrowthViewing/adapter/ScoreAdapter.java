/*
 * Shows a list of Double values as selectable chips in a flexbox container. createItemView gives
 * the chip at selectedIndex the score shape with white text, and every other chip a white
 * background with the normal text color. The selection callbacks let the base class handle the
 * event first, then apply the same two styles to an existing child view. setSelectedIndex only
 * affects views built after it is called.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.widget.flexbox.FlexboxBaseAdapter;

import java.util.List;

public class ScoreAdapter extends FlexboxBaseAdapter<Double> {

    /**
     * Position drawn as selected when item views are built; the default is the first chip.
     */
    int selectedIndex = 0;

    public ScoreAdapter(List<Double> b) {
        super(b);
    }

    /**
     * Chips that already exist are not restyled by this, so it must be set before the views are
     * created to take effect.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected View createItemView(ViewGroup parent, int position, Double info) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_flex,parent,false);
        TextView textView=view.findViewById(R.id.item_home_btn_text);
        // A Double prints in Java's default form, so 90 shows as "90.0" and a null entry as
        // "null".
        textView.setText(info+"");
        if( position == selectedIndex ){
            textView.setBackgroundResource(R.drawable.shape_score);
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        }else{
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.textColor));
            textView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
        }
        return view;
    }

    @Override
    protected void onItemSelected(ViewGroup container, View child, int position) {
        // The base handler runs before the chip is restyled with the score shape.
        super.onItemSelected(container, child, position);
        TextView textView=child.findViewById(R.id.item_home_btn_text);
        textView.setTextColor(container.getContext().getResources().getColor(R.color.white));
        textView.setBackgroundResource(R.drawable.shape_score);
    }

    @Override
    protected void onItemUnselected(ViewGroup container, View child, int position) {
        // Undoes exactly what onItemSelected applies: normal text color on a white background.
        super.onItemUnselected(container, child, position);
        TextView textView=child.findViewById(R.id.item_home_btn_text);
        textView.setTextColor(container.getContext().getResources().getColor(R.color.textColor));
        textView.setBackgroundColor(container.getContext().getResources().getColor(R.color.white));
    }
}
