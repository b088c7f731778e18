/*
 * Lists ReturnMoneyFoundBean records for one student. Every row gets the same coloured title from
 * buildTitle, a content line that joins the constructor's student name with the reformatted
 * creation time, and an attachment image when one exists. The student name is fixed at
 * construction and shared by all rows.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.ReturnMoneyFoundBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

public class ReportLostAndFoundAdapter extends BaseRecyclerViewAdapter<ReturnMoneyFoundBean, BaseViewHolder> {
    public ReportLostAndFoundAdapter(List<ReturnMoneyFoundBean> mData,String studentName) {
        super(mData);
        this.studentName=studentName;
    }

    String studentName;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_report_lost_and_found;
    }

    @Override
    public void convert(BaseViewHolder holder, ReturnMoneyFoundBean item, int position) {
        CircleImageView icon= (CircleImageView) holder.getView(R.id.item_report_lost_and_found_icon);
        TextView titleView = (TextView) holder.getView(R.id.item_report_lost_and_found_title);
        titleView.setText(buildTitle());
        // The creation time is parsed as yyyy-MM-dd'T'HH:mm:ss and rewritten as yyyy-MM-dd
        // HH:mm:ss, so only the T separator becomes a space.
        String foundTime = DateUtils.convertFormat(item.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        holder.setText(R.id.item_report_lost_and_found_content,studentName+"\t"+foundTime+"\t在校失物招领处获得");
        ImageView ivImage=(ImageView)holder.getView(R.id.item_report_lost_and_found_image);
        // Visibility is set in both branches because a recycled row may have been hidden by an
        // earlier item; image_default is passed to the loader along with the path.
        if(item.getAttachmentInfo()==null){
            ivImage.setVisibility(View.GONE);
        }else {
            ivImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mContext,item.getAttachmentInfo().getPath(),R.drawable.image_default, ivImage);
        }
    }

    /**
     * Colours the title from the tab character to the end with colorPrimary: indexOf("\t") is 4
     * and the length is 7, so characters 4 to 6 (the tab and "+1") take the colour and the first
     * four keep the default.
     */
    private SpannableString buildTitle(){

        SpannableString spannableString=new SpannableString("拾金不昧\t+1");
        ForegroundColorSpan colorSpan=new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary));
        spannableString.setSpan(colorSpan,"拾金不昧\t+1".indexOf("\t"),"拾金不昧\t+1".length(),SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
