/*
 * Shows the history of co-education plans for the user's class, with an empty-state text when
 * nothing comes back. initData reads the stored user, attaches an empty adapter and sends one
 * request. showData replaces the list and shows or hides the empty text to match.
 */
package com.albevik.BSGrowthViewing.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.FamilySchoolHistroyAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.FseRequest;
import com.albevik.BSGrowthViewing.bean.response.FseListBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.StatContract;
import com.albevik.BSGrowthViewing.presenter.FamilySchoolHistroyPresenter;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 家校共育历史：登录用户所在班级（家长、学生为孩子）历来的家校共育计划。
 */
public class FamilySchoolHistroyActivity extends BaseActivity<StatContract.StatView, FamilySchoolHistroyPresenter>
        implements StatContract.StatView {

    RecyclerView recyclerView;
    TextView emptyText;
    FamilySchoolHistroyAdapter adapter;
    List<FseListBean> plans;
    /**
     * Read once in initData; its user, class and student ids fill the request.
     */
    private UserBean user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_school_histroy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("家校共育记录");
        initToolbar();
        emptyText = findView(R.id.tv_empty);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DiyDecoration(this));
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
        // The last stored user row is taken as the current user.
        user = DataSupport.findLast(UserBean.class);
        plans = new ArrayList<>();
        adapter = new FamilySchoolHistroyAdapter(plans);
        recyclerView.setAdapter(adapter);
        FseRequest request = new FseRequest();
        request.setUserId(user.getUserId());
        request.setClassId(user.getClassId());
        // User types 2 and 3 also send the student id; every other type queries by class and user
        // only.
        if (user.getUserType() == 2 || user.getUserType() == 3) {
            request.setStudentId(user.getStudentId());
        }
        presenter.getEventList(request);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void showData(Object res) {
        List<FseListBean> list = ((BaseBean<List<FseListBean>>) res).getTarget();
        // A null target is treated as an empty list, so the empty text appears instead of a blank
        // screen.
        plans = list == null ? new ArrayList<FseListBean>() : list;
        // The empty text is visible only when there are no plans; otherwise it is hidden.
        emptyText.setVisibility(plans.isEmpty() ? View.VISIBLE : View.GONE);
        // The adapter is given the new list instead of having the old one refilled.
        adapter.setData(plans);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }
}
