/*
 * Lists evaluation indexes, each with a five-star bar that moves in whole-star steps. Any rating
 * the user picks is written back into the bound bean and the adapter's data list.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.widget.RatingBar;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.ThemeEvaluateBean;

import java.util.List;

public class ThemeEvaluateAdapter extends BaseRecyclerViewAdapter<ThemeEvaluateBean, BaseViewHolder> {


    public ThemeEvaluateAdapter(List<ThemeEvaluateBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int vieType) {
        return R.layout.item_rating;
    }

    @Override
    public void convert(BaseViewHolder holder, final ThemeEvaluateBean themeEvaluate, final int position) {

        holder.setText(R.id.item_rating_index_name, themeEvaluate.getIndexName());
        RatingBar ratingBar = holder.getView(R.id.item_rating_index_rating);
        // The old listener is removed before setRating, since a recycled bar would otherwise
        // report the bound rating to the previous row's listener and overwrite that row's score.
        ratingBar.setOnRatingBarChangeListener(null);
        ratingBar.setStepSize(1);
        ratingBar.setNumStars(5);
        ratingBar.setRating(themeEvaluate.getRatingScore());

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
                themeEvaluate.setRatingScore(rating);
                // The position captured at bind time is where the updated bean is stored back.
                mData.set(position,themeEvaluate);
            }
        });
    }
}
