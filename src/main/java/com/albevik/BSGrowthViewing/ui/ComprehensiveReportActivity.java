/*
 * Shows the top three classes and top three students in a full-screen report, with links to the
 * per-class and per-student report pages. The layout supplies its own toolbar, which initView
 * wires in place of the base one, and on API 21 and above the page draws under a transparent
 * status bar. initData asks the presenter once for the current term and the user's school, and the
 * presenter answers through showTopList. The loading callbacks and the empty case change nothing
 * on screen.
 */
package com.albevik.BSGrowthViewing.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.ComprehensiveReportTopBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ReportContract;
import com.albevik.BSGrowthViewing.presenter.ComprehensiveReportTopPresenter;
import com.albevik.BSGrowthViewing.utils.ImageLoader;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 综合报告
 */
public class ComprehensiveReportActivity extends BaseActivity<ReportContract.ReportTopView, ComprehensiveReportTopPresenter> implements ReportContract.ReportTopView {

    private ImageView classImage;
    private FrameLayout classTopOneLayout;
    private TextView classTopOneText;
    private FrameLayout classTopTwoLayout;
    private TextView classTopTwoText;
    private FrameLayout classTopThreeLayout;
    private TextView classTopThreeText;
    private ImageView studentImage;
    private CircleImageView studentHeadOne;
    TextView tvStudentOne;
    private CircleImageView studentHeadTwo;
    TextView tvStudentTwo;
    private CircleImageView studentHeadThree;
    TextView tvStudentThree;

    @Override
    protected boolean hasBaseLayout() {
        // Together with hasToolbar returning false, this leaves toolbar to be found in this page's
        // own layout in initView.
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comprehensive_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar = (Toolbar) findView(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_nav_back);
        setTitle("综合报告");
        classImage = findViewById(R.id.iv_class);
        classTopOneLayout = findViewById(R.id.fl_class_top_one);
        classTopOneText = findViewById(R.id.tv_class_top_one);
        classTopTwoLayout = findViewById(R.id.fl_class_top_two);
        classTopTwoText = findViewById(R.id.tv_class_top_two);
        classTopThreeLayout = findViewById(R.id.fl_class_top_three);
        classTopThreeText = findViewById(R.id.tv_class_top_three);
        studentImage = findViewById(R.id.iv_student);
        studentHeadOne = findViewById(R.id.iv_head_student_top_one);
        tvStudentOne = (TextView) findView(R.id.tv_student_one);
        studentHeadTwo = findViewById(R.id.iv_head_student_top_two);
        tvStudentTwo = (TextView) findView(R.id.tv_student_two);
        studentHeadThree = findViewById(R.id.iv_head_student_top_three);
        tvStudentThree = (TextView) findView(R.id.tv_student_three);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 全屏沉浸，状态栏透明
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComprehensiveReportActivity.this.onBackPressed();
            }
        });
        setOnClick(classImage);
        setOnClick(studentImage);
    }

    @Override
    protected void initData() {
        TermBean term = TermManager.getInstance().getCurrentTerm();
        UserBean userBean = DataSupport.findLast(UserBean.class);
        // This single request is the only load the page makes; nothing here reloads the ranking
        // later.
        presenter.loadTopThree(term.getTermId(), userBean.getOrganizationId());
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_class:
                openActivity(ComprehensiveReportByClassActivity.class);
                break;
            case R.id.iv_student:
                openActivity(ComprehensiveReportStudentClassActivity.class);
                break;
        }
    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }

    @Override
    public void showTopList(List<ComprehensiveReportTopBean> datas) {
        // Entries map to views by position: entries 0 to 2 fill the class names and entries 3 to 5
        // fill the student names.
        View[] views = new View[]{classTopOneText, classTopTwoText, classTopThreeText, tvStudentOne, tvStudentTwo,
                tvStudentThree};

        View[] headViews = new View[]{studentHeadOne, studentHeadTwo, studentHeadThree};
        if (datas != null) {
            try {
                for (int i = 0; i < datas.size(); i++) {
                    ComprehensiveReportTopBean bean = datas.get(i);
                    TextView textView = (TextView) views[i];
                    textView.setText(bean.getName());
                    if (bean.getType() == 2) {
                        // Type 2 entries load an avatar into the head at i % 3, so entry 3 goes to
                        // the first head, 4 to the second and 5 to the third.
                        CircleImageView circleImageView = (CircleImageView) headViews[i % 3];
                        ImageLoader.loadCircle(this, bean.getUrl(), circleImageView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showTopEmpty() {

    }
}
