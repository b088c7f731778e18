/*
 * Creates a home–school plan. initData sets a default date range and requests the plan types.
 * onResult routes each reply by its request code: CODE_TYPES fills the type chips,
 * CODE_TEACHER_ADD closes the screen, and any other code (the parent path) adds the returned
 * receiver to the list below. submit checks the name, the type and the date order, and the user's
 * type picks the teacher or the parent request.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.FamilyTypeAdapter;
import com.albevik.BSGrowthViewing.adapter.PlanSendeeAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.AddPlanRequest;
import com.albevik.BSGrowthViewing.bean.response.FamilyTypeBean;
import com.albevik.BSGrowthViewing.bean.response.FseListbyActivityBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ClassHost;
import com.albevik.BSGrowthViewing.presenter.AddPlanPresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.flexbox.FlexLayout;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 添加家校共育计划：名称（模板标题或自定义）、类型、起止日期。教师为本班发起，家长为孩子发起；
 * 家长发起后下方列出计划的接收人（孩子）和完成状态。
 */
public class AddPlanActivity extends BaseActivity<ClassHost.ClassView, AddPlanPresenter> implements ClassHost.ClassView {

    /**
     * 请求码：计划类型、教师发起、家长发起
     */
    static final int CODE_TYPES = 1;
    /**
     * These codes go through the presenter and come back as the code argument of onResult, which
     * is the only way the replies are told apart.
     */
    static final int CODE_TEACHER_ADD = 2;
    static final int CODE_PARENT_ADD = 3;

    EditText nameEdit;
    FlexLayout typeLayout;
    TextView beginText;
    TextView endText;
    RecyclerView recyclerView;
    FamilyTypeAdapter typeAdapter;
    PlanSendeeAdapter sendeeAdapter;
    List<FamilyTypeBean> types;
    List<FseListbyActivityBean> sendees;

    private String name;
    private String termId;
    private Date beginDate;
    private Date endDate;
    private UserBean user;
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        // Without extras, or without the key, the name field starts empty.
        name = bundle == null ? "" : bundle.getString("name", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_plan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("添加计划");
        initToolbar();
        nameEdit = findView(R.id.et_name);
        nameEdit.setText(name);
        typeLayout = findView(R.id.flexLayout);
        beginText = findView(R.id.tv_begin);
        endText = findView(R.id.tv_end);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        termId = TermManager.getInstance().getCurrentTerm().getTermId();
        // 默认从今天开始，为期一周
        Calendar calendar = Calendar.getInstance();
        beginDate = calendar.getTime();
        // Adding 6 days, not 7, gives an inclusive seven-day range: a plan that starts on the 1st
        // ends on the 7th.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        endDate = calendar.getTime();
        showDates();
        types = new ArrayList<>();
        sendees = new ArrayList<>();
        sendeeAdapter = new PlanSendeeAdapter(sendees);
        recyclerView.setAdapter(sendeeAdapter);
        presenter.getTypeList(termId, CODE_TYPES);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setOnClick(beginText);
        setOnClick(endText);
    }

    private void showDates() {
        beginText.setText("开始日期:" + dayFormat.format(beginDate));
        endText.setText("结束日期:" + dayFormat.format(endDate));
    }

    @Override
    protected void onViewClick(View view) {
        // Only the two date labels are registered for clicks, so any view other than tv_begin is
        // treated as the end date.
        final boolean begin = view.getId() == R.id.tv_begin;
        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker does not limit the range; an end date before the start date is only
                // caught in submit.
                if (begin) {
                    beginDate = date;
                } else {
                    endDate = date;
                }
                showDates();
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY).setOutSideCancelable(true).build().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_commit, menu);
        menu.findItem(R.id.menu_commit).setTitle("保存");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_commit) {
            submit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submit() {
        String planName = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(planName)) {
            ToastUtils.show("请输入计划名称!");
            return;
        }
        FamilyTypeBean type = selectedType();
        if (type == null) {
            ToastUtils.show("请选择计划类型!");
            return;
        }
        if (endDate.before(beginDate)) {
            ToastUtils.show("结束日期不能早于开始日期!");
            return;
        }
        AddPlanRequest request = new AddPlanRequest();
        request.setTermId(termId);
        request.setActivityName(planName);
        request.setPlanTypeId(type.getId());
        // Each day is padded to a full timestamp so the range covers whole days. Picking the 2nd
        // to the 8th sends a begin of the 2nd at T00:00:00 and an end of the 8th at T23:59:59.
        request.setBeginDate(dayFormat.format(beginDate) + "T00:00:00");
        request.setEndDate(dayFormat.format(endDate) + "T23:59:59");
        // User types 1 and 4 take the teacher path and send the class id. Any other type is
        // treated as a parent and sends the student id instead.
        if (user.getUserType() == 1 || user.getUserType() == 4) {
            request.setClassId(user.getClassId());
            presenter.teacherAdd(request, CODE_TEACHER_ADD);
        } else {
            request.setStudentId(user.getStudentId());
            presenter.parentAdd(request, CODE_PARENT_ADD);
        }
    }

    /**
     * Returns the first type whose select flag is set, or null when none is, which submit turns
     * into a prompt.
     */
    private FamilyTypeBean selectedType() {
        for (FamilyTypeBean bean : types) {
            if (bean.isSelect()) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public void onResult(Object data, int code) {
        BaseBean bean = (BaseBean) data;
        if (code == CODE_TYPES) {
            List<FamilyTypeBean> list = (List<FamilyTypeBean>) bean.getTarget();
            // A null target becomes an empty list, so selectedType can loop over types without a
            // null check.
            types = list == null ? new ArrayList<FamilyTypeBean>() : list;
            typeAdapter = new FamilyTypeAdapter(types);
            typeLayout.setDefauleSelect(0);
            typeLayout.setAdapter(typeAdapter);
        } else if (code == CODE_TEACHER_ADD) {
            ToastUtils.show("添加成功");
            // Only the teacher path closes the screen. The parent path stays open, so each further
            // save adds another receiver row.
            finish();
        } else {
            // The parent reply carries one FseListbyActivityBean. A null target adds no row, but
            // the success toast still shows.
            FseListbyActivityBean sendee = (FseListbyActivityBean) bean.getTarget();
            if (sendee != null) {
                sendeeAdapter.addData(sendee);
            }
            ToastUtils.show("添加成功");
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Both loading hooks are empty, so no loading indicator appears for any request on this
     * screen.
     */
    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }
}
