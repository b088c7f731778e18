/*
 * Lets the user pick a first-level index for one evaluation type and opens CustomIndexActivity for
 * it. activityType and courseName come from the launch bundle. They are sent, with the stored
 * user's class and user ids, to load the list. They are also passed on unchanged with the chosen
 * item. showIndexes replaces the adapter data when the list arrives.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.FirstIndexAdapter;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.IndexContract;
import com.albevik.BSGrowthViewing.presenter.FirstIndexsPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 选择一级指标：列出该评价类型的一级指标，点选后进入 CustomIndexActivity 在其下添加自定义指标
 */
public class FirstIndexsActivity extends BaseActivity<IndexContract.IndexView, FirstIndexsPresenter> implements IndexContract.IndexView {

    RecyclerView recyclerView;
    FirstIndexAdapter adapter;
    List<IndexBean> indexes;
    /**
     * Stays 0 when no bundle is given, since the int field keeps its default.
     */
    int activityType;
    /**
     * Not used for loading; only forwarded to the next screen.
     */
    String courseName;
    UserBean user;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            activityType = bundle.getInt("activityType");
            courseName = bundle.getString("courseName");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_indexs;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("选择一级指标");
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView).linearLayout().build();
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        indexes = new ArrayList<>();
        adapter = new FirstIndexAdapter(indexes);
        recyclerView.setAdapter(adapter);
        // The list comes back through showIndexes.
        presenter.loadFirstIndexs(activityType, user.getClassId(), user.getUserId());
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Records the tapped row as selected in the adapter before the next screen opens.
                adapter.setSelectedPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("title", "添加指标");
                // The same value is forwarded under a different key, evaluationType.
                bundle.putInt("evaluationType", activityType);
                bundle.putString("courseName", courseName);
                // The chosen IndexBean is passed as a Serializable extra, so it travels as a value
                // in the bundle.
                bundle.putSerializable("indexBean", adapter.getItem(position));
                openActivity(CustomIndexActivity.class, bundle);
            }
        });
    }

    @Override
    public void showIndexes(List<IndexBean> data) {
        // A null list becomes empty, so the adapter always gets a list.
        indexes = data == null ? new ArrayList<IndexBean>() : data;
        adapter.setData(indexes);
    }
}
