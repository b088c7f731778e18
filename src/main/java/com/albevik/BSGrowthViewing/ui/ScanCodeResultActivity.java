/*
 * Shows a grid of the menu functions a scanned student can be evaluated with, and opens the chosen
 * one with the student's id, name and class. The student comes from intent extras set by the
 * scanner, and the menu is the function menu stored for the last saved user, filtered down to the
 * codes in tableCodes. initView creates the recycler view, initData fills the list and sets the
 * adapter, and initListener attaches the click handler to that adapter, so initData has to have
 * run before initListener.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.CampusOfficeAdapter;
import com.albevik.BSGrowthViewing.bean.response.FunctionBean;
import com.albevik.BSGrowthViewing.bean.response.FunctionMenu;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.NoticeRowView;
import com.albevik.BSGrowthViewing.presenter.RqCodecapturePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ScanCodeResultActivity extends BaseActivity<NoticeRowView, RqCodecapturePresenter>
        implements NoticeRowView {

    private UserBean user;
    String studentId, studentName, studentClass;

    /**
     * Exact codes that collectFunctions keeps from the menu tree; the click handler later tells
     * them apart by suffix only.
     */
    String[] tableCodes = new String[]{
            "T_EvaluationPerson", "T_ClassroomPerformance"
    };

    RecyclerView recyclerView;
    CampusOfficeAdapter adapter;
    /**
     * Filled in place by collectFunctions before the adapter is built from it.
     */
    List<FunctionBean> functions;


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            studentId = extras.getString("studentId");
            studentName = extras.getString("studentName");
            studentClass = extras.getString("studentClass");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_code_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("选择");

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Three menu tiles per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both branches pass the user as teacher and set isScan true. Classroom
                // performance opens the course table with evaluationType 1 and master false, while
                // the other code opens daily management with evaluationType 4 and the class as
                // classId. A code matching neither suffix does nothing.
                FunctionBean item = adapter.getItem(position);
                Bundle extras = new Bundle();
                if (item.getCode().endsWith("ClassroomPerformance"))//课堂课堂表现
                {
                    extras.putBoolean("master", false);
                    extras.putString("teacherId", user.getUserId());
                    extras.putInt("evaluationType", 1);
                    extras.putString("studentId", studentId);
                    extras.putString("studentName", studentName);
                    extras.putString("studentClass", studentClass);
                    extras.putBoolean("isScan", true);
                    openActivity(CourseTableActivity.class, extras);
                } else if (item.getCode().endsWith("EvaluationPerson"))// 日常管理
                {
                    extras.putInt("evaluationType", 4);
                    extras.putString("teacherId", user.getUserId());
                    extras.putString("classId", studentClass);
                    extras.putString("studentId", studentId);
                    extras.putString("studentName", studentName);
                    extras.putBoolean("isScan", true);
                    openActivity(DailyManagerActivity.class, extras);
                }

            }
        });
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        functions = new ArrayList<>();
        loadFunctionMenu();
        // The adapter also receives the user's type along with the filtered list.
        adapter = new CampusOfficeAdapter(functions, this, user.getUserType());
        recyclerView.setAdapter(adapter);
    }


    /**
     * Reads the stored menu for the user's id; with no menu, no root function or no child list,
     * nothing is collected and the grid stays empty. The local functions shadows the field, so the
     * field is reached as this.functions.
     */
    private void loadFunctionMenu() {
        List<FunctionBean> menuList = new ArrayList<>();
        FunctionMenu functionMenu = FunctionMenu.getFunctionMenu(DataSupport.findLast(UserBean.class).getUserId());
        FunctionBean functions = null;
        if (functionMenu != null) {
            functions = functionMenu.getFunctions();
        }
        if (functions != null) {
            menuList = functions.getClientList();
        }
        collectFunctions(this.functions, menuList);
    }

    /**
     * Depth-first walk that appends every node whose code is exactly one of tableCodes and
     * descends into the children of matching and non-matching nodes alike. For a root with no
     * match whose children are T_EvaluationPerson and a group holding T_ClassroomPerformance, the
     * result is those two in that order. A code found twice in the tree is added twice, and a null
     * child list ends that branch.
     */
    private void collectFunctions(List<FunctionBean> functions, List<FunctionBean> functionList) {
        if (functionList != null) {
            List<String> tableCodeList = Arrays.asList(tableCodes);
            for (FunctionBean functionBean : functionList) {
                if (tableCodeList.contains(functionBean.getCode())) {
                    functions.add(functionBean);
                }
                List<FunctionBean> childlist = functionBean.getClientList();
                if (childlist != null) {
                    collectFunctions(functions, childlist);
                }
            }
        }

    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onResult(Object bean, int type) {

    }

    @Override
    public void onError(String message) {

    }
}
