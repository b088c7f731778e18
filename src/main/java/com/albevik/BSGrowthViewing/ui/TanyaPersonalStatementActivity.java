package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.TanyaPersonalStatementAdapter;
import com.albevik.BSGrowthViewing.adapter.TanyaPersonalStatementDetailAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.TanyaPersonalRequest;
import com.albevik.BSGrowthViewing.bean.response.AnalysisReportTanyaBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;
import com.albevik.BSGrowthViewing.contract.ProgressRowView;
import com.albevik.BSGrowthViewing.presenter.AnalysisReportPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;
import com.albevik.BSGrowthViewing.widget.popup.ListPopupWindow;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 星河个人报表：本学期（或某一周）按指标、班级或学生统计的评价次数；
 * 点一个指标看获得它的学生，点一个班级看该班各指标的次数，返回键回到统计。
 */
public class TanyaPersonalStatementActivity extends BaseActivity<ProgressRowView, AnalysisReportPresenter> implements ProgressRowView {

    /**
     * 统计方式：1 指标，2 班级，3 学生（与 TanyaPersonalStatementAdapter 的 type 一致）
     */
    String[] typeNames = new String[]{"指标", "班级", "学生"};

    LinearLayout timeLayout;
    TextView timeText;
    LinearLayout typeLayout;
    TextView typeText;
    TextView orderText;
    RecyclerView recyclerView;
    TanyaPersonalStatementAdapter adapter;
    ListPopupWindow<String> weekPopup;
    ListPopupWindow<String> typePopup;

    String title;
    private UserBean user;
    private TermBean term;
    /**
     * 周次名与周次号（0 为整个学期）
     */
    List<String> weekNames;
    List<Integer> weekNos;
    List<AnalysisReportTanyaBean> reports;
    int weekNo;
    int type = 1;
    /**
     * 2 降序（默认），1 升序
     */
    int orderType = 2;
    /**
     * 正在看明细时为 true
     */
    boolean detailShown;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        title = extras == null ? null : extras.getString("title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tanya_personal_statement;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title == null ? "星河个人报表" : title);
        timeLayout = findView(R.id.ll_time);
        timeText = findView(R.id.tv_time);
        typeLayout = findView(R.id.ll_index);
        typeText = findView(R.id.tv_index);
        orderText = findView(R.id.tv_order);
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(this))
                .build();
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        // 第一项是整个学期（周次 0）
        weekNames = new ArrayList<>();
        weekNos = new ArrayList<>();
        weekNames.add("本期");
        weekNos.add(0);
        for (WeekBean week : TermManager.getInstance().getWeekList()) {
            weekNames.add(week.getItemText());
            weekNos.add(week.getWeekNo());
        }
        timeText.setText("本期");
        typeText.setText(typeNames[0]);
        reports = new ArrayList<>();
        adapter = new TanyaPersonalStatementAdapter(reports);
        recyclerView.setAdapter(adapter);
        loadReport();
    }

    private TanyaPersonalRequest buildRequest() {
        TanyaPersonalRequest request = new TanyaPersonalRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(term.getTermId());
        request.setWeekNo(weekNo);
        request.setOrderType(orderType);
        return request;
    }

    private void loadReport() {
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        detailShown = false;
        setSubtitleText("");
        TanyaPersonalRequest request = buildRequest();
        request.setActivityType(type);
        presenter.tanyaReport(request, 1);
    }

    private void loadDetails(AnalysisReportTanyaBean item) {
        TanyaPersonalRequest request = buildRequest();
        if (type == 1) {
            request.setIndexId(item.getIndexId());
            setSubtitleText(item.getIndexName());
        } else {
            request.setClassId(item.getClassId());
            setSubtitleText(item.getClassName());
        }
        presenter.tanyaDetails(request, 2);
    }

    @Override
    protected void initListener() {
        setOnClick(timeLayout);
        setOnClick(timeText);
        setOnClick(typeLayout);
        setOnClick(typeText);
        setOnClick(orderText);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 学生一行没有明细
                if (type != 3) {
                    loadDetails(reports.get(position));
                }
            }
        });
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_time:
            case R.id.tv_time:
                showWeekPopup();
                break;
            case R.id.ll_index:
            case R.id.tv_index:
                showTypePopup();
                break;
            case R.id.tv_order:
                orderType = orderType == 2 ? 1 : 2;
                loadReport();
                break;
        }
    }

    private void showWeekPopup() {
        if (weekPopup == null) {
            weekPopup = new ListPopupWindow<>(this, 0.5f, 0.35f);
            weekPopup.setData(weekNames);
            weekPopup.setGravity(Gravity.CENTER);
            weekPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    weekNo = weekNos.get(position);
                    timeText.setText(weekNames.get(position));
                    loadReport();
                    weekPopup.dismiss();
                }
            });
        }
        weekPopup.show(context, timeLayout);
    }

    private void showTypePopup() {
        if (typePopup == null) {
            typePopup = new ListPopupWindow<>(this, 0.5f, ViewGroup.LayoutParams.WRAP_CONTENT);
            typePopup.setData(Arrays.asList(typeNames));
            typePopup.setGravity(Gravity.CENTER);
            typePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    type = position + 1;
                    typeText.setText(typeNames[position]);
                    loadReport();
                    typePopup.dismiss();
                }
            });
        }
        typePopup.show(context, typeLayout);
    }

    @Override
    public void onBackPressed() {
        if (detailShown) {
            recyclerView.setAdapter(adapter);
            loadReport();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onResult(Object data, int position) {
        List<AnalysisReportTanyaBean> list = (List<AnalysisReportTanyaBean>) ((BaseBean) data).getTarget();
        if (list == null) {
            list = new ArrayList<>();
        }
        if (position == 1) {
            reports = list;
            adapter.setDataWithType(reports, type);
        } else {
            // 指标明细列出班级与学生，班级明细列出指标
            detailShown = true;
            recyclerView.setAdapter(new TanyaPersonalStatementDetailAdapter(list, type));
        }
    }
}
