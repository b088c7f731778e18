/*
 * Base activity that registers itself with App from onCreate until onDestroy and wraps any content
 * set through setContentView, first in a BaseLayout for loading, error, empty and content states
 * and then in a Toolbar layout. Subclass setup then runs through a fixed chain of hooks. It also
 * offers a view lookup cache and fragment replace, switch and add helpers that tag fragments by
 * simple class name and share a currentFragment pointer. The remaining helpers cover activity
 * launches with a slide transition, permission result routing, back handling that pops the
 * fragment back stack, and debounced menu items.
 */
package com.alnora.baselibrary.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.alnora.baselibrary.R;
import com.alnora.baselibrary.application.App;
import com.alnora.baselibrary.click.DebounceClickListener;
import com.alnora.baselibrary.utils.ClickHelper;
import com.alnora.baselibrary.utils.PermissionUtils;
import com.alnora.baselibrary.utils.StatusBarUtils;
import com.alnora.baselibrary.widget.view.BaseLayout;

/**
 * Activity 基类
 */
public abstract class AbsBaseActivity extends AppCompatActivity implements View.OnClickListener, BaseLayout.BaseLayoutClickListener {

    /**
     * Set only when hasBaseLayout returns true; it stays null otherwise, which turns showLoading,
     * showError, showEmpty and showContent into no-ops.
     */
    protected BaseLayout baseLayout;

    /**
     * Maps view ids to views found by getView; it is created in onCreate before setContentView, so
     * getView must not be called before onCreate.
     */
    private SparseArray<View> viewCache;

    /**
     * Assigned in wrapWithToolbar and installed as the support action bar; it remains null when
     * hasToolbar returns false.
     */
    public Toolbar toolbar;

    public static String LOG_TAG = "result";

    /**
     * Set to true by every replaceFragment call, even when a fragment with the same tag already
     * exists and nothing is committed.
     */
    boolean hasReplacedFragment;

    ClickHelper clickHelper = new ClickHelper();

    /**
     * 生命周期函数: onCreate
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: viewCache exists before anything can call getView, the status bar is
        // set up before the content view, and initBase runs last so the wrapped layout, toolbar
        // and baseLayout already exist when subclass hooks run.
        super.onCreate(savedInstanceState);

        // Registered here and removed in onDestroy, so App tracks this instance from creation
        // until destruction.
        App.addActivity(this);
        //初始化缓存View集合
        viewCache = new SparseArray<>();
        //初始化状态栏
        initStatusBar();
        //设置布局文件
        setContentView(getLayoutId());
        //调用初始化
        initBase(savedInstanceState);

    }

    /**
     * 生命周期函数: onDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.removeActivity(this);
    }

    /**
     * Runs the hooks in a fixed order: show the content state, handleIntent with the launch
     * intent, initBundle, initData, onBundleReady, then initView, so initView runs after data and
     * saved state have been handled.
     */
    protected void initBase(Bundle savedInstanceState) {
        Log.e(LOG_TAG, "init:当前activity==> " + getClass().getSimpleName());
        showContent();
        if (getIntent() != null) {
            handleIntent(getIntent());
        }
        initBundle(savedInstanceState);
        initData();
        onBundleReady(savedInstanceState);
        initView();
    }

    /**
     * Empty by default; called after initData and before initView with the same saved state bundle
     * that initBundle received.
     */
    protected void onBundleReady(Bundle savedInstanceState) {

    }

    /**
     * Empty by default; initBase calls it only when getIntent returns non-null.
     */
    protected void handleIntent(Intent intent) {

    }

    /**
     * Every view passed to setOnClick routes here, and the work is delegated to the subclass's
     * handleClick.
     */
    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    protected abstract void handleClick(View v);

