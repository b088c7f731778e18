/*
 * Binds the overall ranking rows: avatar, name, a dot and an up marker, and a level line drawn as
 * images. buildLevelText turns the score into placeholder letters and covers each letter with an
 * image span from createStarSpan. That span uses a Drawable given through setDrawables when one
 * exists for the letter, and otherwise the built-in resource.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.SparseArray;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.BadgeView;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.StudentCompoiseRankBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * 学生综合排行
 */
public class StudentCompoiseRankAdapter extends BaseRecyclerViewAdapter<StudentCompoiseRankBean, BaseViewHolder> {
    SparseArray<BadgeView> badgeViews=new SparseArray<>();

    /**
     * Keys are the placeholder letters "a" to "d". The map starts empty, so the default resources
     * are used until setDrawables supplies replacements.
     */
    HashMap<String, Drawable> drawables=new HashMap<>();

    public StudentCompoiseRankAdapter(List<StudentCompoiseRankBean> mList) {
        super(mList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_student_compoise_rank;
    }

    @Override
    public void convert(BaseViewHolder holder, StudentCompoiseRankBean item, int position) {

        CircleImageView civHead =holder.getView(R.id.item_student_rank_compoise_head);
        ImageLoader.loadImage(mContext, item.getStudentZP(), civHead);
        holder.setVisible(R.id.item_student_rank_compoise_dot, item.isHasWeekStart());
        holder.setText(R.id.item_student_rank_compoise_name, item.getStudentName());
        holder.setText(R.id.item_student_rank_compoise_level, buildLevelText(item.getStart()));
        holder.setVisible(R.id.item_student_rank_compoise_up, item.isHasPromotion());

    }


    private SpannableString buildLevelText(int score) {
        // The score is split greedily: each 15 gives one crown, then each 10 gives a second-tier
        // crown, then each 5 gives a third-tier crown, and the rest are stars. For example, 37
        // gives 2 crowns, 7 is left, so 0 second-tier, 1 third-tier and 2 stars, which builds
        // "acdd". A score of 0 or below gives an empty string.
        int crown = score / 15;
        int another = score - crown * 15;
        int crownTwo = another / 10;
        another = another - crownTwo * 10;
        int crownThree = another / 5;
        int star = another % 5;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < crown; i++) {
            builder.append("a");
        }
        for (int i = 0; i < crownTwo; i++) {
            builder.append("b");
        }
        for (int i = 0; i < crownThree; i++) {
            builder.append("c");
        }
        for (int i = 0; i < star; i++) {
            builder.append("d");
        }
        String allText = builder.toString();
        SpannableString spannableString = new SpannableString(allText);
        for (int i = 0; i < crown; i++) {
            // Letters of one kind sit next to each other, so indexOf finds the first one and
            // adding i reaches each following letter. Each span covers exactly one character.
            spannableString.setSpan(createStarSpan("a", R.drawable.crown_img), allText.indexOf("a")+ i, allText.indexOf("a")+1 + i, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        for (int i = 0; i < crownTwo; i++) {
            spannableString.setSpan(createStarSpan("b", R.drawable.crown_imgtwo), allText.indexOf("b")+ i, allText.indexOf("b")+1 + i, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        for (int i = 0; i < crownThree; i++) {
            spannableString.setSpan(createStarSpan("c", R.drawable.crown_imgthree), allText.indexOf("c")+ i, allText.indexOf("c")+1 + i, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        for (int i = 0; i < star; i++) {
            spannableString.setSpan(createStarSpan("d", R.drawable.stargrade_img), allText.indexOf("d")+ i, allText.indexOf("d")+1 + i, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /**
     * When the map holds a Drawable for the key, that same Drawable object is wrapped by every
     * span of that kind. Otherwise the span loads res through mContext.
     */
    private ImageSpan createStarSpan(String key, int res) {
        if (drawables.containsKey(key)) {
            return new ImageSpan(drawables.get(key));
        }
        return new ImageSpan(mContext, res);
    }

    /**
     * Replaces the whole map and rebinds all rows, so level lines that are already shown pick up
     * the new icons.
     */
    public void setDrawables(HashMap<String, Drawable> drawables) {
        this.drawables=drawables;
        notifyDataSetChanged();
    }
}
