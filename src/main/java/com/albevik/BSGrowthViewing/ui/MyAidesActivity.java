/*
 * Manages the teacher's student helpers of one permission type for the current term. createRequest
 * builds the shared teacher, term, class and type part used by the list, add and delete calls.
 * Each call is tagged, and onResult branches on the tag. Adding first loads the class contacts.
 * chooseStudents then keeps students who are not yet aides, shows a multi-choice dialog and sends
 * the chosen ids comma-joined. The add result is taken as the new aide list. The manage menu item
 * toggles deleteMode, and in that mode tapping an aide asks for confirmation, deletes it, then
 * reloads the list.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.MyAidesAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ContactsRequest;
import com.albevik.BSGrowthViewing.bean.request.MyAidesRequest;
import com.albevik.BSGrowthViewing.bean.response.ContactsBean;
import com.albevik.BSGrowthViewing.bean.response.MyAidesBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.LessonView;
import com.albevik.BSGrowthViewing.presenter.MyAidesPresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 我的助手：教师本学期某一类（PermissionType：1 作业、2 课堂、3 日常、5 自主管理、6 主题活动）的学生助手。
 * “新增”从本班学生中选择助手，“管理”后点击助手可删除。由班级小助手界面打开（extras "title"、"PermissionType"）。
 */
public class MyAidesActivity extends BaseActivity<LessonView.LessonDetailView, MyAidesPresenter>
        implements LessonView.LessonDetailView {

    /**
     * 请求类型，随结果回到 onResult
     */
    private static final int TYPE_LIST = 1;
    /**
     * Add result; its target replaces the aide list.
     */
    private static final int TYPE_ADD = 2;
    /**
     * Delete result; answered with a fresh list request.
     */
    private static final int TYPE_DELETE = 3;
    /**
     * Class contacts result; feeds chooseStudents.
     */
    private static final int TYPE_STUDENTS = 4;

    private RecyclerView recyclerView;
    private MyAidesAdapter adapter;
    /**
     * Starts empty so initView can give the adapter a list. onResult replaces it, and both isAide
     * and the click listener read it.
     */
    private List<MyAidesBean> aides = new ArrayList<>();
    private MenuItem manageItem;
    /**
     * Toggled by the manage item. Only while it is true does tapping an aide open the delete
     * dialog.
     */
    private boolean deleteMode;
    private String title;
    /**
     * getInt yields 0 if the extra is missing.
     */
    private int permissionType;
    private UserBean user;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Used when extras exist but have no title. initView covers the case of no extras at
            // all.
            title = bundle.getString("title", "我的助手");
            permissionType = bundle.getInt("PermissionType");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_aides;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title == null ? "我的助手" : title);
        // Loaded here, before initData calls createRequest, which reads it.
        user = DataSupport.findLast(UserBean.class);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new MyAidesAdapter(aides);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter.getTeacherHleper(createRequest(), TYPE_LIST);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Outside delete mode, tapping an aide does nothing.
                if (deleteMode) {
                    confirmDelete(aides.get(position));
                }
            }
        });
    }

    /**
     * 教师、学期、班级和助手类型
     */
    private MyAidesRequest createRequest() {
        // The term may be null, and then termId is sent as null.
        TermBean term = TermManager.getInstance().getCurrentTerm();
        MyAidesRequest request = new MyAidesRequest();
        request.setTeacherId(user.getUserId());
        request.setTeacherName(user.getTrueName());
        request.setSchoolId(user.getOrganizationId());
        request.setClassId(user.getClassId());
        request.setTermId(term == null ? null : term.getTermId());
        request.setPermissionType(permissionType);
        return request;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write, menu);
        // menu_write's two items are reused: menu_added becomes "新增" and menu_save becomes the
        // manage toggle.
        menu.findItem(R.id.menu_added).setTitle("新增");
        manageItem = menu.findItem(R.id.menu_save);
        manageItem.setTitle(R.string.manager);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_added:
                ContactsRequest request = new ContactsRequest();
                // The class id is sent as the organization id for the contacts lookup.
                request.setOrgnizationId(user.getClassId());
                request.setSearchName("");
                request.setUserType(user.getUserType());
                presenter.loadStudents(request, TYPE_STUDENTS);
                break;
            case R.id.menu_save:
                // Each press flips the mode. The title switches between "完成" and the manager
                // string, and the adapter shows or hides its delete state to match.
                deleteMode = !deleteMode;
                if (deleteMode) {
                    adapter.showDeleteMode();
                    manageItem.setTitle("完成");
                } else {
                    adapter.hideDeleteMode();
                    manageItem.setTitle(R.string.manager);
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void confirmDelete(final MyAidesBean aide) {
        new AlertDialog.Builder(this)
                .setMessage("是否删除助手" + aide.getStudentInfo().getXM() + "?")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyAidesRequest request = createRequest();
                        // Delete reuses the shared request and adds the aide's StudentInfo id.
                        request.setStudentId(aide.getStudentInfo().getId());
                        presenter.delectHleper(request, TYPE_DELETE);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 多选本班还不是助手的学生，确定后添加
     */
    private void chooseStudents(List<ContactsBean> contacts) {
        final List<ContactsBean> students = new ArrayList<>();
        for (ContactsBean contact : contacts) {
            // Keeps only contacts of user type 3 whose id does not match an existing aide's
            // StudentInfo id.
            if (contact.getUserType() == 3 && !isAide(contact.getId())) {
                students.add(contact);
            }
        }
        if (students.isEmpty()) {
            ToastUtils.show("没有可添加的学生!");
            return;
        }
        String[] names = new String[students.size()];
        // Starts all false and is shared with the dialog; the multi-choice listener keeps it in
        // step with the checkboxes.
        final boolean[] checked = new boolean[students.size()];
        for (int i = 0; i < students.size(); i++) {
            names[i] = students.get(i).getName();
        }
        new AlertDialog.Builder(this)
                .setTitle("选择助手")
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuilder ids = new StringBuilder();
                        for (int i = 0; i < students.size(); i++) {
                            if (checked[i]) {
                                // Joins the checked ids with commas. For example, with students
                                // s1, s2 and s3 and the first and third checked, this gives
                                // "s1,s3".
                                ids.append(ids.length() == 0 ? "" : ",").append(students.get(i).getId());
                            }
                        }
                        // If nothing is checked, no request is sent.
                        if (ids.length() > 0) {
                            MyAidesRequest request = createRequest();
                            request.setStudentIds(ids.toString());
                            presenter.addHleper(request, TYPE_ADD);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private boolean isAide(String studentId) {
        for (MyAidesBean aide : aides) {
            // Aides without StudentInfo are skipped.
            if (aide.getStudentInfo() != null && studentId.equals(aide.getStudentInfo().getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResult(Object data, int type) {
        BaseBean bean = (BaseBean) data;
        switch (type) {
            case TYPE_LIST:
            // Falls through: the add result's target is used as the updated aide list, just like a
            // list result.
            case TYPE_ADD:
                aides = (List<MyAidesBean>) bean.getTarget();
                if (aides == null) {
                    aides = new ArrayList<>();
                }
                adapter.setData(aides);
                break;
            case TYPE_DELETE:
                // Any delete result, whatever its code, triggers a full list reload.
                presenter.getTeacherHleper(createRequest(), TYPE_LIST);
                break;
            case TYPE_STUDENTS:
                // A null target becomes an empty list, and chooseStudents then shows its
                // "没有可添加的学生" toast.
                chooseStudents(bean.getTarget() == null ? new ArrayList<ContactsBean>() : (List<ContactsBean>) bean.getTarget());
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }
}
