/*
 * Shows a student's physical and mental health summary: three rings for body form, function and
 * fitness scores, an analysis text, and a tick bar comparing the student's duration with maximum
 * and grade figures. handleIntent reads the student, class and term from the extras, and initView
 * finds the views and gives each ring a maximum of 100. initData loads the stored user and sends
 * one presenter request, and onResult spreads the answer over the views. Tapping a ring or the
 * report button opens a further screen, passing the same context in its bundle.
 */
package com.albevik.BSGrowthViewing.ui.growthReport;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GrowthReportRequest;
import com.albevik.BSGrowthViewing.bean.response.SoundMindBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthCommentPositionView;
import com.albevik.BSGrowthViewing.presenter.StudentGrowthPresenter;
import com.albevik.BSGrowthViewing.ui.BaseActivity;
import com.albevik.BSGrowthViewing.widget.RoundProgressBar;
import com.albevik.BSGrowthViewing.widget.TickProgressView;

import org.litepal.crud.DataSupport;

/**
 * 身心健康
 */
public class SoundInBodyAndMindActivity extends BaseActivity<GrowthCommentPositionView, StudentGrowthPresenter> implements GrowthCommentPositionView {

    RoundProgressBar formProgress;
    RoundProgressBar enginery;
    RoundProgressBar qualityProgress;
    TextView habitText;
    TextView reportButton;
    TextView analyzeText;
    TickProgressView progressView;

    String headUrl;

    private String studentId;
    private String studentName;
    private String classId;
    private String className;
    private String termId;
    private String termName;

    /**
     * This is the last stored UserBean. Only its organization id is used, as the school id of the
     * request.
     */
    private UserBean user;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            studentId = bundle.getString("studentId");
            studentName = bundle.getString("studentName");
            classId = bundle.getString("classId");
            className = bundle.getString("className");
            termId = bundle.getString("termId");
            termName = bundle.getString("termName");
            headUrl = bundle.getString("headUrl");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sound_in_body_and_mind;
    }

    @Override
    protected void initView(Bundle mSavedInstanceState) {
        setTitle("身心健康");
        initToolbar();
        formProgress = findView(R.id.report_sound_in_body_and_mind_form);
        // Each ring gets a maximum of 100 and later receives the raw score, so scores are expected
        // on that scale.
        formProgress.setCenterText("身体形态");
        formProgress.setMax(100);

        enginery = findView(R.id.report_sound_in_body_and_mind_enginery);
        enginery.setCenterText("身体机能");
        enginery.setMax(100);

        qualityProgress = findView(R.id.report_sound_in_body_and_mind_quality);
        qualityProgress.setCenterText("身体素质");
        qualityProgress.setMax(100);

        reportButton = findView(R.id.report_sound_in_body_and_mind_report);
        analyzeText = findView(R.id.report_sound_in_body_and_mind_analyze);
        progressView = findView(R.id.report_sports_progress);
        habitText = findView(R.id.report_sound_in_body_and_mind_habit);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundInBodyAndMindActivity.this.onBackPressed();
            }
        });
        // The three rings and the report button are the only views routed to onViewClick. The
        // toolbar back arrow has its own listener.
        setOnClick(formProgress);
        setOnClick(enginery);
        setOnClick(qualityProgress);
        setOnClick(reportButton);
    }

    @Override
    protected void initData() {
        // The user must be loaded before requestSoundMind reads its organization id, so these two
        // steps must stay in this order.
        user = DataSupport.findLast(UserBean.class);
        requestSoundMind();
    }

    private void requestSoundMind() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setClassId(classId);
        request.setTermId(termId);
        request.setStudentId(studentId);
        presenter.soundMind(request);
    }

    @Override
    protected void onViewClick(View view) {
        // Every screen opened from here receives the same seven context values, so it shows the
        // same student, class and term.
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putString("studentName", studentName);
        bundle.putString("classId", classId);
        bundle.putString("className", className);
        bundle.putString("termId", termId);
        bundle.putString("headUrl", headUrl);
        bundle.putString("termName", termName);
        // The detail screen's TYPE_ constants tell it which ring was tapped. The report button returns
        // early, so it opens only the report screen and never the detail screen.
        switch (view.getId()) {
            case R.id.report_sound_in_body_and_mind_form:
                bundle.putInt("type", SoundInBodyAndMindDetailActivity.TYPE_FORM);
                break;
            case R.id.report_sound_in_body_and_mind_enginery:
                bundle.putInt("type", SoundInBodyAndMindDetailActivity.TYPE_ENGINERY);
                break;
            case R.id.report_sound_in_body_and_mind_quality:
                bundle.putInt("type", SoundInBodyAndMindDetailActivity.TYPE_QUALITY);
                break;
            case R.id.report_sound_in_body_and_mind_report:
                openActivity(SoundInBodyAndMindReportActivity.class, bundle);
                return;
        }
        // The three rings reach this line. A view not matched by the switch would also land here,
        // but with no type in the bundle.
        openActivity(SoundInBodyAndMindDetailActivity.class, bundle);
    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }

    @Override
    public void onResult(Object data, int requestCode) {
        // Any response is read as a SoundMindBean, because this screen sends only one request. A
        // null target leaves every view unchanged.
        SoundMindBean bean = ((BaseBean<SoundMindBean>) data).getTarget();
        if (bean != null) {
            // Each ring is animated to its score and shows the same number as its sub text. For
            // example, a BMI score of 85 drives the form ring to 85 of its 100 and labels it 85.
            formProgress.setAnimProgress(bean.getHeightWeightBMIScore());
            formProgress.setSubText(bean.getHeightWeightBMIScore() + "");
            enginery.setAnimProgress(bean.getVitalCapacityScore());
            enginery.setSubText(bean.getVitalCapacityScore() + "");
            qualityProgress.setAnimProgress(bean.getSTSZScore());
            qualityProgress.setSubText(bean.getSTSZScore() + "");

            // An empty or null analysis shows 暂无 instead of a blank.
            analyzeText.setText(TextUtils.isEmpty(bean.getAnalysisContent()) ? "暂无" : bean.getAnalysisContent());

            SoundMindBean.StudentTermDurationAPIInfoBean infoBean = bean.getInfoBean();
            // The duration figures are optional; without them, the tick bar and the habit text
            // keep their layout defaults. The values are cast to float for the tick bar, and the
            // maximum is set before the student's own and grade values.
            if (infoBean != null) {
                progressView.setMaxProgress((float) infoBean.getMaxDuration());
                progressView.setProgress((float) infoBean.getDuration());
                progressView.setAverageProgress((float) infoBean.getGradeDuration());

                habitText.setText(infoBean.getAnalysisContent());
            }
        }
    }

    @Override
    public void onError(String error) {

    }
}
