/*
 * Shows one student's growth report for a chosen term and links out to detail screens. The student
 * comes from the intent extras, or from the stored logged-in user when that user's type is 3.
 * loadData sends three presenter requests: the growth report, the physique summary and the student
 * labels. Their answers come back separately through onResult, which routes on the request code
 * and fills the level background, composite pie, comments, reading and sport texts, progress ring
 * and label slots. Picking another term in the options-menu picker resets termId and reloads all
 * three. Clicks pass the current student, class, term and level to the next screen in a bundle.
 */
package com.albevik.BSGrowthViewing.ui.growthReport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GrowthReportRequest;
import com.albevik.BSGrowthViewing.bean.response.GrowthReportBean;
import com.albevik.BSGrowthViewing.bean.response.GrowthReportBeanInfo;
import com.albevik.BSGrowthViewing.bean.response.GrowthReportCommentContent;
import com.albevik.BSGrowthViewing.bean.response.GrowthReportPhysique;
import com.albevik.BSGrowthViewing.bean.response.GrowthReportRoot;
import com.albevik.BSGrowthViewing.bean.response.LableBean;
import com.albevik.BSGrowthViewing.bean.response.ReportReadAndSportBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthCommentPositionView;
import com.albevik.BSGrowthViewing.presenter.StudentGrowthPresenter;
import com.albevik.BSGrowthViewing.ui.BaseActivity;
import com.albevik.BSGrowthViewing.ui.FamilySchoolHistroyActivity;
import com.albevik.BSGrowthViewing.ui.GrowthBoothReportActivity;
import com.albevik.BSGrowthViewing.ui.HonourReportActivity;
import com.albevik.BSGrowthViewing.ui.PdfActivity;
import com.albevik.BSGrowthViewing.ui.WebActivity;
import com.albevik.BSGrowthViewing.utils.ChartStyler;
import com.albevik.BSGrowthViewing.utils.ChartColors;
import com.albevik.BSGrowthViewing.utils.ImageLoader;
import com.albevik.BSGrowthViewing.utils.DrawableUtils;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.RoundProgressBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class StudentGrowthActivity extends BaseActivity<GrowthCommentPositionView, StudentGrowthPresenter> implements GrowthCommentPositionView {
    ImageView backgroundImage;
    ImageView promptImage;
    CircleImageView headImage;
    TextView nameText;
    TextView classText;
    TextView levelText;
    PieChart compositePie;
    TextView compositeText;
    PieChart growthPie;
    TextView growthText;
    TextView growthDetailText;
    RoundProgressBar progressBar;
    TextView homeworkText;
    CardView readCard;
    TextView readText;
    TextView sportsText;
    TextView activeCountText;
    TextView starCountText;
    TextView honourDetailText;
    RoundProgressBar physiqueProgress;
    TextView teacherCommentText;
    TextView teacherTimeText;
    TextView studentCommentText;
    TextView studentTimeText;
    TextView ownCommentText;
    TextView ownTimeText;
    TextView healthText;
    TextView honourText;
    TextView returnMoneyText;
    TextView potencyText;
    TextView boothText;
    TextView scienceText;

    private UserBean user;
    private String studentName;
    private String studentId;
    private String classId;
    private String className;
    private String headUrl;
    private int level;
    /**
     * Set only when the growth report response arrives; the read card click takes its reading data
     * from here.
     */
    GrowthReportRoot reportRoot;
    OptionsPickerView termPicker;
    private TermBean currentTerm;
    private List<TermBean> terms;
    private String termId;
    private String termName;
    /**
     * Caches label TextViews by resource id so each one is looked up only once; created lazily on
     * the first label response.
     */
    SparseArray<TextView> labelViews;
    /**
     * Holds the last label list received; the student info card click passes it on as a
     * serializable extra.
     */
    List<LableBean> labels;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            studentId = bundle.getString("studentId");
            studentName = bundle.getString("studentName");
            classId = bundle.getString("classId");
            className = bundle.getString("className");
            headUrl = bundle.getString("headUrl");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_growth;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        backgroundImage = (ImageView) findView(R.id.iv_background);
        promptImage = (ImageView) findView(R.id.iv_prompt);
        headImage = (CircleImageView) findView(R.id.report_student_head);
        nameText = (TextView) findView(R.id.report_student_name);
        classText = (TextView) findView(R.id.report_student_class);
        levelText = (TextView) findView(R.id.report_student_level);
        compositePie = (PieChart) findView(R.id.report_composite_pie);
        compositeText = (TextView) findView(R.id.report_tv_composite);
        // Both pies get the shared chart styling before any data is set; showCompositePie later
        // only fills compositePie.
        ChartStyler.initChart(compositePie);
        growthPie = (PieChart) findView(R.id.report_growth_pie);
        ChartStyler.initChart(growthPie);
        growthText = (TextView) findView(R.id.report_tv_growth);
        growthDetailText = (TextView) findView(R.id.report_growth_detail);
        progressBar = (RoundProgressBar) findView(R.id.report_progress);
        homeworkText = (TextView) findView(R.id.report_tv_homework);
        readCard = (CardView) findView(R.id.report_cardview_read);
        readText = (TextView) findView(R.id.report_tv_read);
        sportsText = (TextView) findView(R.id.report_tv_sports);
        activeCountText = (TextView) findView(R.id.tv_active_count);
        starCountText = (TextView) findView(R.id.tv_star_count);
        honourDetailText = (TextView) findView(R.id.tv_honour_detail);
        physiqueProgress = (RoundProgressBar) findView(R.id.progress_physique);
        teacherCommentText = (TextView) findView(R.id.tv_t2m);
        teacherTimeText = (TextView) findView(R.id.tv_t2m_time);
        studentCommentText = (TextView) findView(R.id.tv_f2m);
        studentTimeText = (TextView) findView(R.id.tv_f2m_time);
        ownCommentText = (TextView) findView(R.id.tv_m2m);
        ownTimeText = (TextView) findView(R.id.tv_m2m_time);
        healthText = (TextView) findView(R.id.tv_heath);
        honourText = (TextView) findView(R.id.tv_honour);
        returnMoneyText = (TextView) findView(R.id.tv_return_money);
        potencyText = (TextView) findView(R.id.tv_potency);
        boothText = (TextView) findView(R.id.tv_booth);
        scienceText = (TextView) findView(R.id.tv_science);
    }

    /**
     * Needs content to contain a newline, since the spans start at its last index. Example:
     * "30分钟\n描述" gets tvColor on "30分钟" at full size, while the part from the newline to the end
     * is scaled to 0.8 and drawn in textColor.
     */
    private SpannableString buildDurationText(int tvColor, String content) {
        SpannableString spannableString = new SpannableString(content);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
        spannableString.setSpan(sizeSpan, content.lastIndexOf("\n"), content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(tvColor));
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.textColor));
        spannableString.setSpan(colorSpan, 0, content.lastIndexOf("\n"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan1, content.lastIndexOf("\n"), content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Each slice carries its GrowthReportBeanInfo as entry data; showCompositePie sets its
        // type to 0, 1 or 2, which picks the study, behavior or pleasure screen. Any other type
        // opens nothing.
        compositePie.setOnChartValueSelectedListener(new com.github.mikephil.charting.listener.OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight h) {
                Bundle bundle = new Bundle();
                bundle.putString("studentId", studentId);
                bundle.putString("studentName", studentName);
                bundle.putString("classId", classId);
                bundle.putString("className", className);
                bundle.putString("headUrl", headUrl);
                bundle.putString("termId", termId);
                bundle.putInt("level", level);
                GrowthReportBeanInfo beanInfo = (GrowthReportBeanInfo) e.getData();
                bundle.putString("activeName", beanInfo.getName());
                switch (beanInfo.getType()) {
                    case 0:
                        openActivity(StudyActivity.class, bundle);
                        break;
                    case 1:
                        openActivity(BehaviorActivity.class, bundle);
                        break;
                    case 2:
                        openActivity(PleasureActivity.class, bundle);
                        break;
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Every registered view lands in onViewClick, which branches on the view id.
        setOnClick(promptImage);
        setOnClick(findView(R.id.card_studentInfo));
        setOnClick(readCard);
        setOnClick(growthDetailText);
        setOnClick(healthText);
        ((View) healthText.getParent()).setVisibility(View.GONE);
        setOnClick(honourText);
        ((View) honourText.getParent()).setVisibility(View.GONE);
        setOnClick(honourDetailText);
        setOnClick(physiqueProgress);
        setOnClick(returnMoneyText);
        ((View) returnMoneyText.getParent()).setVisibility(View.GONE);
        setOnClick(potencyText);
        setOnClick(boothText);
        setOnClick(scienceText);
    }

    @Override
    protected void initData() {
        // LitePal returns the most recently stored UserBean; the organization id, file paths and
        // user type used throughout this screen all come from it.
        user = DataSupport.findLast(UserBean.class);
        initStudentInfo();
        // The current term comes from TermManager at startup; the term list stored here also feeds
        // the picker.
        terms = TermManager.getInstance().getTermList();
        currentTerm = TermManager.getInstance().getCurrentTerm();
        termId = currentTerm.getTermId();
        termName = currentTerm.getTermName();
        setSubtitleText(currentTerm.getTermName());
        labels = new ArrayList<>();
        // The loading state is shown before the requests go out; showContent in onResult replaces
        // it once the growth report arrives.
        showLoadingState();
        loadData();
    }

    /**
     * Every reload sends all three requests together; each answer comes back separately through
     * onResult.
     */
    private void loadData() {
        loadGrowthReport();
        loadPhysique();
        loadStudentLabels();
    }

    private void loadStudentLabels() {
        // This request carries only student and term; request code 569 routes its answer to
        // showLabels.
        GrowthReportRequest request = new GrowthReportRequest();
        request.setStudentId(studentId);
        request.setTermId(termId);
        presenter.loadStudentLable(request, 569);
    }

    private void initStudentInfo() {
        // Runs before the title and header are filled, so those show whichever student values end
        // up in the fields.
        if (user.getUserType() == 3) {
            // 用户类型为 3 时，以当前登录用户关联的学生信息为准
            studentName = user.getStudentName();
            studentId = user.getStudentId();
            classId = user.getClassId();
            className = user.getClazzName();
            headUrl = user.getStudentPhotoURL();
            ((ViewGroup) scienceText.getParent()).setVisibility(View.VISIBLE);
        }
        setTitle(studentName);
        nameText.setText(studentName);
        classText.setText(className);
        // The header avatar is loaded into the circular image view from headUrl.
        ImageLoader.loadCircle(this, headUrl, headImage);
    }

    @Override
    protected void onViewClick(View v) {
        // One bundle with the shared student, class, term and level keys is built for every click;
        // individual branches add their own extras.
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putString("studentName", studentName);
        bundle.putString("classId", classId);
        bundle.putString("className", className);
        bundle.putString("headUrl", headUrl);
        bundle.putString("termId", termId);
        bundle.putString("termName", termName);
        bundle.putInt("level", level);
        switch (v.getId()) {
            case R.id.iv_prompt:
                // Opens a fixed help page under the user's HTML5 base path; the bundle is not used
                // here.
                WebActivity.startWithoutParam(this, new String[]{}, new String[]{}, user.getWebHtml5Path() + "/GrowthTreeHelperPage.html");
                break;
            case R.id.card_studentInfo:
                bundle.putSerializable("lable", (Serializable) labels);
                openActivity(StudentLableActivity.class, bundle);
                break;
            case R.id.report_cardview_read:
                bundle.putBoolean("isReportShow", true);
                // reportRoot is set when the growth report answer arrives, so this reads the
                // reading data of the last loaded report.
                bundle.putSerializable("data", reportRoot.getReadBean());
                openActivity(ReadTheDataReportActivity.class, bundle);
                break;
            case R.id.report_growth_detail:
                // Opened without the bundle, so the history screen gets no student or term data
                // from here.
                openActivity(FamilySchoolHistroyActivity.class);
                break;
            // The physique ring and the health text share one target screen, as do the two honour
            // views below.
            case R.id.progress_physique:
            case R.id.tv_heath:
                openActivity(SoundInBodyAndMindActivity.class, bundle);
                break;
            case R.id.tv_honour:
            case R.id.tv_honour_detail:
                bundle.putBoolean("isReport", true);
                openActivity(HonourReportActivity.class, bundle);
                break;
            case R.id.tv_return_money:
                openActivity(ReportLostAndFoundActivity.class, bundle);
                break;
            case R.id.tv_booth:
                openActivity(GrowthBoothReportActivity.class, bundle);
                break;
            case R.id.tv_science:
                // PdfActivity receives the file location built from the term and the user's grade
                // and class.
                bundle.putString("path", getPdfPath());
                openActivity(PdfActivity.class, bundle);
                break;
        }
    }

    /**
     * Builds webFilePath + "oldtech/" + termId/gradeId/classId/ + name + ".pdf". The regex keeps
     * only characters in U+4E00–U+9FA5, so "张三 (A)" becomes "张三.pdf". Grade and class come from
     * the stored user, not from the classId field.
     */
    private String getPdfPath() {
        String stuName = studentName.replaceAll("[^\\u4e00-\\u9fa5]", "");
        StringBuilder builder = new StringBuilder();
        builder.append(user.getWebFilePath());
        builder.append("oldtech/");
        builder.append(termId).append("/");
        builder.append(user.getGradeId()).append("/");
        builder.append(user.getClassId()).append("/");
        String name = stuName + ".pdf";
        builder.append(name);
        return builder.toString();
    }

    private void loadGrowthReport() {
        // No request code is passed here, so onResult sends this answer to its final else branch.
        GrowthReportRequest request = new GrowthReportRequest();
        request.setStudentId(studentId);
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(termId);
        request.setClassId(classId);
        presenter.loadGrowthReport(request);
    }

    private void loadPhysique() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setStudentId(studentId);
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(termId);
        request.setClassId(classId);
        // Unlike the other two requests this one also sends the term's begin and end days; its
        // answer comes back under code 590.
        request.setStartDate(currentTerm.BeginDay);
        request.setEndDate(currentTerm.EndDay);
        presenter.loadPhysique(request, 590);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        // The filter menu is inflated here, and onOptionsItemSelected treats any selection as a
        // request for the term picker.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        showTermPicker();
        return super.onOptionsItemSelected(item);
    }

    private void showTermPicker() {
        // Built once and reused; the term list is bound only when the picker is first created.
        if (termPicker == null) {
            termPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the index into terms. Changing currentTerm also changes the
                    // begin and end dates that loadPhysique sends, so the whole reload follows the
                    // new term.
                    currentTerm = terms.get(options1);
                    termId = currentTerm.getTermId();
                    termName = currentTerm.getTermName();
                    setSubtitleText(termName);
                    loadData();
                    // The picker is dismissed explicitly after the reload starts, which also fires
                    // the dismiss listener below.
                    termPicker.dismiss();
                }
            })
                    .setTitleText("选择学期")//标题
                    .setCancelText("取消") //取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setSubmitColor(Color.BLUE)
                    .setTitleColor(Color.BLACK)
                    .setContentTextSize(20)
                    .setOutSideCancelable(true)
                    .build();
            termPicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    // Pairs with darkenBackground before the picker is shown, so every show is matched
                    // by a dismiss.
                    restoreBackground();
                }
            });
            termPicker.setPicker(terms);
        }
        // Darkened before each show; the dismiss listener restores it.
        darkenBackground();
        termPicker.show();
    }

    @Override
    public void showLoading() {
        loadingDialog.show(context);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * The text is expected to hold two tabs, and the span runs from the first tab up to the last.
     * Example: "获得了\t5\t个奖项" has tabs at 3 and 5, so "\t5" is enlarged 2.5 times and drawn in
     * textColorDark.
     */
    private SpannableString buildCountText(String content) {
        SpannableString spannableString = new SpannableString(content);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2.5f);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.textColorDark));
        spannableString.setSpan(sizeSpan, content.indexOf("\t"), content.lastIndexOf("\t"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, content.indexOf("\t"), content.lastIndexOf("\t"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onResult(Object object, int requestCode) {
        // Code 590 is the physique answer, 569 the label answer; any other code is treated as the
        // growth report.
        if (requestCode == 590) {
            BaseBean bean = (BaseBean) object;
            GrowthReportPhysique reportPhysique = (GrowthReportPhysique) bean.getTarget();
            activeCountText.setText(buildCountText("获得了" + "\t" + reportPhysique.getStarPersonCount() + "\t" + "个星级个人"));
            starCountText.setText(buildCountText("获得了" + "\t" + reportPhysique.getAwardsCount() + "\t" + "个奖项"));
            // A score of 0 shows "暂无数据" instead of the conclusion, while the sub text still shows
            // "0分".
            physiqueProgress.setCenterText(reportPhysique.getScore() == 0 ? "暂无数据" : reportPhysique.getConclusion());
            physiqueProgress.setSubText(reportPhysique.getScore() + "分");
            physiqueProgress.setMax(100);
            // The ring's maximum is fixed at 100, so scores above it are capped only for the
            // animation. Example: 120 fills the ring fully while the sub text still reads "120分".
            physiqueProgress.setAnimProgress((int) (reportPhysique.getScore() > 100 ? 100 : reportPhysique.getScore()));
        } else if (requestCode == 569) {
            BaseBean baseBean = (BaseBean) object;
            List<LableBean> lableBeen = (List<LableBean>) baseBean.getTarget();
            showLabels(lableBeen);
        } else {
            BaseBean bean = (BaseBean) object;
            // Only this branch checks for a null bean, and only this answer switches the screen
            // from the loading state to content.
            if (bean != null) {
                showContent();
                reportRoot = (GrowthReportRoot) bean.getTarget();
                // level is kept in a field because every later click bundle and pie click forwards
                // it.
                level = reportRoot.getStudentStar();
                Glide.with(this)
                        .load(levelDrawableId(level))
                        .error(R.drawable.img_level_1)
                        .into(backgroundImage);
                levelText.setText(DrawableUtils.getLevelName(this, level));
                showCompositePie(reportRoot.getQYScoreResult());
                showComments(reportRoot);
                showReadSport(reportRoot);
            }
        }
    }

    /**
     * Fills at most the first eight labels, into views named tv_label1 to tv_label8. Earlier text
     * is cleared first, so a shorter list leaves the remaining slots blank. A null list only
     * clears.
     */
    private void showLabels(List<LableBean> lableBeen) {
        this.labels = lableBeen;
        if (labelViews == null) {
            labelViews = new SparseArray<>();
        }
        clearLabels();
        if (lableBeen != null) {
            for (int i = 0; i < lableBeen.size(); i++) {
                if (i > 7) {
                    break;
                }
                LableBean lableBean = lableBeen.get(i);
                int viewId = labelViewId(i + 1);
                TextView tv = labelViews.get(viewId);
                if (tv == null) {
                    tv = (TextView) findView(viewId);
                    labelViews.put(viewId, tv);
                }
                tv.setText(lableBean.getGrowthName());
            }
        }
    }

    private void clearLabels() {
        // Only views already cached by an earlier call are cleared; slots that were never filled
        // are not looked up.
        for (int i = 0; i < labelViews.size(); i++) {
            TextView tv = labelViews.valueAt(i);
            tv.setText(null);
        }
    }


    /**
     * 根据等级获取对应的背景图
     */
    private int levelDrawableId(int level) {
        // Levels above 15 use the level-15 image, and level 0 maps to img_level_1. Example: 20
        // resolves to "img_level_15".
        if (level > 15) {
            level = 15;
        }
        // getIdentifier returns 0 when no drawable with that name exists.
        return getResources().getIdentifier("img_level_" + (level == 0 ? 1 : level), "drawable", getPackageName());
    }

    /**
     * 根据标签的标号获取控件的id
     */
    private int labelViewId(int position) {
        // Label slot n is the view with resource name "tv_label" + n, so adding slots means adding
        // ids that follow this naming.
        return getResources().getIdentifier("tv_label" + position, "id", getPackageName());
    }

    private void showReadSport(GrowthReportRoot reportRoot) {
        // Each section is filled only when its bean is present, so a missing one keeps whatever
        // text the view already showed.
        ReportReadAndSportBean readAndSportBean = reportRoot.getReadBean();
        if (readAndSportBean != null) {
            // The duration and description are joined by a newline so buildDurationText can tell
            // the figure from the description.
            readText.setText(buildDurationText(R.color.report_text_blue, readAndSportBean.getDuration() + "分钟" + "\n" + readAndSportBean.getDescription()));
        }
        readAndSportBean = reportRoot.getSportBean();
        if (readAndSportBean != null) {
            sportsText.setText(buildDurationText(R.color.report_text_yellow, readAndSportBean.getDuration() + "分钟" + "\n" + readAndSportBean.getDescription()));
        }
    }

    /**
     * Failures are not handled here, so the views keep whatever they showed before.
     */
    @Override
    public void onError(String result) {
    }

    @Override
    public void onEmptyClick() {
        // Retrying from the empty or error state shows the loading state again and resends all
        // three requests.
        super.onEmptyClick();
        showLoadingState();
        loadData();
    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        showLoadingState();
        loadData();
    }

    private void showCompositePie(GrowthReportBean reportBean) {
        if (reportBean != null) {
            List<PieEntry> pieEntries = new ArrayList<PieEntry>();
            GrowthReportBeanInfo beanInfo = reportBean.getYYScore();
            // The YY score gets type 0 before it is added; YX and YQ get types 1 and 2 after being
            // added. This still works because the entry keeps the same object, and the pie click
            // listener reads the type from it.
            beanInfo.setType(0);
            // The slice label shows the name and the score truncated to an int, such as "name:87"
            // for 87.6. The slice size uses the float score.
            pieEntries.add(new PieEntry((float) beanInfo.getScore(), beanInfo.getName() + ":" + (int) beanInfo.getScore(), beanInfo));
            beanInfo = reportBean.getYXScore();
            pieEntries.add(new PieEntry((float) beanInfo.getScore(), beanInfo.getName() + ":" + (int) beanInfo.getScore(), beanInfo));
            beanInfo.setType(1);
            beanInfo = reportBean.getYQScore();
            pieEntries.add(new PieEntry((float) beanInfo.getScore(), beanInfo.getName() + ":" + (int) beanInfo.getScore(), beanInfo));
            beanInfo.setType(2);
            PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
            pieDataSet.setColors(ChartColors.getColors());
            PieData data = new PieData(pieDataSet);
            // PercentFormatter draws each slice's value as its share of the three scores rather
            // than the raw score.
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(11f);
            data.setValueTextColor(Color.WHITE);
            // The animation is started before the data is set; invalidate then redraws the chart
            // with the new data.
            compositePie.animateXY(2000, 2000);
            compositePie.setData(data);
            compositePie.invalidate();
            compositeText.setText(reportBean.getQYComment());
        }
    }

    private void showComments(GrowthReportRoot root) {
        // The teacher, student and own comment blocks follow the same rule: empty content shows
        // "暂无" and hides the time. Otherwise the time view is shown, with an empty string when no
        // create time is given.
        GrowthReportCommentContent commentContent = root.getTeacherComment();
        if (TextUtils.isEmpty(commentContent.getCommentContent())) {
            teacherCommentText.setText("暂无");
            teacherTimeText.setVisibility(View.GONE);
        } else {
            teacherCommentText.setText(commentContent.getCommentContent());
            teacherTimeText.setVisibility(View.VISIBLE);
            teacherTimeText.setText(TextUtils.isEmpty(commentContent.getCreateTime()) ? "" : commentContent.getCreateTime());
        }
        commentContent = root.getStudentComment();
        if (TextUtils.isEmpty(commentContent.getCommentContent())) {
            studentCommentText.setText("暂无");
            studentTimeText.setVisibility(View.GONE);
        } else {
            studentCommentText.setText(commentContent.getCommentContent());
            studentTimeText.setVisibility(View.VISIBLE);
            studentTimeText.setText(TextUtils.isEmpty(commentContent.getCreateTime()) ? "" : commentContent.getCreateTime());
        }
        commentContent = root.getOwnComment();
        if (TextUtils.isEmpty(commentContent.getCommentContent())) {
            ownCommentText.setText("暂无");
            ownTimeText.setVisibility(View.GONE);
        } else {
            ownCommentText.setText(commentContent.getCommentContent());
            ownTimeText.setVisibility(View.VISIBLE);
            ownTimeText.setText(TextUtils.isEmpty(commentContent.getCreateTime()) ? "" : commentContent.getCreateTime());
        }
    }
}
