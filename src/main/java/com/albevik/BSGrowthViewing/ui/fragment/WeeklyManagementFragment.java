/*
 * Lists the reports the logged-in user wrote for one term and week, and lets that user open or
 * delete them. The week arrives through the arguments and can be swapped with onWeekChanged. The
 * user is the last UserBean row stored with LitePal. Both kinds of presenter request answer
 * through onSuccess: a null argument means a delete went through, and a non-null one carries the
 * list. deletePosition carries the row to remove from the confirmation click to that callback.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.WeeklyAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeeklyRequest;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;
import com.albevik.BSGrowthViewing.bean.response.WeeklyBean;
import com.albevik.BSGrowthViewing.contract.WeeklyListView;
import com.albevik.BSGrowthViewing.listener.WeeklyListener;
import com.albevik.BSGrowthViewing.presenter.WeeklyManagementPrasenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 周报管理：本人在所选周次写的周报。点一项查看详情（交给 WeeklyListener），点"删除"确认后删除；
 * 新写好的周报由宿主通过 addWeekly 放到列表最前。
 */
public class WeeklyManagementFragment extends BaseFragment<WeeklyListView, WeeklyManagementPrasenter> implements WeeklyListView {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    WeeklyAdapter weeklyAdapter;
    List<WeeklyBean> weeklies;

    WeekBean weekBean;
    UserBean user;

    WeeklyListener weeklyListener;

    /**
     * 正在删除的那一项，删除成功（onSuccess(null)）时从列表移除
     */
    int deletePosition = -1;

    public static WeeklyManagementFragment newInstance(WeekBean weekBean) {
        WeeklyManagementFragment fragment = new WeeklyManagementFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("week", weekBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            weekBean = (WeekBean) getArguments().getSerializable("week");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weekly_list;
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.refreshLayout);
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(context))
                .build();
        initRefreshLayout(refreshLayout);
    }

    @Override
    protected void initData() {
        // loadWeeklys reads this user, so loading needs initData to have run first; onWeekChanged
        // checks for it.
        user = DataSupport.findLast(UserBean.class);
        weeklies = new ArrayList<>();
        weeklyAdapter = new WeeklyAdapter(weeklies);
        // 290：每项带删除按钮
        weeklyAdapter.setMode(290);
        recyclerView.setAdapter(weeklyAdapter);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh re-requests the whole list for the current week, since this list
                // has no paging.
                loadWeeklys();
            }
        });
        weeklyAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With no listener registered, tapping a row does nothing.
                if (weeklyListener != null) {
                    weeklyListener.onWeeklySelected(weeklyAdapter.getItem(position));
                }
            }
        });
        weeklyAdapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                // Only the delete button inside a row starts a delete; other child clicks are
                // ignored.
                if (view.getId() == R.id.item_weekly_delete) {
                    confirmDelete(position);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        loadWeeklys();
    }

    /**
     * 本人在当前周次的周报
     */
    private void loadWeeklys() {
        // Sends user id, term id and week number with no paging, and onSuccess replaces the
        // adapter's data with whatever comes back.
        WeeklyRequest request = new WeeklyRequest();
        request.setUserId(user.getUserId());
        request.setTermId(weekBean.getTermId());
        request.setWeekNo(weekBean.getWeekNo());
        presenter.loadWeeklys(request);
    }

    private void confirmDelete(final int position) {
        // The item is captured now, so the dialog names the report that was tapped even if rows
        // move before the user answers.
        final WeeklyBean weeklyBean = weeklyAdapter.getItem(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("是否删除\"" + weeklyBean.getTitle() + "\"这篇周记?").setNegativeButton("取消", null).setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The row is looked up again by id at confirmation time because the list can
                // change while the dialog is open. For example, if addWeekly puts a new report at
                // the top, a report tapped at row 2 now sits at row 3. If a reload dropped it, the
                // lookup gives -1 and no row is removed.
                deletePosition = indexOfWeekly(weeklyBean);
                presenter.deleteWeekly(weeklyBean.getId());
            }
        });
        builder.show();
    }

    private int indexOfWeekly(WeeklyBean target) {
        for (int i = 0; i < weeklyAdapter.getItemCount(); i++) {
            // Ids are compared as strings, so the match is by value whatever type getId returns;
            // the first match wins.
            if (String.valueOf(weeklyAdapter.getItem(i).getId()).equals(String.valueOf(target.getId()))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 切换周次后重新加载
     */
    public void onWeekChanged(WeekBean weekBean) {
        this.weekBean = weekBean;
        // Before initData there is no user, so only the week is stored and nothing is requested.
        if (user != null) {
            loadWeeklys();
        }
    }

    /**
     * 新保存的周报放到最前
     */
    public void addWeekly(WeeklyBean weeklyBean) {
        // Calls made before initData has built the adapter are dropped, so a report saved then
        // appears only after the next load.
        if (weeklyBean != null && weeklyAdapter != null) {
            weeklyAdapter.addData(0, weeklyBean);
            recyclerView.scrollToPosition(0);
        }
    }

    public void setOnReadWeeklyCallback(WeeklyListener listener) {
        this.weeklyListener = listener;
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onSuccess(BaseBean<List<WeeklyBean>> weeklyBean) {
        // null：删除成功
        if (weeklyBean == null) {
            // The bounds check covers a -1 from indexOfWeekly and a list that shrank in the
            // meantime; the toast shows either way.
            if (deletePosition >= 0 && deletePosition < weeklyAdapter.getItemCount()) {
                weeklyAdapter.removeItem(deletePosition);
            }
            // Cleared so a stale row cannot be reused by a later callback.
            deletePosition = -1;
            ToastUtils.show("删除成功");
            return;
        }
        // A response without a list clears the rows instead of keeping the old ones.
        weeklies = weeklyBean.getTarget() == null ? new ArrayList<WeeklyBean>() : weeklyBean.getTarget();
        weeklyAdapter.setData(weeklies);
    }

    @Override
    public void onError(String msg) {
        // Any failure, whether a load or a delete, forgets the pending row, so a failed delete
        // leaves the list untouched.
        deletePosition = -1;
    }
}
