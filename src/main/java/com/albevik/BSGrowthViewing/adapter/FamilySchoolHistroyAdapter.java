/*
 * Lists past family-school activity entries, each row showing only the activity name in the title
 * view of a fixed history layout.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.FseListBean;

import java.util.List;

public class FamilySchoolHistroyAdapter extends BaseRecyclerViewAdapter<FseListBean, BaseViewHolder> {
    public FamilySchoolHistroyAdapter(List<FseListBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_family_histroy;
    }

    @Override
    public void convert(BaseViewHolder holder, FseListBean item, int position) {
        // Only the activity name is bound; the entry's other fields are not shown.
        holder.setText(R.id.tv_title, item.getActivityName());
    }
}
