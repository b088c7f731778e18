/*
 * Binds activity list beans to cards showing a name, a logo, a sign-up count, a time range, a
 * sign-up button and a state label. Two fields drive each card. The late flag decides whether the
 * button is grey or registered for clicks, and the student's activity state decides the button and
 * label texts.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.SbaListBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class SelectClubAdapter extends BaseRecyclerViewAdapter<SbaListBean, BaseViewHolder> {

    public SelectClubAdapter(List<SbaListBean> mData) {
        super(mData);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_select_club;
    }

    @Override
    public void convert(BaseViewHolder holder, SbaListBean data, int position) {
        holder.setText(R.id.tv_name, data.getActivityName());//活动名称
        ImageView img = (ImageView) holder.getView(R.id.iv_img);
        ImageLoader.loadImage(mContext, data.getLogo(), R.drawable.image_default, img);
        // Shows the declared count over the capacity; for example, 12 of 30 reads "已报名 12/30人".
        holder.setText(R.id.tv_peopleNumber, "已报名 "+data.getDeclarationNumber()+"/"+data.getPeopleNumber()+"人");
        // The creation time and the begin date, each passed through DateUtils.formatDate, are
        // joined with a dash.
        holder.setText(R.id.tv_time, DateUtils.formatDate(data.getCreateTime())+"-"+DateUtils.formatDate(data.getBeginDate()));
        TextView commit = (TextView) holder.getView(R.id.tv_commit);
        if (data.getIsLate() == 1) {//  迟到 0 未迟到  1 已迟到
            commit.setBackgroundResource(R.drawable.shape_fillet_gray25);
            commit.setTextColor(Color.parseColor("#cccccc"));
        } else {
            // Only rows that are not late register the button as a child click target. Late rows
            // get the grey style and no registration here.
            holder.addOnClickListener(R.id.tv_commit);
            commit.setBackgroundResource(R.drawable.shape_txt_kaoqin_chuqin);
            commit.setTextColor(mContext.getResources().getColor(R.color.chuqin));
        }

        TextView tv_state = (TextView) holder.getView(R.id.tv_state);
        // States 0 and 4 display alike. Only state 1 switches the button to its other text, and a
        // value outside 0 to 4 changes neither the texts nor the colour.
        switch (data.getStudentActiveState()) {
            case 0:
                commit.setText("我要报名");
                tv_state.setText("未报名");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.textColorLight));
                break;
            case 1:
                commit.setText("取消报名");
                tv_state.setText("等待审核");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.c_chinese));
                break;
            case 2:
                commit.setText("我要报名");
                tv_state.setText("审核通过");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.chuqin));
                break;
            case 3:
                commit.setText("我要报名");
                tv_state.setText("审核不通过");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.queqin));
                break;
            case 4:
                commit.setText("我要报名");
                tv_state.setText("未报名");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.textColorLight));
                break;
        }
    }
}
