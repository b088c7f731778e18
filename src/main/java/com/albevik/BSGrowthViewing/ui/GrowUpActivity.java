/*
 * Shows a four-column grid with two fixed entries and opens GrowUpOwnActivity when the first entry
 * is tapped. initBundle sets up the toolbar, title, status bar colour and the grid, with an
 * adapter over an empty list. initView wires back navigation and item clicks. initData then adds
 * the two IconBeans and hands the list to the adapter. Clicks are dispatched by each entry's name.
 */
package com.albevik.BSGrowthViewing.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.AbsBaseActivity;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.StatusBarUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.DefalutIconAdapter;
import com.albevik.BSGrowthViewing.bean.IconBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class GrowUpActivity extends AbsBaseActivity {

    RecyclerView recyclerView;
    DefalutIconAdapter adapter;
    /**
     * The same list instance backs the adapter and the click handler, so positions in onItemClick
     * index straight into it.
     */
    List<IconBean> iconList;
    UserBean user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grow_up;
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {

        toolbar.setNavigationIcon(R.drawable.icon_nav_back);
        setTitle("成长对话");
        user = DataSupport.findLast(UserBean.class);
        recyclerView = (RecyclerView) getView(R.id.recyclerView);
        // With four columns, the two entries added in initData share a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(GrowUpActivity.this, 4));
        iconList = new ArrayList<>();
        // The adapter is created here over an empty list. initView attaches the listener to it and
        // initData fills it, so both rely on this having run first.
        adapter = new DefalutIconAdapter(iconList);
        recyclerView.setAdapter(adapter);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary),false);
    }

    @Override
    protected void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Bundle bundle = new Bundle();
                // Dispatch compares the entry's name with the same literals used in initData, so
                // renaming an entry there needs the matching case changed too.
                switch (iconList.get(position).getName()){
                    case "自评":
                        launch(GrowUpOwnActivity.class);
                        break;
                    case "互评":
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        iconList.add(new IconBean("自评", R.drawable.icon_selfassessmentofstudents));
        iconList.add(new IconBean("互评", R.drawable.icon_studentpeerreview));
        // The adapter is handed the same list it was created with, now holding the two entries.
        adapter.setData(iconList);
    }
}
