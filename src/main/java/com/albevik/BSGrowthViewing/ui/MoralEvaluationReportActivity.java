/*
 * Shows a class's moral evaluation report for the current term and a chosen period, with a total
 * score label above the list. initData reads the stored user and current term, then creates the
 * adapter and requests the list. For reportType 2 it also requests the default score, and both
 * replies arrive in onResult. initListener attaches to the adapter created in initData, so
 * initData must run first. The filter menu opens a period picker that changes periodType and
 * reloads. Row clicks reuse the request built by the last load to open the detail screen.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.MoralEvaluationReportAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MoralEvaluationReportRequest;
import com.albevik.BSGrowthViewing.bean.response.MoralDefaultScoreBean;
import com.albevik.BSGrowthViewing.bean.response.MoralReportBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.NoticeView;
import com.albevik.BSGrowthViewing.presenter.MoralEvaluationReportPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MoralEvaluationReportActivity extends BaseActivity<NoticeView, MoralEvaluationReportPresenter> implements NoticeView {
    /**
     * Defaults to 2 when absent. Only type 2 loads the default score and opens row details.
     */
    int reportType;
    private UserBean user;
    private TermBean term;

    TextView totalScoreView;
    RecyclerView recyclerView;
    MoralEvaluationReportAdapter adapter;

    /**
     * Starts at 2, which matches the initial "本周" subtitle. The picker sets it to the picked index
     * plus 2.
     */
    int periodType = 2;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            reportType = bundle.getInt("type",2);
            title = bundle.getString("title");
        }
    }

    String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moral_evaluation_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);
        setSubtitleText("本周");

        totalScoreView = (TextView) findView(R.id.tv_total_score);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(this))
                .build();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                MoralReportBean bean = adapter.getItem(position);
                if (reportType == 2) {
                    // Rows of type 1 have no detail screen.
                    if (bean.getType() == 1)
                        return;

                    // Reuses the request from the latest load, so the detail screen gets the same
                    // term, class, period and type, plus the row's index id.
                    request.setIndexId(bean.getId());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("request", request);
                    openActivity(MoralEvaluationReportDetailActivity.class, bundle);

                }
            }
        });
    }

    private List<MoralReportBean> reports;

    /**
     * Stays 0 until the default score arrives, and is never loaded unless reportType is 2. In that
     * case the total is the list sum alone.
     */
    private double scoreLimit;

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        // Both user and term must be non-null, because requestReportList reads their ids without
        // checks.
        term = TermManager.getInstance().getCurrentTerm();

        reports = new ArrayList<>();
        adapter = new MoralEvaluationReportAdapter(reports);
        recyclerView.setAdapter(adapter);
        // The list and the default score load independently and may reply in either order. Both
        // branches of onResult rewrite the total from the latest totalScore and scoreLimit.
        requestReportList();

        if (reportType == 2) {
            // 711 is the request code onResult uses to tell this reply apart from the list reply.
            presenter.loadMoralDefault(5, 711);
        }
    }

    @Override
    protected void onViewClick(View view) {
    }

    MoralEvaluationReportRequest request;

    /**
     * 按当前周期加载班级报告列表
     */
    private void requestReportList() {
        // Each load builds a fresh request, so a period change is carried into later detail
        // clicks.
        request = new MoralEvaluationReportRequest();
        request.setTermId(term.getTermId());
        request.setClassId(user.getClassId());
        request.setPeriodType(periodType);
        request.setActivityType(reportType);
        presenter.loadMoralReportList(request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    OptionsPickerView periodPicker;
    /**
     * The index order matters: 本周→2, 上周→3, 本月→4, 本期→5 through periodType = index + 2.
     */
    String[] periodNames = new String[]{"本周", "上周", "本月", "本期"};

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        showPeriodPicker();
        return super.onOptionsItemSelected(item);
    }

    private void showPeriodPicker() {
        // Built once on first use and reused by later menu taps.
        if (periodPicker == null) {
            periodPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // For example, picking 本月 (index 2) gives periodType 4, and the list reloads
                    // for that period.
                    periodType = options1 + 2;
                    setSubtitleText(periodNames[options1]);
                    requestReportList();
                }
            })
                    .setTitleText("选择周期")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setSubmitColor(Color.BLUE)
                    .setTitleColor(Color.BLACK)
                    .setContentTextSize(20)
                    .setOutSideCancelable(true)
                    .build();

            periodPicker.setPicker(Arrays.asList(periodNames));
            periodPicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    restoreBackground();
                }
            });
        }
        // The background is dimmed while the picker shows; the dismiss listener above restores it.
        darkenBackground();
        periodPicker.show();
    }


    @Override
    public void showLoading() {
        loadingDialog.show(rootView);

    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onResult(Object data, int requestCode) {
        if (requestCode == 711) {
            BaseBean<MoralDefaultScoreBean> bean = (BaseBean<MoralDefaultScoreBean>) data;
            MoralDefaultScoreBean b = bean.getTarget();
            // The total label adds the default score to the current list sum. For example, 12.5 +
            // 80 shows "总分:92.50分".
            scoreLimit = b.getScoreLimit();
            totalScoreView.setText("总分:" + new DecimalFormat("0.00").format(totalScore + scoreLimit) + "分");
        } else {
            // Also handles a null reply, which the empty branch below covers.
            reports = ((List<MoralReportBean>) data);
            adapter.setData(reports);

            // On an empty list totalScore is reset to zero, so the total label shows the default
            // score alone.
            if (reports == null || reports.size() == 0) {
                showEmpty();
                totalScore = 0;
                totalScoreView.setText("总分:" + new DecimalFormat("0.00").format(totalScore + scoreLimit) + "分");
            } else {
                showContent();
                totalScore = 0;
                // Only rows of type 1 count. For example, type 1 rows scoring 3 and 2.5 plus a
                // type 2 row scoring 10 give 5.5.
                for (MoralReportBean bean : reports) {
                    if (bean.getType() == 1)
                        totalScore += bean.getScore();
                }
                totalScoreView.setText("总分:" + new DecimalFormat("0.00").format(totalScore + scoreLimit) + "分");
            }
        }
    }


    /**
     * Sum of the type 1 scores in the current list, recomputed on every list reply.
     */
    double totalScore;

    @Override
    public void showError(String message) {
        // The message is discarded; only the generic error state is shown.
        showError();
    }
}