    /**
     * Checks viewCache first and falls back to findViewById, storing the result; a missing view is
     * stored as null, so later calls search again. The unchecked cast means a wrong V fails with
     * ClassCastException where the result is used.
     */
    public <V extends View> V getView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return (V) view;
    }

    /**
     * 设置控件监听（防抖动）
     * @param id
     * @param <V>
     */
    public <V extends View> void setOnClick(View id) {
        // Makes this activity the click listener so clicks reach handleClick, then hands the view
        // to clickHelper.
        id.setOnClickListener(this);
        clickHelper.attach(id);
    }
    /**替换Fragment，可选加入返回栈
     * @param containerViewId
     * @param fragment
     * @param flag addToBack
     */
    public void replaceFragment(int containerViewId, Fragment fragment, boolean flag) {
        // The fragment's simple class name is both its tag and its back stack name; if a fragment
        // with that tag is already in the manager, no transaction is committed, so a second call
        // with the same class does nothing.
        hasReplacedFragment = true;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        String className = fragment.getClass().getSimpleName();
        if (fragmentManager.findFragmentByTag(className) == null) {
            fragmentTransaction.replace(containerViewId, fragment, className);
            // With flag true the replace goes on the back stack, but onBackPressed pops only when
            // more than one entry exists, so a single entry leads to finish instead.
            if (flag) {
                fragmentTransaction.addToBackStack(className);
            }
            fragmentTransaction.commit();
        }
    }

    /**
     * Last fragment shown by switchFragment or addFragment; it can go stale after a back stack pop
     * removes it, which getShownFragment checks for.
     */
    private Fragment currentFragment;//当前的Fragment
    /**
     * 切换Fragment（动画）
     * @param containerViewId 容器
     * @param newFragment 新的Fragment
     */
    public void switchFragment(int containerViewId, Fragment newFragment) {
        // Hides whatever is shown in the container, then shows the fragment already tagged with
        // newFragment's class name or adds newFragment under that tag; when a tagged fragment
        // exists, the passed instance is dropped in favour of it.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        currentFragment = getShownFragment(fm, containerViewId);
        //切入动画，和切出动画
        transaction.setCustomAnimations(R.anim.slide_fade_right_enter, R.anim.slide_left_exit, R.anim.slide_fade_left_enter, R.anim.slide_right_exit);
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        String className = newFragment.getClass().getSimpleName();
        if (fm.findFragmentByTag(className) != null) {
            newFragment = fm.findFragmentByTag(className);
            transaction.show(newFragment);
        } else {
            transaction.add(containerViewId, newFragment, className);
        }
        // The commit is skipped while the activity is finishing, but currentFragment is still
        // updated below.
        if (!isFinishing()) {
            transaction.commit();
        }
        currentFragment = newFragment;
    }

    /**
     * 当前显示的 Fragment：出栈后 currentFragment 已被移除，这时取容器中未隐藏的那个
     */
    private Fragment getShownFragment(FragmentManager fm, int containerViewId) {
        // A null or still added currentFragment is returned as is; otherwise it was removed, for
        // example by a back stack pop, so the first non-hidden fragment in this container is used
        // instead, or null if there is none.
        if (currentFragment == null || currentFragment.isAdded()) {
            return currentFragment;
        }
        for (Fragment fragment : fm.getFragments()) {
            if (fragment.getId() == containerViewId && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * 添加Fragment
     * @param containerViewId
     * @param newFragment
     * @param addToBack 为 true 时隐藏当前的Fragment，并加入返回栈
     */
    public void addFragment(int containerViewId, Fragment newFragment, boolean addToBack) {
        // Unlike switchFragment, the current fragment is hidden only when addToBack is true; with
        // addToBack false the new fragment is added over it and the old one stays visible.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        currentFragment = getShownFragment(fm, containerViewId);
        //切入动画，和切出动画
        transaction.setCustomAnimations(R.anim.slide_fade_right_enter, R.anim.slide_left_exit, R.anim.slide_fade_left_enter, R.anim.slide_right_exit);
        if (currentFragment != null && addToBack) {
            transaction.hide(currentFragment);
        }
        String className = newFragment.getClass().getSimpleName();
        // The entry is named by class name, and popping it reverses the hide plus add or show made
        // in this transaction.
        if (addToBack) {
            transaction.addToBackStack(className);
        }
        if (fm.findFragmentByTag(className) != null) {
           newFragment = fm.findFragmentByTag(className);
           transaction.show(newFragment);
        } else {
            transaction.add(containerViewId, newFragment, className);
        }
        if (!isFinishing()) {
            transaction.commit();
        }
        currentFragment = newFragment;
    }

    //初始化状态栏
    protected void initStatusBar() {
        // Called from onCreate before the content view is set; subclasses can override it to
        // change or skip the status bar setup.
        StatusBarUtils.setStatusBar(this);
    }


    /**
     * 生命周期函数: onRequestPermissionsResult
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only results for PermissionUtils.REQUEST_CODE are routed; any denied entry, or an empty
        // result array, leads to onPermissionDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtils.REQUEST_CODE) {
            if (!allGranted(grantResults)) {
                onPermissionDenied();
            } else {
                onPermissionGranted();
            }
        }
    }

    /**
     * 设置布局文件
     *
     * @param layoutResID
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        //将Activity布局文件转换为View对象
        View layoutView = LayoutInflater.from(this).inflate(layoutResID, null);
        //包装后交给父类的setContentView
        setContentViewInternal(layoutView);
    }


    /**
     * 设置布局 View
     *
     * @param view
     */
    @Override
    public void setContentView(View view) {
        // Views set directly take the same wrapping path as layout ids.
        setContentViewInternal(view);
    }

    /**
     * 先用 BaseLayout 包裹，再用 Toolbar 布局包裹
     *
     * @param view
     */
    private void setContentViewInternal(View view) {
        // BaseLayout wraps the content first, and that result goes into the Toolbar layout's
        // content_container, so the Toolbar layout is outermost.
        super.setContentView(wrapWithToolbar(wrapWithBaseLayout(view)));
    }

    /**
     * 用带 Toolbar 的基础布局包裹内容
     *
     * @param view
     * @return
     */
    private View wrapWithToolbar(View view) {
        // When hasToolbar is false the view is returned unwrapped and no support action bar is set
        // here.
        if (hasToolbar()) {//hasToolbar默认返回为true
            //获取带 Toolbar 的基础布局对象
            View toolbarLayout = LayoutInflater.from(this).inflate(R.layout.base_view_base_layout, null);
            //获取ToolBar对象
            toolbar = (Toolbar) toolbarLayout.findViewById(R.id.toolbar);
            //代码设置set ToolBar
            setSupportActionBar(toolbar);

            // The wrapped content is added to content_container inside the inflated Toolbar
            // layout, which is what gets returned and set on the activity.
            ViewGroup contentContainer = (ViewGroup) toolbarLayout.findViewById(R.id.content_container);
            contentContainer.addView(view);
            return toolbarLayout;
        } else {
            return view;
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    @Override
    public void setTitle(CharSequence title) {
        // Relies on the support action bar, which wrapWithToolbar sets when hasToolbar returns
        // true; the other title and subtitle setters rely on it the same way.
        getSupportActionBar().setTitle(title);
    }

    /**
     * 设置标题
     *
     * @param titleId
     */
    @Override
    public void setTitle(@StringRes int titleId) {

        getSupportActionBar().setTitle(titleId);
    }

    /**
     * 设置副标题
     *
     * @param subtitle
     */
    public void setToolbarSubtitle(CharSequence subtitle) {
        getSupportActionBar().setSubtitle(subtitle);
    }

    /**
     * 用 BaseLayout 包裹内容
     *
     * @param view
     * @return
     */
    private View wrapWithBaseLayout(View view) {
        if (hasBaseLayout()) {
            // The builder receives this activity as its BaseLayoutClickListener, whose callbacks
            // here are onErrorClick and onEmptyClick.
            BaseLayout.BaseLayoutBuilder builder = new BaseLayout.BaseLayoutBuilder(this);
            builder.setClickListener(this);
            builder.setContentView(view);
            baseLayout = builder.build();
            return baseLayout;
        } else {
            return view;
        }
    }

    /**
     * 是否使用 Toolbar
     *
     * @return
     */
    protected boolean hasToolbar() {
        // Subclasses return false to keep their content out of the Toolbar layout.
        return true;
    }

    /**
     * 是否使用 BaseLayout
     *
     * @return
     */
    protected boolean hasBaseLayout() {
        // Subclasses return false to skip BaseLayout; baseLayout then stays null and the state
        // methods do nothing.
        return true;
    }

    /**
     * 方法名: showLoading
     */
    public void showLoading() {
        if (baseLayout != null) {
            baseLayout.showLoading();
        }
    }

    /**
     * 方法名: showError
     */
    public void showError() {
        if (baseLayout != null) {
            baseLayout.showError();
        }
    }

    /**
     * 方法名: showEmpty
     */
    public void showEmpty() {
        if (baseLayout != null) {
            baseLayout.showEmpty();
        }
    }

    /**
     * 方法名: showContent
     */
    public void showContent() {
        if (baseLayout != null) {
            baseLayout.showContent();
        }
    }

    /**
     * 方法名: onErrorClick
     */
    @Override
    public void onErrorClick() {

    }

    /**
     * 方法名: onEmptyClick
     */
    @Override
    public void onEmptyClick() {

    }


    /**
     * 设备获取权限成功
     */
    protected void onPermissionGranted() {

    }

    /**
     * 设备获取权限失败
     */
    protected void onPermissionDenied() {
        // Default reaction to any denial; subclasses override it to replace the dialog.
        PermissionUtils.showPermissionDialog(this, false);
    }

    /**
     * 是否全部授权
     *
     * @param grantResults
     * @return
     */
    private boolean allGranted(int[] grantResults) {
        // An empty array counts as not granted; Android delivers one when the permission request
        // was cancelled.
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every launch and launchForResult overload fills in defaults and ends in the six-argument
     * launch; the non-result ones pass request code -1.
     */
    protected void launch(Class<?> clazz) {
        launch(clazz, false);
    }

    protected void launch(Class<?> clazz, boolean shouldClose) {
        launch(clazz, null, null, shouldClose);
    }

    protected void launch(Class<?> clazz, Bundle bundle) {
        launch(clazz, null, bundle, false);
    }

    protected void launch(Class<?> clazz, Bundle bundle, boolean shouldClose) {
        launch(clazz, null, bundle, shouldClose);
    }

    protected void launch(Class<?> clazz, String action, Bundle bundle, boolean shouldClose) {
        launch(clazz, action, bundle, -1, null, shouldClose);
    }

    /**
     * A negative requestCode makes startActivityForResult behave like startActivity, so no result
     * comes back. Extras are copied only when bundle is non-null, the action is set only when
     * non-empty, the start transition is always type 0, and finish follows it when shouldClose is
     * true.
     */
    protected void launch(Class<?> clazz, String action, Bundle bundle, int requestCode, Bundle options, boolean shouldClose) {
        Intent intent = new Intent(this, clazz);

        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        startActivityForResult(intent, requestCode, options);
        playStartTransition(0);
        if (shouldClose) {
            finish();
        }
    }

    /**
     * These keep the calling activity open; the given requestCode is reported back in
     * onActivityResult.
     */
    protected void launchForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        launch(clazz, null, bundle, requestCode, null, false);
    }

    protected void launchForResult(Class<?> clazz, Bundle bundle, int requestCode, Bundle options) {
        launch(clazz, null, bundle, requestCode, options, false);
    }


    protected void launchForResult(Class<?> clazz, int requestCode) {
        launch(clazz, null, null, requestCode, null, false);
    }

    /**
     * 生命周期函数： onBackPressed
     */
    @Override
    public void onBackPressed() {
        // With more than one back stack entry, onBeforeBackPop runs and the top entry is popped;
        // with one or zero entries the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            onBeforeBackPop();
            getSupportFragmentManager().popBackStack();
        } else {
            // Picks a type from 0 to 3: a random value in [0,1) times 10 lies in [0,10), modulo 4
            // in [0,4), and the cast truncates; for example 0.57 gives 5.7, then 1.7, then type 1.
            playBackTransition((int) (Math.random() * 10.0 % 4.0));
            finish();
        }
    }

    /**
     * Empty hook that runs just before a back stack pop in onBackPressed.
     */
    public void onBeforeBackPop() {
    }

    /**
     * Maps types 0 to 3 to enter and exit animation pairs for the pending transition; any other
     * value leaves the default transition.
     */
    protected void playBackTransition(int type) {
        switch (type) {
            case 0:
                overridePendingTransition(R.anim.slide_fade_right_enter, R.anim.slide_left_exit);
                break;
            case 1:
                overridePendingTransition(R.anim.slide_fade_left_enter, R.anim.slide_right_exit);
                break;
            case 2:
                overridePendingTransition(R.anim.slide_fade_top_enter, R.anim.slide_bottom_exit);
                break;
            case 3:
                overridePendingTransition(R.anim.slide_fade_bottom_enter, R.anim.slide_top_exit);
                break;
        }
    }


    /**
     * Same mapping as playBackTransition; launch always passes 0.
     */
    private void playStartTransition(int type) {
        switch (type) {
            case 0:
                overridePendingTransition(R.anim.slide_fade_right_enter, R.anim.slide_left_exit);
                break;
            case 1:
                overridePendingTransition(R.anim.slide_fade_left_enter, R.anim.slide_right_exit);
                break;
            case 2:
                overridePendingTransition(R.anim.slide_fade_top_enter, R.anim.slide_bottom_exit);
                break;
            case 3:
                overridePendingTransition(R.anim.slide_fade_bottom_enter, R.anim.slide_top_exit);
                break;
        }
    }

    /**
     * 无效连续点击
     * @param menu
     * @return
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        //防止连续点击
        if(menu!=null){
            // A fresh DebounceClickListener is set on each item every time the menu is prepared,
            // so each item has its own last click time starting from zero; a true return from it
            // consumes the click, while false lets onOptionsItemSelected handle it.
            for(int i=0;i<menu.size();i++){
                menu.getItem(i).setOnMenuItemClickListener(new DebounceClickListener());
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }



    /**
     * Receives the savedInstanceState from onCreate, which is null on a fresh start.
     */
    protected abstract void initBundle(Bundle bundle);

    protected abstract void initData();

    protected abstract void initView();

    /**
     * Layout resource inflated in onCreate and wrapped by setContentView.
     */
    protected abstract int getLayoutId();

}
