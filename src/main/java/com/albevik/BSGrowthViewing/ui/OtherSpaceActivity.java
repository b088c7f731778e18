/*
 * Shows another user's diaries by hosting a DynamicFragment built from the passed diary and the
 * isOther flag. The title is taken from the diary's user name, falling back to "空间". The single
 * menu item, titled "相册", appears only when a VisitorBean was passed, and it hands that visitor on
 * to AlbumActivity.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.VisitorBean;
import com.albevik.BSGrowthViewing.bean.response.DiaryInfo;
import com.albevik.BSGrowthViewing.contract.ClassPlainView;
import com.albevik.BSGrowthViewing.presenter.WebPrasenter;
import com.albevik.BSGrowthViewing.ui.fragment.DynamicFragment;

/**
 * 他人的空间：显示这位作者的日志（DynamicFragment），菜单“相册”打开其班级相册。
 * 由通讯录、圈子和收藏里点头像打开（extras "data" DiaryInfo、"isOther"、"visitor" VisitorBean）。
 */
public class OtherSpaceActivity extends BaseActivity<ClassPlainView, WebPrasenter> implements ClassPlainView {

    /**
     * Used for both the title and the fragment's arguments. It is null when the extras lack
     * "data".
     */
    private DiaryInfo diary;
    private boolean isOther;
    private VisitorBean visitor;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            diary = (DiaryInfo) bundle.getSerializable("data");
            isOther = bundle.getBoolean("isOther");
            visitor = (VisitorBean) bundle.getSerializable("visitor");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_space;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(diary == null ? "空间" : diary.getUserName() + "的空间");
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        // The fragment is added into container_space once the bundle is ready.
        addFragment(R.id.container_space, DynamicFragment.newInstance(diary, isOther), false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_commit's item is reused as the album entry.
        getMenuInflater().inflate(R.menu.menu_commit, menu);
        MenuItem albumItem = menu.findItem(R.id.menu_commit);
        albumItem.setTitle("相册");
        // Hidden when no visitor was passed, so the album click below only runs with a non-null
        // visitor.
        albumItem.setVisible(visitor != null);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_commit) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("visitor", visitor);
            openActivity(AlbumActivity.class, bundle);
        }
        return super.onOptionsItemSelected(item);
    }
}
