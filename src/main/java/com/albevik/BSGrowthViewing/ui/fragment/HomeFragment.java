/*
 * Builds the home screen: a grid of function tiles headed by an auto-scrolling image banner, plus
 * panels that show counts. Setup reads the last stored user from LitePal and sends the app to
 * login if there is none. It then sets the growth-compass flag from the user's permission string
 * and filters the user's stored function menu into tiles. loadData asks the presenter for banners
 * and preview counts, which return through showItem as type 1 and type 3. Taps open activities
 * chosen by function code and user type, while user, term and growthCompassEnabled are shared
 * state read by most methods.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.DimenUtils;
import com.alnora.baselibrary.utils.PermissionUtils;
import com.alnora.baselibrary.utils.SpUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.CampusOfficeAdapter;
import com.albevik.BSGrowthViewing.application.MyApplication;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.HomePreviewRequest;
import com.albevik.BSGrowthViewing.bean.request.LessonReportRequest;
import com.albevik.BSGrowthViewing.bean.response.BannerBean;
import com.albevik.BSGrowthViewing.bean.response.FunctionBean;
import com.albevik.BSGrowthViewing.bean.response.FunctionMenu;
import com.albevik.BSGrowthViewing.bean.response.HomePreviewBean;
import com.albevik.BSGrowthViewing.bean.response.PreviewBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.StudentContract;
import com.albevik.BSGrowthViewing.presenter.HomePresenter;
import com.albevik.BSGrowthViewing.ui.BannerDetailActivity;
import com.albevik.BSGrowthViewing.ui.CampusOfficeActivity;
import com.albevik.BSGrowthViewing.ui.ClassAssistantActivity;
import com.albevik.BSGrowthViewing.ui.ComprehensiveReportActivity;
import com.albevik.BSGrowthViewing.ui.CourseTableActivity;
import com.albevik.BSGrowthViewing.ui.EvaluationAnalysisActivity;
import com.albevik.BSGrowthViewing.ui.EvaluationManagementActivity;
import com.albevik.BSGrowthViewing.ui.FamilySchoolEducationActivity;
import com.albevik.BSGrowthViewing.ui.HomeRankActivity;
import com.albevik.BSGrowthViewing.ui.HomeworkActivity;
import com.albevik.BSGrowthViewing.ui.HonourReportActivity;
import com.albevik.BSGrowthViewing.ui.LessonEvaluationReportDetailActivity;
import com.albevik.BSGrowthViewing.ui.LoginActivity;
import com.albevik.BSGrowthViewing.ui.RqCodeCaptureActivity;
import com.albevik.BSGrowthViewing.ui.SchoolBasedActivity;
import com.albevik.BSGrowthViewing.ui.SchoolNoticeActivity;
import com.albevik.BSGrowthViewing.ui.SportAndReadAnalyzeActivity;
import com.albevik.BSGrowthViewing.ui.StudiesActiveActivity;
import com.albevik.BSGrowthViewing.ui.TeacherReportActivity;
import com.albevik.BSGrowthViewing.ui.elective.parent.ElectiveParentActivity;
import com.albevik.BSGrowthViewing.ui.elective.teacher.ElectiveTeacherActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.StudentGrowthActivity;
import com.albevik.BSGrowthViewing.ui.schoolyard.SchoolyardStudentActivity;
import com.albevik.BSGrowthViewing.utils.ImageLoader;
import com.albevik.BSGrowthViewing.utils.NetworkUtils;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Serves both as the fragment and as the StudentView that HomePresenter reports back to, so the
 * presenter's loading, error and item callbacks land in the overrides further down.
 */
