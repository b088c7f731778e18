/*
 * Binds notice beans to rows that show a title, a reformatted creation time and a plain-text
 * summary of the content.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.SchoolNoticeBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class SchoolNoticeListAdapter extends BaseRecyclerViewAdapter<SchoolNoticeBean, BaseViewHolder> {
    public SchoolNoticeListAdapter(List<SchoolNoticeBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_school_notice;
    }

    @Override
    public void convert(BaseViewHolder holder, final SchoolNoticeBean data, int position) {
        holder.setText(R.id.tv_title, data.getTitle());
        // Rewrites the creation time from the pattern with a literal T between date and time into
        // one with a space between them. New formatters are built on every bind.
        holder.setText(R.id.tv_time, DateUtils.convertFormat(data.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        // Information type 5 always gets an empty summary. Otherwise null or empty content shows
        // "无", and any other content is parsed as HTML and reduced to its text, so the markup is
        // not displayed.
        holder.setText(R.id.tv_info, data.getInformationType()==5?"":(TextUtils.isEmpty(data.getContent())?"无": Html.fromHtml(data.getContent()).toString()));
    }
}
