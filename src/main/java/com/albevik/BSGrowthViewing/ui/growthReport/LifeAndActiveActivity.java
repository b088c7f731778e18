/*
 * Shows one student's term scores for either theme activities (type 3) or life practice (any other
 * type). It reads the student, term, type and score from the launching Intent and puts the score
 * in the screen title. It asks the presenter for the matching score list, and onResult fills a
 * four-column grid and a total line from the branch of the response that the type selects.
 */
package com.albevik.BSGrowthViewing.ui.growthReport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.BehaviorActiveAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GrowthReportRequest;
import com.albevik.BSGrowthViewing.bean.response.BehaviorDetailActiveBean;
import com.albevik.BSGrowthViewing.bean.response.BehaviorDetailRoot;
import com.albevik.BSGrowthViewing.contract.GrowthCommentPositionView;
import com.albevik.BSGrowthViewing.presenter.StudentGrowthPresenter;
import com.albevik.BSGrowthViewing.ui.BaseActivity;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class LifeAndActiveActivity extends BaseActivity<GrowthCommentPositionView, StudentGrowthPresenter> implements GrowthCommentPositionView {

    /**
     * These views are looked up in initView. initData and onResult use them afterwards, so
     * initView must run before both.
     */
    TextView descriptionView;
    TextView totalView;
    RecyclerView recyclerView;
    BehaviorActiveAdapter adapter;

    /**
     * Selects both the request's YX type and which half of the response is shown. A missing extra
     * leaves it at 0, which takes the life-practice branch.
     */
    private int type;// 3-主题活动，其他-生活实践
    private String studentId;
    private String termId;
    /**
     * Shown only in the title. It comes from the caller rather than from the loaded data, so it
     * can differ from the total that onResult prints.
     */
    double score;
    private List<BehaviorDetailActiveBean> details;


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Bundle getters return 0, 0.0 or null for absent keys. A missing score therefore
            // shows as "0.0".
            type = bundle.getInt("type");
            studentId = bundle.getString("studentId");
            termId = bundle.getString("termId");
            score = bundle.getDouble("score");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_life_and_active;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        // The score is a double, so it is printed with its decimal part. For example, type 3 with
        // score 25 gives "主题活动(25.0分)".
        setTitle((type == 3 ? "主题活动(" : "生活实践(") + score + "分)");
        descriptionView = findView(R.id.tv_decription);
        totalView = findView(R.id.tv_total);
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView).setGridLayout(4,1).build();
        descriptionView.setText(type == 3 ? "备注:主题活动满分为30分" : "备注:生活实践满分为20分");
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter starts on an empty list so the grid can be attached before the response
        // arrives. onResult later hands it the loaded list through setData.
        details = new ArrayList<>();
        adapter = new BehaviorActiveAdapter(details);
        recyclerView.setAdapter(adapter);
        loadReport();
    }

    private void loadReport() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setMemberId(studentId);
        request.setYXType(type);
        // The request carries the same type value, so the server side and the branch in onResult
        // both depend on it.
        request.setTermId(termId);
        // onResult ignores the request code, so any response is taken as this load's result.
        presenter.loadBehaviorByType(request, -1);
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }

    @Override
    public void onResult(Object data, int requestCode) {
        BaseBean baseBean = (BaseBean) data;
        if (baseBean != null) {
            // The target is cast to BehaviorDetailRoot without a check. Any non-null response must
            // carry that type.
            BehaviorDetailRoot root = (BehaviorDetailRoot) baseBean.getTarget();
            // Both lists and both totals come in one response, and only the half matching type is
            // used. For example, type 3 shows YXActivityScoreList_Theme with Score_Theme, and type
            // 1 shows the Noncommunity list and score.
            if (type == 3) {
                details = root.getYXActivityScoreList_Theme();
                adapter.setData(details);
                totalView.setText("恭喜你！你的学期综合评定总分为：" + root.getScore_Theme() + "分！");
            } else {
                details = root.getYXActivityScoreList_Noncommunity();
                adapter.setData(details);
                totalView.setText("恭喜你！你的学期综合评定总分为：" + root.getScore_Noncommunity() + "分！");
            }
        }
    }

    @Override
    public void onError(String msg) {

    }
}
