/*
 * Draws two pie charts summarising one student's honours: star counts and prize counts. onCreate
 * reads the student, class and term ids and a report flag from the arguments. initData loads the
 * last stored user and the term, and getRequest combines them once into a cached
 * HonourReportRequest. requestData sends that request twice, with flag 826 for stars and flag 802
 * for prizes, and showItem uses the flag to pick which chart to fill. The same flags and the same
 * request object go to the listener when a detail text is clicked. Outside report mode, an
 * options-menu item opens PrizeActivity.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.HonourReportRequest;
import com.albevik.BSGrowthViewing.bean.response.HonourReportPrizeBean;
import com.albevik.BSGrowthViewing.bean.response.HonourReportStarBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ReviewView;
import com.albevik.BSGrowthViewing.presenter.HonourReportPresenter;
import com.albevik.BSGrowthViewing.ui.PrizeActivity;
import com.albevik.BSGrowthViewing.utils.ChartStyler;
import com.albevik.BSGrowthViewing.utils.ChartColors;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.utils.DateRangeHelper;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 荣誉情况总览
 */

public class HonourReportFragment extends BaseFragment<ReviewView, HonourReportPresenter> implements ReviewView {
    PieChart honourStarChart;
    PieChart honourPrizeChart;
    TextView starDetailText;
    TextView prizeDetailText;

    /**
     * When true, no options menu items are added.
     */
    boolean isReport;

    /**
     * If empty, initData may fill this from the stored user; see initData.
     */
    String studentId;
    String classId;
    String termId;

    private UserBean user;
    private TermBean term;

    /**
     * Built on the first call to getRequest and reused afterwards, so argument changes made after
     * that point do not reach it.
     */
    HonourReportRequest request;

    OnDetailClickListener listener;


