/*
 * Shows one teacher's duty attendance for a single week, or for the whole term when the week is 0.
 * initData sends the term id, teacher id and week number to the presenter. onPositionData receives
 * a WeekTimeSourceBean, writes its three counts into labels, and calls fillPersons. fillPersons
 * builds one row per distinct attendance time and fills each row's morning, noon and leaving
 * statuses from the records with that time.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.WeekTimePersionAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeekTimeRequest;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.bean.response.WeekTimePersion;
import com.albevik.BSGrowthViewing.bean.response.WeekTimeSourceBean;
import com.albevik.BSGrowthViewing.contract.ClassTagView;
import com.albevik.BSGrowthViewing.presenter.WeekTimePersionPresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class WeekTimePersionActivity extends BaseActivity<ClassTagView, WeekTimePersionPresenter> implements ClassTagView {
    RecyclerView recyclerView;
    List<WeekTimePersion> persionList;
    WeekTimeSourceBean sourceBean;
    WeekTimePersionAdapter adapter;
    TextView arriveView;
    TextView lateView;
    TextView absenceView;
    UserBean user;
    TermBean term;
    int weekNo = 0;
    private String teacherName = "";
    private String teacherId = "";

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Missing keys give week 0 and empty strings for the teacher name and id.
        weekNo = intent.getExtras().getInt("WeekNo", 0);
        teacherName = intent.getExtras().getString("name", "");
        teacherId = intent.getExtras().getString("id", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_week_time_persion;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        // Week 0 uses the term-wide title form. Week 5, for example, uses the form with "第5周".
        if (weekNo == 0) {
            setTitle("本学期--" + teacherName);
        } else {
            setTitle("第" + weekNo + "周--" + teacherName);
        }
        arriveView = (TextView) findView(R.id.tv_zc);
        lateView = (TextView) findView(R.id.tv_cd);
        absenceView = (TextView) findView(R.id.tv_qq);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        persionList = new ArrayList<>();
        adapter = new WeekTimePersionAdapter(persionList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        WeekTimeRequest request = new WeekTimeRequest();
        request.setTermId(term.getTermId());
        request.setTeacherId(teacherId);
        request.setWeekNo(weekNo);
        presenter.getteacherset(request, 1);
    }

    // Adds one row for each distinct attendance time
    private List<WeekTimeSourceBean.DutyTeacherRecordListBean> collectAttendTimes(List<WeekTimeSourceBean.DutyTeacherRecordListBean> dutyTeacherRecordList) {
        List<WeekTimeSourceBean.DutyTeacherRecordListBean> pp = new ArrayList<>();
        for (WeekTimeSourceBean.DutyTeacherRecordListBean bean : sourceBean.getDutyTeacherRecordList()) {
            boolean isRepeat = false;
            // Each record is compared with every kept record, so the work grows with the square of
            // the record count.
            for (WeekTimeSourceBean.DutyTeacherRecordListBean persion : pp) {
                if (bean.getAttendTime().equals(persion.getAttendTime())) {
                    isRepeat = true;
                }
            }
            if (!isRepeat) {
                WeekTimePersion persion = new WeekTimePersion();
                persion.setTime(bean.getAttendTime());
                persionList.add(persion);
                pp.add(bean);
            }
        }
        return pp;
    }


    private void fillPersons() {
        // Rows must be created before the statuses are filled, since fillAttendStatus matches
        // records by the row's time.
        List<WeekTimeSourceBean.DutyTeacherRecordListBean> dutyTeacherRecordList = sourceBean.getDutyTeacherRecordList();
        collectAttendTimes(dutyTeacherRecordList);
        for (WeekTimePersion personBean : persionList) {
            fillAttendStatus(personBean);
        }
        adapter.setData(persionList);
    }

    /**
     * Looks at every record whose attend time equals the row's time. Attend type 1 sets zaoshang,
     * 2 sets zhongwu and 3 sets lixiao to the record's status, and any other type is ignored.
     * Status 3 also copies lateMin into the row's single late-minutes field. For example, at time
     * T a type-1 record with status 3 and 5 late minutes plus a type-3 record with status 1 give
     * zaoshang 3, latMin 5 and lixiao 1. A later status-3 record at the same time overwrites
     * latMin.
     */
    private WeekTimePersion fillAttendStatus(WeekTimePersion persion) {
        List<WeekTimeSourceBean.DutyTeacherRecordListBean> dutyTeacherRecordList = sourceBean.getDutyTeacherRecordList();
        for (WeekTimeSourceBean.DutyTeacherRecordListBean bean : dutyTeacherRecordList) {
            if (persion.getTime().equals(bean.getAttendTime())) {
                switch (bean.getAttendType()) {
                    case 1:
                        if (bean.getAttendStatus() == 3) {
                            persion.setZaoshang(bean.getAttendStatus());
                            persion.setLatMin(bean.getLateMin());
                        } else {
                            persion.setZaoshang(bean.getAttendStatus());
                        }
                        break;
                    case 2:
                        if (bean.getAttendStatus() == 3) {
                            persion.setZhongwu(bean.getAttendStatus());
                            persion.setLatMin(bean.getLateMin());
                        } else {
                            persion.setZhongwu(bean.getAttendStatus());
                        }
                        break;
                    case 3:
                        if (bean.getAttendStatus() == 3) {
                            persion.setLixiao(bean.getAttendStatus());
                            persion.setLatMin(bean.getLateMin());
                        } else {
                            persion.setLixiao(bean.getAttendStatus());
                        }
                        break;
                }
            }
        }
        return persion;
    }


    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void onLoadingStarted() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(baseLayout);
        }
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onPositionData(int type, Object object) {
        // A null target leaves the labels and the list unchanged.
        sourceBean = (WeekTimeSourceBean) ((BaseBean) object).getTarget();
        if (sourceBean != null) {
            // The three counts come straight from the response and are not computed from the
            // record list.
            arriveView.setText("到岗次数: " + sourceBean.getAttendCount() + "次");
            lateView.setText("迟到次数: " + sourceBean.getLateCount() + "次");
            absenceView.setText("缺勤次数: " + sourceBean.getAbsenceCount() + "次");
            fillPersons();
        }
    }

    @Override
    public void onLoadingEnded() {
        loadingDialog.dismiss();
    }
}
