/*
 * Binds self-management ratings: each row shows who rated, chosen by comment type, an attitude
 * rating bar, a quality rating bar and, when present, the rater and time. The attitude bar's
 * maximum comes from the shared field maxRating, which setDataWithMax changes for the whole list,
 * while the quality bar's maximum comes from each item's own star limit.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.RatingBar;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.BehaviorOwnMangerBean;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * <p>
 *     行为详情自主管理
 * </p>
 *
 */

public class BehaviorOwnMangerAdapter extends BaseRecyclerViewAdapter<BehaviorOwnMangerBean, BaseViewHolder> {
    /**
     * Upper bound for every row's attitude bar; 5 until setDataWithMax replaces it.
     */
    int maxRating=5;
    public BehaviorOwnMangerAdapter(List<BehaviorOwnMangerBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_growth_report_behavior_zzgl;
    }

    @Override
    public void convert(BaseViewHolder holder, BehaviorOwnMangerBean item, int postion) {

        // Type 1 and type 2 pick the first two labels; any other value, 0 included, falls through
        // to the third.
        holder.setText(R.id.item_growth_report_behavior_zzgl_title,
                item.getCommentType()==1?"师评":item.getCommentType()==2?"自评":"互评");
        RatingBar barZFJ = holder.getView(R.id.item_growth_report_behavior_zzgl_td);
        barZFJ.setMax(maxRating);
        barZFJ.setRating(item.getAttitude());

        RatingBar rating_barZFJ = holder.getView(R.id.item_growth_report_behavior_zzgl_zl);
        rating_barZFJ.setMax(item.getStarLimit());
        rating_barZFJ.setRating(item.getQuality());
        // Both branches set visibility because rows are recycled: a row hidden for an item with no
        // creator would stay hidden when reused for one that has a creator.
        if (TextUtils.isEmpty(item.getCreateUserName())){
            holder.setVisible(R.id.item_growth_report_behavior_zzgl_time,false);
        }else {
            holder.setVisible(R.id.item_growth_report_behavior_zzgl_time,true);
            // Reformats the time from the pattern with a literal T into one with a space between
            // date and time.
            holder.setText(R.id.item_growth_report_behavior_zzgl_time,item.getCreateUserName()+"\t\t"
                    + DateUtils.convertFormat(item.getCreateTime(),new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"),new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        }
    }

    /**
     * Stores the new maximum before passing the list to setData, so rows bound after the refresh
     * use it; plain setData keeps the previous maximum.
     */
    public void setDataWithMax(@NonNull List<BehaviorOwnMangerBean> data,int max){
        maxRating=max;
        super.setData(data);
    }

}
