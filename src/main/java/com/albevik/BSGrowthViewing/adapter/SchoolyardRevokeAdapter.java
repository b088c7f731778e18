/*
 * Lists evaluation records as date header rows followed by child rows that can be selected, and
 * gathers the ids of the selected child rows. Beans of type 1 map to the header view type, and
 * every other type maps to the child type. getLayoutId and convert both branch on that view type.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.widget.CheckBox;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardEvaluateBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SchoolyardRevokeAdapter extends BaseRecyclerViewAdapter<SchoolyardEvaluateBean, BaseViewHolder> {

    /**
     * These are view type codes, and getItemType, getLayoutId and convert must all agree on them.
     */
    private final static int TYPE_ONE =11, TYPE_TWO =22;

    public SchoolyardRevokeAdapter(List<SchoolyardEvaluateBean> data) {
        super(data);
    }

    @Override
    public int getItemType(int position) {
        int type = getItem(position).getType();
        return type == 1 ? TYPE_ONE : TYPE_TWO;
    }

    @Override
    public int getLayoutId(int viewType) {
        // The argument is compared with the codes from getItemType, so it is handled here as a
        // view type and not as an index.
        return viewType == TYPE_ONE ? R.layout.item_revoke_title : R.layout.item_revoke_evaluate_child;
    }

    @Override
    public void convert(BaseViewHolder holder, final SchoolyardEvaluateBean data, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_ONE:
                // Header rows show only the day part of the creation time and drop the clock time.
                holder.setText(R.id.item_revoke_title_name,DateUtils.convertFormat(data.getCreateTime(),new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"),new SimpleDateFormat("yyyy-MM-dd")));
                break;
            case TYPE_TWO:
                // Without an item name, the row states a star count taken from the score. With an
                // item name, that name replaces the count.
                if(data.getItemName()==null){
                    holder.setText(R.id.tv_info,data.getMemberName() + "获得了" + data.getScore() + "颗星");
                }else{
                    holder.setText(R.id.tv_info,data.getMemberName() + "获得了" + data.getItemName());
                }
                CheckBox cb_select = (CheckBox) holder.getView(R.id.cb_select);
                // The checkbox only reflects the bean's select flag, and no listener is attached
                // to it here.
                cb_select.setChecked(data.isSelect());
                break;
        }
    }

    /**
     * Scans every bean in list order and skips header rows even if they are flagged. For [header,
     * A selected, B unselected, C selected] the result is [A's id, C's id]. An empty list gives an
     * empty result.
     */
    public List<String> getSelectedIds() {
        List<String> selectedIds = new ArrayList<>();
        for (SchoolyardEvaluateBean item : mData) {
            if(item.isSelect() && item.getType()!=1){
                selectedIds.add(item.getId());
            }
        }
        return selectedIds;
    }
}
