/*
 * Builds the personal "mine" page for the logged-in user. It chooses a teacher layout for user
 * types 1 and 4 or a parent layout for types 2 and 3 by inflating one of two view stubs. initView
 * reads the last stored UserBean and the current term, initData builds the function menu and sends
 * the space-data requests, and onResult fills the views when the presenter answers with request
 * code 707, 565 or 566. The teacher path shows workload progress rings, while the parent path
 * shows a level name and a boy or girl avatar whose shoes and body reflect earned items. The user
 * type read in initView steers every later branch, and onResume reloads the photo.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.MinefunctionAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.MineFunctionBean;
import com.albevik.BSGrowthViewing.bean.VisitorBean;
import com.albevik.BSGrowthViewing.bean.request.MineRequest;
import com.albevik.BSGrowthViewing.bean.response.MineBean;
import com.albevik.BSGrowthViewing.bean.response.StudentSystemLevelBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.RankContract;
import com.albevik.BSGrowthViewing.presenter.MinePrasenter;
import com.albevik.BSGrowthViewing.ui.AlbumActivity;
import com.albevik.BSGrowthViewing.ui.ClassAssistantActivity;
import com.albevik.BSGrowthViewing.ui.ContactsActivity;
import com.albevik.BSGrowthViewing.ui.MyNoticeActivity;
import com.albevik.BSGrowthViewing.ui.ProblemFeedActivity;
import com.albevik.BSGrowthViewing.ui.SettingActivity;
import com.albevik.BSGrowthViewing.ui.UserInfoActivity;
import com.albevik.BSGrowthViewing.utils.DrawableUtils;
import com.albevik.BSGrowthViewing.utils.ImageLoader;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.RoundProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Info 主页我的详情页面
 */

public class MineFragment extends BaseFragment<RankContract.RankView, MinePrasenter> implements RankContract.RankView {

    /**
     * 用户的头像
     */
    private CircleImageView userIconView;
    /**
     * Head, body and foot images of the student avatar; they are only bound for user types 2 and
     * 3, and updateAvatarImages sets them.
     */
    private ImageView headView;
    private ImageView bodyView;
    private ImageView footView;
    /**
     * 家长信息布局
     */
    private LinearLayout parentInfoLayout;
    /**
     * 家长端的用户名字
     */
    private TextView userNameView;
    /**
     * 家长端的用户等级
     */
    private TextView userLevelView;
    /**
     * 教师的名字
     */
    private TextView teacherNameView;
    /**
     * 教师的头像
     */
    private CircleImageView teacherIconView;

