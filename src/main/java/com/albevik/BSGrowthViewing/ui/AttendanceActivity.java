/*
 * Shows the current term's attendance counts for one club activity. initData attaches an adapter
 * to an empty list and requests the records with the activity id and the current term id.
 * onPositionData replaces the list with the reply and shows a toast when there are no records.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.AttendanceAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.AfterSchoolAttendancesRequest;
import com.albevik.BSGrowthViewing.bean.response.AfterSchoolAttendancesBean;
import com.albevik.BSGrowthViewing.contract.ProgressDataView;
import com.albevik.BSGrowthViewing.presenter.AttendancePresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 社团考勤：本学期每名成员的出勤、缺勤、请假次数。
 * 启动参数：activityId（ClubDetailActivity 的考勤按钮）
 */
public class AttendanceActivity extends BaseActivity<ProgressDataView, AttendancePresenter> implements ProgressDataView {

    private RecyclerView recyclerView;
    private AttendanceAdapter adapter;
    private List<AfterSchoolAttendancesBean> attendances;
    private String activityId;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // With no extras, activityId stays null; a bundle missing the key yields an empty
            // string.
            activityId = extras.getString("activityId", "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("考勤");
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DiyDecoration(this));
    }

    @Override
    protected void initData() {
        attendances = new ArrayList<>();
        adapter = new AttendanceAdapter(attendances);
        recyclerView.setAdapter(adapter);
        AfterSchoolAttendancesRequest request = new AfterSchoolAttendancesRequest();
        request.setActivityId(activityId);
        request.setTermId(TermManager.getInstance().getCurrentTerm().getTermId());
        // The 1 is a tag that comes back as the position argument, but onPositionData here ignores
        // it, since this screen makes only one request.
        presenter.loadAttendances(request, 1);
    }

    @Override
    public void onPositionData(int position, Object t) {
        // The list field is replaced, not refilled, so the new list has to reach the adapter
        // through setData.
        attendances = (List<AfterSchoolAttendancesBean>) ((BaseBean) t).getTarget();
        // A null reply and an empty reply both end as an empty list plus the no-records toast, so
        // the adapter never receives null.
        if (attendances == null || attendances.isEmpty()) {
            attendances = new ArrayList<>();
            ToastUtils.show("暂无考勤记录");
        }
        adapter.setData(attendances);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(msg);
    }
}
