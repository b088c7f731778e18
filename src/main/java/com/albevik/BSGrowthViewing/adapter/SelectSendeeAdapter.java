/*
 * Lists organizations, each with an optional title above a nested four-column grid of grades that
 * toggle on tap. Every bind builds a fresh SelectSendeeChildAdapter over the organization's own
 * grade list, so selection lives in the GradeBean objects rather than in any adapter. A tap flips
 * isSelect, refreshes the child grid, writes the list back to the organization and then refreshes
 * the outer list, which rebinds every row and rebuilds its grid.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.GradeBean;
import com.albevik.BSGrowthViewing.bean.Organization;

import java.util.List;

public class SelectSendeeAdapter extends BaseRecyclerViewAdapter<Organization,BaseViewHolder> {


    /**
     * Public and read on each bind, so a change shows only after the list is rebound.
     */
    public boolean showTitle = true;
    public SelectSendeeAdapter(List<Organization> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_sendee_notice;
    }

    @Override
    public void convert(BaseViewHolder helper, Organization item, int position) {
        if (showTitle){
            helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title,mData.get(position).getMultiSchoolTypeName());
        }else {
            helper.getView(R.id.tv_title).setVisibility(View.GONE);
        }
        final RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerview);
        // Set on every bind, which replaces any manager left on a recycled nested view.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        final List<GradeBean> gradeList = item.getGradeList();

        final SelectSendeeChildAdapter gradeAdapter = new SelectSendeeChildAdapter(gradeList);
        recyclerView.setAdapter(gradeAdapter);
        gradeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void  onItemClick(View view, int position) {
                if (gradeList.get(position).isSelect()){
                    gradeList.get(position).setSelect(false);
                }else {
                    gradeList.get(position).setSelect(true);
                }
                gradeAdapter.notifyDataSetChanged();
                item.setGradeList(gradeList);
                notifyDataSetChanged();
            }
        });
    }
}
