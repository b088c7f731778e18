/*
 * Lists the students enrolled in one elective and lets the teacher remove one of them. The course
 * id comes from the launching intent. refresh asks the presenter for that course's members, and
 * showMembers puts them into a four-column grid of avatars and names. Tapping a student opens a
 * yes/no dialog whose yes button sends a removal request for that course and student.
 */
package com.albevik.BSGrowthViewing.ui.elective.teacher;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.request.ElectiveRequest;
import com.albevik.BSGrowthViewing.bean.response.ElectiveMember;
import com.albevik.BSGrowthViewing.contract.ElectiveMemberContract;
import com.albevik.BSGrowthViewing.presenter.ElectiveMemberPresenter;
import com.albevik.BSGrowthViewing.ui.BaseActivity;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 选修课的学生：列出选了这门课的学生，点学生可将其移出课程。启动参数：title、curriculaId
 */
public class ElectiveMemberActivity extends BaseActivity<ElectiveMemberContract.ElectiveMemberView, ElectiveMemberPresenter>
        implements ElectiveMemberContract.ElectiveMemberView {

    /**
     * 选修课的活动类型（自定义指标页 CustomIndexFragment 据此隐藏同步选项）
     */
    public static final int ELECTIVE_ACTIVITY_TYPE = 7;

    private RecyclerView recyclerView;
    private MemberAdapter adapter;
    private List<ElectiveMember> members;
    private String title;
    /**
     * Identifies the course for both loading and removal. It stays null if the activity was
     * started without extras, and becomes empty when only the key is missing.
     */
    private String curriculaId;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            title = extras.getString("title", "");
            curriculaId = extras.getString("curriculaId", "");
        }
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
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    protected void initData() {
        members = new ArrayList<>();
        adapter = new MemberAdapter(members);
        recyclerView.setAdapter(adapter);
        // Loading starts as soon as the empty adapter is attached, so the grid fills in when
        // showMembers is called.
        refresh();
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Captured as final so the dialog's button handler removes the student who was
                // tapped, even if the list is replaced while the dialog is open.
                final ElectiveMember member = members.get(position);
                new AlertDialog.Builder(ElectiveMemberActivity.this)
                        .setTitle("提示")
                        .setMessage("是否将" + member.getStudentName() + "移出该课程?")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ElectiveRequest request = new ElectiveRequest();
                                // The removal request carries only the course and student ids;
                                // unlike the elective list requests, it sets no school or term.
                                request.setCurriculaId(curriculaId);
                                request.setStudentId(member.getStudentId());
                                // The grid is not changed locally; it changes only when
                                // showMembers is called again.
                                presenter.removeMember(request);
                            }
                        })
                        .setNegativeButton("否", null)
                        .show();
            }
        });
    }

    @Override
    public void showMembers(List<ElectiveMember> data) {
        // A null result becomes an empty list, so the empty-state toast and later clicks still
        // have a list.
        members = data == null ? new ArrayList<ElectiveMember>() : data;
        adapter.setData(members);
        if (members.isEmpty()) {
            ToastUtils.show("暂无学生选这门课");
        }
    }

    @Override
    public void refresh() {
        // Rebuilds the load request from curriculaId alone, so it can be called again whenever the
        // member list needs reloading.
        ElectiveRequest request = new ElectiveRequest();
        request.setCurriculaId(curriculaId);
        presenter.loadMembers(request);
    }

    /**
     * 学生头像与姓名
     */
    static class MemberAdapter extends BaseRecyclerViewAdapter<ElectiveMember, BaseViewHolder> {

        MemberAdapter(List<ElectiveMember> data) {
            super(data);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_select_people;
        }

        @Override
        public void convert(BaseViewHolder holder, ElectiveMember item, int position) {
            holder.setText(R.id.item_menu_text, item.getStudentName());
            // The shared item layout has a check box; it is hidden because this grid selects only
            // by tapping.
            holder.setVisible(R.id.cb_select, false);
            ImageLoader.loadImage(mContext, item.getPhotograph(), R.drawable.icon_default_head,
                    (ImageView) holder.getView(R.id.item_menu_logo));
        }
    }
}
