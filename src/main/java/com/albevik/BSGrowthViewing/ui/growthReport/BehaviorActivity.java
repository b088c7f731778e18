/*
 * Shows one student's behavior report for a term. Identifiers come from intent extras, and the
 * header shows the student's name and avatar. initData asks the presenter for per-item behavior
 * scores, using the organization id of the locally stored user. onResult sends the returned list
 * to a radar chart and to a clickable list, and the summed scores become the term total shown in
 * the header. Tapping an item opens a detail screen chosen by the item's activity type.
 * initListener uses behaviorAdapter, which initData creates, so initData has to run before
 * initListener.
 */
package com.albevik.BSGrowthViewing.ui.growthReport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.BehaviorTextAdapter;
import com.albevik.BSGrowthViewing.axis.ListAxisFormatter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.DailyReportRequest;
import com.albevik.BSGrowthViewing.bean.request.GrowthReportRequest;
import com.albevik.BSGrowthViewing.bean.response.BehaviorBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthCommentPositionView;
import com.albevik.BSGrowthViewing.presenter.StudentGrowthPresenter;
import com.albevik.BSGrowthViewing.ui.BaseActivity;
import com.albevik.BSGrowthViewing.ui.LessonReportActivity;
import com.albevik.BSGrowthViewing.utils.ChartColors;
import com.albevik.BSGrowthViewing.utils.ChartStyler;
import com.albevik.BSGrowthViewing.utils.ImageLoader;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class BehaviorActivity extends BaseActivity<GrowthCommentPositionView, StudentGrowthPresenter>
        implements GrowthCommentPositionView {
    TextView studentNameView;
    TextView studentLevelView;
    CircleImageView headImageView;
    RadarChart radarChart;
    RecyclerView recyclerView;
    BehaviorTextAdapter behaviorAdapter;
    /**
     * Holds the items last delivered by onResult. It starts as the empty list the adapter is built
     * on and is then replaced by the response list.
     */
    List<BehaviorBean> behaviorList;

    private String studentId;
    private String studentName;
    private String activeName;
    private String classId;
    private String className;
    private String headUrl;
    private String termId;
    private int level;
    /**
     * This is the last UserBean stored locally. Its organization id goes into the score request,
     * and its user and class ids go into the daily report request, so both steps need a stored
     * user.
     */
    private UserBean user;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            studentId = bundle.getString("studentId");
            studentName = bundle.getString("studentName");
            activeName = bundle.getString("activeName");
            classId = bundle.getString("classId");
            className = bundle.getString("className");
            headUrl = bundle.getString("headUrl");
            termId = bundle.getString("termId");
            level = bundle.getInt("level");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_behavior;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(activeName);
        initToolbar();

        headImageView = (CircleImageView) findView(R.id.report_student_head);
        studentNameView = (TextView) findView(R.id.report_student_name);
        studentLevelView = (TextView) findView(R.id.report_student_level);
        // Only the name and avatar are set here; showRadarChart fills the level view later with
        // the term total.
        showStudentHeader();
        radarChart = (RadarChart) findView(R.id.report_behavior_radar);
        ChartStyler.initChart(radarChart);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        initRecyclerView();
    }
    /**
     * show student header
     */
    private void showStudentHeader() {
        studentNameView.setText(studentName);
        ImageLoader.loadCircle(this,headUrl,headImageView);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Smooth
        layoutManager.setSmoothScrollbarEnabled(true);
        // Auto measure
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the list does not take part in nested scroll handling
        // with a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DiyDecoration(this));
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Items are routed by activity type. Type 22 opens the daily report, 10 opens
        // BehaviorOwnMangerActivity with type 115, 8 and 9 open LifeAndActiveActivity with type 3
        // or 4, and -1 opens ExtraPointActivity with type 5. Any other type does nothing. For
        // example, an item with type 9 and score 12.5 starts LifeAndActiveActivity with studentId,
        // termId, score 12.5 and type 4.
        behaviorAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // getItem reads from the adapter's data, which onResult replaced with the response
                // list.
                BehaviorBean bean = behaviorAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("studentId",studentId);
                bundle.putString("termId",termId);
                bundle.putDouble("score",bean.getScore());
                //日常报告
                if(bean.getActivityType()==22) {
                    // The daily report builds its own bundle, so the studentId, termId and score
                    // put above are not passed on this path.
                    openDailyReport(bean.getItemName());
                }
                //自主管理
                else if (bean.getActivityType()==10){
                    bundle.putInt("type",115);
                    openActivity(BehaviorOwnMangerActivity.class,bundle);
                }
                else if (bean.getActivityType()==8){
                    bundle.putInt("type",3);
                    openActivity(LifeAndActiveActivity.class,bundle);
                }
                else if (bean.getActivityType()==9){
                    bundle.putInt("type",4);
                    openActivity(LifeAndActiveActivity.class,bundle);
                }
                //加分项
                else if (bean.getActivityType()==-1){
                    bundle.putInt("type",5);
                    openActivity(ExtraPointActivity.class,bundle);
                }
            }
        });
    }

    private void openDailyReport(String title){
        // Student and term come from the intent extras, but the teacher id and class id come from
        // the stored user rather than from the classId extra.
        DailyReportRequest request = new DailyReportRequest();
        request.setStudentId(studentId);
        request.setStudentName(studentName);
        request.setTeacherId(user.getUserId());
        request.setTermId(termId);
        request.setClassId(user.getClassId());
        request.setDescription("本期");

        Bundle bundle = new Bundle();
        // A fixed type of 994 and an evaluationType of 4 travel with the serialized request, and
        // the tapped item's name becomes the title.
        bundle.putInt("type",994);
        bundle.putSerializable("request",request);
        bundle.putInt("evaluationType", 4);
        bundle.putString("title", title);
        openActivity(LessonReportActivity.class,bundle);
    }

    @Override
    protected void initData() {
        // The user is loaded before loadBehaviorTotal because that request needs the user's
        // organization id.
        user = DataSupport.findLast(UserBean.class);

        behaviorList = new ArrayList<>();
        // The adapter is bound to an empty list so the list exists before the response arrives;
        // onResult swaps in the data later.
        behaviorAdapter = new BehaviorTextAdapter(behaviorList);
        recyclerView.setAdapter(behaviorAdapter);
        loadBehaviorTotal();
    }

    private void loadBehaviorTotal(){
        GrowthReportRequest request = new GrowthReportRequest();
        request.setMemberId(studentId);
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(termId);

        // The result is delivered to onResult.
        presenter.loadBehaviorTotail(request);
    }

    @Override
    protected void onViewClick(View pView) {

    }

    @Override
    public void onLoadingStarted() {
        // Shows the loading dialog; onLoadingEnded dismisses it.
        loadingDialog.show(context);
    }

    @Override
    public void onLoadingEnded() {
        loadingDialog.dismiss();
    }

    @Override
    public void onResult(Object response, int rowIndex) {
        behaviorList = (List<BehaviorBean>) ((BaseBean) response).getTarget();
        if(behaviorList!=null) {
            showRadarChart(behaviorList);
            behaviorAdapter.setData(behaviorList);
        }
    }
    /**
     * Each bean becomes one radar axis, and the bean is attached to its entry as data. Entries and
     * labels are added in the same order, so ListAxisFormatter maps axis index i to the name of
     * item i.
     */
    private void showRadarChart(List<BehaviorBean> lst){
        List<String> xValues = new ArrayList<>();
        List<RadarEntry> yValues = new ArrayList<>();
        double sumScore=0d;

        for (int i = 0; i < lst.size(); i++) {
            BehaviorBean bean = lst.get(i);
            yValues.add(new RadarEntry((float) bean.getScore(),bean));
            xValues.add(bean.getItemName());
            // This keeps a running total of all item scores. For scores 12.5, 30 and 7.25 the
            // total is 49.75, which "0.00" prints as 49.75. A total of 10 prints as 10.00, and an
            // empty list gives 0.00.
            sumScore+=bean.getScore();
        }
        // The level view shows this term total, not the level extra.
        studentLevelView.setText("学期总评分:" + new DecimalFormat("0.00").format(sumScore)
                + "分");
        radarChart.getXAxis().setValueFormatter(new ListAxisFormatter(xValues));
        RadarDataSet radarDataSet = new RadarDataSet(yValues, "");
        radarDataSet.setColor(ChartColors.getColors().get(0));
        radarDataSet.setFillColor(ChartColors.getColors().get(0));
        radarDataSet.setDrawFilled(true);
        // Fill alpha uses a 0–255 scale, so 180 leaves the fill partly transparent.
        radarDataSet.setFillAlpha(180);
        radarDataSet.setLineWidth(2f);
        radarDataSet.setDrawHighlightCircleEnabled(true);
        radarDataSet.setDrawHighlightIndicators(false);

        List<IRadarDataSet> radarDataSetList = new ArrayList<>();
        radarDataSetList.add(radarDataSet);
        RadarData data = new RadarData(radarDataSetList);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);
        radarChart.setData(data);
        // invalidate redraws the chart with the new data set.
        radarChart.invalidate();
    }

    @Override
    public void onError(String error) {

    }
}
