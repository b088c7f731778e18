/*
 * Shows the exams of the current term in a list with dividers. initData attaches an empty adapter
 * and asks the presenter for exams, tagging the request with a request code. onResult then swaps
 * the server's list into the adapter. A failed request or a non-zero result code only produces a
 * toast.
 */
package com.albevik.BSGrowthViewing.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.ExaminationListAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MyAidesRequest;
import com.albevik.BSGrowthViewing.bean.response.ExaminationBean;
import com.albevik.BSGrowthViewing.contract.GrowthPhotoContract;
import com.albevik.BSGrowthViewing.presenter.ExaminationListPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩录入助手：本学期教师可录入成绩的考试列表（ExaminationApi.loadExaminations）。
 * Opened from ClassAssistantActivity for teachers, without extras.
 */
public class ExaminationListActivity extends BaseActivity<GrowthPhotoContract.GrowthPhotoView, ExaminationListPresenter>
        implements GrowthPhotoContract.GrowthPhotoView {

    /**
     * 请求码，随结果经 onResult 交回
     */
    private static final int CODE_EXAMINATIONS = 1;

    RecyclerView recyclerView;
    /**
     * Starts empty so the adapter has a list to bind before the response arrives; onResult
     * replaces it with the server's list.
     */
    List<ExaminationBean> examinations;
    ExaminationListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examination_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("成绩录入助手");
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Only a divider decoration is added through the shared builder; no listener is set, so
        // rows are display-only.
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(this))
                .build();
    }

    @Override
    protected void initData() {
        // The adapter is attached with an empty list first, so the list has an adapter before the
        // asynchronous result comes back.
        examinations = new ArrayList<>();
        adapter = new ExaminationListAdapter(examinations);
        recyclerView.setAdapter(adapter);
        MyAidesRequest request = new MyAidesRequest();
        // Needs TermManager to already hold a current term; the term id is the only filter sent
        // with the request.
        request.setTermId(TermManager.getInstance().getCurrentTerm().getTermId());
        presenter.getTestList(request, CODE_EXAMINATIONS);
    }

    @Override
    public void showError(String msg) {
        // A null or empty message is dropped, so a failure with no message shows nothing at all.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onResult(Object data, int code) {
        // Results with any other code are ignored.
        if (code == CODE_EXAMINATIONS) {
            BaseBean<List<ExaminationBean>> bean = (BaseBean<List<ExaminationBean>>) data;
            // Success needs both code 0 and a non-null target; code 0 with a null target falls to
            // the else branch and toasts the message, if there is one.
            if (bean.getCode() == 0 && bean.getTarget() != null) {
                examinations = bean.getTarget();
                adapter.setData(examinations);
            } else {
                showError(bean.getMessage());
            }
        }
    }
}
