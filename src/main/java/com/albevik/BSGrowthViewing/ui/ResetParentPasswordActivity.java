/*
 * Shows the students passed in the "students" extra as a four-column grid grouped under index
 * letters, and resets parents' passwords for one student or the whole class. initData sorts the
 * list with IndexHelper and rebuilds it with a header entry before each new index tag. The same
 * rebuilt list is given to both the IndexBar and the adapter, so their positions agree. Header
 * entries span the full row and ignore taps. A student tap or the menu item opens a confirmation
 * dialog, and its positive button passes the id list to the presenter's resetPassword.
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
import android.widget.TextView;

import com.banzhi.indexrecyclerview.utils.IndexHelper;
import com.banzhi.indexrecyclerview.widget.IndexBar;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.DailyMemberAdapter;
import com.albevik.BSGrowthViewing.bean.response.EvaluationMember;
import com.albevik.BSGrowthViewing.contract.GrowthDoneHost;
import com.albevik.BSGrowthViewing.presenter.ResetParentPasswordPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 重置家长端密码
 */
public class ResetParentPasswordActivity extends BaseActivity<GrowthDoneHost.GrowthDoneView, ResetParentPasswordPresenter> implements GrowthDoneHost.GrowthDoneView
{
    private RecyclerView recyclerView;
    DailyMemberAdapter adapter;
    IndexBar indexBar;
    TextView sideBarHint;

    List<EvaluationMember> members;

    @Override
    protected void handleIntent(Intent intent)
    {
        super.handleIntent(intent);
        Bundle bundle=intent.getExtras();
        if (bundle!=null)
        {
           // When the extra is missing, members stays null. setupIndexBar then skips the index
           // bar, and the adapter is built over null.
           members= (List<EvaluationMember>) bundle.get("students");
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_reset_parent_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        setTitle("重置密码");
        indexBar = (IndexBar) findView(R.id.indexBar);
        sideBarHint = (TextView) findView(R.id.tvSideBarHint);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        // The index bar is bound to the list here and receives its data later in setupIndexBar.
        // sideBarHint is the text view it uses for the hint.
        indexBar.attachRecyclerView(recyclerView);
        indexBar.setTextView(sideBarHint);

    }

    @Override
    protected void initData()
    {
        setupIndexBar();
        adapter = new DailyMemberAdapter(members);
        recyclerView.setAdapter(adapter);
    }

    private void setupIndexBar()
    {
        if (members!=null)
        {
            // Sorting must come before grouping. groupByIndexTag emits a header only the first
            // time it sees a tag, so each tag's members must already be contiguous to sit under
            // their header.
            new IndexHelper().sortSourceDatas(members);
            // members is replaced with the grouped copy. From here on it holds header entries as
            // well as students.
            members=groupByIndexTag(members);
            indexBar.reset();
            indexBar.setOrderly(true);
            indexBar.setSourceDatas(members);
        }

    }

    /**
     * Builds a new list of copies in which each distinct index tag is preceded by one header copy
     * flagged with setTag(true). For example, sorted tags A, A, B produce A-header, A1, A2,
     * B-header, B1: five entries from three students. Header copies carry the id and name of the
     * first member with that tag. The input members are not modified.
     */
    private List<EvaluationMember> groupByIndexTag(List<EvaluationMember> memberList)
    {
        List<String> tags = new ArrayList<>();
        List<EvaluationMember> members = new ArrayList<>();

        for (EvaluationMember member : memberList)
        {
            if (!tags.contains(member.getIndexTag()))
            {
                tags.add(member.getIndexTag());
                EvaluationMember m = new EvaluationMember(member.getId(), member.getName(), member.getXH(), member.getXMPY(), member.getPhoto(), member.getScore());
                m.setTag(true);
                members.add(m);
            }
            members.add(new EvaluationMember(member.getId(), member.getName(), member.getXH(), member.getXMPY(), member.getPhoto(), member.getScore()));
        }
        return members;
    }


    @Override
    protected void initListener()
    {
        adapter.setSpanSizeLookup(new BaseRecyclerViewAdapter.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i)
            {
                EvaluationMember m = adapter.getItem(i);
                // Four matches the span count of the GridLayoutManager, so a header fills its row
                // and each student takes one cell.
                return m.isTag() ? 4 : 1;
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int layoutPosition)
            {
                EvaluationMember m = adapter.getItem(layoutPosition);
                // Header entries share a student's id, so skipping them keeps a header tap from
                // resetting that student.
                if (!m.isTag())
                {
                    List<String> ids = new ArrayList<>();
                    ids.add(m.getId());
                    showResetDialog(m.getName(),ids);
                }
            }
        });
    }

    private void showResetDialog(String name, final List<String> ids)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("你确定要将" + name + "的家长端密码重置为\"123456\"吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                presenter.resetPassword(ids);
            }
        });
        // A null listener means the negative button only dismisses the dialog.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    @Override
    protected void onViewClick(View view)
    {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_commit, menu);
        menu.findItem(R.id.menu_commit).setTitle("重置全班");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The item id is not checked, so any selected menu item opens the whole-class dialog.
        showResetDialog("全班",collectMemberIds());

        return super.onOptionsItemSelected(item);
    }

    private List<String> collectMemberIds()
    {
        List<String> memberIds = new ArrayList<>();
        // After grouping, each header repeats the id of the first student under it. The contains
        // check keeps every id only once, for example A-header, A1, A2 gives [A1, A2].
        for (EvaluationMember member : members)
        {
            if (!memberIds.contains(member.getId())) memberIds.add(member.getId());
        }
        return memberIds;
    }

    @Override
    public void onDone()
    {

    }

    @Override
    public void showLoading()
    {
        loadingDialog.show(loadingMessage);
    }

    @Override
    public void hideLoading()
    {
        loadingDialog.dismiss();
    }
}
