/*
 * Lists the current week's duty teachers for today's attendance slot in a four-column grid and
 * sends an attendance mark for the teachers the user selects. handleIntent picks the title and
 * slot index, initData loads the saved user with the current term and week and asks the presenter
 * for the list, taps toggle a teacher's selection, and each of the three buttons calls setDuty
 * with its status. Both presenter replies come back through onPositionData and are told apart by
 * the request code; after a mark is accepted the list is requested again.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.SelectTeacherTimeAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeekTimeRequest;
import com.albevik.BSGrowthViewing.bean.response.TeacherTimeBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;
import com.albevik.BSGrowthViewing.contract.GrowthTagView;
import com.albevik.BSGrowthViewing.presenter.TeacherAttendancePresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 值周教师考勤：index 1 早上、2 中午、3 离校。列出本周值周教师今天这一次的考勤，选中教师后记为出勤、缺勤或迟到（填分钟数）。
 */
public class TeacherAttendanceActivity extends BaseActivity<GrowthTagView, TeacherAttendancePresenter> implements GrowthTagView {

    /**
     * onPositionData 的位置：教师列表、考勤结果
     */
    private static final int TEACHER_LIST = 1;
    /**
     * Request codes handed to the presenter and given back as onPositionData's position, so the
     * two values must differ.
     */
    private static final int DUTY_RESULT = 2;

    TextView dateView;
    RecyclerView recyclerView;
    EditText lateMinutesEdit;
    TextView attendView;
    TextView absenceView;
    TextView lateView;

    SelectTeacherTimeAdapter adapter;
    List<TeacherTimeBean> teacherList;

    /**
     * Stays null when the intent has no extras; the default title applies only when a bundle
     * exists but lacks the key.
     */
    String title;
    /**
     * 考勤类型：1 早上，2 中午，3 离校
     */
    int index = 1;
    /**
     * user, term, week and today are filled in initData and read by newRequest and setDuty, so no
     * request can be built before initData has run.
     */
    UserBean user;
    TermBean term;
    WeekBean week;
    String today;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            title = bundle.getString("title", "值周考勤");
            index = bundle.getInt("index", 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_attendance;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);
        // dateView is found here and written in initData, so the views must be looked up first.
        dateView = findView(R.id.tv_date);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        lateMinutesEdit = findView(R.id.et_late_minutes);
        attendView = findView(R.id.tv_attend);
        absenceView = findView(R.id.tv_absence);
        lateView = findView(R.id.tv_late);
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        week = TermManager.getInstance().getCurrentWeek();
        // The same day string goes into every request as its date.
        today = DateUtils.getCurrentDate(new SimpleDateFormat("yyyy-MM-dd"));
        dateView.setText(today + "\t\t" + week.getItemText());
        teacherList = new ArrayList<>();
        // The adapter starts with an empty list; the teachers arrive in onPositionData.
        adapter = new SelectTeacherTimeAdapter(teacherList);
        recyclerView.setAdapter(adapter);
        loadTeachers();
    }

    @Override
    protected void initListener() {
        setOnClick(attendView);
        setOnClick(absenceView);
        setOnClick(lateView);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TeacherTimeBean bean = adapter.getItem(position);
                // Selection is a per-item toggle, so several teachers can be marked in one
                // request.
                bean.setSelect(!bean.isSelect());
                adapter.refreshItem(position);
            }
        });
    }

    /**
     * A new request on each call carries term, week, slot and day; setDuty adds its own fields to
     * its copy, so reloads never carry a previous mark's fields.
     */
    private WeekTimeRequest newRequest() {
        WeekTimeRequest request = new WeekTimeRequest();
        request.setTermId(term.getTermId());
        request.setWeekNo(week.getWeekNo());
        request.setAttendType(index);
        request.setDate(today);
        return request;
    }

    private void loadTeachers() {
        presenter.getteacherlist(newRequest(), TEACHER_LIST);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_attend:
                // Status codes 1, 2 and 3 match the codes setDuty documents.
                setDuty(1);
                break;
            case R.id.tv_absence:
                setDuty(2);
                break;
            case R.id.tv_late:
                setDuty(3);
                break;
        }
    }

    /**
     * 把选中的教师记为 status：1 出勤，2 缺勤，3 迟到
     */
    private void setDuty(int status) {
        // Reads selection from teacherList, so the beans toggled through adapter.getItem must be
        // the same objects; selected ids 5 and 9 give "5,9".
        StringBuilder ids = new StringBuilder();
        for (TeacherTimeBean bean : teacherList) {
            if (bean.isSelect()) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(bean.getTeacherId());
            }
        }
        // With no teacher selected, a toast is shown and nothing is sent.
        if (ids.length() == 0) {
            ToastUtils.show("请选择教师");
            return;
        }
        // Attend and absence marks send 0 minutes.
        int lateMinutes = 0;
        if (status == 3) {
            String text = lateMinutesEdit.getText().toString().trim();
            try {
                // isDigitsOnly is true for an empty string, hence the isEmpty check; "15" gives
                // 15, "abc" gives 0, and a digit string too long for an int throws and is caught
                // as 0.
                lateMinutes = TextUtils.isDigitsOnly(text) && !TextUtils.isEmpty(text) ? Integer.parseInt(text) : 0;
            } catch (NumberFormatException e) {
                lateMinutes = 0;
            }
            // A late mark needs at least one minute, so "0" is rejected too.
            if (lateMinutes <= 0) {
                ToastUtils.show("请输入迟到分钟数");
                return;
            }
        }
        WeekTimeRequest request = newRequest();
        request.setTeacherIds(ids.toString());
        request.setAttendStatus(status);
        request.setLateMinutes(lateMinutes);
        request.setCreateUserId(user.getUserId());
        request.setCreateUserName(user.getTrueName());
        presenter.setteacherweekduty(request, DUTY_RESULT);
    }

    @Override
    public void onPositionData(int position, Object t) {
        // Both reply codes deliver a BaseBean.
        BaseBean baseBean = (BaseBean) t;
        if (position == TEACHER_LIST) {
            teacherList = (List<TeacherTimeBean>) baseBean.getTarget();
            // A null target becomes an empty list so setData and setDuty always get a list to
            // iterate.
            if (teacherList == null) {
                teacherList = new ArrayList<>();
            }
            if (teacherList.isEmpty()) {
                ToastUtils.show("暂未设置值周教师!");
            }
            adapter.setData(teacherList);
        } else if (position == DUTY_RESULT) {
            // The server's message is shown when present, otherwise a fixed success text.
            ToastUtils.show(TextUtils.isEmpty(baseBean.getMessage()) ? "考勤成功" : baseBean.getMessage());
            lateMinutesEdit.setText("");
            // Statuses are refreshed from the server rather than updated locally.
            loadTeachers();
        }
    }

    @Override
    public void onError(String msg) {

    }
}
