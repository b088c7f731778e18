/*
 * Shows evaluation detail entries: the description, an attachment grid in PhotosView, the author
 * with the time, and a rating taken from the first index entry. The fragment given to the
 * constructor and the listener given to setOnVoiceClickListener are handed to each PhotosView on
 * bind.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.RatingBar;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.StudiesEvaluateRoot;
import com.albevik.BSGrowthViewing.widget.PhotosView;

import java.util.List;

public class StudiesEvaluateDetailAdapter extends BaseRecyclerViewAdapter<StudiesEvaluateRoot, BaseViewHolder> {

    PhotosView.OnVoiceClickListener voiceClickListener;
    Fragment fragment;
    public StudiesEvaluateDetailAdapter(List<StudiesEvaluateRoot> mList, Fragment fragment) {
        super(mList);
        this.fragment=fragment;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_studies_evaluate_detail;
    }

    @Override
    public void convert(BaseViewHolder holder, StudiesEvaluateRoot item, int position) {
        holder.setText(R.id.item_studies_evaluate_detail_content, item.getDescription());
        // The description view is hidden when the text is null or empty.
        holder.setVisible(R.id.item_studies_evaluate_detail_content, !TextUtils.isEmpty(item.getDescription()));
        PhotosView photosView=holder.getView(R.id.photosView);
        photosView.setSpanCount(3);
        photosView.setFragment(fragment);
        photosView.setAttachments(item.getAttachmentList());
        // The listener is read at bind time. Rows bound before setOnVoiceClickListener is called
        // keep the old value until they are rebound.
        photosView.setOnVoiceClickListener(voiceClickListener);

        // A null or empty author name becomes "", which leaves only the tabs and the formatted
        // date and time.
        holder.setText(R.id.item_studies_evaluate_detail_extra, (TextUtils.isEmpty(item.getCreateUserName())?"":item.getCreateUserName()) + "\t\t" + DateUtils.formatDateTime(item.getCreateTime()));
        RatingBar rb=holder.getView(R.id.item_studies_evaluate_detail_rb);
        // Only the first index's stars are used. The rating row shows when those stars are above
        // 0; for example, 0 stars hides it. The row is also hidden when the list is null or empty.
        if (item.getIndexList()!=null&&item.getIndexList().size()>0){
            rb.setRating(item.getIndexList().get(0).getStars());
            holder.setVisible(R.id.item_studies_evaluate_detail_ll, item.getIndexList().get(0).getStars() > 0);
        }else{
            holder.setVisible(R.id.item_studies_evaluate_detail_ll, false);
        }
    }

    public void setOnVoiceClickListener(PhotosView.OnVoiceClickListener onVoiceClickListener){
        this.voiceClickListener=onVoiceClickListener;
    }
}
