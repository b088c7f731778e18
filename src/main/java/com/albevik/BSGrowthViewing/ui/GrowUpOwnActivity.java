/*
 * Screen bound to GrowUpOwnPresenter through the MotionDetailView contract. It inflates
 * activity_grow_up_own. Every lifecycle hook and view callback shown here has an empty body, so
 * the screen displays only its layout.
 */
package com.albevik.BSGrowthViewing.ui;

import android.os.Bundle;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.contract.MotionDetailView;
import com.albevik.BSGrowthViewing.presenter.GrowUpOwnPresenter;

public class GrowUpOwnActivity extends BaseActivity<MotionDetailView, GrowUpOwnPresenter> implements MotionDetailView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grow_up_own;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showData(Object target) {

    }

    @Override
    public void hideLoading() {

    }
}
