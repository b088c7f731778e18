/*
 * Shows the caller's members in a four-column grid and lets the user remove members or drag them
 * into a new order, then returns the list to the caller. handleIntent supplies the members, and
 * initData filters out tag entries into memberList and builds the adapter. initListener attaches
 * to that adapter, so initData must run first. Presenter replies arrive in showItem: code 740
 * follows a removal and code 3 follows an order submission. Either reply sets changed, and
 * finishWithResult returns memberList to the caller only after such a reply.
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

import com.alnora.baselibrary.base.BaseItemDragAdapter;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.callback.DefaultItemTouchHelperCallback;
import com.alnora.baselibrary.widget.helper.DefaultItemTouchHelper;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.MemberManagerAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GroupMemberRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluationMember;
import com.albevik.BSGrowthViewing.contract.ParentView;
import com.albevik.BSGrowthViewing.presenter.MemberManagerPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MemberManagerActivity extends BaseActivity<ParentView, MemberManagerPresenter> implements ParentView {


    /**
     * 1 selects the student delete call; any other value selects the group delete call. Only 3
     * switches on the group title, the commit menu item and the group detail click.
     */
    int type;

    boolean groupManager;

    /**
     * The caller's full list, tag entries included. It must be present, because buildMemberList
     * iterates it without a null check.
     */
    List<EvaluationMember> members;
    RecyclerView recyclerView;
    MemberManagerAdapter adapter;
    /**
     * The displayed, tag-free subset, and the list that is submitted and returned.
     */
    List<EvaluationMember> memberList;


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // An absent "type" falls back to 1, an absent "groupManager" to false, and an absent
            // "members" to null.
            type = bundle.getInt("type", 1);
            groupManager = bundle.getBoolean("groupManager");
            members = (List<EvaluationMember>) bundle.getSerializable("members");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(type == 3 ? "小组管理" : "学生管理");
        initToolbar();
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Four members per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        adapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                // The confirmation dialog is non-blocking, so the position is recorded right away.
                // showItem later removes that row once the server confirms.
                EvaluationMember member = (EvaluationMember) adapter.getItem(position);
                showRemoveDialog(member);
                selectedPosition = position;
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Only a group manager in group mode can open a group's members. The group itself
                // travels under "group", with memberType 628.
                if (type == 3 && groupManager) {
                    EvaluationMember member = adapter.getItem(position);
                    Bundle b = new Bundle();
                    b.putString("title", member.getName());
                    b.putInt("memberType", 628);
                    b.putSerializable("group", member);
                    openActivity(AddedMemberActivity.class, b);
                }
            }
        });
    }

    @Override
    protected void initData() {
        buildMemberList();
        adapter = new MemberManagerAdapter(memberList);
        recyclerView.setAdapter(adapter);
        // A group manager cannot delete from this grid; everyone else can.
        adapter.setDeletable(!groupManager);

        adapter.setOnItemTouchCallbackListener(new BaseItemDragAdapter.ItemTouchCallbackListener() {
            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {
                // Every drag is accepted with no bookkeeping here; the order is read from
                // memberList when submitting.
                return true;
            }

            @Override
            public void onItemClear(int position) {

            }
        });

        DefaultItemTouchHelperCallback callback = new DefaultItemTouchHelperCallback(adapter);
        DefaultItemTouchHelper helper = new DefaultItemTouchHelper(callback);
        if (type == 3) {

        }
        // Drag is enabled for every type.
        helper.attachToRecyclerView(recyclerView);
    }


    /**
     * 只显示非标签成员
     */
    private void buildMemberList() {
        // An existing list is kept and appended to, not rebuilt. For example, members [A(tag), B,
        // C] gives [B, C].
        if (memberList == null) {
            memberList = new ArrayList<>();
        }
        for (EvaluationMember member : members) {
            if (member.isTag()) {
                continue;
            }

            memberList.add(member);

        }
    }

    /**
     * -1 means no removal is pending.
     */
    int selectedPosition = -1;

    @Override
    protected void onViewClick(View view) {

    }


    private void showRemoveDialog(EvaluationMember member) {
        new AlertDialog.Builder(this)
                .setMessage("是否将" + member.getName() + "移除该班级?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both calls use request code 740, so showItem treats a student removal
                        // and a group removal the same way.
                        if (type == 1) {
                            presenter.deleteStudent(member.getId(), 740);
                        } else {
                            presenter.deleteGroup(member.getId(), 740);
                        }
                    }
                }).create().show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_commit, menu);
        MenuItem item = menu.findItem(R.id.menu_commit)
                .setTitle("完成");
        // The commit item only appears in group mode.
        if (type == 3) {
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item submits the order, not only the commit item.
        submitOrder();
        return super.onOptionsItemSelected(item);
    }


    /**
     * Submits the member ids in the order shown (memberList, which a drag reorders). With no
     * members it just leaves.
     */
    private void submitOrder() {
        GroupMemberRequest request = new GroupMemberRequest();
        List<String> list = collectMemberIds();
        // With nothing to submit the screen closes at once, and no request is made.
        if (list.size() == 0) {
            finishWithResult();
        } else {
            request.setIds(collectMemberIds());
            presenter.updateGroupStudentOrder(request, 3);
        }
    }

    private List<String> collectMemberIds() {
        List<String> list = new ArrayList<>();
        for (EvaluationMember member : memberList) {
            list.add(member.getId());
        }
        return list;
    }

    boolean changed;

    private void finishWithResult() {
        // Without a confirmed change no result is set, so the caller gets the default cancelled
        // result. The launching intent is reused, so its other extras travel back too.
        if (changed) {
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            // The cast holds because buildMemberList creates memberList as an ArrayList.
            bundle.putSerializable("members", (Serializable) memberList);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        onBackPressed();
    }


    @Override
    public void showError(String message) {

    }

    @Override
    public void showLoading() {
        // The loading overlay covers the grid's parent view.
        loadingDialog.show((View) recyclerView.getParent());
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showItem(int requestCode, Object data) {
        if (requestCode == 740) {
            changed = true;
            if (selectedPosition >= 0) {
                // The caller's list is updated before the row is dropped. After removeItem, the
                // same position would point at the next member.
                members.remove(adapter.getItem(selectedPosition));
                adapter.removeItem(selectedPosition);
                selectedPosition = -1;
            }
        } else if (requestCode == 3) {
            BaseBean bean = (BaseBean) data;
            // Only a response code of 0 counts as success. Any other code keeps the screen open
            // and changed untouched.
            if (bean != null && bean.getCode() == 0) {
                changed = true;
                finishWithResult();
            }
        }
    }
}
