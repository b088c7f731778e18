/*
 * Shows a title and a plain-text list of scored index entries, all given at creation. newInstance
 * packs the list, title and message into the fragment arguments, and onCreate reads them back.
 * initView then writes the title and the text from buildIndexSummary into two text views. The
 * presenter callbacks and loading hooks have empty bodies, so nothing is fetched after creation.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.FeatureDetailBean;
import com.albevik.BSGrowthViewing.contract.MedalView;
import com.albevik.BSGrowthViewing.presenter.FeaturePresenter;

import java.io.Serializable;
import java.util.List;

public class FeatureMoralFragment extends BaseFragment<MedalView,FeaturePresenter> implements MedalView {
    private List<FeatureDetailBean> details;

    TextView tv_title,tv_index_content;
    String message,title;

    public FeatureMoralFragment() {
    }

    /**
     * The cast throws ClassCastException unless the list passed in is a Serializable
     * implementation such as ArrayList.
     */
    public static FeatureMoralFragment newInstance(List<FeatureDetailBean> details,String title,String message) {
        FeatureMoralFragment fragment = new FeatureMoralFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", (Serializable) details);
        args.putString("title", title);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the no-argument constructor is used directly. Then
        // details, title and message stay null and the summary is empty.
        if (getArguments() != null) {
            details = (List<FeatureDetailBean>) getArguments().getSerializable("param1");
            title= getArguments().getString("title");
            message= getArguments().getString("message");

        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feature_moral_fragement;
    }

    @Override
    protected void initView() {
        tv_title = findView(R.id.tv_title);
        tv_index_content =findView(R.id.tv_index_content);
        tv_title.setText(title);
        tv_index_content.setText(buildIndexSummary());
    }

    /**
     * Builds one line per entry: the index name, two tabs, a sign chosen from the mark type, the
     * score and a fixed suffix. Example: mark type 1 with score 3 gives "+3", mark type 2 gives
     * "-3", and any other type shows the bare "3". A null list returns an empty builder, so the
     * text view shows nothing.
     */
    private StringBuilder buildIndexSummary() {
        StringBuilder summary = new StringBuilder();
        if (details != null) {
            for (FeatureDetailBean detailBean : details) {
                summary.append(detailBean.getIndexName()).append("\t\t");
                summary.append(detailBean.getMarkType() == 1 ? "+" : detailBean.getMarkType() == 2 ? "-" : "")
                        .append(detailBean.getScore()).append("分");
                summary.append("\n");
            }
        }
        return summary;
    }
    @Override
    protected void initListener() {

    }
    @Override
    public void showData(Object data) {

    }
    @Override
    public void showError(String msg) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onLoadingEnded() {

    }

    @Override
    public void onLoadingStarted() {

    }
    @Override
    protected void onViewClick(View view) {

    }
}