    /**
     * 教师评价状态
     */
    private TextView stateView;
    /**
     * 今日奉献度
     */
    private TextView todayCountView;
    /**
     * 本周完成量
     */
    private TextView weekSumView;
    /**
     * 阶段奉献度
     */
    private RoundProgressBar periodProgressBar;
    /**
     * 工作量完成率
     */
    private RoundProgressBar successProgressBar;
    /**
     * Root of the inflated teacher stub; like the other teacher views, it stays null unless the
     * user type is 1 or 4.
     */
    private LinearLayout teacherLayout;
    private RecyclerView recyclerView;
    /**
     * Adapter over functionList; initData creates it and initListener gives it a click handler, so
     * initData has to have run first.
     */
    private MinefunctionAdapter functionAdapter;
    /**
     * Menu entries in display order; the click handler looks up entries by adapter position and
     * dispatches on their title text.
     */
    private List<MineFunctionBean> functionList;
    private UserBean user;
    /**
     * Defaults to 1 but is overwritten from the stored user in initView; values 1 and 4 take the
     * teacher paths, and 2 and 3 take the parent paths.
     */
    private int userType = 1;
    /**
     * Current term, whose id goes into the teacher workload request.
     */
    TermBean termBean;

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // Takes the most recently saved UserBean as the logged-in user; every branch below depends
        // on its type.
        user = DataSupport.findLast(UserBean.class);
        termBean = TermManager.getInstance().getCurrentTerm();
        userType = user.getUserType();
        // Types 2 and 3 get the parent stub and types 1 and 4 get the teacher stub; the two tests
        // do not overlap, so at most one stub is inflated and any other type inflates neither.
        if (userType == 2 || userType == 3) {
            inflateParentView();
        }
        if(userType==1||userType==4) {
            inflateTeacherView();
        }
        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = (LinearLayoutManager) new RecyclerViewHelper.Builder(recyclerView)
                .linearLayout()
                .divider()
                .getLayoutManager();
        // Auto-measure plus disabled nested scrolling let the list measure its whole content and
        // leave scrolling to its parent.
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

    }

    private void inflateTeacherView() {
        ViewStub vs = findView(R.id.stub_teacher);
        // Views inside the stub exist only after inflate, so the lookups below must follow it.
        vs.inflate();

        teacherNameView = findView(R.id.tv_teacherName);
        periodProgressBar = findView(R.id.rpb_period);
        successProgressBar = findView(R.id.rpb_sucess);
        todayCountView = findView(R.id.tv_nowSun);
        weekSumView = findView(R.id.tv_weekSum);
        teacherIconView = findView(R.id.iv_teacherIcon);
        teacherLayout = findView(R.id.ll_teacher);
        stateView = findView(R.id.tv_state);
        // Shows the teacher's name followed by the teacher suffix.
        teacherNameView.setText(user.getTrueName() + " 教师");
    }

    private void inflateParentView() {
        ViewStub vs = findView(R.id.stub_parent);
        vs.inflate();
        userNameView = findView(R.id.tv_userName);
        userLevelView = findView(R.id.tv_userlevel);
        userIconView = findView(R.id.iv_userIcon);
        headView = findView(R.id.iv_head);
        bodyView = findView(R.id.iv_body);
        footView = findView(R.id.iv_foot);
        parentInfoLayout = findView(R.id.ll_parent);
        userNameView.setText(user.getTrueName());

        // Starts with the default body (220) and plain shoes until the level data (566) arrives
        // and redraws the avatar.
        updateAvatarImages(false, 220);
    }

    /**
     * A gender of 1 picks the boy drawables and any other value picks the girl ones. The head is
     * fixed per gender, and the foot switches to sports shoes when isLoadAthleticShoes is true. A
     * from value outside the four listed codes leaves the body image as it was.
     */
    private void updateAvatarImages(boolean isLoadAthleticShoes, int from) {
        // 根据男女生来显示头和身体
        // from: 220 默认身体, 355 书本, 917 奖章, 376 书本和奖章
        if (user.getStudentGender() == 1) {
            headView.setImageResource(R.drawable.img_boy_head);
            footView.setImageResource(isLoadAthleticShoes ? R.drawable.img_boy_gymshoes : R.drawable.img_boy_shoes);
            if (from == 220) {
                bodyView.setImageResource(R.drawable.img_boy_body);
            } else if (from == 355) {
                bodyView.setImageResource(R.drawable.img_boy_book);
            } else if (from == 917) {
                bodyView.setImageResource(R.drawable.img_boy_medal);
            } else if (from == 376) {
                bodyView.setImageResource(R.drawable.img_boy_bm);
            }
        } else {
            headView.setImageResource(R.drawable.img_girl_head);
            footView.setImageResource(isLoadAthleticShoes ? R.drawable.img_girl_gymshoes : R.drawable.img_girl_shoes);
            if (from == 220) {
                bodyView.setImageResource(R.drawable.img_girl_body);
            } else if (from == 355) {
                bodyView.setImageResource(R.drawable.img_girl_book);
            } else if (from == 917) {
                bodyView.setImageResource(R.drawable.img_girl_medal);
            } else if (from == 376) {
                bodyView.setImageResource(R.drawable.img_girl_bm);
            }
        }
    }

    @Override
    protected void initListener() {

        // Matches by title, so each destination accepts both the teacher wording and the parent
        // wording of the same entry.
        functionAdapter.setOnItemClickListener((view, position) -> {
            MineFunctionBean fBean = functionList.get(position);
            // The album screen gets a VisitorBean describing the current user and class under the
            // key "visitor".
            if (fBean.getTitle().equals("班级相册") || fBean.getTitle().equals("相册")) {
                Bundle bundle = new Bundle();
                VisitorBean visitorBean = new VisitorBean();
                visitorBean.setUserId(user.getUserId());
                visitorBean.setUserType(user.getUserType());
                visitorBean.setClassId(user.getClassId());
                visitorBean.setClassName(user.getClazzName());
                bundle.putSerializable("visitor", visitorBean);

                openActivity(AlbumActivity.class, bundle);
            } else if (fBean.getTitle().equals("班级通讯录") || fBean.getTitle().equals("通讯录")) {
                openActivity(ContactsActivity.class);
            } else if (fBean.getTitle().equals("我的助手") || fBean.getTitle().equals("班级小助手")) {
                openActivity(ClassAssistantActivity.class);
            } else if (fBean.getTitle().equals("意见与反馈")) {
                openActivity(ProblemFeedActivity.class);
            } else if (fBean.getTitle().equals("班级日志") || fBean.getTitle().equals("我的日志")) {
                openActivity(MyNoticeActivity.class);
            } else if (fBean.getTitle().equals("设置")) {
                openActivity(SettingActivity.class);
            }
        });
        // Teachers open their profile from the whole info row; parents can tap the icon or the
        // row, but onViewClick only acts for type 3.
        if (userType == 1||userType==4) {
            setOnClick(findView(R.id.rl_userinfo));
        }
        if (userType == 2 || userType == 3) {
            setOnClick(userIconView);
            setOnClick(findView(R.id.ll_userinfo));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, not only the first time it is shown.
        refreshUserIcon();

    }

    /**
     * Info:刷新头像
     **/
    private void refreshUserIcon() {
        // Reloads the last stored UserBean so that a photo changed while away is shown; userType
        // is not re-read here, so the layout chosen in initView stays.
        user = DataSupport.findLast(UserBean.class);
        if (userType == 1 ||userType==4) {
            // Falls back to the default head drawable; the target view matches the stub inflated
            // for this user type.
            ImageLoader.loadImage(context, user.getPhotoURL(), R.drawable.icon_default_head, teacherIconView);
        } else {
            ImageLoader.loadImage(context, user.getPhotoURL(), R.drawable.icon_default_head, userIconView);
        }
    }

    @Override
    protected void initData() {
        functionList = new ArrayList<>();
        // Type 1 teachers get the class entries only when they are a course teacher or the head
        // master; otherwise they see just the three common entries appended below.
        if (userType == 1) {
            if (user.isCoureTeacher() || user.getIsHeadMaster().equals("headMaster")) {
                functionList.add(new MineFunctionBean("班级相册", R.drawable.myalbum_icon, false));
                functionList.add(new MineFunctionBean("班级日志", R.drawable.journal_icon, false));
                functionList.add(new MineFunctionBean("我的助手", R.drawable.assistant_icon, false));
                functionList.add(new MineFunctionBean("通讯录", R.drawable.maillist_icon, true));
            }
        } else if (userType == 3) {
            functionList.add(new MineFunctionBean("相册", R.drawable.myalbum_icon, false));
            functionList.add(new MineFunctionBean("我的日志", R.drawable.journal_icon, false));
            functionList.add(new MineFunctionBean("通讯录", R.drawable.maillist_icon, true));
        } else if (userType == 2) {
            functionList.add(new MineFunctionBean("班级小助手", R.drawable.assistant_icon, false));
        }else if(userType==4){
            functionList.add(new MineFunctionBean("通讯录", R.drawable.maillist_icon, true));

        }
        // These three entries are appended for every user type, so the list is never empty.
        functionList.add(new MineFunctionBean("意见与反馈", R.drawable.feedback_icon, false));
        functionList.add(new MineFunctionBean("帮助中心", R.drawable.helpcenter_icon, true));
        functionList.add(new MineFunctionBean("设置", R.drawable.setting, true));

        functionAdapter = new MinefunctionAdapter(functionList);
        // The adapter is created and attached here because initListener reads functionAdapter.
        recyclerView.setAdapter(functionAdapter);

        requestMySpace();
    }

    /**
     * 请求码: 707 教师工作量, 565 我的空间数据, 566 等级数据
     **/
    private void requestMySpace() {
        MineRequest request = new MineRequest();
        // Teacher types send one workload request for their school, teacher id and current term,
        // which is answered as 707.
        if (user.getUserType() == 1 ||user.getUserType()==4) {
            request.setSchoolId(user.getOrganizationId());
            request.setTeacherId(user.getUserId());
            request.setTermId(termBean.getTermId());
            presenter.getmyspacedataTeacher(request, 707);
        } else if (user.getUserType() == 3 || user.getUserType() == 2) {
            request.setStudentId(user.getStudentId());
            // Two separate requests are made; their results arrive independently as 565 and 566 in
            // onResult.
            presenter.getmyspacedata(request, 565);
            presenter.getmyspacedataLevel(request, 566);
        }

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClick(View v) {
        // Both parent tap targets open the profile only for type 3; taps by type 2 do nothing.
        switch (v.getId()) {
            case R.id.iv_userIcon:
            case R.id.ll_userinfo:
                if(user.getUserType()==3){
                    openActivity(UserInfoActivity.class);
                }
                break;
            case R.id.rl_userinfo:
                openActivity(UserInfoActivity.class);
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
    public void showError(String msg) {

    }

    @Override
    public void onResult(Object obj, int dataState) {

        // The casts assume the presenter delivers a BaseBean whose target type matches the request
        // code it was given.
        if (dataState == 565) {
            MineBean mineBean = ((BaseBean<MineBean>) obj).getTarget();
            // The level name is derived from the total star count.
            userLevelView.setText(DrawableUtils.getLevelName(context, mineBean.getTotalStarts()));
        } else if (dataState == 707) {
            MineBean mineBean = ((BaseBean<MineBean>) obj).getTarget();
            showTeacherAchievement(mineBean);
        } else if (dataState == 566) {
            List<StudentSystemLevelBean> studentSystemLevelBeens = ((BaseBean<List<StudentSystemLevelBean>>) obj).getTarget();
            // The codes follow updateAvatarImages. Starting from 220, a book sets 355 and a medal
            // sets 917, and when both appear the second one seen turns the value into 376 in
            // either order. For example, yuedu gives 355 and then deyu gives 376, while deyu gives
            // 917 and then yuedu gives 376.
            int isLoadedShiping = 220;
            boolean isLoadedYunDongXie = false;
            // A null or empty list still falls through and redraws the default avatar with plain
            // shoes.
            if (studentSystemLevelBeens != null && studentSystemLevelBeens.size() != 0) {
                for (StudentSystemLevelBean systemLevel : studentSystemLevelBeens) {
                    if (systemLevel.getSeriesNumber().equals("yundong")) {
                        // Caption views are chosen per gender to match the avatar, and each shown
                        // caption carries the award date and what was earned.
                        TextView yunView = user.getStudentGender() == 1 ? (TextView) findView(R.id.tv_boy_f) : (TextView) findView(R.id.tv_girl_f);
                        yunView.setVisibility(View.VISIBLE);
                        yunView.setText(formatDate(systemLevel.getCreateTime()) + "\n获得运动鞋\n");
                        isLoadedYunDongXie = true;
                    } else if (systemLevel.getSeriesNumber().equals("yuedu")) {
                        isLoadedShiping = isLoadedShiping == 917 ? 376 : 355;
                        TextView yueView = user.getStudentGender() == 1 ? (TextView) findView(R.id.tv_boy_b) : (TextView) findView(R.id.tv_girl_b);
                        yueView.setVisibility(View.VISIBLE);
                        yueView.setText(formatDate(systemLevel.getCreateTime()) + "\n获得一本书\n");


                    } else if (systemLevel.getSeriesNumber().equals("deyu")) {
                        isLoadedShiping = isLoadedShiping == 355 ? 376 : 917;
                        TextView medalView = user.getStudentGender() == 1 ? (TextView) findView(R.id.tv_boy_m) : (TextView) findView(R.id.tv_girl_m);
                        medalView.setVisibility(View.VISIBLE);
                        medalView.setText(formatDate(systemLevel.getCreateTime()) + "\n获得品德奖章\n");
                    }
                }
            }
            updateAvatarImages(isLoadedYunDongXie, isLoadedShiping);
        }
    }

    /**
     * Keeps only the year-month-day part of a timestamp with a T separator and no zone; the helper
     * parses with the first pattern and formats with the second.
     */
    private String formatDate(String dateStrOld) {
        SimpleDateFormat sdfOld = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat sdfNew = new SimpleDateFormat("yyyy-MM-dd");
        return DateUtils.convertFormat(dateStrOld, sdfOld, sdfNew);
    }


    /**
     * Info:显示教师的工作量完成进度
     **/
    private void showTeacherAchievement(MineBean mineBean) {
        // The counts are shown as plain numbers.
        todayCountView.setText("" + mineBean.getTeacherAchievementByToday());
        weekSumView.setText("" + mineBean.getTeacherAchievementByWeekFinish());
        // The rate branch runs only with a nonzero target, so the division below never divides by
        // zero.
        if (mineBean.getTeacherAchievementTotal() != 0) {
            periodProgressBar.setCenterText("" + mineBean.getTeacherAchievementFinish());
            periodProgressBar.setSubText("奉献度");
            // Held as a double so the division keeps its fraction: a finish of 30 out of a total
            // of 40 gives 30 / 40.0 * 100 = 75, shown as 75%.
            double total = mineBean.getTeacherAchievementTotal();
            periodProgressBar.setAnimProgress(mineBean.getTeacherAchievementFinish());
            periodProgressBar.setMax(mineBean.getTeacherAchievementTotal());

            successProgressBar.setCenterText((int) (mineBean.getTeacherAchievementFinish() / total * 100) + "%");
            successProgressBar.setSubText("已完成");

            // Finishing strictly more than planned this week reads as steady progress; finishing
            // the same or fewer asks the teacher to speed up.
            if (mineBean.getTeacherAchievementByWeekFinish() > mineBean.getTeacherAchievementByWeekTotal()) {
                stateView.setText("稳定向前");
            } else {
                stateView.setText("加快步伐");
            }

        } else {
            periodProgressBar.setCenterText("" + mineBean.getTeacherAchievementFinish());
            periodProgressBar.setSubText("奉献度");
            // Without a target, the period ring is drawn full (100 of 100), while the rate ring
            // stays at 0 and says that no goal is set.
            periodProgressBar.setAnimProgress(100);
            periodProgressBar.setMax(100);

            successProgressBar.setCenterText("目标未设定");
            successProgressBar.setAnimProgress(0);
            stateView.setText("");
        }
    }
}
