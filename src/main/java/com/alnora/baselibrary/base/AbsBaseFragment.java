package com.alnora.baselibrary.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnora.baselibrary.R;
import com.alnora.baselibrary.widget.view.BaseLayout;

/**
 * Base fragment that inflates its layout once per instance and caches looked-up views. It can wrap
 * the content in a BaseLayout for loading, empty and error states, and it drives the prepareData,
 * initData and lazyLoad hooks.
 */
public abstract class AbsBaseFragment extends Fragment implements View.OnClickListener, BaseLayout.BaseLayoutClickListener {
    
    public AbsBaseActivity baseActivity;
    protected View rootView;
    protected BaseLayout baseLayout;
    
    private SparseArray<View> views;
    private boolean hasLoadedOnce; //视图加载完毕后，是否加载过数据
    private boolean isFirstLoad = true; //第一次加载数据
    private boolean pendingLazyLoad = false;  // 懒加载是否正在等待执行
    private boolean isUserVisible = false;  // 当前用户是否可见此 Fragment
    
    @Override
    public void onAttach(Activity activity) {
        // The host must be an AbsBaseActivity, or this cast throws ClassCastException.
        baseActivity = (AbsBaseActivity) activity;
        super.onAttach(activity);
    }
    
    @Override
    public void onDetach() {
        baseActivity = null;
        super.onDetach();
    }
    
