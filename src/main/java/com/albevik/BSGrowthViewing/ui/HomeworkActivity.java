/*
 * Hosts the homework pages chosen by the "workType" extra: 1 adds the new-homework fragment, 2
 * adds the homework list for the given teacher id, and updateTitle sets the matching title. From
 * the list, a homework click pushes a detail fragment. That fragment's updateItem passes the
 * changed item back to the list at the same position, and date changes from a child fragment
 * appear as the toolbar subtitle.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.HomeworkBean;
import com.albevik.BSGrowthViewing.contract.AlbumView;
import com.albevik.BSGrowthViewing.presenter.HomeworkPresenter;
import com.albevik.BSGrowthViewing.ui.fragment.AddedHomeworkFragment;
import com.albevik.BSGrowthViewing.ui.fragment.HomeworkDetailFragment;
import com.albevik.BSGrowthViewing.ui.fragment.HomeworkListFragment;

/**
 * 作业
 * （包含三个页面）
 */
public class HomeworkActivity extends BaseActivity<AlbumView, HomeworkPresenter>
        implements AlbumView, HomeworkDetailFragment.HomeworkDetailFragmentListener,
        HomeworkListFragment.OnHomeworkActionListener {


    /**
     * Fragment references kept so later callbacks can reach them; each is only set on the path
     * that creates it.
     */
    AddedHomeworkFragment addedFragment;
    //检查
    HomeworkListFragment listFragment;
    //查看
    HomeworkDetailFragment detailFragment;

    /**
     * Stays 1 when there are no extras; extras without the key give getInt's default of 0, which
     * matches no branch here or in updateTitle.
     */
    int workType = 1;
    String teacherId;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            workType = bundle.getInt("workType");
            teacherId = bundle.getString("teacherId");
        }
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        // Only types 1 and 2 add a fragment to the container.
        if (workType == 1) {
            addedFragment = AddedHomeworkFragment.newInstance();
            addFragment(R.id.container_homework, addedFragment, true);
        } else if (workType == 2) {
            listFragment = HomeworkListFragment.newInstance(teacherId);
            // The list's homework clicks come back through onHomeworkClick.
            listFragment.setListener(this);
            addFragment(R.id.container_homework, listFragment, true);
        } else if (workType == 3) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        updateTitle();
    }

    /**
     * 更新标题
     */
    private void updateTitle() {
        switch (workType) {
            case 1:
                setTitle("新增作业");
                break;
            case 2:
                setTitle("作业检查");
                break;
            case 3:
                setTitle("作业提交");
                break;
        }

    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onResult(Object item, int position) {

    }

    @Override
    public void onDateChanged(String date) {
        setSubtitleText(date);
    }


    @Override
    public void onHomeworkClick(HomeworkBean item, int position) {
        // The position travels with the item so updateItem can later tell the list which row
        // changed.
        detailFragment = HomeworkDetailFragment.newInstance(item, position);
        // Registering this activity lets the detail page report edits through updateItem.
        detailFragment.setListener(this);
        addFragment(R.id.container_homework, detailFragment, true);
    }

    @Override
    public void updateItem(int position, HomeworkBean item) {
        // listFragment is null on the type-1 path, so updates are dropped there.
        if(null!=listFragment){
            listFragment.updateHomeworkItem(item,position);
        }
    }
}
