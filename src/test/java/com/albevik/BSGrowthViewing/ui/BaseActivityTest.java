/*
 * Pins the contract of the base activity and base fragment, using minimal subclasses that record
 * each hook they receive into a list. For the activity, the test expects the hooks in the order
 * intent, view, data, fragments, listener, and a presenter built from the generic type and bound
 * to the activity as its view. It also expects showLoading and hideLoading to be routed to
 * onLoadingStarted and onLoadingEnded, and the view to be cleared on destroy. A plain activity
 * without those overrides should use its loadingDialog. For fragments, it checks hook order, lazy
 * loading, hiding the covered page, back pops and onFragmentPopped.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.albevik.BSGrowthViewing.listener.ActionListener;
import com.albevik.BSGrowthViewing.ui.fragment.BaseFragment;
import com.alnora.baselibrary.TestApp;
import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.base.BaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 基类的规则：钩子顺序、按泛型创建并绑定 Presenter、加载回调互通、返回栈与 onFragmentPopped
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BaseActivityTest {

    /**
     * Joins the base view with the action listener, so one interface types both the activity and
     * the presenter's view.
     */
    public interface HookView extends BaseView, ActionListener {
    }

    /**
     * Exposes the presenter's view field so the tests can see what the base classes bound or
     * cleared.
     */
    public static class HookPresenter extends BasePresenter<HookView> {
        HookView view() {
            return mView;
        }
    }

    /**
     * 加载界面放在 onLoadingStarted/onLoadingEnded 里的界面（如 WeekTimeStateActivity）
     */
    public static class HookActivity extends BaseActivity<HookView, HookPresenter> implements HookView {
        /**
         * Hook names in call order. The five setup hooks come first, so the loading callbacks land
         * at indexes 5 and 6.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            // Any platform layout will do; only the hooks are under check.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void handleIntent(Intent intent) {
            calls.add("intent");
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
            calls.add("view");
        }

        @Override
        protected void initData() {
            calls.add("data");
        }

        @Override
        protected void onBundleReady(Bundle savedInstanceState) {
            calls.add("fragments");
        }

        @Override
        protected void initListener() {
            calls.add("listener");
        }

        @Override
        public void onFragmentPopped() {
            calls.add("popped");
        }

        @Override
        public void onLoadingStarted() {
            calls.add("loadingStarted");
        }

        @Override
        public void onLoadingEnded() {
            calls.add("loadingEnded");
        }
    }

    /**
     * 没有自己加载界面的界面
     */
    public static class PlainActivity extends BaseActivity<HookView, HookPresenter> implements HookView {
        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }
    }

    /**
     * Records fragment hooks; the test expects loadData to come last, after initListener.
     */
    public static class HookFragment extends BaseFragment<HookView, HookPresenter> implements HookView {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView() {
            calls.add("view");
        }

        @Override
        protected void initData() {
            calls.add("data");
        }

        @Override
        protected void initListener() {
            calls.add("listener");
        }

        @Override
        protected void loadData() {
            calls.add("lazy");
        }
    }

    @Test
    public void activityHooksRunInOrderAndPresenterIsBound() {
        ActivityController<HookActivity> controller = Robolectric.buildActivity(HookActivity.class).setup();
        HookActivity activity = controller.get();
        assertEquals(Arrays.asList("intent", "view", "data", "fragments", "listener"), activity.calls);
        // The base class built the presenter from the second type parameter and attached the
        // activity as its view.
        assertSame(activity, activity.presenter.view());

        // Presenter 的 showLoading/hideLoading 到达界面的 onLoadingStarted/onLoadingEnded
        activity.presenter.view().showLoading();
        activity.presenter.view().hideLoading();
        // subList(5, 7) skips the five setup hooks recorded above.
        assertEquals(Arrays.asList("loadingStarted", "loadingEnded"), activity.calls.subList(5, 7));

        HookPresenter presenter = activity.presenter;
        // The presenter reference is kept before destroy so that detaching can be checked
        // afterwards.
        controller.destroy();
        assertNull(presenter.view());
    }

    @Test
    public void loadingWithoutOwnUiShowsLoadingDialog() {
        PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        activity.presenter.view().onLoadingStarted();
        // onLoadingStarted is not overridden here, so the expectation is that the base version
        // shows loadingDialog and that hideLoading closes it again.
        assertTrue(activity.loadingDialog.isShowing());
        activity.presenter.view().hideLoading();
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void fragmentHooksRunInOrderAndBackPopsStackedPage() {
        HookActivity activity = Robolectric.buildActivity(HookActivity.class).setup().get();
        HookFragment first = new HookFragment();
        HookFragment second = new SecondFragment();
        activity.addFragment(android.R.id.content, first, true);
        // Idling the main looper runs the queued fragment transaction and the fragment's hooks
        // before they are asserted.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(Arrays.asList("view", "data", "listener", "lazy"), first.calls);

        activity.addFragment(android.R.id.content, second, true);
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(first.isHidden());
        // Each of the two addFragment calls so far is expected to leave a back-stack entry.
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());

        // Back is expected to pop the second page, record "popped" and show the first page again.
        activity.onBackPressed();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.calls.contains("popped"));
        assertFalse(second.isAdded());
        assertFalse(first.isHidden());

        // 出栈后再压入一页：显示着的那页被隐藏
        Fragment third = new PlainFragment();
        // After the pop, the first page is the one shown, so adding the third page must hide it.
        activity.addFragment(android.R.id.content, third, true);
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(first.isHidden());
    }

    // addFragment 以类名作标签，每页用不同的类
    public static class SecondFragment extends HookFragment {
    }

    /**
     * Another distinct class, so its tag differs from both earlier pages.
     */
    public static class PlainFragment extends HookFragment {
    }
}
