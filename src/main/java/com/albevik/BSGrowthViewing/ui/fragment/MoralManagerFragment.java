/*
 * Shows a management screen with three image buttons and an options menu, and hands most taps back
 * to the host. newInstance packs the activity root and evaluation type into the argument bundle,
 * and onCreate reads them back. The base class hooks then find the buttons, attach the shared
 * click handler and cache the current term and week from TermManager. Two buttons and every menu
 * item only report a fixed position code to the PositionListener the host installs with
 * setListener, so until that call those taps do nothing. The third button opens the evaluation
 * record screen directly.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.request.MoralTopRequest;
import com.albevik.BSGrowthViewing.bean.response.ActiveRoot;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;
import com.albevik.BSGrowthViewing.contract.HonorView;
import com.albevik.BSGrowthViewing.listener.PositionListener;
import com.albevik.BSGrowthViewing.presenter.MoralEducationPresenter;
import com.albevik.BSGrowthViewing.ui.EvaluationRecordByMeActivity;
import com.albevik.BSGrowthViewing.utils.TermManager;

/**
 * 德育管理页面
 */

public class MoralManagerFragment extends BaseFragment<HonorView, MoralEducationPresenter> implements HonorView {

    /**
     * Argument keys shared by newInstance and onCreate. If the two sides differ, activeRoot stays
     * null and evaluationType stays 0.
     */
    private static final String ARG_ACTIVE_ROOT = "activeRoot";
    private static final String EVALUATION_TYPE = "evaluationType";
    private ImageView startMoralButton;
    private ImageView startEvaluationsButton;
    private ImageView startResultButton;
    private TermBean term;
    WeekBean weekBean;
    ActiveRoot activeRoot;
    int evaluationType;
    PositionListener listener;

    /**
     * Kept public and empty because the framework re-creates fragments through the no-argument
     * constructor. Any state has to travel in the arguments set by newInstance.
     */
    public MoralManagerFragment() {
    }

    /**
     * 创建一个新的MoralManagerFragment实例
     *
     * @param root 活动根对象
     * @param type 评价类型
     * @return 新的实例
     */
    public static MoralManagerFragment newInstance(ActiveRoot root, int type) {
        MoralManagerFragment fragment = new MoralManagerFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ACTIVE_ROOT, root);
        args.putInt(EVALUATION_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_moral_manager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the bare constructor has no arguments, so activeRoot stays null
        // and evaluationType stays 0.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            activeRoot = (ActiveRoot) arguments.getSerializable(ARG_ACTIVE_ROOT);
            evaluationType = arguments.getInt(EVALUATION_TYPE);
        }
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    protected void initListener() {
        // The three fields are assigned in initView. setOnClick routes their taps to onViewClick.
        setOnClick(startMoralButton);
        setOnClick(startEvaluationsButton);
        setOnClick(startResultButton);
    }

    @Override
    protected void initView() {
        startMoralButton = (ImageView) findView(R.id.btn_start_moral);
        startEvaluationsButton = (ImageView) findView(R.id.btn_start_evaluations);
        startResultButton = (ImageView) findView(R.id.btn_start_result);
    }

    @Override
    protected void initData() {
        // Taken once as a snapshot. requestMoralTop later reads the term's id from it.
        weekBean = TermManager.getInstance().getCurrentWeek();
        term = TermManager.getInstance().getCurrentTerm();
    }


    @Override
    protected void loadData() {
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start_moral:
                // Each button forwards a fixed code, and the host decides what to show. With no
                // listener set, the tap is ignored.
                if (listener != null)
                    listener.onPositionSelected(107);
                break;
            case R.id.btn_start_result:
                if (listener != null)
                    listener.onPositionSelected(81);
                break;
            case R.id.btn_start_evaluations:
                openActivity(EvaluationRecordByMeActivity.class);
                break;
        }
    }

    public void requestMoralTop() {

        // Built from the evaluation type passed to newInstance and the term cached in initData.
        MoralTopRequest request = new MoralTopRequest();
        request.setActivityType(evaluationType);
        request.setTermId(term.getTermId());
    }

    /**
     * 评价提交后由宿主调用，重新取排行
     */
    public void refresh() {
        requestMoralTop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_cancle, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, whatever its id, sends the same code to the host before the default
        // handling runs.
        if (listener != null)
            listener.onPositionSelected(481);
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showData(Object data) {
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
    public void showError(String msg) {

    }

    /**
     * Held as given and used by both the button handler and the menu handler.
     */
    public void setListener(PositionListener listener) {
        this.listener = listener;
    }
}
