/*
 * Builds the duty-roster selection screen as a two-level list. Each outer row is a
 * WeekTimePeopleList group with a heading and its own four-column grid of people. The heading text
 * is chosen by dutyType 1, 2 or 3 and is hidden when the group has no people. A tap in a grid
 * reaches the PeopleClickListener as the pair (outer position, inner position), so the caller can
 * find the person as the group's data entry at childPosition.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.request.WeekTimePeopleList;

import java.util.List;

/**值周考勤人员选择
 */
public class WeekTimePeopleAdapter extends BaseRecyclerViewAdapter<WeekTimePeopleList, BaseViewHolder> {
    /**
     * Must be set before any grid item can be tapped, because the child click callback calls it
     * directly.
     */
    PeopleClickListener listener;

    public void setListener(PeopleClickListener listener) {
        this.listener = listener;
    }

    public WeekTimePeopleAdapter(List<WeekTimePeopleList> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_weektime_people;
    }

    @Override
    public void convert(BaseViewHolder holder, WeekTimePeopleList data, final int position) {
        RecyclerView recyclerView=holder.getView(R.id.recyclerView);
        // A new GridLayoutManager and a new child adapter are made on every bind, so a reused row
        // never shows the previous group's people.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        // For a dutyType other than 1, 2 or 3 no case matches, and the heading keeps the text and
        // visibility the reused holder last had.
        switch (data.getDutyType()){
            case 1://值周领导
                if (data.getData()==null||data.getData().size()==0) {
                    holder.getView(R.id.tv_name).setVisibility(View.GONE);
                }else{
                holder.setText(R.id.tv_name,"值周领导");
                    holder.getView(R.id.tv_name).setVisibility(View.VISIBLE);

                }
                break;
            case 2://值周负责人
                if (data.getData()==null||data.getData().size()==0) {
                    holder.getView(R.id.tv_name).setVisibility(View.GONE);
                }else{
                holder.setText(R.id.tv_name,"值周负责人");
                    holder.getView(R.id.tv_name).setVisibility(View.VISIBLE);
                }
                break;
            case 3://值周教师
                if (data.getData()==null||data.getData().size()==0) {
                    holder.getView(R.id.tv_name).setVisibility(View.GONE);
                }else{
                holder.setText(R.id.tv_name,"值周教师");
                    holder.getView(R.id.tv_name).setVisibility(View.VISIBLE);
                }

                break;
        }
        // The child adapter receives the group's list as returned, which may be null or empty when
        // the heading was hidden.
        WeekTimePeopleChildAdapter adapter=new WeekTimePeopleChildAdapter(data.getData());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int childPosition) {
                // position is the outer row index captured (final) when the row was bound.
                // childPosition comes from the child adapter.
                listener.onItemClick(position,childPosition);
            }
        });

    }

    public interface PeopleClickListener {
        void onItemClick(int position, int childPosition);

    }

}
