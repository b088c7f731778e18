/*
 * Builds the home screen. It has a grid of function tiles chosen for the logged-in user, a banner
 * carousel as the grid's header, and a list of feature messages that is added as the footer once
 * any arrive. initView loads the last stored UserBean, sends the user to login if none exists, and
 * prepares the header and footer views without attaching them. initData filters the user's
 * function menu by permissions and user type and wires both adapters. The presenter answers
 * through showItem, where action 1 fills the banner and action 2 fills the feature list. Tile taps
 * go through openFunction, which picks a screen by the suffix of the function code; the scan path
 * may first detour through a camera permission request.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.DimenUtils;
import com.alnora.baselibrary.utils.PermissionUtils;
import com.alnora.baselibrary.utils.SpUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.CampusOfficeAdapter;
import com.albevik.BSGrowthViewing.adapter.HomeBitAdapter;
import com.albevik.BSGrowthViewing.application.MyApplication;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.LessonReportRequest;
import com.albevik.BSGrowthViewing.bean.response.BannerBean;
import com.albevik.BSGrowthViewing.bean.response.FeatureRoot;
import com.albevik.BSGrowthViewing.bean.response.FunctionBean;
import com.albevik.BSGrowthViewing.bean.response.FunctionMenu;
import com.albevik.BSGrowthViewing.bean.response.ReceiverBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.StudentContract;
import com.albevik.BSGrowthViewing.presenter.HomePresenter;
import com.albevik.BSGrowthViewing.ui.AfterSchoolActivitiesActivity;
import com.albevik.BSGrowthViewing.ui.BannerDetailActivity;
import com.albevik.BSGrowthViewing.ui.CampusOfficeActivity;
import com.albevik.BSGrowthViewing.ui.ClassAssistantActivity;
import com.albevik.BSGrowthViewing.ui.CourseTableActivity;
import com.albevik.BSGrowthViewing.ui.EvaluationManagementActivity;
import com.albevik.BSGrowthViewing.ui.FamilySchoolEducationActivity;
import com.albevik.BSGrowthViewing.ui.FeatureDetailActivity;
import com.albevik.BSGrowthViewing.ui.HomeworkActivity;
import com.albevik.BSGrowthViewing.ui.HonourReportActivity;
import com.albevik.BSGrowthViewing.ui.LessonEvaluationReportDetailActivity;
import com.albevik.BSGrowthViewing.ui.LoginActivity;
import com.albevik.BSGrowthViewing.ui.RqCodeCaptureActivity;
import com.albevik.BSGrowthViewing.ui.SchoolBasedActivity;
import com.albevik.BSGrowthViewing.ui.SchoolNoticeActivity;
import com.albevik.BSGrowthViewing.ui.StudiesActiveActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.StudentGrowthActivity;
import com.albevik.BSGrowthViewing.ui.schoolyard.SchoolyardStudentActivity;
import com.albevik.BSGrowthViewing.utils.ImageLoader;
import com.albevik.BSGrowthViewing.utils.NetworkUtils;
import com.albevik.BSGrowthViewing.utils.ReceiverNavigator;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ParentHomeFragment extends BaseFragment<StudentContract.StudentView, HomePresenter> implements StudentContract.StudentView {

    ConvenientBanner banner;
    RecyclerView recyclerView;
    //视图填充器
    LayoutInflater inflater;
    //banner头部view和bit列表view
    View bannerView, bitView;
    /**
     * Filled from the presenter's banner response. The banner click handler indexes into this list
     * by page position.
     */
    List<BannerBean> bannerList;
    /**
     * Read from the local database in initView. If none is stored it is replaced by an empty
     * UserBean, so later getters have an object to work on.
     */
    UserBean user;
    private TermBean term;
    CampusOfficeAdapter homeAdapter;
    HomeBitAdapter bitAdapter;
    RecyclerView bitRecyclerView;

    /**
     * Tiles this user may see, built by loadFunctions before the grid adapter is created.
     */
    List<FunctionBean> functionList;
    /**
     * Feature messages for the footer list, replaced by each presenter response with action 2.
     */
    List<FeatureRoot> featureList;

    public static ParentHomeFragment newInstance() {
        ParentHomeFragment fragment = new ParentHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_parent;
    }

    @Override
    protected void initView() {
        inflater = LayoutInflater.from(context);
        // Takes the most recently stored UserBean row through LitePal.
        user = DataSupport.findLast(UserBean.class);
        Log.e("ERROR", "initView: "+(user==null));
        if (user == null) {
            // With no stored user the login screen is started. A blank UserBean is still assigned
            // so the rest of initView and initData do not dereference null.
            redirectToLogin();
            user = new UserBean();
        }
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // User type 3 gets a three-column grid and every other type gets four columns.
        int spanCount = user.getUserType() == 3 ? 3 : 4;
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        // Both helper views are inflated against the grid's parent, which gives them matching
        // layout params, but they are not attached there. They later become the header and footer
        // of the grid adapter.
        initBitView();
        initBannerView();

    }

    /**
     * Copies the saved username and password from the "Account" preferences into the login intent,
     * then clears those preferences.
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
        // Must run after the bundle is filled; clearing first would hand empty credentials to the
        // login screen.
        spUtils.clear();
        MyApplication.removeAll();
    }

    private void initBitView() {
        bitView = inflater.inflate(R.layout.nestedlistview, (ViewGroup) recyclerView.getParent(), false);
        bitRecyclerView = (RecyclerView) bitView.findViewById(R.id.listview);
        bitRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Tapping the feature list's title asks the presenter for features again.
        bitView.findViewById(R.id.tv_bit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               loadFeatures();
            }
        });
    }

    private void initBannerView() {
        //初始化banner数据
        bannerList = new ArrayList<>();
        bannerView = inflater.inflate(R.layout.layout_banner, (ViewGroup) recyclerView.getParent(), false);
        banner = (ConvenientBanner) bannerView.findViewById(R.id.banner);
        // Only user type 1 gets the bottom strip. The argument is true for every other type, and
        // addBannerPlaceholder acts only when it is false.
        if (user != null) {
            addBannerPlaceholder(user.getUserType() != 1);
        }
        banner.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                //点击banner内容跳转页面，要传递参数到要跳转的页面
                BannerBean bannerBean = bannerList.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("banner", bannerBean);
                openActivity(BannerDetailActivity.class, bundle);
            }
        }).setPageIndicator(new int[]{R.drawable.dot_unselect, R.drawable.dot_select}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }


    /**
     * When b is false, pins a 26dp view to the bottom of the ViewPager's container and re-anchors
     * the page indicator (loPageTurningPoint) above it, centred. When b is true the banner is left
     * unchanged.
     */
    private void addBannerPlaceholder(boolean b) {
        if (!b) {
            RelativeLayout relativeLayout = (RelativeLayout) banner.getViewPager().getParent();
            //底部占位view
            View view = LayoutInflater.from(context).inflate(R.layout.view_dome, null);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(26.0F));
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            view.setLayoutParams(layoutParams1);
            //调整banner的指示图的位置
            LinearLayout linearLayout = (LinearLayout) relativeLayout.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ABOVE, view.getId());
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            linearLayout.setLayoutParams(layoutParams);
            relativeLayout.addView(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        recyclerView.requestFocus();
        //开始自动翻页
        if (!banner.isTurning()) {
            banner.startTurning(5000);
        }
        // Feature messages are reloaded on every resume, not only on the first load.
        loadFeatures();
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止翻页
        banner.stopTurning();
    }

    @Override
    protected void initListener() {
        // homeAdapter and bitAdapter are assigned in initData, so both must exist before this
        // runs.
        homeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                openFunction(position);
            }
        });

        bitAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                FeatureRoot featureRoot = bitAdapter.getItem(position);
                // Message type 11 always goes to ReceiverNavigator with the extras parsed into a
                // ReceiverBean. Other types except 10 open the feature detail by id for user type
                // 1 and go to the navigator for everyone else. Type 10 does nothing.
                if (featureRoot.getMessageType() == 11){

                    ReceiverBean receiverBean = ReceiverBean.objectFromData(featureRoot.getExtras());
                    ReceiverNavigator.navigate(context,receiverBean);

                } else if (featureRoot.getMessageType() != 10) {
                    if (user.getUserType() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", featureRoot.getId());
                        bundle.putInt("featureType", featureRoot.getMessageType());
                        openActivity(FeatureDetailActivity.class, bundle);
                    } else {
                        ReceiverBean receiverBean = ReceiverBean.objectFromData(featureRoot.getExtras());
                        ReceiverNavigator.navigate(context,receiverBean);
                    }
                }
            }

        });
    }

    /**
     * The first split is by user type. Type 1 and type 3 each have their own else-if chain on the
     * code's suffix, and any other type only handles the class assistant. The first matching
     * suffix wins, so reordering a chain changes which screen opens. Group-style codes pass the
     * tile's child list under "function" to CampusOfficeActivity.
     */
    private void openFunction(int position) {

        Bundle bundle = new Bundle();
        FunctionBean functionBean = homeAdapter.getItem(position);
        // The tile name goes into the bundle as "title" for every branch that passes this bundle.
        bundle.putString("title", functionBean.getName());
        if (user.getUserType() == 1) {
            if (functionBean.getCode().endsWith("QYSchoolWork")) {
                //校务管理
                bundle.putSerializable("function",(Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("QYMoralEducation")) {
                //德育管理
                bundle.putSerializable("function",(Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("ClassManagement")) {
                //班级管理
                bundle.putSerializable("function",(Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("QYManagement")) {
                bundle.putSerializable("function",(Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("AlthoughActivity")) {
                if (user.getUserType() == 3) {
                    openActivity(AfterSchoolActivitiesActivity.class, bundle);
                } else {
                    bundle.putInt("type", 1);
                    bundle.putString("permissionCode",functionBean.getPermissionCode());
                    openActivity(SchoolBasedActivity.class, bundle);
                }
            } else if (functionBean.getCode().endsWith("HomeSchool")) {
                //家校互动
                openActivity(FamilySchoolEducationActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("RichScan")) {
                //扫一扫
                if (Build.VERSION.SDK_INT < 21) {
                    //如果小于5.0
                    openActivity(RqCodeCaptureActivity.class, bundle);
                } else {
                    int hasCameraPermission = ContextCompat.checkSelfPermission(context,
                            Manifest.permission.CAMERA);
                    if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {//没有相机权限，申请权限
                        // The scanner is not opened here. onRequestPermissionsResult opens it once
                        // the user answers.
                        requestPermissions(new String[]{Manifest.permission.CAMERA},
                                163);
                    } else {//已有相机权限
                        openActivity(RqCodeCaptureActivity.class, bundle);
                    }
                }
            } else if (functionBean.getCode().endsWith("Aide")) {
                //班级助手
                openActivity(ClassAssistantActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("CampusActivity")) {
                openActivity(SchoolyardStudentActivity.class, bundle);
            }
        } else if (user.getUserType() == 3) {
            if (functionBean.getCode().endsWith("CampusLife")) {
                bundle.putSerializable("function",(Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("FamilyLife")) {
                bundle.putSerializable("function",(Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("SocialLife")) {
                bundle.putSerializable("function",(Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("MyGrowth")) {
                bundle.putSerializable("function",(Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("Honour")) {
                openActivity(HonourReportActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("SchoolNotification")) {
                openActivity(SchoolNoticeActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("TaskManagement")) {
                if (user.getUserType() == 1) {
                    bundle.putInt("type",2);
                    bundle.putSerializable("function",(Serializable) functionBean.getClientList());
                    openActivity(CampusOfficeActivity.class, bundle);
                } else {
                    bundle.putInt("workType", 2);
                    openActivity(HomeworkActivity.class, bundle);
                }
            } else if (functionBean.getCode().endsWith("ClassroomPerformance")) {
                if (user.getUserType() == 1) {
                    bundle.putBoolean("master", false);
                    bundle.putString("teacherId", user.getUserId());
                    bundle.putInt("evaluationType",1);
                    openActivity(CourseTableActivity.class, bundle);
                } else if (!NetworkUtils.isNetworkUnavailable(context)) {
                    // Only when the network is available does this build a lesson report query for
                    // the user's class and the current term with activity type 1, and pass it
                    // whole to the detail screen. Offline, the tap does nothing.
                    LessonReportRequest request = new LessonReportRequest();
                    request.setClassId(user.getClassId());
                    request.setTermId(term.getTermId());
                    request.setActivityType(1);
                    bundle.putSerializable("request", request);
                    bundle.putInt("evaluationType", 1);
                    openActivity(LessonEvaluationReportDetailActivity.class, bundle);
                }
            } else if (functionBean.getCode().endsWith("GrowthReport")) {
                // Offline, the tap is ignored.
                if (!NetworkUtils.isNetworkUnavailable(context)) {
                    openActivity(StudentGrowthActivity.class, bundle);
                }
            } else if (functionBean.getCode().endsWith("Honour")) {
                //荣誉
                openActivity(HonourReportActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("SchoolNotification")) {
                if (user.getUserType() == 3) {
                    //校园通知
                    openActivity(SchoolNoticeActivity.class, bundle);
                }
            } else if (functionBean.getCode().endsWith("LifePractice")) {
                bundle.putSerializable("function",(Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("ThemeActivity")) {
                bundle.putInt("type", 2);
                bundle.putString("functionCode", functionBean.getCode());
                openActivity(SchoolBasedActivity.class,bundle);
            } else if (functionBean.getCode().endsWith("OwnManger")) {
                //个人管理
                bundle.putSerializable("function",(Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("GrowthDialogue")) {
                //成长对话
                openActivity(EvaluationManagementActivity.class);
            } else if (functionBean.getCode().endsWith("YXActivity")) {
                //研修活动
                bundle.putInt("activityType", 1);
                openActivity(StudiesActiveActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("AlthoughActivity")) {
                if (user.getUserType() == 3) {
                    openActivity(AfterSchoolActivitiesActivity.class, bundle);
                } else {
                    bundle.putInt("type", 1);
                    bundle.putString("functionCode", functionBean.getCode());
                    openActivity(SchoolBasedActivity.class,bundle);
                }
            } else if (functionBean.getCode().endsWith("RichScan")) {
                //扫一扫
                if (Build.VERSION.SDK_INT < 21) {
                    //如果小于5.0
                    openActivity(RqCodeCaptureActivity.class, bundle);
                } else {
                    int hasCameraPermission = ContextCompat.checkSelfPermission(context,
                            Manifest.permission.CAMERA);
                    if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {//没有相机权限，申请权限
                        requestPermissions(new String[]{Manifest.permission.CAMERA},
                                163);
                    } else {//已有相机权限
                        openActivity(RqCodeCaptureActivity.class, bundle);
                    }
                }
            } else if (functionBean.getCode().endsWith("Aide")) {
                //班级助手
                openActivity(ClassAssistantActivity.class, bundle);
            } else if (functionBean.getCode().endsWith("HomeSchool")) {
                //家校互动
                openActivity(FamilySchoolEducationActivity.class, bundle);
            }
        } else {
            // Users of any type other than 1 and 3 can only open the class assistant.
            if (functionBean.getCode().endsWith("Aide")) {
                //班级助手
                openActivity(ClassAssistantActivity.class, bundle);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 163 matches the request code used for the camera in openFunction.
        if (requestCode == 163) {//相机权限
            if (!allGranted(grantResults)) {
                // When any result is denied or the array is empty, PermissionUtils shows its
                // permission dialog instead.
                PermissionUtils.showPermissionDialog(context, false);
            } else {
                // Opens without the title bundle built in openFunction.
                openActivity(RqCodeCaptureActivity.class);
            }
        }
    }

    /**
     * 判断数组的值是否都为0
     */
    private boolean allGranted(int[] grantResults) {
        // An empty results array counts as not granted.
        boolean allGranted = grantResults.length > 0;
        // Stops at the first result that is not PERMISSION_GRANTED. For example, {GRANTED, DENIED}
        // gives false and {GRANTED} gives true.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        return allGranted;
    }


    @Override
    protected void initData() {
        // Must be set before any tile tap, because the classroom performance path reads its term
        // id.
        term = TermManager.getInstance().getCurrentTerm();
        //更新功能列表数据
        loadFunctions();
        // Relies on functionList from loadFunctions and on bannerView from initView, which becomes
        // the grid's header.
        homeAdapter = new CampusOfficeAdapter(functionList, context, user.getUserType());
        homeAdapter.addHeaderView(bannerView);

        // Starts empty. Each action 2 response in showItem replaces the data.
        featureList = new ArrayList<>();
        bitAdapter = new HomeBitAdapter(featureList);
        bitRecyclerView.setAdapter(bitAdapter);
        recyclerView.setAdapter(homeAdapter);
    }

    /**
     * 加载功能列表
     */
    private void loadFunctions() {
        // A fresh list on each call, so repeated loads never stack duplicate tiles.
        functionList = new ArrayList<>();
        if (user == null){
            redirectToLogin();
        }else {
            String permissions = user.getPermissions();
            // Falls back to an empty client list when the stored menu, its functions or their
            // client list is missing, so the loop then adds nothing.
            FunctionMenu functionMenu = FunctionMenu.getFunctionMenu(user.getUserId());
            FunctionBean functionBean = null;
            if (functionMenu != null){
                functionBean = functionMenu.getFunctions();
            }
            List<FunctionBean> clientList;
            if (functionBean != null){
                clientList = functionBean.getClientList();
                if (clientList == null){
                    clientList = new ArrayList<>();
                }
            }else {
                clientList = new ArrayList<>();
            }
            // Tiles without a permission code are filtered by the role rules below. Tiles with a
            // code are shown only if the user's permission string contains it.
            for (FunctionBean bean : clientList){
                //权限code为空
                if (TextUtils.isEmpty(bean.getPermissionCode())){
                    // Home-school, class management and YX tiles are shown to head masters
                    // (isHeadMaster equal to "headMaster") and to user type 3.
                    if (bean.getCode().endsWith("HomeSchool") || bean.getCode().endsWith("ClassManagement") || bean.getCode().endsWith("YXActivity")){
                        //如果是校长，则显示
                        if (!TextUtils.isEmpty(user.getIsHeadMaster()) && user.getIsHeadMaster().equals("headMaster")){
                            functionList.add(bean);
                        }else if (user.getUserType() == 3){
                            functionList.add(bean);
                        }
                    }else if (bean.getCode().endsWith("ClassroomPerformance") || bean.getCode().endsWith("TaskManagement")){
                        // Classroom performance and task tiles are shown to course teachers and to
                        // user type 3.
                        if (user.isCoureTeacher() ){
                            functionList.add(bean);
                        }else if (user.getUserType() == 3){
                            functionList.add(bean);
                        }
                    }else if (bean.getCode().endsWith("MotionRecord") || bean.getCode().endsWith("ReadRecord")){
                        // Motion and read record tiles are shown to head masters only.
                        if (!TextUtils.isEmpty(user.getIsHeadMaster()) && user.getIsHeadMaster().equals("headMaster")){
                            functionList.add(bean);
                        }
                    }else if (bean.getCode().endsWith("CampusActivity")){
                        // Campus activity tiles are shown to head masters only.
                        if (!TextUtils.isEmpty(user.getIsHeadMaster()) && user.getIsHeadMaster().equals("headMaster")){
                            functionList.add(bean);
                        }
                    }else {
                        //用户类型为2时不显示OwnManger
                        if (user.getUserType() != 2 || !bean.getCode().endsWith("OwnManger") ){
                            // Every other code-less tile is shown, except OwnManger for user type
                            // 2.
                            functionList.add(bean);
                        }
                    }
                }else if (!TextUtils.isEmpty(bean.getPermissionCode())&&!TextUtils.isEmpty(permissions) && permissions.contains(bean.getPermissionCode()) ){
                    // contains is a plain substring test. For example, permissions "A1,B2" admit
                    // code "B2" as well as "A1".
                    functionList.add(bean);
                }
            }
        }
    }

    @Override
    protected void loadData() {
        // The banner data comes back through showItem with action 1.
        presenter.loadBanner(user.getUserId());
    }

    private void loadFeatures() {
        // Sends the whole user, and the results arrive in showItem with action 2.
        presenter.loadFeatures(user);
    }

    @Override
    protected void onViewClick(View v) {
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
    public void showError(String msg) {

    }

    @Override
    public void showItem(int action, Object data) {
        if (action == 1) {
            //获取到banner数据，打开轮播
            bannerList = (List<BannerBean>) ((BaseBean) data).getTarget();
            banner.setPages(new CBViewHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createHolder() {
                    return new BannerViewHolder();
                }
            }, bannerList);
            //开始自动翻页
            if (!banner.isTurning()) {
                banner.startTurning(5000);
            }
            // A null or empty banner list hides the whole header.
            if (bannerList == null || bannerList.size() == 0) {
                bannerView.setVisibility(View.GONE);
            }
        }else if (action == 2){
            featureList = (List<FeatureRoot>)((BaseBean) data).getTarget();
            bitAdapter.setData(featureList);
            // The footer is added only for a non-empty list, and the parent check keeps it from
            // being added twice. Later responses just update bitAdapter's data.
            if (featureList != null && featureList.size() > 0 && bitView.getParent() == null){
                homeAdapter.addFooterView(bitView);
                homeAdapter.setOnLoadMoreListener(new BaseRecyclerViewAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {

                    }
                });
                // Redraws the grid so the newly added footer appears.
                homeAdapter.refresh();
            }
        }
    }


    /**
     * Gives each banner page a full-bleed ImageView. The library calls createView once, then
     * UpdateUI with that page's BannerBean to load its cover.
     */
    class BannerViewHolder implements Holder<BannerBean> {
        ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerBean bannerBean) {
            ImageLoader.loadImage(ParentHomeFragment.this.context, bannerBean.getCover(), imageView);
        }
    }
}
