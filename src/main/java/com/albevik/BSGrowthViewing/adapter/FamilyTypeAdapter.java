/*
 * Turns a list of family-type beans into text chips inside a flexbox container, building one
 * inflated item view per entry. createItemView gives the starting highlight to the position that
 * matches selectedIndex. The base adapter's onItemSelected and onItemUnselected callbacks then
 * restyle a chip in place and record the choice on its bean through setSelect, so the list itself
 * shows which types are chosen. A local types field keeps the list passed in, for lookups by
 * position.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.FamilyTypeBean;
import com.albevik.BSGrowthViewing.widget.flexbox.FlexboxBaseAdapter;

import java.util.List;

public class FamilyTypeAdapter extends FlexboxBaseAdapter{

    /**
     * Read by position in every callback, so positions handed in by the base class must be in
     * range of this list.
     */
    private List<FamilyTypeBean> types;
    /**
     * Only the chip at this index starts highlighted; the default of 0 draws the first chip as
     * selected.
     */
    int selectedIndex = 0;

    /**
     * Takes a raw List, so the element type is not checked here; getItem casts each element to
     * FamilyTypeBean and throws at run time if a different type was passed.
     */
    public FamilyTypeAdapter(List types) {
        super(types);
        this.types=types;
    }


    @Override
    protected View createItemView(ViewGroup parent, int position, Object info) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_flex,parent,false);
        TextView textView=view.findViewById(R.id.item_home_btn_text);
        // Concatenating with an empty string turns a null type name into the text "null" instead
        // of throwing.
        textView.setText(types.get(position).getTypeName()+"");
        // The highlighted style here matches onItemSelected and the plain style matches
        // onItemUnselected, so a chip looks the same whether it was drawn selected or toggled
        // later.
        if( position == selectedIndex ){
            textView.setBackgroundResource(R.drawable.shape_text_notice_flex);
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        }else{
            textView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.textColor));
        }
        return view;
    }

    @Override
    protected void onItemSelected(ViewGroup container,View child,int position){
        // Stores the selection on the bean, so callers can read the chosen types back from the
        // list.
        types.get(position).setSelect(true);
        TextView textView=child.findViewById(R.id.item_home_btn_text);
        textView.setBackgroundResource(R.drawable.shape_text_notice_flex);
        textView.setTextColor(container.getContext().getResources().getColor(R.color.white));
    }

    @Override
    protected void onItemUnselected(ViewGroup container,View child,int position){
        types.get(position).setSelect(false);
        TextView textView=child.findViewById(R.id.item_home_btn_text);
        textView.setBackgroundColor(container.getContext().getResources().getColor(R.color.white));
        textView.setTextColor(container.getContext().getResources().getColor(R.color.textColor));
    }

    @Override
    protected int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Narrows the base item to FamilyTypeBean with a cast.
     */
    @Override
    protected FamilyTypeBean getItem(int position) {
        return (FamilyTypeBean) super.getItem(position);
    }
}
