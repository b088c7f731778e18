/*
 * Shows growth-ranking rows, each with an avatar, a name, a class and a nested horizontal list of
 * growth-system images. setData stores a growth id and, when the id is non-empty, keeps only
 * members whose list contains it. convert then passes each member's list through
 * filterGrowthSystems with the same id, so the nested list shows only matching entries.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.RankDataBean;
import com.albevik.BSGrowthViewing.bean.response.RankDataInfo;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生成长排行
 */
public class StudentRankAdapter extends BaseRecyclerViewAdapter<RankDataBean, BaseViewHolder> {

    /**
     * Set only by setData. When it is null or empty, neither the rows nor the nested lists are
     * filtered.
     */
    String growthId;

    public StudentRankAdapter(List<RankDataBean> mList) {
        super(mList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_student_rank;
    }

    @Override
    public void convert(BaseViewHolder holder, RankDataBean item, int position) {
        CircleImageView civHead = holder.getView(R.id.item_student_rank_head);
        ImageLoader.loadImage(mContext, item.getPhoto(), civHead);
        holder.setText(R.id.item_student_rank_name, item.getMemberName());
        holder.setText(R.id.item_student_rank_class, item.getOrgName());
        RecyclerView recyclerView = holder.getView(R.id.item_student_rank_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // A new layout manager and nested adapter are created on every bind.
        recyclerView.setAdapter(new RankImageAdapter(filterGrowthSystems(item.getGrowthSystemList())));
    }

    public void setData(String id, List<RankDataBean> list){
        this.growthId=id;
        // An empty id stores the caller's own list. A non-empty id builds a new list and leaves
        // the caller's list untouched.
        if (TextUtils.isEmpty(id)){
            mData=list;
        }else{
            RankDataInfo info=new RankDataInfo();
            info.setGrowthId(id);
            List<RankDataBean> tempList=new ArrayList<>();
            for (RankDataBean rankDataBean : list) {
                // contains depends on RankDataInfo.equals matching a probe object that has only
                // the growth id set. The isEmpty call also means every member must carry a
                // non-null list.
                if (!rankDataBean.getGrowthSystemList().isEmpty()&&
                        rankDataBean.getGrowthSystemList().contains(info)){
                    tempList.add(rankDataBean);
                }
            }
            mData=tempList;
        }
        notifyDataSetChanged();
    }

    /**
     * With no id set, this returns source itself. Otherwise it returns a new list that skips null
     * entries and entries without an id. For example, id "7" with source [7, 3, null] gives [7].
     */
    private List<RankDataInfo> filterGrowthSystems(List<RankDataInfo> source){
        if (!TextUtils.isEmpty(growthId)){
            List<RankDataInfo> list=new ArrayList<>();
            for (RankDataInfo rankDataInfo : source) {
                if (rankDataInfo!=null
                        &&!TextUtils.isEmpty(rankDataInfo.getGrowthId())
                        &&rankDataInfo.getGrowthId().equals(growthId)){
                    list.add(rankDataInfo);
                }
            }
            return list;
        }
        return source;
    }

}
