/*
 * Lists a student's self-management entries for one term. The type, student, term and score extras
 * set the title, which shows the score, and a presenter request by type. onResult sorts the
 * returned entries by their natural order. It then hands them to the adapter together with the
 * star limit from the same response. This screen shows no loading dialog, and errors are ignored.
 */
package com.albevik.BSGrowthViewing.ui.growthReport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.utils.DimenUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.BehaviorOwnMangerAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GrowthReportRequest;
import com.albevik.BSGrowthViewing.bean.response.BehaviorDetailRoot;
import com.albevik.BSGrowthViewing.bean.response.BehaviorOwnMangerBean;
import com.albevik.BSGrowthViewing.contract.GrowthCommentPositionView;
import com.albevik.BSGrowthViewing.presenter.StudentGrowthPresenter;
import com.albevik.BSGrowthViewing.ui.BaseActivity;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 类说明：自主管理
 */
public class BehaviorOwnMangerActivity extends BaseActivity<GrowthCommentPositionView, StudentGrowthPresenter>
        implements GrowthCommentPositionView {
    RecyclerView recyclerView;
    BehaviorOwnMangerAdapter adapter;
    List<BehaviorOwnMangerBean> behaviorList;
    private int type;
    private String studentId;
    private String termId;
    double score;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // This becomes the request's YX type; BehaviorActivity sends 115 here.
            type = bundle.getInt("type");
            studentId = bundle.getString("studentId");
            termId = bundle.getString("termId");
            score = bundle.getDouble("score");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_behavior_own_manger;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The score is concatenated as a double, so 12.5 shows as "(12.5分)" and 12 shows as
        // "(12.0分)".
        setTitle("自主管理" + "(" + score + "分)");
        initToolbar();

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // The helper sets a linear layout and a 10dp divider drawn in the light background color.
        RecyclerViewHelper.Builder builder = new RecyclerViewHelper.Builder(recyclerView);
        builder.linearLayout()
                .addItemDecoration(new DiyDecoration(this, DimenUtils.dp2px(10.0F), R.color.background_light_second))
                .build();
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
        behaviorList = new ArrayList<>();
        adapter = new BehaviorOwnMangerAdapter(behaviorList);
        recyclerView.setAdapter(adapter);
        loadBehaviorList();
    }

    private void loadBehaviorList(){
        GrowthReportRequest request = new GrowthReportRequest();
        request.setMemberId(studentId);
        request.setYXType(type);
        request.setTermId(termId);
        // The second argument is -1 here; onResult ignores rowIndex.
        presenter.loadBehaviorByType(request, -1);
    }

    @Override
    protected void onViewClick(View pView) {

    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }

    @Override
    public void onResult(Object response, int rowIndex) {
        // The target must be a BehaviorDetailRoot. A null target leaves the list unchanged.
        BehaviorDetailRoot root = (BehaviorDetailRoot) ((BaseBean) response).getTarget();
        if(root!=null){
            behaviorList = root.getSocialCommentList();
            // Sorts the response's own list in place with the entries' compareTo before the
            // adapter receives it.
            Collections.sort(behaviorList);
            // The star limit from the response is passed along with the list as the adapter's
            // maximum.
            adapter.setDataWithMax(behaviorList,root.getSocialComment_StarLimit());
        }
    }

    @Override
    public void onError(String error) {

    }
}