    @Override
    public void onDestroy() {
        baseActivity = null;
        super.onDestroy();
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        hasLoadedOnce = false;
        // The view cache is recreated on every call, even when rootView below is reused.
        views = new SparseArray<>();
        // rootView survives view recreation, so inflation, initView() and the first load run only
        // on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            if (isStateLayoutEnabled()) {
                BaseLayout.BaseLayoutBuilder builder = createLayoutBuilder();
                if (builder != null) {
                    baseLayout = builder.setContentView(rootView).build();
                    // With the state layout on, rootView becomes the wrapper, and findView()
                    // searches through it to reach the inflated content.
                    rootView = baseLayout;
                }
            }
            initView();
            // While this flag stays true, every tryLoadData() call runs prepareData() and
            // initData() again. Only onResume clears it, and only when the hint is visible.
            pendingLazyLoad = true; // 标记等待懒加载
            tryLoadData();  // 尝试加载数据（首次或已可见时）
        } else {
            // A reused view may still be attached to its old parent, and adding a view that
            // already has a parent throws IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }
    
    /**
     * 处理可见状态变化
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView nothing is loaded here: onCreateView loads after initView(). A page
        // that was resumed while hidden gets its lazy load when it is shown.
        if (isVisibleToUser) {
            isUserVisible = true;
            // 可见时，按需加载
            if (rootView != null) {
                tryLoadData();
            }
            if (pendingLazyLoad && isResumed()) {
                pendingLazyLoad = false;
                lazyLoad();
            }
        } else {
            isUserVisible = false;
        }
    }
    
    /**
     * 首次可见时执行懒加载
     */
    @Override
    public void onResume() {
        super.onResume();
        // 仅当用户可见、视图已创建、且懒加载未执行时触发
        if (getUserVisibleHint() && pendingLazyLoad) {
            pendingLazyLoad = false; // 标记已执行
            lazyLoad(); // 首次可见时加载数据
        }
    }
    
    /**
     * 尝试加载数据（预加载 + 懒加载的统一入口）
     */
    private void tryLoadData() {
        // 满足以下任一条件时加载数据：
        // 1. 首次加载（isFirstLoad=true）
        // 2. Fragment 可见（isVisible()）
        // 3. 标记等待懒加载（pendingLazyLoad=true）
        if (isFirstLoad || isVisible() || pendingLazyLoad) {
            prepareData(); // 初始化数据参数
            initData();    // 发起加载操作
            isFirstLoad = false;
        }
    }
    
    /**
     * 创建布局构建器
     *
     * @return BaseLayoutBuilder实例
     */
    protected BaseLayout.BaseLayoutBuilder createLayoutBuilder() {
        // This reads baseActivity, so it only works while the fragment is attached.
        BaseLayout.BaseLayoutBuilder layoutBuilder = new BaseLayout.BaseLayoutBuilder(baseActivity);
        layoutBuilder.setClickListener(this);
        return layoutBuilder;
    }
    
    /**
     * Override to return true to wrap the content in a BaseLayout. Otherwise the show* methods do
     * nothing.
     */
    protected boolean isStateLayoutEnabled() {
        return false;
    }
    
    
    /**
     * Call only after onCreateView, since views and rootView are set there. The cast is unchecked,
     * so asking for the wrong type fails at the caller. A missing id caches null, so that lookup
     * is repeated on every call.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }
    
    public <V extends View> void bindClick(View view) {
        view.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View view) {
        onViewClick(view);
    }
    
    @Override
    public void onErrorClick() {
    
    }
    
    @Override
    public void onEmptyClick() {
    
    }
    
    /**
     * This has an effect only when a BaseLayout was built in onCreateView.
     */
    public void showLoading() {
        if (baseLayout != null) {
            baseLayout.showLoading();
        }
    }
    
    public void showEmpty() {
        if (baseLayout != null) {
            baseLayout.showEmpty();
        }
    }
    
    public void showError() {
        if (baseLayout != null) {
            baseLayout.showError();
        }
    }
    
    public void showContent() {
        if (baseLayout != null) {
            baseLayout.showContent();
        }
    }
    
    //==================================== 布局与视图相关 ====================================//
    
    /**
     * 获取布局 id
     *
     * @return 布局 id
     */
    protected abstract int getLayoutId();
    
    /**
     * 视图点击事件
     *
     * @param view 被点击的视图
     */
    protected abstract void onViewClick(View view);
    
    //==================================== 初始化相关 ====================================//
    
    /**
     * 初始化，一般在此完成控件的初始化和回调的设置
     */
    protected abstract void initView();
    
    /**
     * 初始化后的开始数据，一般用于视图初始化后立即开始加载,在第一次进入加载后续懒加载
     */
    protected abstract void initData();
    
    /**
     * 懒加载数据，当前面 {@link #initData()} 执行完且 Fragment 恰好展示时才执行
     */
    protected abstract void lazyLoad();
    
    /**
     * 进入 initData() 前准备数据的操作
     * 耗时与非耗时的以及与视图相关的数据的准备操作可以在该方法中执行
     */
    protected abstract void prepareData();
    
    //==================================== Activity 跳转相关 ====================================//
    
    /**
     * 跳转到目标 Activity 且不带任何参数
     *
     * @param clz 目标 Activity 的 class 对象
     */
    protected void startActivity(Class<?> clz) {
        startActivity(clz, false);
    }
    
    /**
     * 跳转到目标 Activity 且可选择关闭当前的 Activity
     *
     * @param clz    目标 Activity 的 class 对象
     * @param finish 是否关闭当前的 Activity
     */
    protected void startActivity(Class<?> clz, boolean finish) {
        startActivity(clz, null, null, finish);
    }
    
    /**
     * 跳转到指定 Activity 并携带参数
     *
     * @param clz    目标 Activity 的 class 对象
     * @param bundle 要携带的参数
     */
    protected void startActivity(Class<?> clz, Bundle bundle) {
        startActivity(clz, null, bundle, false);
    }
    
    /**
     * 跳转到目标 Activity 并携带参数可选择关闭当前的 Activity
     *
     * @param clz    目标 Activity 的 class 对象
     * @param action 执行操作
     * @param extras 要携带的参数
     * @param finish 是否关闭当前的 Activity
     */
    protected void startActivity(Class<?> clz, String action, Bundle extras, boolean finish) {
        startActivityWithOptions(clz, action, extras, -1, null, finish);
    }
    
    /**
     * 跳转到指定 Activity、携带参数、可关闭当前的 Activity
     *
     * @param intentClass 目标 Activity 的 class 对象
     * @param action      执行操作
     * @param extras      intent携带的参数
     * @param requestCode 请求码
     * @param optionsBundle 未使用
     * @param finish      是否关闭当前的 Activity
     */
    protected void startActivityWithOptions(Class<?> intentClass, String action, Bundle extras,
                                            int requestCode, Bundle optionsBundle, boolean finish) {
        // 构建基础Intent
        Intent intent = new Intent(baseActivity, intentClass);
        // 携带额外数据
        if (extras != null) {
            intent.putExtras(extras);
        }
        // 设置Action（如特殊操作）
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        // 启动Activity（请求码为 -1 时不返回结果）
            startActivityForResult(intent, requestCode);
        // This must follow the start so the slide-from-right animation applies to this launch.
        applyTransition(0);
        // 根据参数决定是否关闭当前页面
        if (finish) {
            // The current activity is finished only after the new one has been started and its
            // transition set.
            baseActivity.finish();
        }
    }
    
    
    /**
     * 跳转到目标 Activity, 可以获得返回结果
     *
     * @param clz        目标 Activity 的 class 对象
     * @param extras     携带的参数
     * @param requestCode 请求码
     * @see #startActivityForResult(Intent, int)
     */
    protected void startActivityForResult(Class<?> clz, Bundle extras, int requestCode) {
        startActivityWithOptions(clz,null,extras,requestCode,null,false);
    }
    
    /**
     * 跳转到目标 Activity, 可以获得返回结果
     *
     * @param clz        目标 Activity 的 class 对象
     * @param requestCode 请求码
     * @see #startActivityForResult(Intent, int)
     */
    protected void startActivityForResult(Class<?> clz, int requestCode) {
        startActivityWithOptions(clz,null,null,requestCode,null,false);
    }
    
    //==================================== 转场动画相关 ====================================//
    
    /**
     * 应用转场动画
     *
     * @param type 转场类型：0 从右进入，1 从左进入，2 从上进入，3 从下进入
     */
    private void applyTransition(int type) {
        switch (type) {
            case 0:
                baseActivity.overridePendingTransition(R.anim.slide_fade_right_enter,
                        R.anim.slide_left_exit);
                break;
            case 1:
                baseActivity.overridePendingTransition(
                        R.anim.slide_fade_left_enter,R.anim.slide_right_exit);
                break;
            case 2:
                baseActivity.overridePendingTransition(
                        R.anim.slide_fade_top_enter,R.anim.slide_bottom_exit);
                break;
            case 3:
                baseActivity.overridePendingTransition(
                        R.anim.slide_fade_bottom_enter,R.anim.slide_top_exit);
                break;
            default:
                break;
        }
    }
    
}
