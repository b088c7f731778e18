/*
 * Lists star awards, showing each award's creation time formatted by DateUtils.formatDateTime and
 * its prize name.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.StarsBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class StarsListAdapter extends BaseRecyclerViewAdapter<StarsBean,BaseViewHolder> {
    /**
     * Read through LitePal on the calling thread when the adapter is constructed, taking the last
     * stored UserBean.
     */
    private final UserBean user = DataSupport.findLast(UserBean.class);

    public StarsListAdapter(List<StarsBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_star_list;
    }

    @Override
    public void convert(BaseViewHolder helper, StarsBean item, int position) {
        helper.setText(R.id.item_stars_time,DateUtils.formatDateTime(item.getCreatTime()));
        helper.setText(R.id.item_stars_content,item.getPrizeName());
    }
}
