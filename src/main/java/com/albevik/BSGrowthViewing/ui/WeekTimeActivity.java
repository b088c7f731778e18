/*
 * Shows a three-column grid menu of four fixed duty-attendance entries, each of which opens
 * another screen. The title comes from the intent, the grid is built with an empty list in
 * initBundle, and initData fills that same list. The click handler maps each grid position to a
 * target: the first three open TeacherAttendanceActivity with index 1 to 3, and the fourth opens
 * WeekTimeReportActivity. Every target receives the tapped entry's name as "title".
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

public class WeekTimeActivity extends AbsBaseActivity {
    RecyclerView recyclerView;
    List<IconBean> iconList;
    DefalutIconAdapter adapter;
    String title;


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // The fixed default is used only when the bundle lacks "title". With no extras at all,
            // title stays null.
            if (bundle != null)
                title = bundle.getString("title", "值周考勤");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_week_time;
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        setTitle(title);
        toolbar.setNavigationIcon(R.drawable.icon_nav_back);
        recyclerView = (RecyclerView) getView(R.id.recyclerView);
        // With three columns, the four entries fill one full row plus one cell of a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        iconList = new ArrayList<>();
        // The adapter gets the same list object that initData fills later, so the click handler's
        // iconList.get(position) matches the cell that was tapped.
        adapter = new DefalutIconAdapter(iconList);
        recyclerView.setAdapter(adapter);
        setStatusBar();
    }

    public void setStatusBar() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), false);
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
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("title", iconList.get(position).getName());
                // Positions follow the insertion order in initData. For positions 0 to 2, index is
                // position + 1. Reordering initData changes which screen each cell opens.
                switch (position) {
                    case 0:
                        bundle.putInt("index", 1);
                        launch(TeacherAttendanceActivity.class, bundle);
                        break;
                    case 1:
                        bundle.putInt("index", 2);
                        launch(TeacherAttendanceActivity.class, bundle);
                        break;
                    case 2:
                        bundle.putInt("index", 3);
                        launch(TeacherAttendanceActivity.class, bundle);
                        break;
                    case 3:
                        launch(WeekTimeReportActivity.class, bundle);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The order of these four adds decides the positions used by the click switch in initView.
        iconList.add(new IconBean("早上考勤", R.drawable.icon_attendanceinthemorning));
        iconList.add(new IconBean("中午考勤", R.drawable.icon_attendanceatroom));
        iconList.add(new IconBean("离校考勤", R.drawable.icon_leaveschoolattendance));
        iconList.add(new IconBean("值周报表", R.drawable.icon_valuezhoukaoqin));
        adapter.setData(iconList);
    }

    @Override
    protected void handleClick(View v) {

    }


}
