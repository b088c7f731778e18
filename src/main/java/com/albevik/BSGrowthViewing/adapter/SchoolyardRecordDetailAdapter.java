/*
 * Binds evaluation material beans to detail rows. Each row has the activity logo and name,
 * optional text content, a grid of attachments, a line of course, index, teacher and time, and a
 * read-only star rating. The threeStarMode flag is fixed at construction and decides both whether
 * the booth section shows and whether the rating uses three or five stars. The voice click
 * listener is stored through setOnVoiceClickListener and handed to each row's PhotosView as that
 * row is bound.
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

public class SchoolyardRecordDetailAdapter extends BaseRecyclerViewAdapter<EvaluateMaterialBean, BaseViewHolder> {

    /**
     * Read at bind time, so setting it after rows are bound only reaches rows bound afterwards.
     */
    PhotosView.OnVoiceClickListener voiceClickListener;

    boolean threeStarMode;

    public SchoolyardRecordDetailAdapter(List<EvaluateMaterialBean> data, boolean threeStarMode) {
        super(data);
        this.threeStarMode = threeStarMode;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_studies_evaluate_detail;
    }

    @Override
    public void convert(BaseViewHolder holder, final EvaluateMaterialBean data, final int position) {
        holder.setVisible(R.id.ll_booth, threeStarMode);
        CircleImageView imageView = (CircleImageView) holder.getView(R.id.activity_logo);
        ImageLoader.loadImage(mContext, data.getPhoto(), R.drawable.theme_activity, imageView);
        holder.setText(R.id.activity_name, data.getActivityName());
        holder.setText(R.id.item_studies_evaluate_detail_content, data.getContent());
        // The content view is hidden when the text is null or empty, so it leaves no blank gap.
        holder.setVisible(R.id.item_studies_evaluate_detail_content, !TextUtils.isEmpty(data.getContent()));
        PhotosView photosView = (PhotosView) holder.getView(R.id.photosView);
        photosView.setSpanCount(3);
        // The adapter's context must be a BaseActivity, since it is cast here on every bind.
        photosView.setActivity((BaseActivity) mContext);
        photosView.setAttachments(data.getAttachmentList());
        photosView.setOnVoiceClickListener(voiceClickListener);
        // Missing names become empty text but their tab separators stay, so each field keeps its
        // place in the line. Two separators sit between the index and the teacher.
        holder.setText(R.id.item_studies_evaluate_detail_extra, (TextUtils.isEmpty(data.getCourseName()) ? "" : data.getCourseName()) +
                "\t\t" + (TextUtils.isEmpty(data.getIndexName()) ? "" : data.getIndexName()) +
                "\t\t" + "\t\t" + (TextUtils.isEmpty(data.getTeacherName()) ? "" : data.getTeacherName()) +
                "\t\t" + DateUtils.formatDate(data.getCreateTime()));
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.item_studies_evaluate_detail_rb);
        if(threeStarMode){
            ratingBar.setNumStars(3);
        }else{
            ratingBar.setNumStars(5);
        }
        ratingBar.setRating(data.getStarNum());
        // The bar only displays the stored star count, and users cannot change it.
        ratingBar.setIsIndicator(true);
        // A star count of zero or less hides the whole rating section.
        holder.setVisible(R.id.item_studies_evaluate_detail_ll, data.getStarNum() > 0);
    }

    public void setOnVoiceClickListener(PhotosView.OnVoiceClickListener onVoiceClickListener) {
        this.voiceClickListener=onVoiceClickListener;
    }
}
