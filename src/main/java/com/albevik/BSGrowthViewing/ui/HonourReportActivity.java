/*
 * Shows a student's honour report and lets the user drill down into stars, prizes and prize
 * details as stacked fragments. onBundleReady adds the report fragment built from the intent
 * extras. Its detail clicks push either the stars page or the prize page, and a prize click pushes
 * the prize detail. Each push adds a subtitle to titleStack and each popped fragment removes one,
 * so the subtitle follows the page on top.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.request.HonourReportRequest;
import com.albevik.BSGrowthViewing.contract.ReviewView;
import com.albevik.BSGrowthViewing.presenter.HonourReportPresenter;
import com.albevik.BSGrowthViewing.ui.fragment.HonourPrizeFragment;
import com.albevik.BSGrowthViewing.ui.fragment.HonourReportFragment;
import com.albevik.BSGrowthViewing.ui.fragment.HonourStarsFragment;
import com.albevik.BSGrowthViewing.ui.fragment.PrizeDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class HonourReportActivity extends BaseActivity<ReviewView, HonourReportPresenter>
        implements ReviewView, HonourPrizeFragment.OnPrizeClickListener, HonourReportFragment.OnDetailClickListener {


    HonourReportFragment reportFragment;

    HonourStarsFragment starsFragment;

    HonourPrizeFragment prizeFragment;

    PrizeDetailFragment prizeDetailFragment;


    String title;

    /**
     * Passed straight to the report fragment; false when the extra is absent.
     */
    private boolean isReport;

    private String studentId;

    String classId, termId;

    /**
     * Subtitles of stacked pages, newest at index 0. updateTitle shows index 0 and onFragmentPopped
     * removes it, so each push here should pair with one removal.
     */
    List<String> titleStack;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle b = intent.getExtras();
        if (null != b) {
            // The extras are forwarded unchanged to HonourReportFragment; with no extras they, and
            // title, stay null.
            isReport = b.getBoolean("isReport", false);
            studentId = b.getString("studentId");
            classId = b.getString("classId");
            termId = b.getString("termId");

            title = b.getString("title", "我的荣誉");
        }
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        // Root page; its listener routes detail clicks to onDetailClick.
        reportFragment = HonourReportFragment.newInstance(isReport, studentId, classId, termId);
        reportFragment.setListener(this);
        addFragment(R.id.container_honour, reportFragment, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_honour_report;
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
    public void onFragmentPopped() {
        super.onFragmentPopped();
        //更新Title
        if (titleStack.size() > 0) {
            titleStack.remove(0);
            updateTitle();
        }
    }

    @Override
    protected void initData() {
        // titleStack is created here, so initData must run before onFragmentPopped, onDetailClick or
        // onPrizeClick.
        titleStack = new ArrayList<>();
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
    public void showError(String message) {

    }

    @Override
    public void showItem(int action, Object data) {

    }

    @Override
    public void onDetailClick(int position, HonourReportRequest request) {
        // Position 826 selects the stars page; any other value opens the prize page.
        if (position == 826) {//星级
            starsFragment = HonourStarsFragment.newInstance(request);
            addFragment(R.id.container_honour, starsFragment, true);
            titleStack.add(0, "星级个人");

        } else {//获奖情况
            prizeFragment = HonourPrizeFragment.newInstance(request);
            // Only the prize page gets a listener, because its clicks lead on to onPrizeClick.
            prizeFragment.setListener(this);
            addFragment(R.id.container_honour, prizeFragment, true);
            titleStack.add(0, "获奖情况");
        }
        updateTitle();
    }

    @Override
    public void onPrizeClick(String semeterId, String deptId, int reviewProjectType) {
        // The term, department and review project type come from the clicked prize; the false and
        // 1 arguments are fixed for this screen.
        prizeDetailFragment = PrizeDetailFragment.newInstance(semeterId, deptId, false,
                reviewProjectType,1);
        addFragment(R.id.container_honour, prizeDetailFragment, true);
        titleStack.add(0, "获奖详情");
        updateTitle();

    }

    /**
     * Shows the newest pushed subtitle, or passes null when only the report page remains.
     */
    private void updateTitle() {
        if (titleStack.size() > 0) {
            setSubtitleText(titleStack.get(0));
        } else {
            setSubtitleText(null);
        }
    }
}