public class HomeFragment extends BaseFragment<StudentContract.StudentView, HomePresenter>
        implements StudentContract.StudentView {


    /**
     * Set in initData from TermManager; loadPreview and the ClassroomPerformance tile read its id,
     * so they rely on initData having run first.
     */
    private TermBean term;
    /**
     * Tiles that survive the filtering in loadFunctions, in sorted order; the same list is handed
     * to CampusOfficeAdapter, so positions in the grid index into it.
     */
    List<FunctionBean> menuFunctions;

    LayoutInflater inflater;
    RecyclerView recyclerView;
    /**
     * Starts false and is only ever set to true, in checkGrowthCompass. When false, the
     * evaluation, sport and read views are never looked up and stay null, so every use of them is
     * guarded by this flag.
     */
    boolean growthCompassEnabled;
    /**
     * Inflated in initBanner without being attached; initData adds it to the adapter as the grid's
     * header.
     */
    View bannerView;
    ConvenientBanner banner;
    CampusOfficeAdapter adapter;

    /**
     * Replaced by the presenter result in showItem; the banner click listener indexes into it, so
     * it must be the same list passed to setPages.
     */
    List<BannerBean> banners;

    /**
     * Not null after initView, because a blank UserBean is put in place when none is stored.
     */
    UserBean user;

    /**
     * The evaluation, sport and read layouts here exist only when the growth-compass stub is
     * inflated.
     */
    LinearLayout evaluationLayout, sportLayout, readLayout,
            personLayout, classLayout, compositeLayout;
    TextView evaluateCountView, evaluateTotalView,
            sportCountView, sportTotalView,
            readCountView, readTotalView,
            personCountView,
            classCountView,
            compositeView;

    /**
     * Gives the fragment an empty argument bundle, so code that reads getArguments() gets a Bundle
     * rather than null.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        inflater = LayoutInflater.from(context);

        // findLast returns the most recently saved UserBean row, or null when none has been
        // stored.
        user = DataSupport.findLast(UserBean.class);
        Log.e("ERROR", "initView: " + (user == null));
        // With no stored user the login screen is started, but setup continues on a blank UserBean
        // so the field reads below do not hit null.
        if (user == null) {
            redirectToLogin();
            user = new UserBean();
        }
        // Must run before the ViewStub decision below, and before initListener and
        // loadPreview. All three read growthCompassEnabled.
        checkGrowthCompass();

        recyclerView = findView(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.requestFocus();
        // Grid span: 3 columns for user type 3, 4 columns for every other type; the banner header
        // added later sits above these rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, user.getUserType() == 3 ? 3 : 4));
        // Must come after the inflater and recyclerView are set, because initBanner uses both to
        // inflate the banner layout.
        initBanner();

        // The stub is inflated only when growth compass is enabled; otherwise its child views
        // never exist and the lookups for them are skipped.
        ViewStub stub = findView(R.id.viewstub);
        if (growthCompassEnabled) {
            stub.inflate();
            evaluationLayout = findView(R.id.ll_evaluation);
            evaluateCountView = findView(R.id.tv_evluate_count);
            evaluateTotalView = findView(R.id.tv_evluate_total);

            sportLayout = findView(R.id.ll_sport);
            sportCountView = findView(R.id.tv_sport_count);
            sportTotalView = findView(R.id.tv_sport_total);

            readLayout = findView(R.id.ll_read);
            readCountView = findView(R.id.tv_read_count);
            readTotalView = findView(R.id.tv_read_total);
        }
        // The person, class and composite views are looked up whatever the flag, so showPreview
        // and initListener can use them unguarded.
        personLayout = findView(R.id.ll_person);
        personCountView = findView(R.id.tv_person_count);

        classLayout = findView(R.id.ll_class);
        classCountView = findView(R.id.tv_class_count);

        compositeLayout = findView(R.id.ll_composite);
        compositeView = findView(R.id.tv_composite);
        // The composite panel label depends on the flag, and onViewClick uses the same flag to
        // choose which report the panel opens.
        compositeView.setText(growthCompassEnabled ? getString(R.string.composite_rank) : "我的报表");
    }

    /**
     * Reads the saved user name and password from the "Account" preferences into the login intent
     * before clearing them, so the clear must stay after the reads. FLAG_ACTIVITY_NEW_TASK is set
     * on the intent before it starts, and MyApplication.removeAll runs last.
     */
    private void redirectToLogin() {
        SpUtils spUtils = SpUtils.getInstance("Account");
        Bundle bundle = new Bundle();
        bundle.putString("userName", spUtils.getString("username"));
        bundle.putString("password", spUtils.getString("password"));
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        spUtils.clear();
        MyApplication.removeAll();
    }


    /**
     * Inflates the banner with recyclerView's parent as the layout-params root but attachToRoot
     * false, so the view gets proper layout params without being added there; the adapter attaches
     * it as a header in initData.
     */
    private void initBanner() {
        banners = new ArrayList<BannerBean>();
        bannerView = inflater.inflate(R.layout.layout_banner, (ViewGroup) recyclerView.getParent(), false);
        banner = bannerView.findViewById(R.id.banner);
        if (user != null) {
            // addIndicatorSpacer returns at once for true, so the spacer is added only for user
            // type 1.
            addIndicatorSpacer(user.getUserType() != 1);
        }
        bannerView.setFocusableInTouchMode(false);
        bannerView.requestFocus();

        banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {   //点击开启新页面浏览
                // The click position indexes the banners field, which showItem sets to the same
                // list it hands to setPages.
                BannerBean bannerBean = banners.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("banner", bannerBean);
                openActivity(BannerDetailActivity.class, bundle);
            }
        }).setPageIndicator(new int[]{R.drawable.dot_unselect, R.drawable.dot_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    /**
     * Adds a 26 dp view_dome strip along the bottom of the container that holds the banner's
     * ViewPager and re-lays the page indicator to sit above that strip, centred. Passing true
     * skips all of this.
     */
    private void addIndicatorSpacer(boolean spaceEnabled) {
        if (spaceEnabled) return;
        RelativeLayout viewPager = (RelativeLayout) banner.getViewPager().getParent();
        View dome = LayoutInflater.from(context).inflate(R.layout.view_dome, null);
        // DimenUtils.dp2px converts 26 dp to pixels, so the strip keeps the same physical height
        // on every screen density.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(26.0F));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dome.setLayoutParams(lp);

        // The indicator container is found by id inside the ViewPager's parent and gets new
        // RelativeLayout params that place it above the strip's id.
        LinearLayout indicator = viewPager.findViewById(R.id.loPageTurningPoint);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.ABOVE, dome.getId());
        lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicator.setLayoutParams(lp1);
        viewPager.addView(dome);
    }

    /**
     * Restarts the banner every 5000 ms when the fragment comes back; the isTurning check avoids
     * starting it twice, and onStop halts it, so it turns only while the screen is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        recyclerView.requestFocus();
        if (!banner.isTurning()) {
            banner.startTurning(5000L);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopTurning();
    }

    /**
     * Dereferences adapter, which initData creates, so this must run after initData;
     * growth-compass views are wired only when the flag is set, because they are null otherwise.
     */
    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onFunctionClicked(position);
            }
        });
        if (growthCompassEnabled) {
            setOnClick(evaluationLayout);
            setOnClick(sportLayout);
            setOnClick(readLayout);
        }

        // Both each layout and its count text get the listener, and onViewClick maps the pair to
        // the same screen.
        setOnClick(personLayout);
        setOnClick(personCountView);
        setOnClick(classLayout);
        setOnClick(classCountView);
        setOnClick(compositeLayout);
    }


    /**
     * Takes the tapped tile and dispatches first on user type (1, 3 or any other), then on the
     * first code suffix that matches in branch order. Because endsWith is used, a code such as
     * "SchoolHonour" lands in the Honour branch. Each opened screen receives the tile name as
     * "title" unless a branch opens it without the bundle. For other user types only Aide tiles
     * react; other tiles do nothing.
     */
    private void onFunctionClicked(int position) {
        Bundle bundle = new Bundle();
        FunctionBean functionBean = adapter.getItem(position);
        bundle.putString("title", functionBean.getName());
        if (user.getUserType() == 1) {
            if (functionBean.getCode().endsWith("QYSchoolWork")) {
                // The sub-list goes to CampusOfficeActivity as "function"; the cast to
                // Serializable throws ClassCastException if the list's runtime class does not
                // implement it.
                bundle.putSerializable("function", (Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("QYMoralEducation")) {
                bundle.putSerializable("function", (Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("ClassManagement")) {
                bundle.putSerializable("function", (Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("QYManagement")) {
                bundle.putSerializable("function", (Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("AlthoughActivity")) {
                if (user.getUserType() == 3) {
                    openActivity(ElectiveParentActivity.class, bundle);
                } else {
                    bundle.putInt("type", 1);
                    bundle.putString("permissionCode",functionBean.getPermissionCode());
                    openActivity(ElectiveTeacherActivity.class, bundle);
                }
            } else if (functionBean.getCode().endsWith("HomeSchool")) {
                openActivity(FamilySchoolEducationActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("RichScan")) {
                // Below SDK 21 the scanner opens directly. Otherwise the CAMERA permission is
                // checked, and if it is missing a request with code 163 is made and
                // onRequestPermissionsResult opens the scanner once it is granted.
                if (Build.VERSION.SDK_INT < 21) {
                    openActivity(RqCodeCaptureActivity.class, bundle);
                } else {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Fragment.requestPermissions sends the answer to this fragment's
                        // onRequestPermissionsResult, which matches on the same 163.
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 163);
                    } else {
                        openActivity(RqCodeCaptureActivity.class, bundle);
                    }
                }
            } else if (functionBean.getCode().endsWith("Aide")) {
                openActivity(ClassAssistantActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("CampusActivity")) {
                openActivity(SchoolyardStudentActivity.class, bundle);
            }
        } else if (user.getUserType() == 3) {
            if (functionBean.getCode().endsWith("CampusLife")) {
                bundle.putSerializable("function", (Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("FamilyLife")) {
                bundle.putSerializable("function", (Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("SocialLife")) {
                bundle.putSerializable("function", (Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("MyGrowth")) {
                bundle.putSerializable("function", (Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("Honour")) {
                openActivity(HonourReportActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("SchoolNotification")) {
                openActivity(SchoolNoticeActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("TaskManagement")) {
                if (user.getUserType() == 1) {
                    bundle.putInt("type", 2);
                    bundle.putSerializable("function", (Serializable) functionBean.getClientList());
                    openActivity(CampusOfficeActivity.class, bundle);
                } else {
                    bundle.putInt("workType", 2);
                    openActivity(HomeworkActivity.class, bundle);
                }
            } else if (functionBean.getCode().endsWith("ClassroomPerformance")) {
                if (user.getUserType() == 1) {
                    bundle.putBoolean("master", false);
                    bundle.putString("teacherId", user.getUserId());
                    bundle.putInt("evaluationType", 1);
                    openActivity(CourseTableActivity.class, bundle);
                } else if (!NetworkUtils.isNetworkUnavailable(context)) {
                    LessonReportRequest request = new LessonReportRequest();
                    request.setClassId(user.getClassId());
                    request.setTermId(term.getTermId());
                    request.setActivityType(1);
                    bundle.putSerializable("request", request);

                    bundle.putInt("evaluationType", 1);
                    openActivity(LessonEvaluationReportDetailActivity.class, bundle);
                }
            } else if (functionBean.getCode().endsWith("GrowthReport")) {
                if (!NetworkUtils.isNetworkUnavailable(context)) {
                    openActivity(StudentGrowthActivity.class, bundle);
                }
            } else if (functionBean.getCode().endsWith("Honour")) {
                openActivity(HonourReportActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("SchoolNotification")) {
                if (user.getUserType() == 3) {
                    openActivity(SchoolNoticeActivity.class, bundle);
                }
            } else if (functionBean.getCode().endsWith("LifePractice")) {
                bundle.putSerializable("function", (Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("ThemeActivity")) {
                // ThemeActivity tiles pass type 2 and the full function code to
                // SchoolBasedActivity.
                bundle.putInt("type", 2);
                bundle.putString("functionCode", functionBean.getCode());
                openActivity(SchoolBasedActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("OwnManger")) {
                bundle.putSerializable("function", (Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("GrowthDialogue")) {
                // GrowthDialogue opens without the bundle, so that screen gets no title.
                openActivity(EvaluationManagementActivity.class);
            } else if (functionBean.getCode().endsWith("YXActivity")) {
                bundle.putInt("activityType", 1);
                openActivity(StudiesActiveActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("AlthoughActivity")) {
                if (user.getUserType() == 3) {
                    openActivity(ElectiveParentActivity.class, bundle);
                } else {
                    bundle.putInt("type", 1);
                    bundle.putString("functionCode", functionBean.getCode());
                    openActivity(ElectiveTeacherActivity.class, bundle);
                }
            } else if (functionBean.getCode().endsWith("RichScan")) {
                if (Build.VERSION.SDK_INT < 21) {
                    openActivity(RqCodeCaptureActivity.class, bundle);
                } else {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 163);
                    } else {
                        openActivity(RqCodeCaptureActivity.class, bundle);
                    }
                }
            } else if (functionBean.getCode().endsWith("Aide")) {
                openActivity(ClassAssistantActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("HomeSchool")) {
                openActivity(FamilySchoolEducationActivity.class, bundle);
            }
        } else {

            // Users of any type other than 1 or 3 can open only Aide tiles from the grid.
            if (functionBean.getCode().endsWith("Aide")) {
                openActivity(ClassAssistantActivity.class, bundle);
            }

        }
    }

    /**
     * Only request code 163, used by both RichScan branches, is handled. A refusal shows the
     * permission dialog, while a grant opens the scanner without the title bundle.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 163) {
            if (!allGranted(grantResults)) {
                PermissionUtils.showPermissionDialog(context, false);
            } else {
                openActivity(RqCodeCaptureActivity.class);
            }
        }
    }

    /**
     * Any non-granted entry fails the check. An empty array, from an interrupted request, counts
     * as not granted.
     */
    private boolean allGranted(int[] grantResults) {
        if (grantResults.length == 0) return false;
        for (int grantResult : grantResults)
            if (grantResult != PackageManager.PERMISSION_GRANTED) return false;
        return true;
    }

    /**
     * Sets the term, builds the filtered tile list and creates the adapter for the user's type.
     * The banner header is added before setAdapter, so it is the first row the grid shows.
     * bannerView comes from initView, so initView must run first.
     */
    @Override
    protected void initData() {
        term = TermManager.getInstance().getCurrentTerm();

        loadFunctions();

        adapter = new CampusOfficeAdapter(menuFunctions, context, user.getUserType());
        adapter.addHeaderView(bannerView);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Case-insensitive substring test: permissions "read,GROWTHCOMPASS_view" upper-cases to text
     * containing "GROWTHCOMPASS" and sets the flag. Null or empty permissions leave it false, and
     * nothing here resets it to false.
     */
    private void checkGrowthCompass(){
        String permissions = user.getPermissions();
        if(!TextUtils.isEmpty(permissions) &&
                permissions.toUpperCase().contains("Growthcompass".toUpperCase())){
            growthCompassEnabled = true;
        }
    }

    /**
     * Loads the stored FunctionMenu for the user id. A missing menu, a missing root function or a
     * null client list each leave the list empty, so the grid shows only the banner. Each client
     * entry is then kept or dropped by the rules below, and the kept ones are sorted.
     */
    private void loadFunctions() {
        menuFunctions = new ArrayList<FunctionBean>();
        if (user == null) {
            redirectToLogin();
        } else {
            String permissions = user.getPermissions();
            FunctionMenu functionMenu = FunctionMenu.getFunctionMenu(user.getUserId());
            FunctionBean functionBean = null;
            if (functionMenu != null) {
                functionBean = functionMenu.getFunctions();
            }
            List<FunctionBean> clientList;
            if (functionBean != null) {
                clientList = functionBean.getClientList();
                if (clientList == null) {
                    clientList = new ArrayList<FunctionBean>();
                }
            } else {
                clientList = new ArrayList<FunctionBean>();
            }
            for (FunctionBean fb : clientList) {
                // Entries with no permission code are filtered by code suffix, head-master flag
                // and user type instead of by permissions.
                if (TextUtils.isEmpty(fb.getPermissionCode())) {
                    if (fb.getCode().endsWith("HomeSchool") ||
                            fb.getCode().endsWith("ClassManagement") ||
                            fb.getCode().endsWith("YXActivity")) {

                        // HomeSchool, ClassManagement and YXActivity tiles are kept for a user
                        // whose head-master field equals "headMaster", or for user type 3.
                        if(!TextUtils.isEmpty(user.getIsHeadMaster()) && user.getIsHeadMaster().equals("headMaster")){
                            menuFunctions.add(fb);
                        }else if(user.getUserType() == 3){
                            menuFunctions.add(fb);
                        }
                    } else if (fb.getCode().endsWith("ClassroomPerformance") ||
                            fb.getCode().endsWith("TaskManagement")) {   //课堂表现  作业
                        // ClassroomPerformance and TaskManagement tiles are kept for course
                        // teachers or user type 3; the continue statements just end this entry's
                        // iteration after adding it.
                        if (user.isCoureTeacher()) {
                            menuFunctions.add(fb);
                            continue;
                        }
                        if (user.getUserType() == 3) {
                            menuFunctions.add(fb);
                            continue;
                        }
                    } else if (fb.getCode().endsWith("MotionRecord") ||
                            fb.getCode().endsWith("ReadRecord")) {    //运动记录 阅读记录
                        // MotionRecord, ReadRecord and CampusActivity tiles are kept only for a
                        // user whose head-master field is exactly "headMaster".
                        if (!TextUtils.isEmpty(user.getIsHeadMaster()) && user.getIsHeadMaster().equals("headMaster")) {
                            menuFunctions.add(fb);
                        }
                    } else if (fb.getCode().endsWith("CampusActivity")) { //校园风貌
                        if (!TextUtils.isEmpty(user.getIsHeadMaster()) && user.getIsHeadMaster().equals("headMaster")) {
                            menuFunctions.add(fb);
                        }
                    } else {
                        // Any other suffix is kept, except OwnManger for user type 2.
                        if(user.getUserType() == 2 && fb.getCode().endsWith("OwnManger")){
                        continue;
                        }
                        menuFunctions.add(fb);
                    }
                } else {
                    if (!TextUtils.isEmpty(fb.getPermissionCode())) {
                        // Entries that carry a permission code are kept only when the user's
                        // permission string contains that code, case-sensitive; for example,
                        // permissions "P1,P2" keep an entry with code "P2".
                        if(!TextUtils.isEmpty(permissions) && permissions.contains(fb.getPermissionCode())){
                        menuFunctions.add(fb);
                    }
                    }
                }
            }

            // Collections.sort uses FunctionBean's own Comparable ordering, and the adapter shows
            // tiles in that order.
            Collections.sort(menuFunctions);
        }
    }

    /**
     * Sends both requests at once; the banner answer arrives in showItem as type 1 and the preview
     * answer as type 3.
     */
    @Override
    protected void loadData() {
        presenter.loadBanner(user.getUserId());
        loadPreview();
    }

    /**
     * Student and class counts are always requested, and the evaluation, read and sport counts
     * only with growth compass. This matches showPreview, which reads the latter only under the
     * same flag.
     */
    private void loadPreview() {
        HomePreviewRequest request = new HomePreviewRequest();
        request.setTermId(term.getTermId());
        request.setSchoolId(user.getOrganizationId());
        if(growthCompassEnabled) {
            request.setGetEvaluation(1);
            request.setGetRead(1);
            request.setGetSport(1);
        }
        request.setGetStudentSystem(1);
        request.setGetClassSystem(1);
        presenter.loadPreviewDatas(request);
    }


    /**
     * Maps each tapped panel to its screen. Class and person open HomeRankActivity with memberType
     * 3 and 1. Sport and read open SportAndReadAnalyzeActivity with type 3 and 4. Composite opens
     * ComprehensiveReportActivity under growth compass, otherwise TeacherReportActivity with type
     * 49.
     */
    @Override
    protected void onViewClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_class:
            case R.id.tv_class_count:
                bundle.putInt("memberType", 3);
                openActivity(HomeRankActivity.class, bundle);
                break;
            case R.id.ll_evaluation:
                openActivity(EvaluationAnalysisActivity.class);
                break;
            case R.id.ll_sport:
                bundle.putInt("type", 3);
                openActivity(SportAndReadAnalyzeActivity.class, bundle);
                break;
            case R.id.ll_read:
                bundle.putInt("type", 4);
                openActivity(SportAndReadAnalyzeActivity.class, bundle);
                break;
            case R.id.ll_person:
            case R.id.tv_person_count:
                bundle.putInt("memberType", 1);
                openActivity(HomeRankActivity.class, bundle);
                break;
            case R.id.ll_composite:
                if(growthCompassEnabled) {
                    openActivity(ComprehensiveReportActivity.class);
                } else {
                    bundle.putInt("type",
                            growthCompassEnabled ? TeacherReportActivity.TYPE_COMPOISE : 49);
                    openActivity(TeacherReportActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void onLoadingStarted() {
        showLoading();
    }

    @Override
    public void onLoadingEnded() {
        hideLoading();
    }

    @Override
    public void showError(String errorMsg) {
    }

    /**
     * Type 1 carries the banner list: it becomes the click-lookup list and the page source, and
     * turning starts if stopped. A null or empty list hides the whole banner header. Type 3
     * carries the preview counts, and any other type is ignored. The cast of getTarget is
     * unchecked, so a wrong payload type fails only when an element is used.
     */
    @Override
    public void showItem(int type, Object obj) {
        if (type == 1) {
            banners = (List<BannerBean>) ((BaseBean) obj).getTarget();
            banner.setPages(new CBViewHolderCreator<BannerHolder>() {
                @Override
                public BannerHolder createHolder() {
                    return new BannerHolder();
                }
            }, banners);
            if (!banner.isTurning()) {
                banner.startTurning(5000L); //自动翻页，5s/张
            }
            if (banners == null || banners.size() == 0) {
                bannerView.setVisibility(View.GONE);
            }
        } else if (type == 3) {
            showPreview((HomePreviewBean) ((BaseBean) obj).getTarget());
        }
    }

    /**
     * Fills the growth-compass panels only when they exist. It then writes the student and class
     * totals, each followed by a one-character unit; for example, a student total of 120 becomes
     * "120" plus that unit.
     */
    private void showPreview(HomePreviewBean bean) {
        if(growthCompassEnabled) {
            showEvaluationCount(bean.getPreviewEvaluationCountInfo());
            showSportCount(bean.getPreviewSportCountInfo());
            showReadCount(bean.getPreviewReadCountInfo());
        }
        personCountView.setText(bean.getPreviewStudentSystemCountInfo().getTotalCount() + "人");
        classCountView.setText(bean.getPreviewClassSystemCountInfo().getTotalCount() + "班");
    }

    /**
     * Appends the minute suffix to today's count and enlarges only the digits. For a count of 35,
     * indexOf of the suffix is 2, so the span covers "35" at 38 pixels (the int AbsoluteSizeSpan
     * constructor takes pixels). The total line fills the sport_read_count resource with the sport
     * label and total count.
     */
    private void showSportCount(PreviewBean previewBean) {
        String sportStr = previewBean.getTodayCount() + "分钟";
        SpannableString spanString = new SpannableString(sportStr);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(38);
        spanString.setSpan(span, 0, sportStr.indexOf("分钟"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sportCountView.setText(spanString);
        sportTotalView.setText(String.format(getResources().getString(R.string.sport_read_count),
                "运动", previewBean.getTotalCount()));
    }

    /**
     * Same layout as showSportCount, with the reading label and the read views as targets.
     */
    private void showReadCount(PreviewBean previewBean) {
        String sportStr = previewBean.getTodayCount() + "分钟";
        SpannableString spanString = new SpannableString(sportStr);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(38);
        spanString.setSpan(span, 0, sportStr.indexOf("分钟"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        readCountView.setText(spanString);
        readTotalView.setText(String.format(getResources().getString(R.string.sport_read_count),
                "阅读", previewBean.getTotalCount()));
    }

    /**
     * Formats today's count and remark into the evaluation_num resource, then enlarges the text up
     * to the first "次". If the formatted text lacks that character, indexOf gives -1 and setSpan
     * throws. The total comes from the evaluation_count resource and is parsed as HTML, so markup
     * in that resource is rendered.
     */
    private void showEvaluationCount(PreviewBean previewBean) {
        String evaluationStr = String.format(getResources().getString(R.string.evaluation_num),
                previewBean.getTodayCount(), previewBean.getRemark());
        SpannableString spanString = new SpannableString(evaluationStr);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(38);
        spanString.setSpan(span, 0, evaluationStr.indexOf("次"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        evaluateCountView.setText(spanString);
        evaluationStr = String.format(getResources().getString(R.string.evaluation_count), previewBean.getTotalCount());
        evaluateTotalView.setText(Html.fromHtml(evaluationStr));
    }

    /**
     * One holder per banner page, made by the creator given to setPages. createView must run
     * before UpdateUI on the same holder because UpdateUI draws into the imageView it stores.
     */
    class BannerHolder implements Holder<BannerBean> {
        ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches each cover to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setFocusableInTouchMode(false);
            imageView.setFocusable(false);
            imageView.requestFocus();
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerBean bannerBean) {
            // Hands this page's cover and a drawable resource to ImageLoader.loadImage for the
            // stored image view.
            ImageLoader.loadImage(context, bannerBean.getCover(), R.drawable.bg_green_and_elegant_education, imageView);
        }
    }
}
