/*
 * Lists, in a four-column grid, the teachers with one attendance status in one week of the current
 * term, the status and the week coming from the index and WeekNo extras. The index picks the title
 * and is sent as the attend status of the request built in initData. The reply replaces
 * teacherList in onPositionData, and tapping a teacher opens that teacher's screen for the same
 * week.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.WeekTimeStateAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeekTimeRequest;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.bean.response.WeekTimeTeacherBean;
import com.albevik.BSGrowthViewing.contract.ClassStatusView;
import com.albevik.BSGrowthViewing.presenter.WeekTimeStatePresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 正常到岗、缺勤或迟到的老师
 */

public class WeekTimeStateActivity extends BaseActivity<ClassStatusView, WeekTimeStatePresenter> implements  ClassStatusView {
    RecyclerView recyclerView;
    WeekTimeStateAdapter adapter;
    /**
     * Status code: 1 normal, 2 absent, 3 late, as the titles in initView show; it defaults to 1.
     */
    int index = 1;
    /**
     * Defaults to 0 when the extra is missing and is used both in the title and in the request.
     */
    int weekNo=0;
    List<WeekTimeTeacherBean> teacherList ;
    UserBean user;
    TermBean term;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // initView builds the title from index and weekNo, so these must be set before it runs.
        index = intent.getExtras().getInt("index", 1); /*缺省为1*/
        weekNo =intent.getExtras().getInt("WeekNo",0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_week_time_state;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        user = DataSupport.findLast(UserBean.class);
        term =TermManager.getInstance().getCurrentTerm();
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        teacherList = new ArrayList<>();
        adapter = new WeekTimeStateAdapter(teacherList);
        recyclerView.setAdapter(adapter);
        // Any index other than 1 to 3 leaves the title unset.
        switch (index){
            case 1:
                setTitle("第"+weekNo+"周正常到岗");
                break;
            case 2:
                setTitle("第"+weekNo+"周缺勤人员");
                break;
            case 3:
                setTitle("第"+weekNo+"周迟到人员");
                break;
        }
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle b = new Bundle();
                // Reads from teacherList, which onPositionData replaces, so the position matches
                // what the adapter shows.
                b.putString("name",teacherList.get(position).getTeacherInfo().getXM());
                b.putString("id",teacherList.get(position).getTeacherId());
                b.putInt("WeekNo",weekNo);
                openActivity(WeekTimePersionActivity.class,b);
            }
        });
    }


    @Override
    protected void initData() {
        WeekTimeRequest request = new WeekTimeRequest();
        request.setTermId(term.getTermId());
        request.setWeekNo(weekNo);
        // The same code that picked the title is sent as the attend status.
        request.setAttendStatus(index);
        presenter.getteacherlistbyattendstatus(request,1);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onLoadingStarted() {
        // The check keeps a second start from showing the dialog again while it is already up.
        if(!loadingDialog.isShowing()){
            loadingDialog.show(rootView);
        }
    }

    @Override
    public void onLoadingEnded() {
        loadingDialog.dismiss();

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onPositionData(int types, Object target) {
        // The list is replaced with the one from the reply, not filled in place.
        teacherList =( List<WeekTimeTeacherBean>) ((BaseBean) target).getTarget();
        // Logs the received list as JSON under the tag WeekTimeState.
        Log.e("WeekTimeState","11"+new Gson().toJson(teacherList));
        adapter.setData(teacherList);
    }
}
