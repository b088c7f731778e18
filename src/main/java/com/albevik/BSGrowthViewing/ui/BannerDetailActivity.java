/*
 * Shows one banner's cover image, title, author with formatted creation time, and content, all
 * taken from the Serializable "banner" extra. BaseActivity runs handleIntent before initView, so
 * the bean is already read when the views are filled. If the extra is missing, only the toolbar
 * and title are set and the rest of the layout keeps its defaults.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.BannerBean;
import com.albevik.BSGrowthViewing.contract.ClassPlainView;
import com.albevik.BSGrowthViewing.presenter.WebPrasenter;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

/**
 * 首页轮播图详情：封面、标题、发布人和时间、内容。由首页的轮播图点击打开（extra "banner"）。
 */
public class BannerDetailActivity extends BaseActivity<ClassPlainView, WebPrasenter> implements ClassPlainView {

    private BannerBean banner;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // The extra must hold a BannerBean. The cast fails for any other serializable type.
            banner = (BannerBean) bundle.getSerializable("banner");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("详情");
        // If there were no extras or no "banner" entry, the bean stays null. Returning here leaves
        // the cover, title, time and content views as the layout defines them.
        if (banner == null) {
            return;
        }
        ImageView coverView = findView(R.id.iv_cover);
        TextView titleView = findView(R.id.tv_title);
        TextView timeView = findView(R.id.tv_time);
        TextView contentView = findView(R.id.tv_content);
        // The cover URL is loaded with a local drawable passed alongside it, so the view has an
        // image even before the remote one arrives.
        ImageLoader.loadImage(this, banner.getCover(), R.drawable.bg_green_and_elegant_education, coverView);
        titleView.setText(banner.getTitle());
        // The author name and the formatted createTime are joined by two spaces into a single
        // line.
        timeView.setText(banner.getCreateUserName() + "  " + DateUtils.formatDate(banner.getCreateTime()));
        contentView.setText(banner.getContent());
    }
}
