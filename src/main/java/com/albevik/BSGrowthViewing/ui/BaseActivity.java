/*
 * Base for the app's screens. It creates a presenter by reflection from the second type argument
 * and attaches it to the screen from onCreate until onDestroy. Once initBase is called, it runs
 * the subclass hooks in a fixed order. Loading indicators go through the overridable
 * onLoadingStarted and onLoadingEnded, guarded by a re-entry flag so that each pair hands off once
 * and then acts. The rest are thin helpers over AbsBaseActivity for the toolbar, status bar,
 * keyboard, view lookup and opening activities.
 */
package com.albevik.BSGrowthViewing.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.widget.popup.LoadingPopup;
import com.alnora.baselibrary.base.AbsBaseActivity;
import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.base.BaseView;
import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.StatusBarUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 界面（Activity）基类：按泛型参数 P 创建 Presenter 并绑定到本界面，提供标题栏、加载框、打开界面等方法。
 * <p>
 * 钩子的调用顺序：handleIntent → initView → initData → onBundleReady（添加 Fragment）→ initListener。
 * 不少界面在 initData 里才创建适配器，再在 initListener 里给它设监听，所以数据在监听之前；
 * onBundleReady 里的 Fragment 也会用到 initData 读到的数据。
 *
 * @param <V> 视图接口
 * @param <P> Presenter 类型，须有无参构造
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends AbsBaseActivity implements BaseView {

    /**
     * 按泛型参数创建的 Presenter
     */
    protected P presenter;

    /**
     * Set to this in onCreate, so subclasses and anonymous listeners can use it instead of
     * Outer.this.
     */
    protected Context context;

    /**
     * Also this, typed as Activity. It is assigned together with context.
     */
    protected Activity activity;

    /**
     * getLayoutId() 对应的布局
     */
    protected View rootView;

    /**
     * 加载框
     */
    protected LoadingPopup loadingDialog;

    protected String loadingMessage = "加载中...";

    /**
     * initRefreshLayout 登记的刷新控件
     */
    private SwipeRefreshLayout pullRefreshLayout;

    /**
     * showLoading 与 onLoadingStarted、hideLoading 与 onLoadingEnded 互相转交时为 true
     */
    private boolean inLoadingCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are assigned before super.onCreate, so anything the base onCreate triggers already
        // sees them as non-null.
        context = this;
        activity = this;
        // This is null for a screen that extends BaseActivity without type arguments. Every later
        // presenter call in this class checks for that.
        presenter = createPresenter();
        if (presenter != null) {
            // The cast to V is erased and unchecked. A screen that does not implement its declared
            // view interface only fails later, when the presenter calls a view method.
            presenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // A popup still showing here would outlive the activity's window, so it is dismissed
        // before the presenter is detached and before the base teardown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * 由子类声明的第二个泛型参数创建 Presenter
     */
    @SuppressWarnings("unchecked")
    private P createPresenter() {
        // Walks up from the concrete class to the direct subclass of BaseActivity. For example, X
        // extends Y extends BaseActivity<V, P>: the walk starts at X, moves to Y and stops, so the
        // type arguments are read where they are declared.
        Class<?> clazz = getClass();
        while (clazz.getSuperclass() != BaseActivity.class) {
            clazz = clazz.getSuperclass();
        }
        if (!(clazz.getGenericSuperclass() instanceof ParameterizedType)) {
            // 未声明泛型参数的页面（extends BaseActivity）不用 Presenter
            return null;
        }
        // Index 1 is P. For BindPhoneActivity this yields AccountPresenter.
        Type type = ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[1];
        // A parameterized P such as Foo<Bar> is reduced to its raw class Foo so that it can be
        // instantiated.
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        try {
            // P needs an accessible no-arg constructor. Because the cast is also inside the try, a
            // type variable here also ends in the RuntimeException below.
            return ((Class<P>) type).newInstance();
        } catch (Exception e) {
            throw new RuntimeException("无法创建 Presenter: " + type, e);
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The inflated root is kept in rootView for subclasses. This call goes to the
        // setContentView(View) overload, not back into this method.
        rootView = LayoutInflater.from(this).inflate(layoutResID, null);
        setContentView(rootView);
    }

    /**
     * 在 setContentView 之后调用：按界面需要的顺序调用各钩子
     */
    @Override
    protected void initBase(Bundle savedInstanceState) {
        // Created before any hook runs, because showLoading and hideLoading dereference
        // loadingDialog without a null check. They therefore must not be called before initBase.
        loadingDialog = new LoadingPopup(this);
        showContent();
        // Without an intent, handleIntent is skipped and the subclass's extra-backed fields keep
        // their defaults.
        if (getIntent() != null) {
            handleIntent(getIntent());
        }
        initView(savedInstanceState);
        initData();
        // Comes after initData, so fragments added here can use the data and adapters that
        // initData prepared.
        onBundleReady(savedInstanceState);
        initListener();
    }

    //==================================== 钩子 ====================================//

    /**
     * 找控件、设置标题栏与列表
     */
    protected void initView(Bundle savedInstanceState) {
    }

    /**
     * 读取数据、创建适配器、发起请求
     */
    @Override
    protected void initData() {
    }

    /**
     * 设置监听
     */
    protected void initListener() {
    }

    /**
     * 点击 setOnClick 设置过的控件
     */
    protected void onViewClick(View view) {
    }

    /**
     * 返回键弹出一层 Fragment 时调用（恢复标题等）
     */
    public void onFragmentPopped() {
    }

    /**
     * Both legacy hooks are final no-ops. Subclasses must override initView(Bundle) and
     * handleIntent instead.
     */
    @Override
    protected final void initBundle(Bundle bundle) {
    }

    @Override
    protected final void initView() {
    }

    /**
     * Click handling from setOnClick is forwarded to the onViewClick hook.
     */
    @Override
    protected final void handleClick(View v) {
        onViewClick(v);
    }

    /**
     * Pop notifications from the base class reach subclasses as onFragmentPopped.
     */
    @Override
    public void onBeforeBackPop() {
        onFragmentPopped();
    }

    //==================================== 加载 ====================================//

    /**
     * 显示加载中。先交给界面的 onLoadingStarted()（ActionListener 的开始回调），界面没有自己的加载界面时显示 loadingDialog（登记的刷新控件正在刷新时不显示）
     */
    @Override
    public void showLoading() {
        // This is the second pass. A caller's showLoading sets the flag and calls
        // onLoadingStarted, whose default implementation calls showLoading again, and that call
        // lands here and shows the dialog. An override of onLoadingStarted that does not call
        // showLoading means the dialog is never shown.
        if (inLoadingCallback) {
            boolean refreshing = pullRefreshLayout != null && pullRefreshLayout.isRefreshingOrLoading();
            // No dialog is shown while the registered pull layout is refreshing or loading more,
            // and a dialog that is already showing is not shown a second time.
            if (!refreshing && !loadingDialog.isShowing()) {
                loadingDialog.show(context);
            }
            return;
        }
        inLoadingCallback = true;
        try {
            onLoadingStarted();
        } finally {
            // The flag is reset in finally, so even if an override throws, the next call again
            // hands off to the callback first.
            inLoadingCallback = false;
        }
    }

    /**
     * 隐藏加载中。先交给界面的 onLoadingEnded()（ActionListener 的结束回调），界面没有自己的加载界面时关闭 loadingDialog 并收起刷新
     */
    @Override
    public void hideLoading() {
        // On the second pass, the dialog is dismissed and both the pull-down and pull-up
        // indicators of the registered layout are stopped.
        if (inLoadingCallback) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (pullRefreshLayout != null) {
                pullRefreshLayout.setRefreshing(false);
                pullRefreshLayout.setPullUpRefreshing(false);
            }
            return;
        }
        inLoadingCallback = true;
        try {
            onLoadingEnded();
        } finally {
            inLoadingCallback = false;
        }
    }

    /**
     * 登记页面的刷新控件：刷新中加载时不再弹出加载框，加载结束时收起刷新
     */
    protected void initRefreshLayout(SwipeRefreshLayout refreshLayout) {
        // Only one layout is remembered; calling this again replaces the previous one.
        pullRefreshLayout = refreshLayout;
    }

    /**
     * 加载开始（Presenter 通过 ActionListener 调用）
     */
    public void onLoadingStarted() {
        showLoading();
    }

    /**
     * 加载结束（Presenter 通过 ActionListener 调用）
     */
    public void onLoadingEnded() {
        hideLoading();
    }

    /**
     * 页面状态：整页显示加载中（BaseLayout），showContent() 恢复
     */
    public void showLoadingState() {
        // showLoading is overridden for the dialog. The base class's whole-page loading state is
        // reached only through this method.
        super.showLoading();
    }

    @Override
    public Context getContext() {
        return this;
    }

    //==================================== 标题栏 ====================================//

    /**
     * 标题栏显示返回键，点击返回
     */
    protected void initToolbar() {
        // Does nothing when the inherited toolbar field is null.
        if (toolbar == null) {
            return;
        }
        // The toolbar is installed as the action bar only if none is set yet. This also makes
        // repeated calls harmless.
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing through onBackPressed lets subclass overrides, such as
                // DailyManagerActivity's, handle the back arrow.
                onBackPressed();
            }
        });
    }

    /**
     * 设置标题（没有标题栏时不处理）
     */
    public void setTitle(String title) {
        // This overloads, rather than overrides, Activity.setTitle(CharSequence). A String
        // argument resolves here and needs an action bar; a CharSequence argument goes to the
        // platform method.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * 设置副标题，null 清除
     */
    public void setSubtitleText(CharSequence subtitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(subtitle);
        }
    }

    /**
     * 弹出选择框时加深状态栏
     */
    public void darkenBackground() {
        // Uses the primary colour with an extra alpha argument. restoreBackground sets the same
        // colour without one.
        StatusBarUtils.setColorWithAlpha(this, ContextCompat.getColor(this, R.color.colorPrimary), 95, false);
    }

    /**
     * 选择框关闭后恢复状态栏
     */
    public void restoreBackground() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), false);
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(this);
    }

    //==================================== 控件与跳转 ====================================//

    public <T extends View> T findView(int id) {
        return getView(id);
    }

    public void openActivity(Class<?> clazz) {
        launch(clazz);
    }

    public void openActivity(Class<?> clazz, Bundle bundle) {
        launch(clazz, bundle);
    }

    /**
     * @param finish 打开后关闭当前界面
     */
    public void openActivity(Class<?> clazz, boolean finish) {
        launch(clazz, finish);
    }

    public void openActivity(Class<?> clazz, Bundle bundle, boolean finish) {
        launch(clazz, bundle, finish);
    }

    public void openActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        launchForResult(clazz, bundle, requestCode);
    }
}
