/*
 * Shows a CustomIndexFragment for one custom index, configured from the intent extras. Those
 * extras are the title (default "添加指标"), the evaluation type, the course name and an optional
 * IndexBean. The activity only adds the fragment and sets the title. When the fragment reports an
 * added index, the activity goes back, so a single save ends the screen.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.ui.fragment.CustomIndexFragment;

public class CustomIndexActivity extends BaseActivity {

    String title;
    int evaluationType;
    IndexBean indexBean;
    String courseName;



    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        // Without extras, indexBean stays null and evaluationType stays 0, and both still reach
        // the fragment.
        if (bundle != null) {
            title = bundle.getString("title", "添加指标");
            evaluationType = bundle.getInt("evaluationType");
            courseName = bundle.getString("courseName");
            indexBean = (IndexBean) bundle.getSerializable("indexBean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_index;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initToolbar();
        setTitle(title);
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        CustomIndexFragment indexFragment = CustomIndexFragment.newInstance(indexBean, -1, evaluationType, courseName);
        // The callback ignores the bean and position it receives and simply closes the screen.
        indexFragment.setCallback(new CustomIndexFragment.OnIndexAddedListener() {
            @Override
            public void onIndexAdded(IndexBean bean, int position) {
                onBackPressed();
            }
        });
        addFragment(R.id.container, indexFragment, true);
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
    protected void onViewClick(View view) {

    }
}
