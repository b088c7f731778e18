/*
 * Shows the album for the VisitorBean passed in the extras, through an AlbumFragment, under the
 * title "相册". The bean's visitor flag is cleared before the fragment receives it. The toolbar back
 * button gives the fragment the first chance to take the press.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.VisitorBean;
import com.albevik.BSGrowthViewing.contract.ProgressTagView;
import com.albevik.BSGrowthViewing.presenter.AlbumPresenter;
import com.albevik.BSGrowthViewing.ui.fragment.AlbumFragment;

/**
 * 相册
 */
public class AlbumActivity extends BaseActivity<ProgressTagView,AlbumPresenter> implements ProgressTagView {
    AlbumFragment albumFragment;
    VisitorBean visitor;
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if(bundle!=null) {
            visitor= (VisitorBean) bundle.getSerializable("visitor");
            // Cleared here so that the fragment receives the bean with visitor set to false; with
            // no extras, the fragment gets null.
            visitor.setVisitor(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        albumFragment=AlbumFragment.newInstance(visitor);
        addFragment(R.id.container_album,albumFragment, false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("相册");
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from handleBackPressed means the fragment took the press and the
                // activity stays; false lets the activity go back.
                if (!albumFragment.handleBackPressed())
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
    public void onPositionData(int position, Object target) {

    }

    @Override
    public void onError(String message) {

    }
}