    /**
     * Every value is stored in the arguments bundle and read back in onCreate.
     */
    public static HonourReportFragment newInstance(boolean isReprot,String studentId,String classId,String termId) {
        HonourReportFragment fragment = new HonourReportFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isReport",isReprot);
        bundle.putString("studentId",studentId);
        bundle.putString("classId",classId);
        bundle.putString("termId",termId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            isReport=getArguments().getBoolean("isReport");
            studentId=getArguments().getString("studentId");
            classId=getArguments().getString("classId");
            termId=getArguments().getString("termId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_honour_report;
    }

    @Override
    protected void initView() {
        honourStarChart=findView(R.id.honour_star);
        honourPrizeChart=findView(R.id.honour_prize);
        ChartStyler.initChart(honourStarChart);
        ChartStyler.initChart(honourPrizeChart);
        honourStarChart.setDrawHoleEnabled(true);
        honourPrizeChart.setDrawHoleEnabled(true);
        starDetailText=findView(R.id.honour_star_detail);
        prizeDetailText=findView(R.id.honour_prize_detail);

    }

    @Override
    protected void initListener() {
        setOnClick(starDetailText);
        setOnClick(prizeDetailText);
    }

    @Override
    protected void initData() {
        // LitePal's findLast returns the most recently stored UserBean row; getRequest and the
        // branch below dereference it.
        user= DataSupport.findLast(UserBean.class);
        term=TermManager.getInstance().getTermById(termId);
        // A studentId from the arguments wins. Otherwise, the user's own studentId is used only
        // when the user type is 3; for other users it stays empty.
        if (!TextUtils.isEmpty(studentId))
        {

        }else {
            if (user.getUserType()==3){
                studentId=user.getStudentId();
            }
        }

    }

    @Override
    protected void loadData() {
        requestData();
    }

    @Override
    protected void onViewClick(View view) {
        // The flags match those used in requestData, so the listener can tell the star detail
        // (826) from the prize detail (802). It receives the same cached request object, not a
        // copy.
        if (listener!=null){
            switch (view.getId()){
                case R.id.honour_star_detail:
                    listener.onDetailClick(826,getRequest());
                    break;
                case R.id.honour_prize_detail:
                    listener.onDetailClick(802,getRequest());
                    break;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // In report mode the menu gets nothing from this fragment.
        if (isReport){

        }else {
            inflater.inflate(R.menu.menu_commit,menu);
            menu.findItem(R.id.menu_commit).setTitle("添加获奖");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is not checked, so any selected item opens PrizeActivity with isAdd and
        // isPersion set to true and type set to 1.
        Bundle bundle =new Bundle();
        bundle.putBoolean("isAdd",true);
        bundle.putBoolean("isPersion",true);
        bundle.putInt("type",1);
        openActivity(PrizeActivity.class,bundle);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both calls share one request and return asynchronously through showItem, which tells them
     * apart by flag.
     */
    private void requestData() {
        HonourReportRequest request =getRequest();
        presenter.getHonourStar(request, 826);
        presenter.getHonourPrizes(request, 802);
    }

    /**
     * Must run after initData, because it reads user and term. The class id falls back to the
     * user's class id when the argument is empty, and the school id always comes from the user's
     * organization id.
     */
    public HonourReportRequest getRequest() {
        if (request==null){
            request = new HonourReportRequest();
            request.setStudentId(studentId);
            request.setClassId(TextUtils.isEmpty(classId)?
                    user.getClassId():classId);
            request.setSchoolId(user.getOrganizationId());
            // getTermRange returns the start date at index 0 and the end date at index 1; it is
            // called once for each.
            request.setStartDate(DateRangeHelper.getInstance().getTermRange(term)[0]);
            request.setEndDate(DateRangeHelper.getInstance().getTermRange(term)[1]);
            // The fallback applies only to null. An empty termId string is kept as it is.
            request.setTermId(termId==null?term.getTermId():termId);
        }
        return request;
    }

    @Override
    public void onLoadingEnded() {

    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showItem(int flag, Object object) {
        switch (flag){
            case 826:
                // The unchecked cast depends on the presenter answering flag 826 with a list of
                // HonourReportStarBean.
                BaseBean<List<HonourReportStarBean>> baseStar= (BaseBean<List<HonourReportStarBean>>) object;
                showStarChart(baseStar.getTarget());
                break;
            case 802:
                BaseBean<List<HonourReportPrizeBean>> basePrize= (BaseBean<List<HonourReportPrizeBean>>) object;
                showPrizeChart(basePrize.getTarget());
                break;
        }
    }

    /**
     * 绘制星星饼状图
     * @param data
     */
    private void showStarChart(List<HonourReportStarBean> data){
        // Each entry takes the star count as its value, a label of the form name:count次, and the
        // bean as attached data. For example, a bean with 3 stars yields value 3.0 and a label
        // ending in ":3次". An empty list gives a chart with no slices.
        List<PieEntry> entries= new ArrayList<>();
        for (int i=0;i<data.size();i++){
            HonourReportStarBean reportBean=data.get(i);
            entries.add(new PieEntry((float) reportBean.getStars(),
                    reportBean.getStarsName()+":"+reportBean.getStars()+"次",
                    reportBean));
        }
        // The empty label leaves the data set unnamed.
        PieDataSet dataSet = new PieDataSet(entries,"");
        dataSet.setColors(ChartColors.getColors());
        PieData chartData = new PieData(dataSet);
        chartData.setValueFormatter(new PercentFormatter());
        chartData.setValueTextSize(11f);
        chartData.setValueTextColor(Color.WHITE);
        // The animation is set first, then the data; invalidate forces the redraw with the new
        // data.
        honourStarChart.animateXY(2000,2000);
        honourStarChart.setData(chartData);
        honourStarChart.invalidate();
    }
    /**
     * 绘制奖品饼状图
     * @param data
     */

    private void showPrizeChart(List<HonourReportPrizeBean> data){
        // Mirrors showStarChart, but uses each bean's prize count and prize name.
        List<PieEntry> entries= new ArrayList<>();
        for (int i=0;i<data.size();i++){
            HonourReportPrizeBean reportBean=data.get(i);
            entries.add(new PieEntry(reportBean.getPrizeCount(),
                    reportBean.getPrizeName()+":"+reportBean.getPrizeCount()+"次",
                    reportBean));
        }
        PieDataSet dataSet = new PieDataSet(entries,"");
        dataSet.setColors(ChartColors.getColors());
        PieData chartData = new PieData(dataSet);
        chartData.setValueFormatter(new PercentFormatter());
        chartData.setValueTextSize(11f);
        chartData.setValueTextColor(Color.WHITE);
        honourPrizeChart.animateXY(2000,2000);
        honourPrizeChart.setData(chartData);
        honourPrizeChart.invalidate();
    }

    public void setListener(OnDetailClickListener listener) {
        this.listener = listener;
    }

    public interface OnDetailClickListener{
        void onDetailClick(int flag,HonourReportRequest request);
    }

}
