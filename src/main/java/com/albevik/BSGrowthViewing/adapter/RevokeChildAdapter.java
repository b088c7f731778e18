/*
 * Mixes two row kinds in one list: RevokeBean items with type 1 become date header rows, and all
 * others become entry rows with a description and a checkbox. getItemType maps the bean type to
 * view type 11 or 22, getLayoutId picks the layout from that value, and convert branches on the
 * holder's view type, so each row binds only the views its layout has.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.widget.CheckBox;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.RevokeBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class RevokeChildAdapter extends BaseRecyclerViewAdapter<RevokeBean,BaseViewHolder> {

    public RevokeChildAdapter(List<RevokeBean> mData) {
        super(mData);
    }

    @Override
    public int getItemType(int position) {
        // Type 1 maps to 11; every other type value, 0 and 2 included, maps to 22.
        return getItem(position).getType() == 1 ? 11: 22;
    }

    @Override
    public int getLayoutId(int viewType) {
        if(viewType == 11){
            return R.layout.item_revoke_title;
        }else {
            return R.layout.item_revoke_evaluate_child;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, RevokeBean item, int position) {
        switch (holder.getItemViewType()){
            case 11:
                // Header rows show only the date: the timestamp is parsed with its T separator and
                // rendered again as yyyy-MM-dd, which drops the time of day.
                String time = DateUtils.convertFormat(item.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"), new SimpleDateFormat("yyyy-MM-dd"));
                holder.setText(R.id.item_revoke_title_name, time);
                break;
            case 22:
                // An entry without an item name shows a star count taken from getScore; an entry
                // with a name shows the name instead.
                if(item.getItemName()==null){
                    holder.setText(R.id.tv_info, item.getMemberName()+"获得了"+item.getScore()+"颗星");
                }else {
                    holder.setText(R.id.tv_info, item.getMemberName()+"获得了"+item.getItemName());
                }
                CheckBox checkBox= (CheckBox) holder.getView(R.id.cb_select);
                // The checkbox is set from the bean on every bind, so a reused row shows this
                // item's isSelecr state.
                checkBox.setChecked(item.isSelecr());
                break;
        }

    }
}
