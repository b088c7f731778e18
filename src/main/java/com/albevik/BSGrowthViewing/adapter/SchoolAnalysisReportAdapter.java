/*
 * Binds a list of plain strings to menu rows: each row shows its string as the label and gets an
 * icon chosen by its position. The protected constructor hands null to the base adapter as its
 * initial data.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;

public class SchoolAnalysisReportAdapter extends BaseRecyclerViewAdapter<String,BaseViewHolder> {

    protected SchoolAnalysisReportAdapter(){
        super(null);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_home_menu;
    }
    @Override
    public void convert(BaseViewHolder holder, String o, int position) {
        holder.setText(R.id.item_menu_text, o);
        // Icons depend only on the row index and not on the text. Rows 0 and 1 each get their own
        // icon, and every row from index 2 on shares the third.
        if(position==0){
            holder.setImageResource(R.id.item_menu_logo, R.drawable.icon_xzgrhj);
        }else if(position==1){
            holder.setImageResource(R.id.item_menu_logo, R.drawable.icon_hjcx);
        }else{
            holder.setImageResource(R.id.item_menu_logo, R.drawable.icon_grhjsh);
        }
    }
}
