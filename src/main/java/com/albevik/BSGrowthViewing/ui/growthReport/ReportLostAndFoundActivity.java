/*
 * Shows one student's lost-and-found records: a header with the student's head image and name,
 * above a list filled by a single presenter request. handleIntent reads the student id, name,
 * image address and term from the extras, and initView sets up the header and the list. initData
 * then attaches an adapter on an empty list before sending the request, and onResult hands the
 * result to that adapter.
 */
package com.albevik.BSGrowthViewing.ui.growthReport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.utils.DimenUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.ReportLostAndFoundAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GrowthReportRequest;
import com.albevik.BSGrowthViewing.bean.response.ReturnMoneyFoundBean;
import com.albevik.BSGrowthViewing.contract.GrowthCommentPositionView;
import com.albevik.BSGrowthViewing.presenter.StudentGrowthPresenter;
import com.albevik.BSGrowthViewing.ui.BaseActivity;
import com.albevik.BSGrowthViewing.utils.ImageLoader;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 拾金不昧 人人赞
 */
public class ReportLostAndFoundActivity extends BaseActivity<GrowthCommentPositionView, StudentGrowthPresenter> implements GrowthCommentPositionView {

    CircleImageView headImage;
    TextView nameText;
    RecyclerView recyclerView;

    private String studentId;
    private String studentName;
    private String headUrl;
    private String termId;

    private List<ReturnMoneyFoundBean> returnMoneyList;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        // Without extras, all four strings stay null. The header then has no name, and the request
        // is sent with a null student and term.
        if (bundle != null) {
            studentId = bundle.getString("studentId");
            studentName = bundle.getString("studentName");
            headUrl = bundle.getString("headUrl");
            termId = bundle.getString("termId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_lost_and_found;
    }

    @Override
    protected void initView(Bundle mSavedInstanceState) {
        setTitle("拾金不昧 人人赞");
        initToolbar();
        headImage = findView(R.id.report_lost_and_found_head);
        ImageLoader.loadCircle(ReportLostAndFoundActivity.this, headUrl, headImage);
        nameText = findView(R.id.report_lost_and_found_name);
        nameText.setText(studentName);
        recyclerView = findView(R.id.recyclerView);
        // The list takes no part in nested scrolling and keeps a fixed size. The decoration is
        // given a 10 dp size converted to pixels and the background_light_second colour.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DiyDecoration(ReportLostAndFoundActivity.this,
                DimenUtils.dp2px(10.0F), R.color.background_light_second));
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportLostAndFoundActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter gets an empty list first, so the RecyclerView has an adapter before the
        // response arrives; onResult swaps in the real data later.
        returnMoneyList = new ArrayList<>();
        adapter = new ReportLostAndFoundAdapter(returnMoneyList, studentName);
        recyclerView.setAdapter(adapter);
        requestLostAndFound();
    }

    private void requestLostAndFound() {
        // This asks for the student's records in the given term with a verify status of 2. The
        // answer comes back through onResult.
        GrowthReportRequest request = new GrowthReportRequest();
        request.setStudentId(studentId);
        request.setTermId(termId);
        request.setVerifyStatus(2);
        presenter.loadLostAndFount(request);
    }

    /**
     * The adapter is created in initData, and onResult needs it to exist before any response
     * arrives.
     */
    ReportLostAndFoundAdapter adapter;

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }

    @Override
    public void onResult(Object data, int requestCode) {
        // Every response is taken as this list, whatever its request code, because this screen
        // sends only the one request. The new list replaces the empty one that initData gave the
        // adapter.
        returnMoneyList = ((BaseBean<List<ReturnMoneyFoundBean>>) data).getTarget();
        adapter.setData(returnMoneyList);
    }

    @Override
    public void onError(String error) {

    }
}
