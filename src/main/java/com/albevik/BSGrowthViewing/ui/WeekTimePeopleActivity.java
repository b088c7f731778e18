/*
 * Lists the teachers on duty in one week, grouped by duty types 1, 2 and 3. The week number from
 * the intent sets the title and, with the current term id, forms the request that initData hands
 * to the presenter. onPositionData takes the teacher list from the returned BaseBean, and
 * loadDutyGroups splits it into three groups for the adapter. Tapping a teacher in a type-3 group
 * opens WeekTimePersionActivity for that teacher and week.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.WeekTimePeopleAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeekTimePeopleList;
import com.albevik.BSGrowthViewing.bean.request.WeekTimeRequest;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.bean.response.WeekTimeTeacherBean;
import com.albevik.BSGrowthViewing.contract.ClassPositionRowView;
import com.albevik.BSGrowthViewing.presenter.WeekTimePeoplePresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class WeekTimePeopleActivity extends BaseActivity<ClassPositionRowView, WeekTimePeoplePresenter> implements WeekTimePeopleAdapter.PeopleClickListener, ClassPositionRowView {
    RecyclerView recyclerView;
    WeekTimePeopleAdapter adapter;
    List<WeekTimePeopleList> dutyGroups;
    List<WeekTimeTeacherBean> teacherList;
    UserBean user;
    TermBean term;
    int weekNo = 0;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing "WeekNo" key gives week 0.
        weekNo = intent.getExtras().getInt("WeekNo", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_week_time_people;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("第" + weekNo + "周值周人数");
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dutyGroups = new ArrayList<>();
        adapter = new WeekTimePeopleAdapter(dutyGroups);
        adapter.setListener(this);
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
        request.setWeekNo(weekNo);
        presenter.getteacherset(request, 1);
    }

    private void loadDutyGroups() {
        // A new list replaces the one given to the adapter in initView. onItemClick indexes this
        // field, so it must be the same list the adapter shows, which is why it is passed to
        // setData.
        dutyGroups = new ArrayList<>();
        // Three groups are always added, in type order 1, 2, 3, even when a type has no teachers.
        this.dutyGroups.add(buildDutyGroup(1));
        this.dutyGroups.add(buildDutyGroup(2));
        this.dutyGroups.add(buildDutyGroup(3));
        adapter.setData(this.dutyGroups);
    }

    // Groups the teachers by their duty type
    private WeekTimePeopleList buildDutyGroup(int type) {
        WeekTimePeopleList group = new WeekTimePeopleList();
        List<WeekTimeTeacherBean> list = new ArrayList<>();
        for (WeekTimeTeacherBean bean : teacherList) {
            if (bean.getDutyType() == type) {
                group.setDutyType(type);
                list.add(bean);
            }
        }
        group.setData(list);
        return group;
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void onLoadingStarted() {
        // Shows the dialog only when it is not already up, so repeated start calls do not show it
        // again.
        if (!loadingDialog.isShowing())
            loadingDialog.show(baseLayout);
    }

    @Override
    public void onError(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onPositionData(int type, Object object) {
        // The target is cast to a teacher list without a check, so the presenter must supply a
        // list here.
        teacherList = (List<WeekTimeTeacherBean>) ((BaseBean) object).getTarget();
        // For a null or empty list only a message is shown, and the adapter keeps whatever it
        // showed before.
        if (teacherList == null || teacherList.size() == 0) {
            ToastUtils.show("暂未设置值周教师!");
        } else {
            loadDutyGroups();
        }
    }

    @Override
    public void onLoadingEnded() {
        loadingDialog.dismiss();
    }

    @Override
    public void onItemClick(int groupPosition, int childPosition) {
        // Only teachers in a group of duty type 3 open the detail screen. It receives the
        // teacher's name, id and the same week number, under the keys that WeekTimePersionActivity
        // reads.
        if (dutyGroups.get(groupPosition).getDutyType() == 3) {
            Bundle bundle = new Bundle();
            bundle.putString("name", dutyGroups.get(groupPosition).getData().get(childPosition).getTeacherName());
            bundle.putString("id", dutyGroups.get(groupPosition).getData().get(childPosition).getTeacherId());
            bundle.putInt("WeekNo", weekNo);
            openActivity(WeekTimePersionActivity.class, bundle);
        } else {
            ToastUtils.show("点击值周教师查看详情!");
        }
    }
}
