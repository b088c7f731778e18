/*
 * Row adapter for item_revoke_evaluate rows holding String items; each bind gives the row's nested
 * RecyclerView a vertical list layout.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;

import java.util.ArrayList;
import java.util.List;

public class RevokeAdapter extends BaseRecyclerViewAdapter<String,BaseViewHolder> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_revoke_evaluate;
    }

    @Override
    public void convert(BaseViewHolder holder, String item, int position) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerview);
        // A fresh LinearLayoutManager is created on every bind and replaces any earlier one on the
        // reused row's nested list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<String> revokeBeans = new ArrayList<>();
        revokeBeans.add("");
        revokeBeans.add("");

    }

    /**
     * Passes null as the initial data to the base adapter; being protected, it can only be called
     * from subclasses or classes in this package.
     */
    protected RevokeAdapter() {
        super(null);
    }
}
