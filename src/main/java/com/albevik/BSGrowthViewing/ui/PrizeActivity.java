package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.response.PrizeBean;
import com.albevik.BSGrowthViewing.bean.response.PrizeListBean;
import com.albevik.BSGrowthViewing.contract.PrizeListView;
import com.albevik.BSGrowthViewing.presenter.PrizeListPresenter;
import com.albevik.BSGrowthViewing.ui.fragment.PrizeAddedFragment;
import com.albevik.BSGrowthViewing.ui.fragment.PrizeDetailFragment;
import com.albevik.BSGrowthViewing.ui.fragment.PrizeListFragment;
import com.albevik.BSGrowthViewing.ui.fragment.PrizeSearchListFragment;
import com.albevik.BSGrowthViewing.ui.fragment.PrizeVertifyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 获奖管理：一类获奖（type 1学生，2班级，3教师，4团体）的列表。添加、搜索、审核（vertify 为 true 时）和
 * 详情页都叠放在同一容器中，返回键逐层退回。isAdd 为 true 时（荣誉报告、网页“添加获奖”）直接进入添加页，
 * 提交成功后关闭。The fragments do the work; this screen only stacks them and wires their callbacks.
 */
public class PrizeActivity extends BaseActivity<PrizeListView, PrizeListPresenter> implements PrizeListView,
        PrizeListFragment.OnPrizeItemClickListener, PrizeAddedFragment.CommitCallback, PrizeDetailFragment.VerifyCallback {

    String title;
    /**
     * 1学生获奖，2班级获奖，3教师获奖，4团体获奖
     */
    int type = 1;
    String permissionCode;
    boolean isAdd;
    boolean vertify;

    PrizeListFragment listFragment;
    PrizeAddedFragment addedFragment;
    PrizeVertifyFragment vertifyFragment;
    PrizeSearchListFragment searchFragment;
    PrizeDetailFragment detailFragment;

    /**
     * 叠放的页面，最上面的在末尾，决定菜单
     */
    List<Fragment> pages = new ArrayList<>();

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            type = bundle.getInt("type", 1);
            permissionCode = bundle.getString("permissionCode");
            isAdd = bundle.getBoolean("isAdd");
            vertify = bundle.getBoolean("vertify");
            title = bundle.getString("title");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prize;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title != null ? title : isAdd ? "添加获奖" : getTypeTitle());
    }

    private String getTypeTitle() {
        switch (type) {
            case 2:
                return "班级获奖";
            case 3:
                return "教师获奖";
            case 4:
                return "团体获奖";
            default:
                return "学生获奖";
        }
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        if (isAdd) {
            showAddedPage();
        } else {
            listFragment = PrizeListFragment.newInstance(type, permissionCode);
            listFragment.setOnItemClickListener(this);
            showPage(listFragment);
        }
    }

    private void showPage(Fragment fragment) {
        addFragment(R.id.container_prize, fragment, true);
        pages.add(fragment);
        invalidateOptionsMenu();
    }

    private void showAddedPage() {
        addedFragment = PrizeAddedFragment.newInstance(type, permissionCode);
        addedFragment.setOnCommitSuccessCallback(this);
        showPage(addedFragment);
    }

    @Override
    public void onFragmentPopped() {
        super.onFragmentPopped();
        if (pages.size() > 0) {
            pages.remove(pages.size() - 1);
        }
        invalidateOptionsMenu();
    }

    private Fragment getTopPage() {
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    /**
     * 添加页只有“提交”；列表页有“添加”“搜索”，可审核时还有“审核”；其它页没有菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_prize, menu);
        Fragment top = getTopPage();
        boolean onList = top != null && top == listFragment;
        menu.findItem(R.id.menu_commit).setVisible(top != null && top == addedFragment);
        menu.findItem(R.id.menu_added).setVisible(onList);
        menu.findItem(R.id.menu_search).setVisible(onList);
        menu.findItem(R.id.menu_vertify).setVisible(onList && vertify);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_commit:
                addedFragment.onCommit();
                return true;
            case R.id.menu_added:
                showAddedPage();
                return true;
            case R.id.menu_search:
                searchFragment = new PrizeSearchListFragment();
                showPage(searchFragment);
                return true;
            case R.id.menu_vertify:
                vertifyFragment = PrizeVertifyFragment.newInstance(type);
                vertifyFragment.setOnItemClickListener(this);
                showPage(vertifyFragment);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrizeClick(String id, String name, boolean isSelect, int position) {
        detailFragment = PrizeDetailFragment.newInstance(id, name, isSelect, position, type);
        detailFragment.setCallback(this);
        showPage(detailFragment);
    }

    @Override
    public void onVerifyResult(int position) {
        // 已审核的记录从未审核列表中去掉，再回到列表
        if (vertifyFragment != null) {
            vertifyFragment.removeItem(position);
        }
        onBackPressed();
    }

    @Override
    public void onCommitSuccess(PrizeBean prize) {
        ToastUtils.show("提交成功");
        if (isAdd) {
            finish();
        } else {
            onBackPressed();
            listFragment.loadPrizes();
        }
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(BaseBean<List<PrizeListBean>> data) {

    }
}
