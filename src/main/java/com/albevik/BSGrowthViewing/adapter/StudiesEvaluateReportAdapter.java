/*
 * Shows one evaluation report card per entry. Each card has a title with the type and a star
 * total, the author with the date, a description, a nested vertical list of index ratings through
 * StudiesEvaluateIndexAdapter, and attachments through PhotosView. The fragment and the voice
 * listener are handed to each PhotosView on bind.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.StudiesEvaluateIndex;
import com.albevik.BSGrowthViewing.bean.response.StudiesEvaluateRoot;
import com.albevik.BSGrowthViewing.widget.PhotosView;

import java.util.List;

public class StudiesEvaluateReportAdapter extends BaseRecyclerViewAdapter<StudiesEvaluateRoot, BaseViewHolder> {

    PhotosView.OnVoiceClickListener voiceClickListener;
    Fragment fragment;
    public StudiesEvaluateReportAdapter(List<StudiesEvaluateRoot> mList, Fragment fragment) {
        super(mList);
        this.fragment=fragment;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_studies_evaluate_report;
    }

    @Override
    public void convert(BaseViewHolder holder, StudiesEvaluateRoot item, int position) {
        // Type 1 gives "师评", type 2 gives "自评" and any other type gives "互评". The star sum follows
        // in parentheses, for example "自评(7)".
        holder.setText(R.id.item_studies_evaluate_report__title,
                (item.getCommentType() == 1 ? "师评" : item.getCommentType() == 2 ? "自评" : "互评") +
                        buildTotalStars(item.getIndexList()));
        // The time line is hidden when createTime is empty. When shown, it uses
        // DateUtils.formatDate, so only the date appears, not the time.
        if (TextUtils.isEmpty(item.getCreateTime())){
            holder.setVisible(R.id.item_studies_evaluate_report_time, false);
        }else{
            holder.setVisible(R.id.item_studies_evaluate_report_time, true);
            holder.setText(R.id.item_studies_evaluate_report_time, item.getCreateUserName() + "\t\t" + DateUtils.formatDate(item.getCreateTime()));
        }
        holder.setText(R.id.item_studies_evaluate_report_descrption, item.getDescription());
        holder.setVisible(R.id.item_studies_evaluate_report_descrption, !TextUtils.isEmpty(item.getDescription()));
        RecyclerView recyclerView=holder.getView(R.id.item_studies_evaluate_report_recycle);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        //设置滚动方式
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // Auto-measure together with disabled nested scrolling lets the inner list lay out at its
        // full height inside the outer row, rather than scroll on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new StudiesEvaluateIndexAdapter(item.getIndexList()));
        PhotosView photosView=holder.getView(R.id.photosView);
        photosView.setSpanCount(3);
        photosView.setFragment(fragment);
        photosView.setOnVoiceClickListener(voiceClickListener);
        photosView.setAttachments(item.getAttachmentList());
    }

    /**
     * Adds up the stars of every index. A null list gives "(0)", and stars of 3, 2 and 2 give
     * "(7)".
     */
    private String buildTotalStars(List<StudiesEvaluateIndex> indexes){
        int num=0;
        if (indexes!=null){
            for (StudiesEvaluateIndex index : indexes) {
                num+=index.getStars();
            }
        }
        return "("+num+")";
    }

    /**
     * The listener is read during convert, so rows bound before this call keep the earlier one
     * until they are rebound.
     */
    public void setOnVoiceClickListener(PhotosView.OnVoiceClickListener onVoiceClickListener){
        this.voiceClickListener=onVoiceClickListener;
    }
}
