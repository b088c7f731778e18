/*
 * Binds ranking rows: each row shows its 1-based position, the member name, the organization name
 * and the score, and some columns are hidden according to a display mode fixed at construction.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.SelectReportBean;

import java.util.List;

public class SelectReportAdapter extends BaseRecyclerViewAdapter<SelectReportBean,BaseViewHolder>{
    /**
     * Set once in the constructor. 2 hides the name, 3 hides tv_ranking, 4 hides both the class
     * and tv_ranking, and any other value hides nothing.
     */
    private int displayMode;

    public SelectReportAdapter(List<SelectReportBean> data, int displayMode) {
        super(data);
        this.displayMode = displayMode;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_report;
    }

    @Override
    public void convert(BaseViewHolder helper, SelectReportBean item, int position) {
        switch (displayMode){
            case 2:
                helper.getView(R.id.tv_name).setVisibility(View.GONE);
                break;
            case 3:
                helper.getView(R.id.tv_ranking).setVisibility(View.GONE);
                break;
            case 4:
                helper.getView(R.id.tv_class).setVisibility(View.GONE);
                helper.getView(R.id.tv_ranking).setVisibility(View.GONE);
                break;
        }
        // The rank comes from the adapter position, not the bean, so row 0 shows "1". The +""
        // concatenation turns a null field below into the text "null".
        helper.setText(R.id.tv_rank,(position+1)+"");
        helper.setText(R.id.tv_name,item.getMemberName()+"");
        helper.setText(R.id.tv_class,item.getSchoolOrganizationName()+"");
        helper.setText(R.id.tv_star,item.getScore()+"");
    }
}
