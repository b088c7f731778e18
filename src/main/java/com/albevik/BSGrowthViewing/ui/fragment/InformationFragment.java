/*
 * Loads the user's messages and routes taps on them. initView reads the stored user and attaches
 * the adapter to the shared messages list. initData and each pull-to-refresh call
 * HomePresenter.loadFeatures with that user. showItem takes the reply, swaps in the new rows,
 * toggles the empty text and records the first row in the "tip" preferences before notifying the
 * host through PageListener.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.SpUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.HomeBitAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.response.FeatureRoot;
import com.albevik.BSGrowthViewing.bean.response.ReceiverBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.StudentContract;
import com.albevik.BSGrowthViewing.listener.PageListener;
import com.albevik.BSGrowthViewing.presenter.HomePresenter;
import com.albevik.BSGrowthViewing.ui.FeatureDetailActivity;
import com.albevik.BSGrowthViewing.utils.ReceiverNavigator;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 消息（主界面第三个标签）：用户的消息列表（HomePresenter.loadFeatures），下拉刷新。
 * 点击与首页动态相同：类型 11 及非教师按消息附带的模块跳转，教师打开消息详情；类型 10 不跳转。
 * 加载到消息后把最新一条的 id 存入 "tip" 的 msgId，并经 PageListener.onPageSelected(2) 去掉消息角标。
 */
public class InformationFragment extends BaseFragment<StudentContract.StudentView, HomePresenter>
        implements StudentContract.StudentView {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private HomeBitAdapter adapter;
    /**
     * Starts empty so the adapter built in initView has a list before the first load. showItem
     * later points this field at the loaded list and passes it to the adapter.
     */
    private List<FeatureRoot> messages = new ArrayList<>();
    /**
     * This is the last UserBean in the local database. The load calls and the click handler both
     * read it, so it must exist before initData or a refresh runs.
     */
    private UserBean user;
    /**
     * Set by the host and may stay null. showItem checks for null before calling it.
     */
    private PageListener callback;

    /**
     * The arguments are an empty Bundle, and nothing is read back from it in this class.
     */
    public static InformationFragment newInstance() {
        InformationFragment fragment = new InformationFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setCallback(PageListener callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initView() {
        // Read before the views are set up because initData and the listeners use it.
        user = DataSupport.findLast(UserBean.class);
        refreshLayout = findView(R.id.refreshLayout);
        initRefreshLayout(refreshLayout);
        emptyView = findView(R.id.tv_empty);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HomeBitAdapter(messages);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 首次创建时加载；主界面再次切到消息（setUserVisibleHint）时重新加载
     */
    @Override
    protected void initData() {
        // The presenter answers through showItem with the position TYPE_FEATURE.
        presenter.loadFeatures(user);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadFeatures(user);
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FeatureRoot featureRoot = adapter.getItem(position);
                // Type 11 is tested before the user type, so even a teacher tapping a type 11
                // message goes to the module from the extras, not the detail screen. Type 10
                // matches neither branch and does nothing.
                if (featureRoot.getMessageType() == 11) {
                    ReceiverNavigator.navigate(context, ReceiverBean.objectFromData(featureRoot.getExtras()));
                } else if (featureRoot.getMessageType() != 10) {
                    if (user.getUserType() == 1) {
                        // The detail screen receives the message id and its type as the "id" and
                        // "featureType" extras.
                        Bundle bundle = new Bundle();
                        bundle.putString("id", featureRoot.getId());
                        bundle.putInt("featureType", featureRoot.getMessageType());
                        openActivity(FeatureDetailActivity.class, bundle);
                    } else {
                        ReceiverNavigator.navigate(context, ReceiverBean.objectFromData(featureRoot.getExtras()));
                    }
                }
            }
        });
    }

    @Override
    public void showItem(int position, Object data) {
        // Other result positions of the shared StudentView contract are ignored here.
        if (position != HomePresenter.TYPE_FEATURE) {
            return;
        }
        // The reply's target is cast to a list of FeatureRoot. A null target becomes an empty list
        // so the empty checks below still work.
        messages = (List<FeatureRoot>) ((BaseBean) data).getTarget();
        if (messages == null) {
            messages = new ArrayList<>();
        }
        adapter.setData(messages);
        emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        if (!messages.isEmpty()) {
            SpUtils tip = SpUtils.getInstance("tip");
            // Row 0 is stored as msgId and the message flag is cleared. For example, a first row
            // with id "a1" leaves msgId "a1" and message false.
            tip.put("msgId", messages.get(0).getId());
            tip.put("message", false);
            if (callback != null) {
                callback.onPageSelected(2);
            }
        }
    }

    /**
     * A failed load leaves the current rows and empty text as they were.
     */
    @Override
    public void showError(String msg) {
    }
}
