/*
 * Base for the app's fragments. It builds the presenter from the subclass's second type argument
 * once per instance, binds the presenter to the fragment on every attach and unbinds it on detach.
 * Creating the view runs initView and initData in the superclass, then initListener and initOther
 * here. loadData then runs either at once or when the superclass calls lazyLoad, depending on
 * useLazyLoad. Loading state goes through two re-entrant pairs, showLoading with onLoadingStarted
 * and hideLoading with onLoadingEnded, guarded by one flag, so a page that overrides the callbacks
 * replaces the default popup and refresh handling.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.widget.popup.LoadingPopup;
import com.alnora.baselibrary.base.AbsBaseActivity;
import com.alnora.baselibrary.base.AbsBaseFragment;
import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.base.BaseView;
import com.alnora.baselibrary.utils.ClickHelper;
import com.alnora.baselibrary.utils.StatusBarUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Fragment 基类：按泛型参数 P 创建 Presenter 并绑定到本页面，提供加载框、打开界面等方法。
 * <p>
 * 钩子的调用顺序：initView → initData（在 AbsBaseFragment.onCreateView 里）→ initListener → initOther，
 * 首次可见时 loadData（懒加载）。不少页面在 initData 里创建适配器，在 initListener 里给它设监听。
 *
 * @param <V> 视图接口
 * @param <P> Presenter 类型，须有无参构造
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends AbsBaseFragment implements BaseView {

    /**
     * 按泛型参数创建的 Presenter
     */
    protected P presenter;

    /**
     * 宿主界面
     */
    protected AbsBaseActivity activity;

    protected Context context;

    /**
     * 加载框
     */
    protected LoadingPopup loadingDialog;

    /**
     * One helper that setOnClick attaches each clickable view to.
     */
    private ClickHelper clickHelper = new ClickHelper();

    /**
     * initRefreshLayout 登记的刷新控件
     */
    private SwipeRefreshLayout pullRefreshLayout;

    /**
     * showLoading 与 onLoadingStarted、hideLoading 与 onLoadingEnded 互相转交时为 true
     */
    private boolean inLoadingCallback;

    /**
     * Runs on every attach. The presenter and loading popup are built only the first time, but the
     * view is bound again each time, and the popup keeps the context of the first attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = baseActivity;
        this.context = context;
        if (presenter == null) {
            presenter = createPresenter();
        }
        // 界面会复用同一 Fragment 实例：每次附加都重新绑定，onDetach 解绑
        presenter.attachView((V) this);
        if (loadingDialog == null) {
            loadingDialog = new LoadingPopup(context);
        }
    }

    @Override
    public void onDestroy() {
        // Closes a popup still on screen before the fragment is destroyed, so it is not left
        // showing over the host.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Pairs with the attachView in onAttach; the presenter object itself is kept for the next
        // attach.
        presenter.detachView();
        super.onDetach();
    }

    /**
     * 由子类声明的第二个泛型参数创建 Presenter
     */
    @SuppressWarnings("unchecked")
    private P createPresenter() {
        // Example: CircleFragment's direct superclass is BaseFragment<ScoreListView,
        // MyNoticePresenter>, so the loop does not run and index 1 yields MyNoticePresenter. For a
        // subclass of a concrete page, the loop climbs until it reaches the class that extends
        // BaseFragment directly.
        Class<?> clazz = getClass();
        while (clazz.getSuperclass() != BaseFragment.class) {
            clazz = clazz.getSuperclass();
        }
        Type type = ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[1];
        // A presenter type written with its own type arguments is reduced to its raw class so it
        // can be instantiated.
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        try {
            // Needs an accessible no-argument constructor; any failure here is wrapped in the
            // RuntimeException below.
            return ((Class<P>) type).newInstance();
        } catch (Exception e) {
            throw new RuntimeException("无法创建 Presenter: " + type, e);
        }
    }

    /**
     * 首次创建视图时，AbsBaseFragment 调用 initView、initData，这里接着调用 initListener、initOther
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is read before the superclass call fills it, so the one-time steps below run
        // only when this call is the one that creates the view.
        boolean firstCreate = rootView == null;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (firstCreate) {
            initListener();
            initOther();
            if (!useLazyLoad()) {
                loadData();
            }
        }
        return view;
    }

    //==================================== 钩子 ====================================//

    /**
     * 找控件
     */
    @Override
    protected void initView() {
    }

    /**
     * 读取数据、创建适配器
     */
    @Override
    protected void initData() {
    }

    /**
     * 点击 setOnClick 设置过的控件
     */
    @Override
    protected void onViewClick(View view) {
    }

    /**
     * 设置监听（在 initData 之后）
     */
    protected void initListener() {
    }

    /**
     * 监听设置之后的其余初始化
     */
    protected void initOther() {
    }

    /**
     * 懒加载：首次可见时加载数据
     */
    protected void loadData() {
    }

    /**
     * 为 false 时 loadData 不等到可见，在 initOther 之后就调用
     */
    protected boolean useLazyLoad() {
        return true;
    }

    /**
     * 子类找到主要控件后调用
     */
    protected void afterViewCreated(View view) {
    }

    /**
     * Final and empty, so subclasses cannot hook here and use initData and loadData instead.
     */
    @Override
    protected final void prepareData() {
    }

    @Override
    protected final void lazyLoad() {
        // Mirrors the check in onCreateView, so loadData runs on exactly one of the two paths for
        // a given useLazyLoad setting.
        if (useLazyLoad()) {
            loadData();
        }
    }

    //==================================== 加载 ====================================//

    /**
     * 显示加载中。先交给页面的 onLoadingStarted()（ActionListener 的开始回调），页面没有自己的加载界面时显示 loadingDialog（登记的刷新控件正在刷新时不显示）
     */
    @Override
    public void showLoading() {
        // Second entry, reached when onLoadingStarted calls back here. The popup appears only if
        // no registered refresh layout is refreshing or loading more, and only if the popup is not
        // already up.
        if (inLoadingCallback) {
            boolean refreshing = pullRefreshLayout != null && pullRefreshLayout.isRefreshingOrLoading();
            if (!refreshing && loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show(activity);
            }
            return;
        }
        // First entry: the flag lets the page's onLoadingStarted call showLoading again and reach
        // the branch above. A page that overrides onLoadingStarted without calling it gets no
        // popup.
        inLoadingCallback = true;
        try {
            onLoadingStarted();
        } finally {
            // Reset in finally so an exception in the callback cannot leave later calls stuck in
            // the second branch.
            inLoadingCallback = false;
        }
    }

    /**
     * 隐藏加载中。先交给页面的 onLoadingEnded()（ActionListener 的结束回调），页面没有自己的加载界面时关闭 loadingDialog 并收起刷新
     */
    @Override
    public void hideLoading() {
        // Second entry: closes the popup and ends both pull-down refresh and pull-up loading on
        // the registered layout.
        if (inLoadingCallback) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (pullRefreshLayout != null) {
                pullRefreshLayout.setRefreshing(false);
                pullRefreshLayout.setPullUpRefreshing(false);
            }
            return;
        }
        // Same hand-off as in showLoading, through onLoadingEnded.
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
        pullRefreshLayout = refreshLayout;
    }

    /**
     * 加载开始（Presenter 通过 ActionListener 调用）
     */
    public void onLoadingStarted() {
        // Trace when the presenter calls this first: showLoading sets the flag and calls back
        // here, and the second showLoading call finds the flag set and shows the popup.
        showLoading();
    }

    /**
     * 加载结束（Presenter 通过 ActionListener 调用）
     */
    public void onLoadingEnded() {
        hideLoading();
    }

    /**
     * 弹出选择框时加深状态栏
     */
    public void darkenBackground() {
        // Pairs with restoreBackground, which sets the same primary color without the alpha
        // argument.
        StatusBarUtils.setColorWithAlpha(activity, ContextCompat.getColor(activity, R.color.colorPrimary), 95, false);
    }

    /**
     * 选择框关闭后恢复状态栏
     */
    public void restoreBackground() {
        StatusBarUtils.setColor(activity, ContextCompat.getColor(activity, R.color.colorPrimary), false);
    }

    //==================================== 点击与跳转 ====================================//

    /**
     * 设置点击（防抖动），点击交给 onViewClick
     */
    public void setOnClick(View view) {
        // The fragment itself is the listener; clicks end up in onViewClick.
        view.setOnClickListener(this);
        clickHelper.attach(view);
    }

    public void openActivity(Class<?> clazz) {
        startActivity(clazz);
    }

    public void openActivity(Class<?> clazz, Bundle bundle) {
        startActivity(clazz, bundle);
    }

    public void openActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        startActivityForResult(clazz, bundle, requestCode);
    }
}
