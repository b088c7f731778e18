/*
 * Shows the after-school activity report fragment for one activity, with every argument taken from
 * the intent extras. The toolbar shows the title extra and its back button goes back, and the
 * loading and error callbacks have empty bodies.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.response.EvaluatDetail;
import com.albevik.BSGrowthViewing.contract.ProgressDataView;
import com.albevik.BSGrowthViewing.presenter.AfterSchoolActivitiesRecordPresenter;
import com.albevik.BSGrowthViewing.ui.fragment.AfterSchoolActivitiesReportFragment;

import java.util.List;

/**
 * 课辅活动明细
 */
public class AfterSchoolActivitiesRecordActivity extends BaseActivity<ProgressDataView, AfterSchoolActivitiesRecordPresenter> implements ProgressDataView {
    String title;
    AfterSchoolActivitiesReportFragment reportFragment;
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if(bundle!=null){
            title=bundle.getString("title");
            activityId = bundle.getString("activityId");
            teamId = bundle.getString("teamId");
            classId = bundle.getString("classId");
            // Keys are read exactly as spelled here, including "peroidType", "ItemId" and
            // "ObjectId", so callers must use the same spelling; a missing periodType reads as 0.
            beginDate=bundle.getString("begin");
            endDate=bundle.getString("end");
            itemId =bundle.getString("ItemId");
            periodType =bundle.getInt("peroidType");
            objectId =bundle.getString("ObjectId");
        }
    }


    String objectId;
    String itemId;
    int periodType;
    private String activityId;
    private String teamId;
    private String classId;
    private String beginDate;
    private String endDate;

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        // teamId fills the fragment's last argument, and the dates come from the "begin" and "end"
        // extras.
        reportFragment = AfterSchoolActivitiesReportFragment.newInstance(activityId, objectId, classId, beginDate, endDate, periodType, teamId);
        addFragment(R.id.after_school_container,reportFragment, false);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_school_activities_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClick(View v) {

    }
    @Override
    public void onLoadingStarted()
    {

    }

    @Override
    public void onLoadingEnded()
    {

    }


    @Override
    public void onPositionData(int position, Object target)
    {
        // The payload is a BaseBean whose target is a list of EvaluatDetail; each entry's score is
        // added to a local total.
        BaseBean result = (BaseBean) target;
        List<EvaluatDetail> evaluatDetailList = (List<EvaluatDetail>) result.getTarget();
        int score = 0;
        for (EvaluatDetail evaluatDetail : evaluatDetailList)
        {
            score+=evaluatDetail.getScore();
        }
    }

    @Override
    public void onError(String message)
    {

    }
}
