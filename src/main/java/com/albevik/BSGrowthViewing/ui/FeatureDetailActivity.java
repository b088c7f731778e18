/*
 * Loads one message by id, for the stored user's organization, and shows it by adding one of two
 * fragments into the container. showData picks the theme fragment only when the type is 5 and
 * there is at least one detail. That fragment gets only the first detail, plus the title, remark
 * and attachments. Every other case gets the moral fragment with the full detail list.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.response.FeatureDetailBean;
import com.albevik.BSGrowthViewing.bean.response.FeatureRoot;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.MedalView;
import com.albevik.BSGrowthViewing.presenter.FeaturePresenter;
import com.albevik.BSGrowthViewing.ui.fragment.FeatureMoralFragment;
import com.albevik.BSGrowthViewing.ui.fragment.FeatureThemeFragment;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页消息详情（ParentHomeFragment 中教师点一条消息）：按 id 加载消息，主题活动评价显示 FeatureThemeFragment
 * （内容、星级、图片语音），其他评价显示 FeatureMoralFragment（各指标加减分）。
 * 启动参数：id（消息 id）、featureType（消息类型）
 */
public class FeatureDetailActivity extends BaseActivity<MedalView, FeaturePresenter> implements MedalView {

    /**
     * 主题活动评价的消息类型
     */
    public static final int FEATURE_THEME = 5;

    private String featureId;
    private int featureType;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            featureId = extras.getString("id");
            // A missing type defaults to 0 through getInt, which never equals FEATURE_THEME, so
            // such messages use the moral fragment.
            featureType = extras.getInt("featureType");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feature_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("消息详情");
    }

    @Override
    protected void initData() {
        UserBean user = DataSupport.findLast(UserBean.class);
        // The presenter's reply arrives through showData.
        presenter.loadFeatureDetail(featureId, user.getOrganizationId());
    }

    @Override
    public void showData(Object res) {
        FeatureRoot root = ((BaseBean<FeatureRoot>) res).getTarget();
        // A null target adds no fragment, leaving the screen empty.
        if (root == null) {
            return;
        }
        // A null detail list becomes empty, so a theme message with no details falls through to
        // the moral fragment.
        List<FeatureDetailBean> details = root.getDetailList() == null ? new ArrayList<FeatureDetailBean>() : root.getDetailList();
        if (featureType == FEATURE_THEME && !details.isEmpty()) {
            addFragment(R.id.container_feature, FeatureThemeFragment.newInstance(details.get(0), root.getTitle(),
                    root.getRemark(), root.getAttachmentList()), false);
        } else {
            addFragment(R.id.container_feature, FeatureMoralFragment.newInstance(details, root.getTitle(), root.getRemark()), false);
        }
    }

    @Override
    public void showError(String msg) {

    }
}
