/*
 * Shows one evaluation record fetched from the server. handleIntent reads the record id and its
 * kind. initView binds the text views and a four-column grid. initData attaches an empty picture
 * adapter and then asks the presenter for the record, which answers through showData or showError.
 * showData uses only the first entry of the returned list. The adapter has to exist before the
 * request goes out, because showData writes the pictures into it.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.ShowPictureAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluatDetail;
import com.albevik.BSGrowthViewing.contract.EvaluationContract;
import com.albevik.BSGrowthViewing.presenter.EvaluatRecordPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价详情：一条评价记录的项目、内容、分数、评价人、时间和图片
 */
public class EvaluateDetailActivity extends BaseActivity<EvaluationContract.EvaluationView, EvaluatRecordPresenter> implements EvaluationContract.EvaluationView {

    /**
     * 评价记录 Id
     */
    String recordId;
    /**
     * 记录的种类（1、2、3，与 EvaluatRecordActivity 传入的一致），随请求发给服务器
     */
    int index;

    TextView itemView;
    TextView contentView;
    TextView scoreView;
    TextView creatorView;
    RecyclerView recyclerView;
    ShowPictureAdapter pictureAdapter;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A missing key gives an empty id or kind 1. With no extras at all, recordId stays
            // null and index stays 0.
            recordId = bundle.getString("activityId", "");
            index = bundle.getInt("index", 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("评价详情");
        itemView = (TextView) findView(R.id.tv_detail_item);
        contentView = (TextView) findView(R.id.tv_detail_content);
        scoreView = (TextView) findView(R.id.tv_detail_score);
        creatorView = (TextView) findView(R.id.tv_detail_creator);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Lays the pictures out four to a row.
        new RecyclerViewHelper.Builder(recyclerView).setGridLayout(4, 1).build();
    }

    @Override
    protected void initData() {
        // The anonymous subclass has an empty body, so it adds no behaviour to ShowPictureAdapter.
        pictureAdapter = new ShowPictureAdapter() {
        };
        recyclerView.setAdapter(pictureAdapter);
        // The request carries the record id, and the kind is sent as the activity type.
        ClubDetailRequest request = new ClubDetailRequest();
        request.setId(recordId);
        request.setActivityType(index);
        presenter.getassociationevaluationresultrecord(request);
    }

    @Override
    public void showData(Object data) {
        // Unchecked cast: the presenter is expected to pass a BaseBean that wraps a list of
        // EvaluatDetail. Anything else fails here with ClassCastException.
        List<EvaluatDetail> details = ((BaseBean<List<EvaluatDetail>>) data).getTarget();
        // If the list is null or empty, item, score and creator stay blank and only the
        // placeholder text appears in the content view.
        if (details == null || details.isEmpty()) {
            contentView.setText("暂无评价详情");
            return;
        }
        EvaluatDetail detail = details.get(0);
        itemView.setText(detail.getItemName());
        contentView.setText(detail.getContent());
        // The score gets a 分 suffix, so 85 shows as "85分". On the next line, the evaluator's name
        // and the formatted time are joined by two spaces.
        scoreView.setText(detail.getScore() + "分");
        creatorView.setText(detail.getCreateUserName() + "  " + DateUtils.formatDateTime(detail.getCreateTime()));
        List<EvaluatDetail.AttachmentInfoListBean> pictures = detail.getAttachmentInfoList();
        // A null picture list is swapped for an empty one, so the adapter always receives a list.
        pictureAdapter.setData(pictures == null ? new ArrayList<EvaluatDetail.AttachmentInfoListBean>() : pictures);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }
}
