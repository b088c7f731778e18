/*
 * Shows the members of one club group in a four-column grid with a trailing add-member cell, and
 * lets the user add or remove members. The group id, name and activity id come from the launching
 * intent; loadMembers fetches the roster under tag 1, and onResult rebuilds the grid and appends
 * the add cell. Tapping a member sends a delete under tag 2, tapping the add cell opens
 * MemberActivity for result 1001, and onActivityResult sends the picked ids under tag 3.
 * Successful deletes and adds both reload the roster.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.SelectPeoplAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.request.PersonBean;
import com.albevik.BSGrowthViewing.bean.response.ClubDetailBean;
import com.albevik.BSGrowthViewing.bean.response.MemberBean;
import com.albevik.BSGrowthViewing.contract.EditContract;
import com.albevik.BSGrowthViewing.presenter.ClubGroupPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 社团小组页面
 */

public class ClubGroupActivity extends BaseActivity<EditContract.EditView, ClubGroupPresenter> implements EditContract.EditView {
    private String groupId;
    private String groupName;
    private String activityId;
    private String selectedIds;
    private RecyclerView recyclerView;

    private List<ClubDetailBean> members;
    private SelectPeoplAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_club_group;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        // Each missing key falls back to an empty string.
        groupId = extras.getString("GroupId", "");
        groupName = extras.getString("GroupName", "");
        activityId = extras.getString("ActivityId", "");

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(groupName);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(ClubGroupActivity.this, 4));
        members = new ArrayList<>();
        adapter = new SelectPeoplAdapter(members);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Copies only each member's student id into a fresh MemberBean and wraps that list in one
     * outer MemberBean, which the member picker receives as joinList.
     */
    public MemberBean buildMemberBean(List<ClubDetailBean> members) {
        List<MemberBean> data = new ArrayList<>();
        for (ClubDetailBean memberBean : members) {
            MemberBean bean = new MemberBean();
            bean.setStudentId(memberBean.getStudentId());
            data.add(bean);
        }
        MemberBean memberBean = new MemberBean();
        memberBean.setData(data);
        return memberBean;
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClubGroupActivity.this.onBackPressed();

            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The placeholder row appended in onResult is recognised by this text, so
                // both strings must match.
                if (members.get(position).getStudentName().equals("添加成员")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("memberType", 121);
                    bundle.putInt("mode", 34);
                    // subList drops the last row, the add cell, so only real members are passed as
                    // already joined; the size is at least one here because onResult always
                    // appends the add cell.
                    bundle.putSerializable("joinList", buildMemberBean(members.subList(0, members.size() - 1)));
                    bundle.putString("activityId", activityId);
                    openActivityForResult(MemberActivity.class, bundle, 1001);
                } else {
                    ClubDetailRequest request = new ClubDetailRequest();
                    request.setId(members.get(position).getId());
                    // Any other row is deleted by its record id, and the result returns under tag
                    // 2.
                    presenter.delectMemberForGroup(request, 2);
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadMembers();

    }

    private void loadMembers() {
        ClubDetailRequest request = new ClubDetailRequest();
        request.setGroupId(groupId);
        // Tag 1 makes onResult rebuild the grid.
        presenter.getMemberForGroup(request, 1);

    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void onLoadingStarted() {
        // Checked so that a request starting while the dialog is already up does not show it a
        // second time.
        if (!loadingDialog.isShowing())
            loadingDialog.show(activity);
    }

    @Override
    public void onLoadingEnded() {
        loadingDialog.dismiss();
    }

    @Override
    public void onResult(Object object, int requestType) {
        if (requestType == 1) {
            // The fetched list becomes members and the add cell is appended, so the last row is
            // always the add cell; the click handler depends on this.
            members = ((BaseBean<List<ClubDetailBean>>) object).getTarget();
            ClubDetailBean detailBean = new ClubDetailBean();
            detailBean.setStudentName("添加成员");
            members.add(detailBean);
            adapter.setData(members);
            adapter.setDeleteMode();
        } else if (requestType == 2) {
            // A non-zero code gives no toast and no reload.
            int code = ((BaseBean) object).getCode();
            if (code == 0) {
                ToastUtils.show("删除成功");
                loadMembers();
            }


        } else if (requestType == 3) {
            int code = ((BaseBean) object).getCode();
            if (code == 0) {
                ToastUtils.show("添加成功");
                loadMembers();
            }
        }


    }

    @Override
    public void showMessage(String msg) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            List<PersonBean> selectPersonBeans = (List<PersonBean>) bundle.getSerializable("person");
            if (selectPersonBeans != null && selectPersonBeans.size() != 0) {
                ClubDetailRequest request = new ClubDetailRequest();
                selectedIds = "";
                // Each id is followed by a comma and the substring below cuts the last one: ids 12
                // and 15 give "12,15," and then "12,15".
                for (int i = 0; i < selectPersonBeans.size(); i++) {
                    selectedIds += selectPersonBeans.get(i).getId() + ",";
                }

                if (TextUtils.isEmpty(selectedIds)) {
                    ToastUtils.show("请先添加成员!");
                } else {
                    selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
                    request.setIds(selectedIds);
                    request.setGroupId(groupId);
                    presenter.addMemberForGroup(request, 3);

                }
            }
        }
    }
}
