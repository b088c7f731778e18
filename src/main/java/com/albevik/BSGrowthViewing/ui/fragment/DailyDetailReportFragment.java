/*
 * Shows a daily evaluation report list for one class, either per student (type 795) or per group
 * (type 884), filtered by an optional first-level index picked from a popup. loadData asks the
 * presenter for the index list and for the report, and both answers arrive in onResult, told apart
 * by request code: 747 for indexes and the type value for reports. Picking an index stores its id
 * in the shared request and reloads the report. Tapping a row opens DailyReportActivity for that
 * student or group with a new request built by openDetail.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.DailyEvaluationDetailAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.DailyReportRequest;
import com.albevik.BSGrowthViewing.bean.response.DailyReportGroupBean;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ReportView;
import com.albevik.BSGrowthViewing.presenter.DailyReportPresenter;
import com.albevik.BSGrowthViewing.ui.DailyReportActivity;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class DailyDetailReportFragment extends BaseFragment<ReportView, DailyReportPresenter> implements ReportView {

    /**
     * The request from the arguments is reused by every report load, and loadReport overwrites its
     * index ids each time.
     */
    DailyReportRequest request;

    private List<IndexBean> indexList;

    LinearLayout timeLayout;
    TextView timeText;
    TextView titleText;

    DailyEvaluationDetailAdapter adapter;

    private List<DailyReportGroupBean> reportList;

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    /**
     * 795 selects the student report and 884 the group report. Any other value loads no report at
     * all.
     */
    private int type;

    private UserBean currentUser;

    ListPopupWindow<IndexBean> indexPopup;
    /**
     * Null until an index is picked, so the first load sends null index ids.
     */
    String selectedIndexId;

    public static DailyDetailReportFragment newInstance(DailyReportRequest request, int type) {

        DailyDetailReportFragment fragment = new DailyDetailReportFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("request", request);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            request = (DailyReportRequest) bundle.getSerializable("request");
            type = bundle.getInt("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_group_report;
    }

    @Override
    protected void initView() {
        timeLayout = findView(R.id.ll_time);
        timeText = findView(R.id.tv_time);
        timeText.setText("全部");
        titleText = findView(R.id.tv_title_name);
        // For type 795 the header column shows names, and for every other type it shows group
        // names.
        titleText.setText(type == 795 ? "姓名" : "小组名称");
        findView(R.id.ll_title).setVisibility(View.VISIBLE);
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .build()
                .apply();
        refreshLayout = findView(R.id.refreshLayout);
        initRefreshLayout(refreshLayout);
    }

    @Override
    protected void initListener() {
        setOnClick(timeLayout);
        setOnClick(timeText);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DailyReportGroupBean item = adapter.getItem(position);
                openDetail(item.getEvaluationedObjectId(), item.getName());
            }
        });
    }

    /**
     * Builds a fresh request, so the shared one used for this list is left unchanged. Class and
     * teacher come from it. For type 795 the detail gets MODE_STUDENT and object type 1; for any other
     * type it gets MODE_GROUP and 3.
     */
    private void openDetail(String evaluationedObjectId, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", type == 795 ? DailyReportActivity.MODE_STUDENT : DailyReportActivity.MODE_GROUP);
        DailyReportRequest request = new DailyReportRequest();
        request.setClassId(this.request.getClassId());
        request.setTeacherId(this.request.getTeacherId());
        request.setUserId(currentUser.getUserId());
        request.setStudentId(evaluationedObjectId);
        request.setStudentName(name);
        request.setEvaluationObjectType(type == 795 ? 1 : 3);
        bundle.putSerializable("request", request);
        openActivity(DailyReportActivity.class, bundle);
    }

    @Override
    protected void initData() {
        currentUser = DataSupport.findLast(UserBean.class);
        // Both lists start empty so the adapter and the popup have lists before onResult fills
        // them.
        indexList = new ArrayList<>();
        reportList = new ArrayList<>();
        adapter = new DailyEvaluationDetailAdapter(reportList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        loadIndexes();
        loadReport();
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_time:
            case R.id.tv_time:
                showIndexPopup();
                break;
        }
    }

    private void showIndexPopup() {
        if (indexPopup == null) {
            // Created once, on the first tap, with the current indexList. Later index results
            // reach it through setData in onResult.
            indexPopup = new ListPopupWindow<>(activity, 1, LinearLayout.LayoutParams.WRAP_CONTENT);
            indexPopup.setData(indexList);
            indexPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Positions match indexList, and entry 0 is the 全部 item built in onResult with
                    // only a name set, so picking it sends that bean's id.
                    IndexBean bean = indexList.get(position);
                    selectedIndexId = bean.getId();
                    timeText.setText(bean.getZBMC());
                    loadReport();
                    indexPopup.dismiss();
                }
            });
            indexPopup.setGravity(Gravity.CENTER);
            indexPopup.setTextSize(14);
            indexPopup.setOutsideTouchable(true);
        }
        // The popup is anchored to the filter row.
        indexPopup.show(rootView, timeLayout);
    }

    private void loadReport() {
        // Both id fields get the same value. Which presenter call runs depends on type.
        request.setIndexId(selectedIndexId);
        request.setEvaluationIndexId(selectedIndexId);
        if (type == 795) {
            presenter.loadDailyClassDetailReport(request, type);
        } else if (type == 884) {
            presenter.loadDailyGroupReportByIndex(request, type);
        }
    }

    private void loadIndexes() {
        // The result comes back through onResult with tag 747.
        presenter.loadFirstIndex(3, currentUser.getClassId(), 747);
    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onResult(Object data, int requestCode) {
        List<DailyReportGroupBean> target;
        switch (requestCode) {
            case 747:
                // The response list becomes indexList and gets the 全部 entry added at the front.
                BaseBean<List<IndexBean>> baseBean = (BaseBean) data;
                indexList = baseBean.getTarget();
                IndexBean wholeBean = new IndexBean();
                wholeBean.setZBMC("全部");
                indexList.add(0, wholeBean);
                // A popup created earlier still holds the old list object, so it is given the new
                // one.
                if (indexPopup != null) {
                    indexPopup.setData(indexList);
                }
                break;
            case 795:
            case 884:
                BaseBean<List<DailyReportGroupBean>> response = (BaseBean) data;
                target = response.getTarget();
                if (requestCode == 884) {
                    reportList.clear();
                    //合并同一评价对象的数量
                    Map<String, DailyReportGroupBean> groupMap = new HashMap<>();
                    // Rows with the same evaluationedObjectId are merged into the first one seen
                    // by summing their numbers, so rows A 2, B 1, A 3 become A 5 and B 1. The
                    // first bean is changed in place.
                    for (DailyReportGroupBean dailyReportGroupBean : target) {
                        if (!groupMap.containsKey(dailyReportGroupBean.getEvaluationedObjectId())) {
                            groupMap.put(dailyReportGroupBean.getEvaluationedObjectId(), dailyReportGroupBean);
                        } else {
                            DailyReportGroupBean groupBean = groupMap.get(dailyReportGroupBean.getEvaluationedObjectId());
                            groupBean.setNumber(groupBean.getNumber() + dailyReportGroupBean.getNumber());
                        }
                    }
                    // HashMap order is not fixed, and the sort below sets the order that is shown.
                    for (Map.Entry<String, DailyReportGroupBean> stringDailyReportGroupBeanEntry : groupMap.entrySet()) {
                        reportList.add(groupMap.get(stringDailyReportGroupBeanEntry.getKey()));
                    }
                } else {
                    // For 795 the response list replaces reportList as it is, with no merging.
                    reportList = response.getTarget();
                }
                // Sorting uses DailyReportGroupBean's own ordering, and the sorted list is then
                // handed to the adapter.
                Collections.sort(reportList);
                adapter.setData(reportList);
                break;
        }
    }
}
