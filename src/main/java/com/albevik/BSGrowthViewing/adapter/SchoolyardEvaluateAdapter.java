/*
 * Shows one rating bar per index bean and writes the user's changes straight back into that bean,
 * so the list held by the adapter carries the current scores.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.widget.RatingBar;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardIndexBean;

import java.util.List;

public class SchoolyardEvaluateAdapter extends BaseRecyclerViewAdapter<SchoolyardIndexBean, BaseViewHolder> {

    public SchoolyardEvaluateAdapter(List<SchoolyardIndexBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_rating;
    }

    @Override
    public void convert(BaseViewHolder holder, final SchoolyardIndexBean data, final int position) {
        holder.setText(R.id.item_rating_index_name, data.getIndexName());
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.item_rating_index_rating);
        // Whole-star steps over five stars limit the shown and entered scores to 0 through 5.
        ratingBar.setStepSize(1);
        ratingBar.setNumStars(5);
        // Removing the old listener before setRating matters on recycled rows. Setting the rating
        // fires the listener, and the old listener would write this row's score into the bean of
        // the row the view showed before.
        ratingBar.setOnRatingBarChangeListener(null);
        ratingBar.setRating((float) data.getRatingScore());
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                data.setRatingScore(v);
                mData.set(position,data);
            }
        });
    }
}
