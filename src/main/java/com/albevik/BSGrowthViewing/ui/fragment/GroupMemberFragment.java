/*
 * Edits the members of one evaluation group in a four-column grid. The list starts with a single
 * empty placeholder. loadData fetches the current members, and tapping the placeholder opens
 * MemberActivity with the ids already in the list. The persons picked there come back in
 * onActivityResult and are sent to the server. Deleting a member starts from a child click on its
 * item. Each presenter call carries a request code, and onResult branches on it: 502 removes the
 * remembered position, 478 inserts the remembered selection, and any other code is treated as the
 * member list. The selectedPosition and selected fields carry state from each request to its
 * result.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alnora.baselibrary.base.AbsBaseActivity;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.GroupMemberAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GroupMemberRequest;
import com.albevik.BSGrowthViewing.bean.request.PersonBean;
import com.albevik.BSGrowthViewing.bean.response.EvaluationMember;
import com.albevik.BSGrowthViewing.bean.response.MemberBean;
import com.albevik.BSGrowthViewing.contract.ProgressPositionView;
import com.albevik.BSGrowthViewing.presenter.AddedMemberPresenter;
import com.albevik.BSGrowthViewing.ui.MemberActivity;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GroupMemberFragment extends BaseFragment<ProgressPositionView, AddedMemberPresenter> implements ProgressPositionView {
    /**
     * The group from newInstance. Its id is sent as the group id or organization id in every
     * request, so it must be non-null.
     */
    EvaluationMember member;

    RecyclerView recyclerView;
    GroupMemberAdapter adapter;
    /**
     * The list handed to the adapter in initData, starting with one empty PersonBean as the
     * placeholder. Later insertions use index 0, which puts new members ahead of it.
     */
    List<PersonBean> persons;
    /**
     * The persons returned by the member picker, kept until the add request answers.
     */
    List<PersonBean> selected;
    /**
     * 9999 means no deletion is pending. onResult removes an item only when this value lies
     * inside the list.
     */
    private int selectedPosition = 9999;

    public GroupMemberFragment() {
    }

    public static GroupMemberFragment newInstance(EvaluationMember member) {
        GroupMemberFragment fragment = new GroupMemberFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", member);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            member = (EvaluationMember) getArguments().getSerializable("param1");

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_member;
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.recyclerView);
        RecyclerViewHelper.Builder helper = new RecyclerViewHelper.Builder(recyclerView);
        helper.setGridLayout(4, 1).build();

    }

    @Override
    protected void initListener() {
        // Uses the adapter created in initData, so this must run after initData.
        adapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                // The position is saved before the request so the 502 result knows which cell to
                // remove. A second delete sent before the first one answers overwrites it.
                selectedPosition = position;
                PersonBean bean = (PersonBean) adapter.getItem(position);
                GroupMemberRequest request = new GroupMemberRequest();
                request.setGroupId(member.getId());
                request.setStudentId(bean.getId());
                presenter.deleteGroupStudent(request, 502);
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping any cell other than the empty last one does nothing.
                PersonBean bean = adapter.getItem(position);
                // the empty placeholder at the end of the list opens the member picker
                if (TextUtils.isEmpty(bean.getId()) && position + 1 == persons.size()) {
                    Bundle bundle = new Bundle();
                    // MemberActivity receives the current ids as joinList, and its result comes
                    // back with request code 205.
                    bundle.putInt("memberType", 121);
                    bundle.putInt("mode", 34);
                    bundle.putSerializable("joinList", toMemberBean(persons));
                    bundle.putInt("studentType", -1);
                    bundle.putBoolean("hasGroupMember", true);
                    openActivityForResult(MemberActivity.class, bundle, 205);

                }
            }
        });
    }
    /**
     * Wraps each person's id in a MemberBean that has only studentId set, and nests the list in
     * the data of one outer MemberBean. The placeholder is included as well, with its empty id.
     */
    public MemberBean toMemberBean(List<PersonBean> personBeanList) {
        List<MemberBean> memberBeans = new ArrayList<>();
        for (PersonBean personBean : personBeanList){
            MemberBean bean = new MemberBean();
            bean.setStudentId(personBean.getId());
            memberBeans.add(bean);
        }
        MemberBean memberBean = new MemberBean();
        memberBean.setData(memberBeans);
        return memberBean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AbsBaseActivity hostActivity = this.activity;
        // -1 equals Activity.RESULT_OK. Every other result code is ignored.
        if (-1 == resultCode) {
            switch (requestCode) {
                case 205:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        // The selection is kept in a field so onResult(478) can insert it after
                        // the server accepts it.
                        selected = (List<PersonBean>) bundle.getSerializable("person");
                        List<String> ids = new ArrayList<>();
                        for (PersonBean bean : selected) {
                            ids.add(bean.getId());
                        }
                        GroupMemberRequest request = new GroupMemberRequest();
                        request.setGroupId(member.getId());
                        // The ids are joined with commas, so ids "a" and "b" give "a,b".
                        request.setStudentIds(TextUtils.join(",", ids));
                        // No add request is sent when nothing was picked.
                        if (selected == null || ids.size() == 0)
                            return;
                        presenter.addStudent(request, 478);
                    }
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        persons = new ArrayList<>();
        persons.add(new PersonBean());
        adapter = new GroupMemberAdapter(persons);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void loadData() {
        GroupMemberRequest request = new GroupMemberRequest();
        // The group id is sent as the organization id. The response carries code 366 and is
        // handled by the default branch of onResult.
        request.setOrganizationId(member.getId());
        presenter.getGroupStudent(request, 366);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onLoadingStarted() {
        showLoading();

    }

    @Override
    public void onLoadingEnded() {
        hideLoading();

    }

    /**
     * Branches on the code passed with each presenter call, and every branch casts data to
     * BaseBean.
     */
    @Override
    public void onResult(Object data, int requestCode) {
        switch (requestCode) {
            case 502:
                // Skips removal when the server reports a failure, no deletion is pending or the
                // position is out of range. The marker is reset only after a removal.
                BaseBean deleteBean = (BaseBean) data;
                if (deleteBean.getCode() == 0 && selectedPosition < persons.size()) {
                    adapter.removeItem(selectedPosition);
                    selectedPosition = 9999;
                }
                break;
            case 478:
                // On success the selection is inserted at the front, ahead of the placeholder. On
                // failure the server's message is shown as a toast and the list stays unchanged.
                BaseBean bean = (BaseBean) data;
                if (bean.getCode() == 0) {
                    adapter.addData(0, selected);
                } else {
                    ToastUtils.show(bean.getMessage());
                }
                break;
            default:
                // Handles code 366 from loadData and any other code. The target is inserted at
                // index 0 as a raw Collection.
                BaseBean beanBaseBean = (BaseBean) data;
                adapter.addData(0, (Collection) beanBaseBean.getTarget());

        }

    }
}
