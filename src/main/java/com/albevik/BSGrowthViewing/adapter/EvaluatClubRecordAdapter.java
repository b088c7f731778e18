/*
 * Binds evaluation records. Each row shows item name, a score with a leading plus sign, optional
 * content, and an evaluator-and-time line. A four-column picture grid under each row gets a new
 * ShowPictureAdapter on every bind.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.EvaluatDetail;

import java.util.List;

/**
 * <p>
 *     社团/主题活动评价记录：评价项、得分、内容、评价人和时间、附件图片
 * </p>
 */
public class EvaluatClubRecordAdapter extends BaseRecyclerViewAdapter<EvaluatDetail, BaseViewHolder> {

    public EvaluatClubRecordAdapter(List<EvaluatDetail> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_evaluat_club_record;
    }

    @Override
    public void convert(BaseViewHolder holder, EvaluatDetail item, int position) {
        holder.setText(R.id.tv_title, item.getItemName());
        // The plus sign is always prepended, so a score of 3 shows as +3.
        holder.setText(R.id.tv_score, "+" + item.getScore());
        holder.setText(R.id.tv_content, item.getContent());
        // The text is set first and then hidden when null or empty, so an empty record shows no
        // blank content line.
        holder.setVisible(R.id.tv_content, !TextUtils.isEmpty(item.getContent()));
        // The name and two tabs are added only when the evaluator name is non-empty, so a missing
        // name leaves just the formatted time with no leading tabs.
        holder.setText(R.id.tv_time, (TextUtils.isEmpty(item.getCreateUserName()) ? "" : item.getCreateUserName() + "\t\t")
                + DateUtils.formatDateTime(item.getCreateTime()));
        RecyclerView pictures = holder.getView(R.id.rv_picture);
        pictures.setLayoutManager(new GridLayoutManager(mContext, 4));
        // A fresh adapter per bind receives its list through setData rather than the constructor.
        ShowPictureAdapter pictureAdapter = new ShowPictureAdapter();
        pictureAdapter.setData(item.getAttachmentInfoList());
        pictures.setAdapter(pictureAdapter);
    }
}
