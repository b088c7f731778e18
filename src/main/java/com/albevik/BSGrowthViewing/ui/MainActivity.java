/*
 * Hosts the main tabbed screen, swapping one fragment at a time into container_main. The stored
 * user's type picks the home fragment, the tab theme and whether the friends tab shows: type 1
 * gets HomeFragment and the teacher look, other types get ParentHomeFragment, and type 2 also
 * loses the friends tab. initData starts a version check (request code 557) and re-queues
 * unfinished uploads. Each onResume restarts new-content badges, either from the "tip" preferences
 * if still fresh or with a tip request (code 301). A tip result re-schedules periodic polling
 * through an Rx interval. The presenter answers both requests in onResult, and the version result
 * can lead to an install-permission check and a DownloadService start.
 */
package com.albevik.BSGrowthViewing.ui;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alnora.baselibrary.utils.DrawableUtils;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.SpUtils;
import com.alnora.baselibrary.utils.TaskQueue;
import com.alnora.baselibrary.widget.view.BadgeView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.BrokeFileBean;
import com.albevik.BSGrowthViewing.bean.request.TipRequest;
import com.albevik.BSGrowthViewing.bean.response.TipBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.bean.response.VersionBean;
import com.albevik.BSGrowthViewing.contract.ClassStatContract;
import com.albevik.BSGrowthViewing.listener.PageListener;
import com.albevik.BSGrowthViewing.presenter.MainPresenter;
import com.albevik.BSGrowthViewing.service.DownloadService;
import com.albevik.BSGrowthViewing.service.UploadService;
import com.albevik.BSGrowthViewing.ui.fragment.CircleFragment;
import com.albevik.BSGrowthViewing.ui.fragment.HomeFragment;
import com.albevik.BSGrowthViewing.ui.fragment.InformationFragment;
import com.albevik.BSGrowthViewing.ui.fragment.MineFragment;
import com.albevik.BSGrowthViewing.ui.fragment.ParentHomeFragment;
import com.albevik.BSGrowthViewing.utils.UserTypeHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

/**
 * Also acts as PageListener for the circle and information fragments, which report through
 * onPageSelected so their badges can be cleared.
 */
