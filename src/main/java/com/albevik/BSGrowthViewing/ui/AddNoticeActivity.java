/*
 * Builds and sends a school notice. initData chooses which organizations to offer from the
 * permission extra and lists their grades in SelectSendeeAdapter. The menu's publish item calls
 * submitNotice, which reads the checkboxes and the selected grades, validates them and passes an
 * AddNoticeRequest to AddNoticePresenter. The reply arrives in onSuccess, where code 0 closes the
 * screen with RESULT_OK.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.SelectSendeeAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.ClassBean;
import com.albevik.BSGrowthViewing.bean.GradeBean;
import com.albevik.BSGrowthViewing.bean.Organization;
import com.albevik.BSGrowthViewing.bean.request.AddNoticeRequest;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.bean.response.AddNoticeBean;
import com.albevik.BSGrowthViewing.contract.AddNoticeHost;
import com.albevik.BSGrowthViewing.presenter.AddNoticePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布通知：填写标题和内容，选择接收对象（家长、学生、教师）和接收年级后发布。
 * 带发布权限（permissionCode）时可选全校的年级，否则（班主任）只有自己所带的班级。
 * 由校园公告列表的“新增”打开。
 */
public class AddNoticeActivity extends BaseActivity<AddNoticeHost.AddNoticeView, AddNoticePresenter>
        implements AddNoticeHost.AddNoticeView {

    private EditText titleEdit;
    private EditText contentEdit;
    private CheckBox parentCheck;
    private CheckBox studentCheck;
    private CheckBox teacherCheck;
    private RecyclerView recyclerView;
    private SelectSendeeAdapter sendeeAdapter;
    private List<Organization> organizations;
    /**
     * Null when the extra is absent. TextUtils.isEmpty treats null and empty alike, so both select
     * the MINE list.
     */
    private String permissionCode;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            permissionCode = bundle.getString("permissionCode");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_notice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("发布通知");
        titleEdit = findView(R.id.et_title);
        contentEdit = findView(R.id.et_content);
        parentCheck = findView(R.id.cb_parent);
        studentCheck = findView(R.id.cb_student);
        teacherCheck = findView(R.id.cb_teacher);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // 有发布权限时发给全校的年级，否则只发给自己的班级
        organizations = Organization.getOranization(TextUtils.isEmpty(permissionCode) ? Organization.MINE : Organization.ALL);
        // The adapter holds the same organizations list that submitNotice later walks. There, the
        // grade choice is read back from each GradeBean's isSelect flag.
        sendeeAdapter = new SelectSendeeAdapter(organizations);
        recyclerView.setAdapter(sendeeAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_commit, menu);
        menu.findItem(R.id.menu_commit).setTitle("发布");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_commit) {
            submitNotice();
        }
        return super.onOptionsItemSelected(item);
    }

    private void submitNotice() {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        // Receiver codes are fixed strings, "1" for teacher, "2" for parent and "3" for student,
        // added in that order. For example, checking parent and student gives ["2", "3"].
        List<String> userTypes = new ArrayList<>();
        if (teacherCheck.isChecked()) {
            userTypes.add("1");
        }
        if (parentCheck.isChecked()) {
            userTypes.add("2");
        }
        if (studentCheck.isChecked()) {
            userTypes.add("3");
        }
        // 选中年级下的所有班级
        List<String> classIds = new ArrayList<>();
        // A selected grade contributes every one of its classes, while a grade with a null class
        // list adds nothing. For example, two selected grades with 3 and 2 classes give five ids,
        // and unselected grades are skipped entirely.
        for (Organization organization : organizations) {
            for (GradeBean grade : organization.getGradeList()) {
                if (grade.isSelect() && grade.getClassList() != null) {
                    for (ClassBean clazz : grade.getClassList()) {
                        classIds.add(clazz.getClassId());
                    }
                }
            }
        }
        // Only the first failing check is reported, in the order title, content, receivers,
        // grades. Both lists are built before the checks, even when the title is missing.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show("请输入通知标题!");
        } else if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入通知内容!");
        } else if (userTypes.isEmpty()) {
            ToastUtils.show("请选择接收对象!");
        } else if (classIds.isEmpty()) {
            ToastUtils.show("请选择接收年级!");
        } else {
            AddNoticeRequest request = new AddNoticeRequest();
            request.setTitle(title);
            request.setContent(content);
            request.setClassIds(classIds);
            request.setUserTypes(userTypes);
            request.setInformationType(1);
            // An empty list is sent rather than null, because this screen offers no way to add
            // attachments.
            request.setAttachmentList(new ArrayList<Attachment>());
            presenter.AddNotice(request);
        }
    }

    @Override
    public void onSuccess(BaseBean<AddNoticeBean> bean) {
        // A reply with a non-zero code keeps the screen open and shows the server's message, so
        // the user can correct the notice and publish again.
        if (bean.getCode() == 0) {
            ToastUtils.show("发布成功!");
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.show(bean.getMessage());
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(msg);
    }
}
