/*
 * Lets the user pick one activity team of the user's school for the current term and returns it to
 * the calling activity. loadData sends the school and term to the presenter, and onResult fills a
 * four-column grid. A tap wraps the tapped team in a one-element PersonBean list under the
 * "person" extra, sets result -1 and closes. Because the result is a PersonBean list, a caller
 * that reads "person" can handle a team the same way as a picked person.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.TeamAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.PersonBean;
import com.albevik.BSGrowthViewing.bean.request.SbaListRequest;
import com.albevik.BSGrowthViewing.bean.response.SbaListBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.NoticeSwipeHost;
import com.albevik.BSGrowthViewing.presenter.SchoolBasedPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 团体选择：列出本校本学期的全部活动团体，点选一个后经 "person" 返回
 */
public class TeamFragment extends BaseFragment<NoticeSwipeHost.NoticeSwipeView, SchoolBasedPresenter> implements NoticeSwipeHost.NoticeSwipeView {

    RecyclerView recyclerView;
    TeamAdapter teamAdapter;
    List<SbaListBean> teams;

    public static TeamFragment newInstance() {
        TeamFragment fragment = new TeamFragment();
        // An empty Bundle is set, so getArguments is non-null for instances made here.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .setGridLayout(4, 1)
                .build();
    }

    @Override
    protected void initData() {
        teams = new ArrayList<>();
        teamAdapter = new TeamAdapter(teams);
        recyclerView.setAdapter(teamAdapter);
    }

    @Override
    protected void initListener() {
        teamAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A single tap returns at once; there is no multi-selection or confirm step.
                SbaListBean team = teamAdapter.getItem(position);
                // 团体以 PersonBean 返回：Id 与 StudentId 都是团体 id，名称、Logo 放在姓名与头像
                List<PersonBean> persons = new ArrayList<>();
                persons.add(new PersonBean(team.getId(), team.getActivityName(), 0, team.getLogo(),
                        null, null, team.getId()));
                Intent intent = activity.getIntent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("person", (Serializable) persons);
                intent.putExtras(bundle);
                // -1 is the value of Activity.RESULT_OK. onBackPressed then closes the screen so
                // the caller receives the result.
                activity.setResult(-1, intent);
                activity.onBackPressed();
            }
        });
    }

    @Override
    protected void loadData() {
        // The user's organizationId is sent as the school id. Both the user and the term are
        // dereferenced without checks.
        UserBean user = DataSupport.findLast(UserBean.class);
        TermBean term = TermManager.getInstance().getCurrentTerm();
        SbaListRequest request = new SbaListRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(term.getTermId());
        presenter.getAllActivity(request);
    }

    @Override
    public void onLoadingStarted() {
        showLoading();
    }

    @Override
    public void onLoadingEnded() {
        hideLoading();
    }

    @Override
    public void onResult(Object data, int position) {
        // The position argument is ignored, and a null target becomes an empty list.
        teams = (List<SbaListBean>) ((BaseBean) data).getTarget();
        if (teams == null) {
            teams = new ArrayList<>();
        }
        teamAdapter.setData(teams);
    }

    @Override
    public void onError(String msg) {
        // Errors are only shown as a toast, and the grid keeps its previous teams.
        ToastUtils.show(msg);
    }
}
