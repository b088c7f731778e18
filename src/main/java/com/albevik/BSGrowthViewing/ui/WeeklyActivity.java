/*
 * Hosts the weekly-record fragments in one container and runs in one of two modes set by the type
 * extra. In 0x112 a management fragment is the base, the menu's add item pushes an entry form, and
 * its save item asks the form to save for the selected week, with the result coming back through
 * onSaveComplete. In 0x113 two tabs switch between an overview fragment and a statistics fragment.
 * In both modes a week popup changes weekBean and informs whichever list fragment exists, picking
 * a record opens a detail fragment, and the back paths restore the views and menu items that
 * fragment hid.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;
import com.albevik.BSGrowthViewing.bean.response.WeeklyBean;
import com.albevik.BSGrowthViewing.contract.WeeklyPlainView;
import com.albevik.BSGrowthViewing.listener.ItemClickListener;
import com.albevik.BSGrowthViewing.listener.WeeklyListener;
import com.albevik.BSGrowthViewing.presenter.WeeklyPresenter;
import com.albevik.BSGrowthViewing.ui.fragment.WeeklyAddedFragment;
import com.albevik.BSGrowthViewing.ui.fragment.WeeklyDetailFragment;
import com.albevik.BSGrowthViewing.ui.fragment.WeeklyManagementFragment;
import com.albevik.BSGrowthViewing.ui.fragment.WeeklyOverviewFragment;
import com.albevik.BSGrowthViewing.ui.fragment.WeeklyStatisticsFragment;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.popup.WeekSelectPopup;

public class WeeklyActivity extends BaseActivity<WeeklyPlainView, WeeklyPresenter> implements WeeklyPlainView, WeeklyListener, WeeklyAddedFragment.OnSaveCompleteCallback {

    TextView weekNameView;

    ImageView searchView;

    /**
     * Created in initData, while initListener attaches its listener, so initData must run first.
     */
    WeekSelectPopup weekSelectPopup;

    /**
     * These exist only after onCreateOptionsMenu inflates the menu in 0x112; in 0x113 they stay
     * null, so code that touches them is only for management mode.
     */
    MenuItem addedMenuItem;
    MenuItem saveMenuItem;

    WeeklyManagementFragment managementFragment;
    WeeklyOverviewFragment overviewFragment;
    WeeklyAddedFragment addedFragment;
    WeeklyStatisticsFragment statisticsFragment;
    WeeklyDetailFragment detailFragment;

    /**
     * The selected week; it starts at the current term week and is handed to new fragments and to
     * saveWeekly.
     */
    WeekBean weekBean;

    TabLayout tabLayout;

    String titleText;

    // 0x112: 周记管理; 0x113: 周记查阅与统计
    public int pageType = 0x112;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Without extras pageType stays 0x112 and titleText stays null.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                titleText = extras.getString("title", "课辅活动");
                pageType = extras.getInt("type", 0x112);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weekly;
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        // setWeek writes to weekNameView, which initView looks up, so initView must run before
        // this.
        setWeek(TermManager.getInstance().getCurrentWeek());

        if (pageType == 0x112) {
            // The search icon is hidden in management mode; only the 0x113 back paths show it
            // again.
            searchView.setVisibility(View.GONE);
            managementFragment = WeeklyManagementFragment.newInstance(weekBean);
            managementFragment.setOnReadWeeklyCallback(this);
            // The entry form is built up front but appears only when the add item is chosen.
            addedFragment = WeeklyAddedFragment.newInstance(weekBean);
            addedFragment.setOnSavecompleteCallback(this);
            addFragment(R.id.weekly_container, managementFragment, true);
        } else {
            overviewFragment = WeeklyOverviewFragment.newInstance(weekBean);
            overviewFragment.setOnReadWeeklyCallback(this);
            // The statistics fragment is built here but shown only when the second tab is
            // selected.
            statisticsFragment = WeeklyStatisticsFragment.newInstance(weekBean);
            switchFragment(R.id.weekly_container, overviewFragment);
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationIcon(R.drawable.icon_nav_back);
        setTitle(titleText);
        tabLayout = (TabLayout) findView(R.id.tablayout);
        weekNameView = (TextView) findView(R.id.weekly_week_name);
        searchView = (ImageView) findView(R.id.iv_search);

        if (pageType == 0x112) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            // Tabs exist only in 0x113. The first tab is selected on add, before the listener is
            // registered, so onBundleReady has to show the overview itself.
            TabLayout.Tab tab1 = tabLayout.newTab().setText("周记查阅");
            tabLayout.addTab(tab1);

            TabLayout.Tab tab2 = tabLayout.newTab().setText("周记统计");
            tabLayout.addTab(tab2);
        }

    }

    /**
     * Keeps the week and shows its item text in the week name view, which opens the week popup.
     */
    private void setWeek(WeekBean bean) {
        this.weekBean = bean;
        weekNameView.setText(weekBean.getItemText());
    }

    @Override
    public void onFragmentPopped() {
        super.onFragmentPopped();
        addedMenuItem.setVisible(true);
        weekNameView.setVisibility(View.VISIBLE);
        resetToolbar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Only the back key in 0x113 with entries on the stack is handled here: it pops the
            // top fragment and brings back the tabs, week name and search icon.
            if (pageType == 0x113 && keyCode == KeyEvent.KEYCODE_BACK) {
                getSupportFragmentManager().popBackStack();
                tabLayout.setVisibility(View.VISIBLE);
                weekNameView.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.VISIBLE);
            } else {
                handled = super.onKeyDown(keyCode, event);
            }

        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void initListener() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With more than one entry the top fragment is popped and the add item, week name
                // and management toolbar come back.
                if (WeeklyActivity.this.getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    addedMenuItem.setVisible(true);
                    weekNameView.setVisibility(View.VISIBLE);
                    WeeklyActivity.this.getSupportFragmentManager().popBackStack();
                    resetToolbar();
                } else if (WeeklyActivity.this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    // With exactly one entry, 0x113 pops it, restores the tabs, week name and
                    // search icon and clears the title; 0x112 leaves the activity.
                    if (pageType == 0x113) {
                        WeeklyActivity.this.getSupportFragmentManager().popBackStack();
                        tabLayout.setVisibility(View.VISIBLE);
                        weekNameView.setVisibility(View.VISIBLE);
                        searchView.setVisibility(View.VISIBLE);
                        setTitle("");
                    } else {
                        onBackPressed();
                    }
                } else {
                    onBackPressed();
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows the overview with week and search controls; position 1 shows
                // statistics and hides both.
                switch (tab.getPosition()) {
                    case 0:
                        weekNameView.setVisibility(View.VISIBLE);
                        searchView.setVisibility(View.VISIBLE);
                        switchFragment(R.id.weekly_container, overviewFragment);
                        break;
                    case 1:
                        weekNameView.setVisibility(View.GONE);
                        searchView.setVisibility(View.GONE);
                        switchFragment(R.id.weekly_container, statisticsFragment);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Clicks on these views are routed to onViewClick.
        setOnClick(weekNameView);
        setOnClick(searchView);

        weekSelectPopup.setOnItemClickListener(new ItemClickListener<WeekBean>() {
            @Override
            public void onItemClick(WeekBean variable, int position) {
                // weekBean is updated first so the fragments receive the new week; the null checks
                // are needed because only the fragments of the current mode exist.
                setWeek(variable);
                if (managementFragment != null) {
                    managementFragment.onWeekChanged(weekBean);
                }
                if (overviewFragment != null) {
                    overviewFragment.onWeekChanged(weekBean);
                }
            }
        });
    }

    @Override
    protected void initData() {
        weekSelectPopup = new WeekSelectPopup(this, 1f, 0.5f);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.weekly_week_name:
                weekSelectPopup.show(rootView, weekNameView);
                break;
            case R.id.iv_search:
                Bundle bundle = new Bundle();
                // The search screen receives the current mode.
                bundle.putInt("type", pageType);
                openActivity(WeeklySearchActivity.class, bundle);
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
    public boolean onCreateOptionsMenu(Menu menu) {

        // The add and save items exist only in 0x112; 0x113 gets no such menu.
        if (pageType == 0x112) {
            getMenuInflater().inflate(R.menu.menu_write, menu);
            addedMenuItem = menu.findItem(R.id.menu_added);
            saveMenuItem = menu.findItem(R.id.menu_save);
            saveMenuItem.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (pageType == 0x112) {
            switch (item.getItemId()) {
                case R.id.menu_added:
                    // The form is pushed and the add item swapped for save until resetToolbar
                    // swaps them back.
                    addFragment(R.id.weekly_container, addedFragment, true);
                    setTitle("新增周记");
                    addedMenuItem.setVisible(false);
                    saveMenuItem.setVisible(true);
                    break;
                case R.id.menu_save:
                    // The form saves against the selected week, and the saved record comes back
                    // through onSaveComplete.
                    addedFragment.saveWeekly(weekBean);
                    break;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Restores the add and save pair and clears the title; called from onFragmentPopped, the
     * toolbar arrow and onSaveComplete. It clears the form when it is visible so the next add
     * starts empty.
     */
    public void resetToolbar() {
        addedMenuItem.setVisible(true);
        saveMenuItem.setVisible(false);
        // The cast picks which setTitle overload receives null.
        setTitle((CharSequence) null);
        if (addedFragment.isVisible()) {
            addedFragment.clearContent();
        }
    }

    @Override
    public void onSaveComplete(WeeklyBean weeklyBean) {
        // The form is popped first, then the saved record is added to the management list.
        getSupportFragmentManager().popBackStack();
        managementFragment.addWeekly(weeklyBean);
        resetToolbar();
    }

    @Override
    public void onWeeklySelected(WeeklyBean weeklyBean) {
        setTitle("周记详情");
        // A new detail fragment is made for each selection.
        detailFragment = WeeklyDetailFragment.newInstance(weeklyBean);
        weekNameView.setVisibility(View.GONE);
        addFragment(R.id.weekly_container, detailFragment, true);
        // Management mode hides the add item; 0x113 hides the search icon and tabs, which the back
        // paths restore.
        if (pageType == 0x112) {
            addedMenuItem.setVisible(false);
        } else {
            searchView.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        }

    }
}
