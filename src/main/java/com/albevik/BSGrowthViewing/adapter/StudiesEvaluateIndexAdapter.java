/*
 * Binds one evaluation index row: a caption chosen from commentType and index, and a rating bar
 * whose size depends on the type. Type 1 has four captions and one star, type 2 has three captions
 * and three stars, and any other type has four captions and three stars.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.StudiesEvaluateIndex;

import java.util.List;

public class StudiesEvaluateIndexAdapter extends BaseRecyclerViewAdapter<StudiesEvaluateIndex, BaseViewHolder> {

    public StudiesEvaluateIndexAdapter(List<StudiesEvaluateIndex> mList) {
        super(mList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_studies_evaluate_index;
    }

    @Override
    public void convert(BaseViewHolder holder, StudiesEvaluateIndex item, int position) {
        RatingBar rb=holder.getView(R.id.item_studies_evaluate_index_rating);
        TextView name=holder.getView(R.id.item_studies_evaluate_index_name);
        if (item.getCommentType()==1){//师评
            // An index outside the listed values leaves the caption unchanged, so a recycled row
            // can keep the text of the row bound before it.
            if (item.getIndex()==1){
                name.setText("完成研学任务");
            }else if (item.getIndex()==2){
                name.setText("参与体验活动");
            }else if (item.getIndex()==3){
                name.setText("制作研学小报");
            }else if (item.getIndex()==4){
                name.setText("分享研学收获");
            }
            rb.setNumStars(1);
        }else if (item.getCommentType()==2){//自评
            if (item.getIndex()==1){
                name.setText("研学基地我知道");
            }else  if (item.getIndex()==2){
                name.setText("研学清单我来秀");
            }else if (item.getIndex()==3){
                name.setText("安全锦囊我收藏");
            }
            rb.setNumStars(3);
        }else {//互评
            if (item.getIndex()==1){
                name.setText("集会礼");
            }else  if (item.getIndex()==2){
                name.setText("出行礼");
            }else if (item.getIndex()==3){
                name.setText("就餐礼");
            }else if (item.getIndex()==4){
                name.setText("微笑礼");
            }
            rb.setNumStars(3);
        }
        // setNumStars is called before the rating in every branch, so the rating is applied to the
        // bar at its new size.
        rb.setRating(item.getStars());
    }
}
