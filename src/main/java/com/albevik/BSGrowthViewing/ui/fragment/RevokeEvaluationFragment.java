/*
 * Lists the current user's evaluations so they can be ticked and revoked. loadData builds a
 * request from the stored user, the current term and the optional activity and class filters, and
 * the presenter answers through onSuccess. A list answer goes through groupByDate, which turns it
 * into date header rows (type 1), each followed by that date's record rows (type 2), before it
 * reaches the adapter. The revoke button takes the ticked rows, asks for confirmation and sends
 * their ids as one comma-joined string. A null answer marks a finished revoke and starts a fresh
 * load of the list.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.EvaluationRevokeAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.EvaluationRevokeRequest;
import com.albevik.BSGrowthViewing.bean.response.ActiveRoot;
import com.albevik.BSGrowthViewing.bean.response.EvaluationRevokeBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.NoticeDataView;
import com.albevik.BSGrowthViewing.presenter.RevokeEvaluationPresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 撤销评价：列出当前用户在该评价活动中做过的评价（按日期分组），勾选后撤销
 */
public class RevokeEvaluationFragment extends BaseFragment<NoticeDataView, RevokeEvaluationPresenter> implements NoticeDataView {

    /**
     * Optional: when it is null, the request carries no activity id.
     */
    ActiveRoot activeRoot;
    /**
     * true 时每行以班级名开头，否则以评价对象名开头
     */
    boolean useSchoolOrg;
    /**
     * 只看这个班级的评价，空为全部
     */
    String classId;
    int evaluationType;

    RecyclerView recyclerView;
    EvaluationRevokeAdapter adapter;
    UserBean user;
    TermBean term;

    /**
     * Packs the four options into the arguments Bundle so they survive re-creation of the
     * fragment. onCreate reads them back under the same keys.
     */
    public static RevokeEvaluationFragment newInstance(ActiveRoot activeRoot, boolean useSchoolOrg, String classId, int evaluationType) {
        RevokeEvaluationFragment fragment = new RevokeEvaluationFragment();
        Bundle args = new Bundle();
        args.putSerializable("activeRoot", activeRoot);
        args.putBoolean("useSchoolOrg", useSchoolOrg);
        args.putString("classId", classId);
        args.putInt("evaluationType", evaluationType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every option keeps its field default: null, false, null and 0.
        if (getArguments() != null) {
            Bundle args = getArguments();
            activeRoot = (ActiveRoot) args.getSerializable("activeRoot");
            useSchoolOrg = args.getBoolean("useSchoolOrg");
            classId = args.getString("classId");
            evaluationType = args.getInt("evaluationType");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_revoke;
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    protected void initData() {
        // Takes the last UserBean row stored through LitePal as the current user. loadData
        // dereferences it and the term without checks, so both must exist before the first load.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        adapter = new EvaluationRevokeAdapter(new ArrayList<EvaluationRevokeBean>());
        adapter.setUseSchoolOrg(useSchoolOrg);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        setOnClick(findView(R.id.btn_revoke));
        // Uses the adapter created in initData, so initData must run before this listener is
        // attached.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EvaluationRevokeBean item = adapter.getItem(position);
                // Only record rows (type 2) toggle their tick. The date headers that groupByDate
                // inserts are type 1 and ignore taps.
                if (item.getType() == 2) {
                    item.setChecked(!item.isChecked());
                    adapter.refreshItem(position);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        EvaluationRevokeRequest request = new EvaluationRevokeRequest();
        request.setUserId(user.getUserId());
        request.setUserName(user.getTrueName());
        request.setTermId(term.getTermId());
        if (activeRoot != null) {
            request.setActivityId(activeRoot.getEvaluationActivityId());
        }
        // Both null and empty leave the class filter unset, rather than sending an empty string.
        if (!TextUtils.isEmpty(classId)) {
            request.setClassId(classId);
        }
        presenter.loadRevokeList(request);
    }

    @Override
    protected void onViewClick(View view) {
        if (view.getId() == R.id.btn_revoke) {
            // Captured as final so the dialog callback revokes exactly the rows counted in its
            // message.
            final List<EvaluationRevokeBean> checkedItems = adapter.getCheckedItems();
            if (checkedItems.isEmpty()) {
                ToastUtils.show("请选择要撤销的数据");
                return;
            }
            new AlertDialog.Builder(activity)
                    .setMessage("确定撤销选中的" + checkedItems.size() + "条评价?")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Joins the ids with commas, so rows with ids "a1" and "b2" are sent
                            // as "a1,b2".
                            List<String> ids = new ArrayList<>();
                            for (EvaluationRevokeBean item : checkedItems) {
                                ids.add(item.getId());
                            }
                            presenter.revokeEvaluation(TextUtils.join(",", ids));
                        }
                    })
                    .create().show();
        }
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
    public void onSuccess(Object data) {
        // null 是撤销成功，否则是列表
        if (data == null) {
            ToastUtils.show("撤销成功");
            loadData();
            return;
        }
        // A list answer is a BaseBean whose target is cast to the record list. A null target
        // becomes an empty list inside groupByDate.
        List<EvaluationRevokeBean> records = (List<EvaluationRevokeBean>) ((BaseBean) data).getTarget();
        adapter.setData(groupByDate(records));
    }

    /**
     * 按评价日期分组，每组前插入一条日期标题（Type 1）
     */
    private List<EvaluationRevokeBean> groupByDate(List<EvaluationRevokeBean> records) {
        List<EvaluationRevokeBean> rows = new ArrayList<>();
        if (records == null) {
            return rows;
        }
        // Worked case: records dated A, A, B give the rows header A, record, record, header B,
        // record.
        String lastDate = null;
        for (EvaluationRevokeBean record : records) {
            String date = DateUtils.formatDate(record.getEvaluationTime());
            // Compares only the formatted dates, so two records on the same day at different times
            // share one header. Only adjacent records are grouped, so a date that comes back after
            // a different date gets a second header.
            if (lastDate == null || !lastDate.equals(date)) {
                EvaluationRevokeBean title = new EvaluationRevokeBean();
                title.setType(1);
                // The header keeps the first record's time so the adapter has a date to show for
                // it.
                title.setEvaluationTime(record.getEvaluationTime());
                rows.add(title);
                lastDate = date;
            }
            // Every record is retagged as type 2, whatever the server sent. This tag is what makes
            // it tickable in the click handler.
            record.setType(2);
            rows.add(record);
        }
        return rows;
    }

    @Override
    public void onError(String msg) {
        // Errors are only shown as a toast, and the list stays as it was.
        ToastUtils.show(msg);
    }
}
