/*
 * Shows ranked evaluation results for one evaluation activity in the current term. The ActiveRoot
 * and evaluation type come in through the arguments, and the term is read in initData. loadData
 * combines them into one request and sends it through loadResults. The presenter's content result
 * lands in showItem, which fills the adapter, while loading uses the base class's popup.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.EvaluationResultAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.EvaluationResultRequest;
import com.albevik.BSGrowthViewing.bean.response.ActiveRoot;
import com.albevik.BSGrowthViewing.bean.response.EvaluationResultBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.contract.GrowthStatView;
import com.albevik.BSGrowthViewing.presenter.EvaluationResultPresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价结果：本学期该评价活动中各评价对象的总分排名（雅行七礼为学生，其余为班级）
 */
public class EvaluationResultFragment extends BaseFragment<GrowthStatView, EvaluationResultPresenter> implements GrowthStatView {

    private static final String ARG_ACTIVE_ROOT = "activeRoot";
    private static final String EVALUATION_TYPE = "evaluationType";

    ActiveRoot activeRoot;
    int evaluationType;
    TermBean term;
    RecyclerView recyclerView;
    EvaluationResultAdapter adapter;

    public static EvaluationResultFragment newInstance(ActiveRoot root, int type) {
        return withArguments(new EvaluationResultFragment(), root, type);
    }

    /**
     * Shared by newInstance and subclass factories: stores the root as a Serializable and the type
     * as an int, and returns the same fragment typed as the caller's class.
     */
    static <F extends EvaluationResultFragment> F withArguments(F fragment, ActiveRoot root, int type) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_ACTIVE_ROOT, root);
        args.putInt(EVALUATION_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, activeRoot stays null and evaluationType stays 0; loadData then shows
        // a toast instead of sending a request.
        if (getArguments() != null) {
            activeRoot = (ActiveRoot) getArguments().getSerializable(ARG_ACTIVE_ROOT);
            evaluationType = getArguments().getInt(EVALUATION_TYPE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluation_result;
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DiyDecoration(activity));
    }

    @Override
    protected void initData() {
        // The term is captured once here; loadData, which runs after initData, uses this value
        // instead of asking TermManager again.
        term = TermManager.getInstance().getCurrentTerm();
        adapter = new EvaluationResultAdapter(new ArrayList<EvaluationResultBean>(), 1);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        if (activeRoot == null) {
            ToastUtils.show("数据获取异常，请退出重试!");
            return;
        }
        EvaluationResultRequest request = new EvaluationResultRequest();
        // The activity id comes from the root's evaluation activity, the object id from the root
        // itself.
        request.setActivityId(activeRoot.getEvaluationActivityId());
        request.setObjectId(activeRoot.getId());
        request.setActivityType(evaluationType);
        request.setTermId(term.getTermId());
        loadResults(request);
    }

    /**
     * Override point: subclasses can send the same request another way; by default the presenter
     * loads it.
     */
    protected void loadResults(EvaluationResultRequest request) {
        presenter.loadResults(request);
    }

    @Override
    public void onLoadingStarted() {
        showLoading();
    }

    @Override
    public void onLoadingEnded() {
        hideLoading();
    }

    @Override
    public void showItem(int type, Object data) {
        // Other result types are ignored. A null target becomes an empty list so the adapter
        // clears, and both null and empty results show the no-results toast.
        if (type == EvaluationResultPresenter.TYPE_CONTENT) {
            List results = (List) ((BaseBean) data).getTarget();
            adapter.setData(results == null ? new ArrayList<EvaluationResultBean>() : (List<EvaluationResultBean>) results);
            if (results == null || results.isEmpty()) {
                ToastUtils.show("暂无评价结果");
            }
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }
}