public class MainActivity extends BaseActivity<ClassStatContract.ClassStatView, MainPresenter>
        implements ClassStatContract.ClassStatView, PageListener {
    RadioGroup tabGroup;
    RadioButton homeTab;
    RadioButton friendsTab;
    RadioButton messageTab;
    RadioButton mineTab;
    HomeFragment homeFragment;
    ParentHomeFragment parentHomeFragment;
    CircleFragment circleFragment;
    InformationFragment informationFragment;
    MineFragment mineFragment;

    UserBean currentUser;
    /**
     * Preferences named "tip" hold the poll period, the last poll time and the badge flags between
     * resumes.
     */
    SpUtils tipCache;
    /**
     * Handle of the running poll interval. It is non-null only while an interval is scheduled,
     * which is what stops scheduleTipRefresh from starting a second one.
     */
    Disposable tipDisposable;

    BadgeView cliqueBadge;
    BadgeView messageBadge;
    /**
     * Kept so onDestroy can stop the download service this activity started.
     */
    Intent downloadIntent;

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected boolean hasBaseLayout() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        homeFragment = HomeFragment.newInstance();
        circleFragment = CircleFragment.newInstance();
        circleFragment.setCallback(this);
        informationFragment = InformationFragment.newInstance();
        informationFragment.setCallback(this);
        mineFragment = MineFragment.newInstance();
        // If no user row exists, the null user throws here. Any exception lands in the catch and
        // falls back to the teacher-style HomeFragment.
        try {
            UserBean user = DataSupport.findLast(UserBean.class);
            if (user.getUserType() != 1) {
                parentHomeFragment = ParentHomeFragment.newInstance();
                switchFragment(R.id.container_main, parentHomeFragment);
            } else {
                switchFragment(R.id.container_main, homeFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
            switchFragment(R.id.container_main, homeFragment);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabGroup = (RadioGroup) findView(R.id.rg_main);
        homeTab = (RadioButton) findView(R.id.rbtn_home);
        homeTab.setChecked(true);
        friendsTab = (RadioButton) findView(R.id.rbtn_friends);
        messageTab = (RadioButton) findView(R.id.rbtn_message);
        mineTab = (RadioButton) findView(R.id.rbtn_mine);

        // The user is read again here, and a null user gets the default theme with all tabs
        // visible.
        UserBean user = DataSupport.findLast(UserBean.class);
        setTeacherTheme(user != null && user.getUserType() == 1);
        if (user != null && user.getUserType() == 2) {
            friendsTab.setVisibility(View.GONE);
        }

        initBadges();
    }

    private void setTeacherTheme(boolean isTeacher) {
        // Only the teacher case changes anything; otherwise the drawables, backgrounds and colours
        // from the layout stay in place.
        if (isTeacher) {
            homeTab.setCompoundDrawables(null, DrawableUtils.getDrawable(this, R.drawable.selector_home_teacher), null, null);
            homeTab.setBackgroundResource(R.drawable.select_radio_bg_teacher);
            homeTab.setTextColor(ContextCompat.getColorStateList(this, R.color.color_select_teacher));

            friendsTab.setCompoundDrawables(null, DrawableUtils.getDrawable(this, R.drawable.selector_circle_teacher), null, null);
            friendsTab.setBackgroundResource(R.drawable.select_radio_bg_teacher);
            friendsTab.setTextColor(ContextCompat.getColorStateList(this, R.color.color_select_teacher));

            messageTab.setCompoundDrawables(null, DrawableUtils.getDrawable(this, R.drawable.selector_information_teacher), null, null);
            messageTab.setBackgroundResource(R.drawable.select_radio_bg_teacher);
            messageTab.setTextColor(ContextCompat.getColorStateList(this, R.color.color_select_teacher));

            mineTab.setCompoundDrawables(null, DrawableUtils.getDrawable(this, R.drawable.selector_mine_teacher), null, null);
            mineTab.setBackgroundResource(R.drawable.select_radio_bg_teacher);
            mineTab.setTextColor(ContextCompat.getColorStateList(this, R.color.color_select_teacher));
        }
    }

    @Override
    protected void initListener() {
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_home:
                        // Re-reads the user on every home tap. A non-1 user gets
                        // parentHomeFragment, which is created only in onBundleReady for that same
                        // case.
                        UserBean user = DataSupport.findLast(UserBean.class);
                        if (user != null && user.getUserType() != 1) {
                            switchFragment(R.id.container_main, parentHomeFragment);
                        } else {
                            switchFragment(R.id.container_main, homeFragment);
                        }
                        break;

                    case R.id.rbtn_friends:
                        switchFragment(R.id.container_main, circleFragment);
                        // A fragment already resumed gets no new lifecycle callback when shown
                        // again, so the visibility hint is pushed by hand to let it refresh.
                        if (circleFragment.isResumed()) {
                            circleFragment.setUserVisibleHint(true);    // 调用 Fragment 的 userVisibleHint()
                        }
                        break;

                    case R.id.rbtn_message:
                        switchFragment(R.id.container_main, informationFragment);
                        if (informationFragment.isResumed()) {
                            informationFragment.setUserVisibleHint(true);    // 调用 Fragment 的 userVisibleHint()
                        }
                        break;

                    case R.id.rbtn_mine:
                        switchFragment(R.id.container_main, mineFragment);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {

        currentUser = DataSupport.findLast(UserBean.class);
        // 557 is the request code that onResult matches to route the answer to checkAppVersion.
        presenter.checkVersion(557);
        UserTypeHelper utils = UserTypeHelper.getInstance();
        if (currentUser != null) {
            // UserTypeHelper is initialised only when a stored user exists.
            utils.init(this, currentUser.getUserType());
        }

        uploadBrokeFiles();
    }

    /**
     * Reads every stored BrokeFileBean, skips those with isComplete equal to 1, and hands one
     * upload runnable per remaining file to a TaskQueue. When no rows exist, no queue is created.
     */
    private void uploadBrokeFiles() {
        List<BrokeFileBean> brokeFileBeans = DataSupport.findAll(BrokeFileBean.class);

        if (brokeFileBeans.size() != 0) {
            TaskQueue mQueue = new TaskQueue(1, 3);
            List<Runnable> tasks = new ArrayList<>();
            for (int i = 0; i < brokeFileBeans.size(); i++) {
                // Final copy so each anonymous runnable captures its own file rather than the loop
                // variable.
                final BrokeFileBean brokeFile = brokeFileBeans.get(i);
                if (brokeFile.getIsComplete() == 1) {
                    continue;
                }
                tasks.add(new Runnable() {
                    @Override
                    public void run() {
                        UploadService.startUpload(MainActivity.this, brokeFile.getPath(), -1, brokeFile.getMediaType(), brokeFile.getDuration());
                    }
                });
            }

            mQueue.execute(tasks);
        }
    }

    /**
     * Uses the cached badges while less than tipTime seconds have passed since lastTime, otherwise
     * asks the server. For example, with tipTime 60 and a poll 30 s ago, the cached flags show and
     * polling resumes; at 90 s a request is sent. A tipTime of 0 leaves an empty window, so a
     * request is always made.
     */
    private void loadTipState() {
        tipCache = SpUtils.getInstance("tip");

        int timer = tipCache.getInt("tipTime");
        long lastTime = tipCache.getLong("lastTime");

        if (System.currentTimeMillis() - lastTime < timer * 1000) {
            if (cliqueBadge != null) {
                cliqueBadge.setBadgeVisible(tipCache.getBoolean("clique"));
            }

            if (messageBadge != null) {
                messageBadge.setBadgeVisible(tipCache.getBoolean("message"));
            }

            scheduleTipRefresh(timer);

        } else {
            requestTip();
        }
    }

    private void requestTip() {
        // Without a logged-in user there is nothing to identify the request, so no tip is asked
        // for and no polling starts.
        if (currentUser == null)
            return;
        if (tipCache == null)
            tipCache = SpUtils.getInstance("tip");

        // The cliqueId and msgId last read from the cache travel with the request as src ids.
        String clique_id = tipCache.getString("cliqueId");

        String msg_id = tipCache.getString("msgId");

        TipRequest tipRequest = new TipRequest();
        tipRequest.setClassId(currentUser.getClassId());
        tipRequest.setGradeId(currentUser.getGradeId());
        tipRequest.setSchoolId(currentUser.getOrganizationId());
        tipRequest.setUserId(currentUser.getUserId());
        tipRequest.setUserType(currentUser.getUserType());
        tipRequest.setSrc_CliqueId(clique_id);
        tipRequest.setSrc_MsgId(msg_id);

        // 301 is the request code that onResult matches to handle the tip answer.
        presenter.loadTip(tipRequest, 301);
    }

    private void scheduleTipRefresh(int timer) {
        // The server-supplied period is in seconds, and a non-positive value disables polling. The
        // interval emits first after one full period, ticks are delivered on the main thread, and
        // each tick calls requestTip.
        if (timer > 0) {
            if (tipDisposable == null) {
                Observable.interval(timer, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored as soon as the subscription exists, so the null check above
                        // blocks duplicate intervals even before the first tick.
                        tipDisposable = d;
                    }

                    @Override
                    public void onNext(Object o) {

                        onTimerTick((Long) o);
                    }

                    public void onTimerTick(Long o) {
                        requestTip();
                    }

                    // Errors end the interval silently, and tipDisposable keeps its old value
                    // until onResume replaces it.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

        }
    }

    /**
     * The badges attach to the btn_2 and btn_3 buttons from the layout rather than to the radio
     * tabs.
     */
    private void initBadges() {

        Button homeBtn_1 = (Button) findView(R.id.btn_2);

        Button homeBtn_2 = (Button) findView(R.id.btn_3);

        cliqueBadge = createBadge();
        cliqueBadge.setTargetView(homeBtn_1);

        messageBadge = createBadge();
        messageBadge.setTargetView(homeBtn_2);
    }

    private BadgeView createBadge() {
        BadgeView badgeView = new BadgeView(this);
        // The text is a fixed "1", so the badge works as a new-content marker rather than a count.
        badgeView.setText("1");
        badgeView.setTextColor(Color.parseColor("#d3321b"));
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);
        badgeView.setPadding(5, 0, 5, 0);
        badgeView.setBadgeBackground(6, Color.parseColor("#d3321b"));
        badgeView.setBadgeMargin(0, 8, 16, 0);
        return badgeView;
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtils.error("==================*****onBackPressed*****==================");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The old interval is cancelled and cleared first, so loadTipState can schedule a fresh
        // one with the currently cached period.
        if (tipDisposable != null)
            if (!tipDisposable.isDisposed()) {
                tipDisposable.dispose();
                tipDisposable = null;
            }

        loadTipState();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tipDisposable != null) {
            tipDisposable.dispose();
        }

        if (downloadIntent != null) {
            // Stopping the service here ends any update download once this screen is destroyed.
            stopService(downloadIntent);
        }
    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }

    @Override
    public void onResult(Object data, int requestCode) {
        // The result object is a BaseBean whose target is cast according to the request code that
        // started the call.
        if (requestCode == 557) {
            BaseBean baseBean = (BaseBean) data;
            checkAppVersion((VersionBean) baseBean.getTarget());
        } else if (requestCode == 301) {
            BaseBean baseBean = (BaseBean) data;
            TipBean tipBean = (TipBean) baseBean.getTarget();
            // Caching before updating the badges lets the next onResume reuse this answer within
            // the server's timer window.
            saveTip(tipBean);

            if (cliqueBadge != null)
                cliqueBadge.setBadgeVisible(tipBean.isHasNewClique());
            if (messageBadge != null)
                messageBadge.setBadgeVisible(tipBean.isHasNewMsg());

            // Usually a no-op while an interval is already running, because of the tipDisposable
            // guard.
            scheduleTipRefresh(tipBean.getTimer());
        }
    }

    private void saveTip(TipBean tipBean) {

        // A local instance shadows the tipCache field and writes the same "tip" store that
        // loadTipState reads. lastTime is now, so the cached flags stay valid for tipTime seconds.
        SpUtils tipCache = SpUtils.getInstance("tip");
        tipCache.put("tipTime", tipBean.getTimer());
        tipCache.put("lastTime", System.currentTimeMillis());
        tipCache.put("message", tipBean.isHasNewMsg());
        tipCache.put("clique", tipBean.isHasNewClique());
    }

    @Override
    public void showError(String msg) {
    }

    private void checkAppVersion(final VersionBean version) {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            int code = info.versionCode;
            // Compares the installed versionCode with the server's number. For example, installed
            // 12 and server 13 shows the update dialog; 13 against 13 does nothing.
            if (code < version.getVersion()) {
                showUpdateDialog(version.getDescription(), version.getUrl());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void showUpdateDialog(String description, final String url) {
        new AlertDialog.Builder(this)
                .setTitle("检测到有新版本!")
                .setMessage(description + "\n" + "是否下载更新?")
                .setPositiveButton("马上下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkInstallPermission(url);
                    }
                })
                .setNegativeButton("取消", null).create().show();
    }

    private void checkInstallPermission(final String url) {
        // API 26 added a per-app permission to install unknown packages, so the download waits
        // until that permission is held.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (!b) {

                // 请求安装未知应用来源的权限
                new RxPermissions(this).request(android.Manifest.permission.REQUEST_INSTALL_PACKAGES)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (granted) {
                                    downloadApk(url);
                                } else {
                                    // The URL is kept so onActivityResult can resume the download
                                    // after the user returns from the settings screen.
                                    pendingUrl = url;
                                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                    startActivityForResult(intent, 1);
                                }

                            }
                        });

            } else {
                downloadApk(url);
            }

        } else {
            downloadApk(url);
        }
    }

    /**
     * Set only on the path that sends the user to the install-sources settings screen.
     */
    String pendingUrl;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the settings screen opened in checkInstallPermission, and only an OK
        // result resumes the download.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    downloadApk(pendingUrl);
                    break;
            }
        }
    }

    private void downloadApk(String url) {

        // The full address is the stored user's webFilePath followed by the server-relative url
        // from the version answer.
        String path = DataSupport.findLast(UserBean.class).getWebFilePath();
        downloadIntent = new Intent(this, DownloadService.class);
        downloadIntent.putExtra("downUrl", (path + url));
        startService(downloadIntent);
    }

    @Override
    public void onPageSelected(int position) {
        // Position 1 comes from the friends content and position 2 from the message content;
        // selecting either hides its badge until the next tip result.
        switch (position) {
            case 1://friends
                if (cliqueBadge != null)
                    cliqueBadge.setBadgeVisible(false);
                break;

            case 2://message
                if (messageBadge != null)
                    messageBadge.setBadgeVisible(false);
                break;
        }
    }
}
