/*
 * Ranks classes: each row shows its place, its class name and a horizontal nested list of its
 * growth system entries drawn by RankImageAdapter. filterByGrowth stores a growth id and keeps
 * only classes holding that growth system; convert then reads the same stored id through
 * filterGrowthSystems so each nested list shows only matching entries. An empty id shows every
 * class with all of its entries.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.RankDataBean;
import com.albevik.BSGrowthViewing.bean.response.RankDataInfo;

import java.util.ArrayList;
import java.util.List;

public class ClassRankAdapter extends BaseRecyclerViewAdapter<RankDataBean, BaseViewHolder> {

    /**
     * Current growth filter, null until filterByGrowth runs; read during every convert.
     */
    String growthId;

    public ClassRankAdapter(List<RankDataBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_class_rank;
    }


    @Override
    public void convert(BaseViewHolder holder, RankDataBean item, int positon) {
        // Place is position plus one, so the first row shows "1".
        holder.setText(R.id.item_class_rank_order,""+(positon+1));
        holder.setText(R.id.item_class_rank_class,item.getOrgName());
        RecyclerView recyclerView=holder.getView(R.id.item_class_rank_recycleview);
        // Each bind creates a fresh layout manager and nested adapter for the recycled row.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        recyclerView.setAdapter(new RankImageAdapter(filterGrowthSystems(item.getGrowthSystemList())));
    }

    /**
     * Sets growthId before notifyDataSetChanged so rows rebuilt by the refresh filter their nested
     * lists with the new id.
     */
    public void filterByGrowth(String growthId,List<RankDataBean> data){
        this.growthId=growthId;

        if (TextUtils.isEmpty(growthId)){
            // With no id the given list is used as is, without copying.
            mData=data;
        }else {
            // A probe holding only the growth id; contains matches it against each class's entries
            // through RankDataInfo's equals.
            RankDataInfo rankDataInfo=new RankDataInfo();
            rankDataInfo.setGrowthId(growthId);

            List<RankDataBean> rankDataBeans=new ArrayList<>();
            for (RankDataBean rankDataBean:data){
                // Classes with an empty growth list are skipped before the contains check.
                if (!rankDataBean.getGrowthSystemList().isEmpty()
                        && rankDataBean.getGrowthSystemList().contains(rankDataInfo)){
                    rankDataBeans.add(rankDataBean);
                }
            }
            mData=rankDataBeans;
        }
        notifyDataSetChanged();
    }


    /**
     * Returns the input list itself when no filter is set, otherwise a new list of non-null
     * entries whose growth id equals the filter; with filter "g1", entries g1, null and g2 leave
     * only g1.
     */
    private List<RankDataInfo> filterGrowthSystems(List<RankDataInfo> growthSystems){
        List<RankDataInfo> rankDataInfos=growthSystems;
        if (!TextUtils.isEmpty(growthId)){
            List<RankDataInfo> rankDataInfos1=new ArrayList<>();
            for (RankDataInfo rankDataInfo:growthSystems){
                if (rankDataInfo!=null
                        && !TextUtils.isEmpty(rankDataInfo.getGrowthId())
                        && rankDataInfo.getGrowthId().equals(growthId)){
                    rankDataInfos1.add(rankDataInfo);
                }
            }

            rankDataInfos=rankDataInfos1;
        }
        return rankDataInfos;
    }

}
