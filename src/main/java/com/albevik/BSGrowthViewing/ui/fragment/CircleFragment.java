/*
 * The circle tab on the main screen, holding two child pages in container_circle that the radio
 * group switches between. Once created, both pages stay added and are hidden and shown rather than
 * replaced, so each keeps its state. The collection page is built only when it is first selected.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.contract.ScoreListView;
import com.albevik.BSGrowthViewing.listener.PageListener;
import com.albevik.BSGrowthViewing.presenter.MyNoticePresenter;

/**
 * 圈子（主界面第二个标签）：“动态”为班级圈的日志（DynamicFragment），“收藏”为我收藏的日志（CollectionFragment）。
 * 动态第一页加载后经 PageListener.onPageSelected(1) 通知主界面去掉圈子的角标。
 */
public class CircleFragment extends BaseFragment<ScoreListView, MyNoticePresenter> implements ScoreListView {

    private RadioGroup tabGroup;
    private DynamicFragment dynamicFragment;
    private CollectionFragment collectionFragment;
    private PageListener callback;

    public static CircleFragment newInstance() {
        CircleFragment fragment = new CircleFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * May be called before or after the dynamic page exists: the listener is stored and handed
     * over either here or in initData when the page is created.
     */
    public void setCallback(PageListener callback) {
        this.callback = callback;
        if (dynamicFragment != null) {
            dynamicFragment.setCallback(callback);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void initView() {
        tabGroup = findView(R.id.rg_circle);
    }

    /**
     * 首次创建时放入“动态”页；主界面再次切到圈子（setUserVisibleHint）时重新加载动态
     */
    @Override
    protected void initData() {
        if (dynamicFragment == null) {
            dynamicFragment = DynamicFragment.newInstance(null, false);
            dynamicFragment.setCallback(callback);
            showPage(dynamicFragment);
        } else if (dynamicFragment.isVisible()) {
            dynamicFragment.reloadCurrentPage();
        }
    }

    @Override
    protected void initListener() {
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any id other than the collection button shows the dynamic page, which initData
                // has already created.
                if (checkedId == R.id.rbtn_collection) {
                    if (collectionFragment == null) {
                        collectionFragment = CollectionFragment.newInstance();
                    }
                    showPage(collectionFragment);
                } else {
                    showPage(dynamicFragment);
                }
            }
        });
    }

    /**
     * 在 container_circle 中显示 page，隐藏另一页
     */
    private void showPage(Fragment page) {
        // Covers both known pages: every added page other than the target is hidden, then the
        // target is shown if already added, or added to the container the first time.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment shown : new Fragment[]{dynamicFragment, collectionFragment}) {
            if (shown != null && shown != page && shown.isAdded()) {
                transaction.hide(shown);
            }
        }
        if (page.isAdded()) {
            transaction.show(page);
        } else {
            transaction.add(R.id.container_circle, page);
        }
        // commit schedules the transaction rather than applying it at once.
        transaction.commit();
    }

    /**
     * Results and errors from the presenter are not shown on this page.
     */
    @Override
    public void onResult(Object object, int flag) {
    }

    @Override
    public void showError(String errorMsg) {
    }
}
