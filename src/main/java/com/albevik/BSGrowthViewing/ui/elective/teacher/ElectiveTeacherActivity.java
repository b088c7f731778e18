/*
 * Lists the current term's electives in read-only rows and opens the member list of a tapped
 * course. It reuses ElectiveParentActivity.ElectiveAdapter with selectable set to false, so the
 * choose/withdraw button is hidden and whole-row clicks are used instead. The load request carries
 * only the last stored user's school and the current term.
 */
package com.albevik.BSGrowthViewing.ui.elective.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.request.ElectiveRequest;
import com.albevik.BSGrowthViewing.bean.response.ElectiveBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ElectiveRankContract;
import com.albevik.BSGrowthViewing.presenter.ElectiveTeacherPresenter;
import com.albevik.BSGrowthViewing.ui.BaseActivity;
import com.albevik.BSGrowthViewing.ui.elective.parent.ElectiveParentActivity;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师的选修课（首页、校务办公中教师点"课辅活动"）：本学期本人任教的选修课，点一门课查看选课的学生。
 * 启动参数：title、type（1）、functionCode 或 permissionCode
 */
public class ElectiveTeacherActivity extends BaseActivity<ElectiveRankContract.ElectiveRankView, ElectiveTeacherPresenter>
        implements ElectiveRankContract.ElectiveRankView {

    private RecyclerView recyclerView;
    private ElectiveParentActivity.ElectiveAdapter adapter;
    /**
     * Indexed by adapter position in the click listener, so showElectives reassigns it together
     * with adapter.setData.
     */
    private List<ElectiveBean> electives;
    private String title;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        // Uses the default title 选修课 when the extras or the title key are missing.
        title = extras == null ? "选修课" : extras.getString("title", "选修课");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elective_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DiyDecoration(this));
    }

    @Override
    protected void initData() {
        electives = new ArrayList<>();
        // false hides the commit button that the student screen uses for choosing.
        adapter = new ElectiveParentActivity.ElectiveAdapter(electives, false);
        recyclerView.setAdapter(adapter);
        // The user is read here only for its organization id, so a stored user must exist.
        UserBean user = DataSupport.findLast(UserBean.class);
        ElectiveRequest request = new ElectiveRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(TermManager.getInstance().getCurrentTerm().getTermId());
        presenter.loadElectives(request);
    }

    @Override
    protected void initListener() {
        // Item clicks, not child clicks, drive navigation here, because the child button is
        // hidden.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("title", electives.get(position).getCurriculaName());
                // title and curriculaId are the keys ElectiveMemberActivity reads in handleIntent;
                // the course name becomes that screen's title.
                bundle.putString("curriculaId", electives.get(position).getId());
                openActivity(ElectiveMemberActivity.class, bundle);
            }
        });
    }

    @Override
    public void showElectives(List<ElectiveBean> data) {
        // A null result becomes an empty list, which triggers the 暂无选修课 toast.
        electives = data == null ? new ArrayList<ElectiveBean>() : data;
        adapter.setData(electives);
        if (electives.isEmpty()) {
            ToastUtils.show("暂无选修课");
        }
    }
}
