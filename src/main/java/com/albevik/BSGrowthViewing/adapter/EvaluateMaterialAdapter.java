/*
 * Binds evaluation material entries to rows showing an activity logo and name, optional text
 * content, an attachment grid, a tab-separated course, index, teacher and time line, and a
 * read-only star rating. A flag fixed at construction both shows the booth block and sets the
 * rating to three stars instead of five. A voice-click listener held by the adapter is handed to
 * each row's attachment grid during bind.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.text.TextUtils;
import android.widget.RatingBar;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.EvaluateMaterialBean;
import com.albevik.BSGrowthViewing.ui.BaseActivity;
import com.albevik.BSGrowthViewing.utils.ImageLoader;
import com.albevik.BSGrowthViewing.widget.PhotosView;

import java.util.List;

public class EvaluateMaterialAdapter extends BaseRecyclerViewAdapter<EvaluateMaterialBean, BaseViewHolder> {
    /**
     * Set at construction and read on every bind: it toggles the booth block and picks three or
     * five rating stars.
     */
    boolean showBooth;


    public EvaluateMaterialAdapter(List<EvaluateMaterialBean> datas, boolean showBooth) {
        super(datas);
        this.showBooth = showBooth;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_studies_evaluate_detail;
    }

    @Override
    public void convert(BaseViewHolder holder, EvaluateMaterialBean item, int position) {
        holder.setVisible(R.id.ll_booth, showBooth);
        CircleImageView activity_logo = (CircleImageView) holder.getView(R.id.activity_logo);
        // A bundled activity drawable serves as the placeholder image for the logo.
        ImageLoader.loadImage(mContext, item.getPhoto(), R.drawable.theme_activity, activity_logo);
        holder.setText(R.id.activity_name, item.getActivityName());
        holder.setText(R.id.item_studies_evaluate_detail_content, item.getContent());
        // Null or empty content hides the content view instead of leaving a blank line.
        holder.setVisible(R.id.item_studies_evaluate_detail_content, !TextUtils.isEmpty(item.getContent()));


        PhotosView photosView = (PhotosView) holder.getView(R.id.photosView);
        photosView.setSpanCount(3);
        // The context is cast to BaseActivity, so the adapter must be created with a BaseActivity
        // context or this cast throws ClassCastException.
        photosView.setActivity((BaseActivity) mContext);
        photosView.setAttachments(item.getAttachmentList());
        // Re-applied on every bind, so a listener set later reaches only rows bound after that.
        photosView.setOnVoiceClickListener(voiceClickListener);

        // TextUtils.isEmpty treats null as empty, so missing names become empty strings and the
        // joined line never shows the word null.
        String courseName = TextUtils.isEmpty(item.getCourseName()) ? "" : item.getCourseName();
        String indexName = TextUtils.isEmpty(item.getIndexName()) ? "" : item.getIndexName();
        String teacherName = TextUtils.isEmpty(item.getTeacherName()) ? "" : item.getTeacherName();
        holder.setText(R.id.item_studies_evaluate_detail_extra, (courseName +
                "\t\t" + indexName
                + "\t\t" + "\t\t" + teacherName + "\t\t" + DateUtils.formatDateTime(item.getCreateTime())));
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.item_studies_evaluate_detail_rb);
        if (showBooth)
            ratingBar.setNumStars(3);
        else ratingBar.setNumStars(5);
        ratingBar.setRating(item.getStarNum());
        // Indicator mode keeps the bar display-only, so touches cannot change the shown score.
        ratingBar.setIsIndicator(true);
        // A star count of zero or less hides the whole rating container, e.g. 0 hides it while 2
        // shows two filled stars.
        holder.setVisible(R.id.item_studies_evaluate_detail_ll, item.getStarNum() > 0);
    }

    /**
     * Stays null until set; whatever value it holds is passed to the grid on each bind.
     */
    PhotosView.OnVoiceClickListener voiceClickListener;

    public void setOnVoiceClickListener(PhotosView.OnVoiceClickListener voiceClickListener) {
        this.voiceClickListener = voiceClickListener;
    }


}
