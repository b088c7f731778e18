/*
 * Lists evaluation records for one activity, either as summary rows or as detail rows, and shows a
 * total score. The index extra decides three things together: which keys handleIntent reads, which
 * presenter call initData makes with a ClubDetailRequest, and which adapter and response shape
 * showData expects. Both adapters are built in initView over empty lists, and the chosen one is
 * refilled when the presenter calls showData. Tapping a summary row opens EvaluateDetailActivity
 * for that record's id, with an index mapped from this screen's index.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.EvaluatClubRecordAdapter;
import com.albevik.BSGrowthViewing.adapter.EvaluatRecordAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluatDetail;
import com.albevik.BSGrowthViewing.bean.response.EvaluatRecordBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.contract.EvaluationContract;
import com.albevik.BSGrowthViewing.presenter.EvaluatRecordPresenter;
import com.albevik.BSGrowthViewing.utils.DateRangeHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价记录界面
 *
 */
public class EvaluatRecordActivity extends BaseActivity<EvaluationContract.EvaluationView, EvaluatRecordPresenter> implements EvaluationContract.EvaluationView {
    private RecyclerView recyclerView;

    private ClubDetailRequest request;
    private String title;
    private String activityId;
    private String objectId;
    private String teamId;
    private String studentId;
    private String beginDate;
    private String endDate;
    private String itemId;
    TermBean term;
    /**
     * Backing list for recordAdapter; showData replaces the reference, and the click handler reads
     * ids from it by position, so it must stay the list last passed to setData.
     */
    private List<EvaluatRecordBean.ResultListBean> resultList;
    private List<EvaluatDetail> detailList;
    private EvaluatRecordAdapter recordAdapter;
    private EvaluatClubRecordAdapter clubRecordAdapter;

    private TextView scoreView;
    private int evaluatIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluat_record;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        // evaluatIndex picks the request in initData and the adapter in initView. 0 is club
        // history, 1 to 3 are non-club history, 4 is association records and 5 is theme-activity
        // content.
        evaluatIndex = bundle.getInt("index", 0);
        title = bundle.getString("title", "");
        activityId = bundle.getString("activityId", "");
        objectId = bundle.getString("ObjectId", "");
        teamId = bundle.getString("teamId", "");

        // Only indexes 1, 2 and 4 read the date range and ItemId, and only 5 reads StudentId; for
        // other indexes these fields stay null.
        if (evaluatIndex == 1 || evaluatIndex == 2 || evaluatIndex==4) {
            beginDate = bundle.getString("begin", "");
            endDate = bundle.getString("end", "");
            itemId = bundle.getString("ItemId", "");

        } else if (evaluatIndex == 5) {
            beginDate = bundle.getString("begin", "");
            endDate = bundle.getString("end", "");
            studentId = bundle.getString("StudentId", "");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title + "评价记录");
        // The current term is read here because initData needs it for the date range of index 3.
        term = TermManager.getInstance().getCurrentTerm();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        scoreView = findViewById(R.id.tv_sumScore);
        detailList = new ArrayList<>();
        clubRecordAdapter = new EvaluatClubRecordAdapter(detailList);
        resultList = new ArrayList<>();
        recordAdapter = new EvaluatRecordAdapter(resultList);
        // Indexes 4 and 5 return EvaluatDetail lists, so they use the club-record adapter; every
        // other index returns an EvaluatRecordBean and uses recordAdapter.
        if (evaluatIndex == 4 || evaluatIndex == 5) {
            recyclerView.setAdapter(clubRecordAdapter);

        } else {
            recyclerView.setAdapter(recordAdapter);
        }
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The listener is set on recordAdapter only, so rows shown by clubRecordAdapter (indexes 4
        // and 5) open nothing.
        recordAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("activityId", resultList.get(position).getId());
                // Indexes 1 and 2 swap on the way to the detail screen (1 sends 2, 2 sends 1)
                // while 3 stays 3; index 0 matches no branch, so a tap does nothing.
                if (evaluatIndex == 1) {
                    bundle.putInt("index", 2);
                    openActivity(EvaluateDetailActivity.class, bundle);
                } else if (evaluatIndex == 2) {
                    bundle.putInt("index", 1);
                    openActivity(EvaluateDetailActivity.class, bundle);
                } else if (evaluatIndex == 3) {
                    bundle.putInt("index", 3);
                    openActivity(EvaluateDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        request = new ClubDetailRequest();
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(1);
        // Page 1 with size 9999 asks for all records in a single page; this screen has no paging.
        pagerInfo.setPageSize(9999);
        request.setPagerInfo(pagerInfo);
        // Index 0 sends no dates; 4 sends the member id plus dates and ItemId; 5 uses the
        // theme-activity fields instead of activity and term ids.
        if (evaluatIndex == 0) {
            request.setActivityId(activityId);
            request.setTermId(teamId);
            request.setObjectId(objectId);
            presenter.getStudentClubCommentHistroy(request);

        } else if (evaluatIndex == 4) {
            request.setActivityId(activityId);
            request.setTermId(teamId);
            request.setMemberId(objectId);
            request.setBeginTime(beginDate);
            request.setEndTime(endDate);
            request.setItemId(itemId);
            presenter.getassociationevaluationresultrecord(request);
        } else if (evaluatIndex == 5) {
            request.setThemeActivityId(activityId);
            request.setStudentId(studentId);
            request.setStartDate(beginDate);
            request.setEndDate(endDate);
            presenter.getthemeactivitycontentbythemeactivityid(request);

        } else {
            request.setActivityId(activityId);
            request.setTermId(teamId);
            request.setObjectId(objectId);
            // Index 3 ignores the begin and end extras and uses the current term's range, element
            // 0 as start and element 1 as end; indexes 1 and 2 use the dates passed in.
            if (evaluatIndex == 3) {
                request.setBeginTime(DateRangeHelper.getInstance().getTermRange(term)[0]);
                request.setEndTime(DateRangeHelper.getInstance().getTermRange(term)[1]);
            } else {
                request.setBeginTime(beginDate);
                request.setEndTime(endDate);
            }
            presenter.getStudentNonClubCommentHistroy(request);
        }
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(context);
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showData(Object data) {
        // The cast must match the request made in initData for the same index; a response of the
        // other shape would throw ClassCastException.
        if (evaluatIndex == 4 || evaluatIndex == 5) {
            BaseBean<List<EvaluatDetail>> baseBean = (BaseBean<List<EvaluatDetail>>) data;
            detailList = baseBean.getTarget();
            int sumScore = 0;
            // The total is summed locally: scores 3, 4 and 5 display as 12, and an empty list
            // shows 0.
            for (EvaluatDetail evaluatDetail : baseBean.getTarget()) {
                sumScore += evaluatDetail.getScore();
            }
            // Concatenating with "" passes a string; setText with a bare int would be taken as a
            // resource id.
            scoreView.setText("" + sumScore);
            clubRecordAdapter.setData(detailList);

        } else {
            BaseBean<EvaluatRecordBean> listBaseBean = (BaseBean<EvaluatRecordBean>) data;
            resultList = listBaseBean.getTarget().getResultList();
            // Summary responses carry their own total, so no summing is done on this path.
            scoreView.setText("" + listBaseBean.getTarget().getSunScore());
            recordAdapter.setData(resultList);
        }
    }

    /**
     * Errors are not shown on this screen.
     */
    @Override
    public void showError(String error) {

    }
}
