/*
 * Shows a ranking screen for one evaluation type: a background image, a three-column grid of top
 * entries and two buttons. loadData asks MoralEducationPresenter for the current term's top list,
 * and showData puts the returned target list into MoralTopAdapter. The buttons and the options
 * menu do not navigate by themselves. Each passes a fixed numeric code to the PositionListener
 * that the host sets through setListener, and nothing happens when no listener is set.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.MoralTopAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MoralTopRequest;
import com.albevik.BSGrowthViewing.bean.response.ActiveRoot;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;
import com.albevik.BSGrowthViewing.contract.HonorView;
import com.albevik.BSGrowthViewing.listener.PositionListener;
import com.albevik.BSGrowthViewing.presenter.MoralEducationPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.List;

public class GreenAndPersonalFragment extends BaseFragment<HonorView, MoralEducationPresenter> implements HonorView {


    ActiveRoot activeRoot;
    ImageView iv_bg;
    RecyclerView recyclerView;
    private Button btn_start_moral;

    /**
     * Received from newInstance. It picks the button text and background in initView, the
     * adapter's second argument in initData, and the activity type of the top request.
     */
    int evaluationType;

    MoralTopAdapter adapter;

    WeekBean week;
    /**
     * The current term from TermManager. requestMoralTop reads its id, so it must be non-null by
     * the time loadData runs.
     */
    private TermBean term;
    PositionListener listener;
    public GreenAndPersonalFragment() {
        // Required empty public constructor
    }


    public static GreenAndPersonalFragment newInstance(ActiveRoot activeRoot, int evaluationType) {
        GreenAndPersonalFragment fragment = new GreenAndPersonalFragment();
        Bundle args = new Bundle();
        args.putSerializable("activeRoot", activeRoot);
        args.putInt("evaluationType", evaluationType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            activeRoot = (ActiveRoot) arguments.getSerializable("activeRoot");
            evaluationType = arguments.getInt("evaluationType");
        }
        // Lets this fragment add the cancel menu in onCreateOptionsMenu.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_green_and_personal;
    }

    @Override
    protected void initView() {
        iv_bg = findView(R.id.iv_bg);
        recyclerView = findView(R.id.recyclerView);
        RecyclerViewHelper.Builder helper = new RecyclerViewHelper.Builder(recyclerView);
        helper.setGridLayout(3, 1).build();
        btn_start_moral = findView(R.id.btn_start_moral);
        // The field is declared further down. It is looked up here so that initListener can
        // register its click.
        btn_start_result = findView(R.id.btn_start_result);

        // Types 2 and 5 share one background and types 4 and 6 share the other. Any other type
        // keeps the layout's default button text and image.
        switch (evaluationType) {
            case 2:
                btn_start_moral.setText("开启德教评价");
                iv_bg.setImageResource(R.drawable.pic_classranking);
                break;
            case 4:
                btn_start_moral.setText("开启个人评价");
                iv_bg.setImageResource(R.drawable.pic_preranking);
                break;
            case 5:
                btn_start_moral.setText("开启教务评价");
                iv_bg.setImageResource(R.drawable.pic_classranking);
                break;
            case 6:
                btn_start_moral.setText("开启班级评价");
                iv_bg.setImageResource(R.drawable.pic_preranking);
                break;
        }
    }

    @Override
    protected void initListener() {
        setOnClick(btn_start_moral);
        setOnClick(btn_start_result);
    }

    @Override
    protected void initData() {
        week = TermManager.getInstance().getCurrentWeek();
        term = TermManager.getInstance().getCurrentTerm();

        // The adapter starts with no data and is filled later by showData. Its second argument is
        // 792 for type 4 and 189 for every other type.
        adapter = new MoralTopAdapter(null,evaluationType==4?792:189);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void loadData() {
        requestMoralTop();
    }

    private Button btn_start_result;


    /**
     * Each button forwards its own code to the listener. Clicks are dropped when no listener is
     * set.
     */
    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start_moral:
                if (null != listener)
                    listener.onPositionSelected(107);
                break;
            case R.id.btn_start_result:
                if (null != listener)
                    listener.onPositionSelected(81);
                break;
            default:
                break;
        }
    }

    public void requestMoralTop() {
        MoralTopRequest request = new MoralTopRequest();
        request.setActivityType(evaluationType);
        // Throws NullPointerException when TermManager returned no current term.
        request.setTermId(term.getTermId());
        presenter.getTop(request);
    }

    @Override
    public void showData(Object data) {
        if (null != data) {
            // The response is cast to BaseBean, and its target is passed to the adapter as a raw
            // List. A null response leaves the adapter unchanged.
            BaseBean listBaseBean = (BaseBean) data;
            List target = (List) listBaseBean.getTarget();
            adapter.setData(target);

        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_cancle, menu);
    }

    /**
     * Every menu item, not only the cancel item, sends code 481, and the call then falls through
     * to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (null != listener)
            listener.onPositionSelected(481);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadingStarted() {
        showLoading();
    }

    @Override
    public void onLoadingEnded() {
        hideLoading();
    }

    /**
     * The host sets this to receive the codes. It may stay null.
     */
    public void setListener(PositionListener listener) {
        this.listener = listener;
    }
}
