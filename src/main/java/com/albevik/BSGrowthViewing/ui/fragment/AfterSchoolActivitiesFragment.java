/*
 * Lists the after-school activities the current student can still apply to, and lets a tap on a
 * row's child view either apply or withdraw. initData reads the stored user and the current term,
 * and every request below uses them; loadData then fetches the list. The list, apply and withdraw
 * requests go through the presenter with tags 427, 428 and 429, and onResult branches on that tag.
 * It updates the tapped row in place, using the position remembered at tap time. A row that
 * reaches state 2 or 4 reports its id to the click callback when tapped, and a successful
 * application also notifies the apply listener.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.DimenUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.AfterSchoolActivitiesAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.request.SbaListRequest;
import com.albevik.BSGrowthViewing.bean.response.ClubDetailBean;
import com.albevik.BSGrowthViewing.bean.response.SbaListBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ProgressCommentView;
import com.albevik.BSGrowthViewing.presenter.AfterSchoolActivitiesPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 选择活动
 */
public class AfterSchoolActivitiesFragment extends BaseFragment<ProgressCommentView, AfterSchoolActivitiesPresenter> implements ProgressCommentView {

    RecyclerView recyclerView;
    AfterSchoolActivitiesAdapter adapter;
    /**
     * Holds the rows the adapter shows. It is replaced by the filtered list on each load, so the
     * child-click handler indexes the same list the adapter was last given.
     */
    List<SbaListBean> sbaList;
    TermBean term;
    private UserBean user;
    OnActivityClickListener callback;
    OnApplySuccessListener listener;

    /**
     * True when the last application needed review (its audit flag was 1), so the 428 reply shows
     * a pending state rather than joined. It is set in applyActivity before the request goes out.
     */
    boolean isApplying;

    public static AfterSchoolActivitiesFragment newInstance() {
        AfterSchoolActivitiesFragment fragment = new AfterSchoolActivitiesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_after_school_activities;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(context, DimenUtils.dp2px(8.0F), R.color.background_light_second))
                .build();

    }

    @Override
    protected void initListener() {
        // Relies on the adapter created in initData. The row's state picks the action: 1 withdraws
        // using the stored member id, 0 or 3 applies, and any other state does nothing on a child
        // click.
        adapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter adapter, View v, int position) {
                SbaListBean item = sbaList.get(position);
                // Remembered so onResult can update this row when the 428 or 429 reply arrives.
                // Only one pending row is tracked, so a second tap before the reply replaces it.
                AfterSchoolActivitiesFragment.this.position = position;
                if (item.getStudentActiveState() == 1) {// 当前是申请中状态，再次点击是撤销申请
                    cancelApply(item.getAssociationMemberId());
                } else if (item.getStudentActiveState() == 0 || item.getStudentActiveState() == 3) {
                    applyActivity(item.getId(), item.getIsAudit());
                }
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                SbaListBean item = AfterSchoolActivitiesFragment.this.adapter.getItem(position);
                // Only states 2 and 4 open the activity. Rows loaded with these states are
                // filtered out of the list, so this fires for a row switched to 2 after a direct
                // join.
                if (item.getStudentActiveState() == 2 || item.getStudentActiveState() == 4) {
                    if (callback != null) {
                        callback.onActivityClick(item.getId());
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        term = TermManager.getInstance().getCurrentTerm();
        sbaList = new ArrayList<>();
        // The last UserBean row stored by LitePal. Every request reads its ids and name, so it
        // must exist before loadData runs.
        user = DataSupport.findLast(UserBean.class);
        adapter = new AfterSchoolActivitiesAdapter(sbaList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        requestActivityList();
    }

    @Override
    protected void onViewClick(View view) {

    }

    /**
     * The tag 427 is echoed back as onResult's position argument to route the response.
     */
    private void requestActivityList() {
        SbaListRequest request = new SbaListRequest();
        request.setSchoolActivity(1);
        request.setSchoolId(user.getOrganizationId());
        request.setUserId(user.getUserId());
        request.setStudentCode(user.getClassId());
        request.setTermId(term.getTermId());
        request.setStudentId(user.getStudentId());
        presenter.getParentActivity(request, 427);
    }

    /**
     * 申请社团
     */
    private void applyActivity(String activeId,int memberStatus) {

        // An audit flag of 1 means the join must be reviewed. For example, isAudit 1 gives
        // isApplying true and the row becomes state 1; any other value gives state 2.
        isApplying = memberStatus == 1;
        ClubDetailRequest request = new ClubDetailRequest();
        request.setActivityIds(activeId);//社团id
        request.setStudentId(user.getStudentId());
        request.setCreateUserId(user.getUserId());
        request.setCreateUserName(user.getTrueName());
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(term.getTermId());
        request.setMemberStatus(memberStatus);
        presenter.apply(request, 428);
    }

    /**
     * Withdraws using the association member id, which comes from the list or from the 428 reply.
     * The 429 reply resets the row to state 0 so it can be applied to again.
     */
    private void cancelApply(String arId) {
        ClubDetailRequest request = new ClubDetailRequest();
        request.setIds(arId);//关联ID
        request.setRevocationType(2);//撤销方式
        request.setUserId(user.getUserId());
        request.setUserName(user.getTrueName());
        presenter.revocation(request, 429);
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
    public void onError(String s) {

    }


    /**
     * -1 means no row is awaiting a result. The onResult parameter shadows this field, so it is
     * always read there as this.position.
     */
    int position = -1;

    @Override
    public void onResult(Object obj, int position) {
        if (position == 427) {//社团列表
            BaseBean<List<SbaListBean>> temp = (BaseBean) obj;
            // The list reply is filtered before display, and the new list replaces sbaList so that
            // child clicks index the same rows the adapter shows.
            sbaList = filterActiveActivities(temp.getTarget());
            adapter.setData(sbaList);
        } else if (position == 428) {//申请社团
            BaseBean temp = (BaseBean) obj;
            // Code 0 is success. Any other code shows the server message and leaves the row
            // unchanged.
            if (temp.getCode() == 0) {
                SbaListBean item = this.position > -1 ? adapter.getItem(this.position) : null;
                // The reply's Target is the new member record, whose id a withdrawal sends.
                if (item != null) {
                    item.setAssociationMemberId(((ClubDetailBean) temp.getTarget()).getId());
                }
                if (isApplying) {
                    ToastUtils.show("申请成功,等待审核!");
                    if (this.position > -1) {
                        item.setStudentActiveState(1);
                        adapter.updateItem(this.position, item);
                        this.position = -1;
                    }
                } else {
                    ToastUtils.show("加入成功!");
                    if (this.position > -1) {
                        item.setStudentActiveState(2);
                        adapter.updateItem(this.position, item);
                        this.position = -1;
                    }
                }
                // Fires after both the pending and the joined outcome, but not when the server
                // returns an error code.
                if (listener != null) {
                    listener.onApplied();
                }
            } else {
                ToastUtils.show(temp.getMessage());
            }
        } else if (position == 429) {//撤销申请
            BaseBean temp = (BaseBean) obj;
            // A failed withdrawal shows the server message and keeps the row in state 1.
            if (temp.getCode() != 0) {
                ToastUtils.show(temp.getMessage());
            } else if (this.position > -1) {
                SbaListBean classBean = adapter.getItem(this.position);
                classBean.setStudentActiveState(0);
                adapter.updateItem(this.position, classBean);
                this.position = -1;
            }
        }
    }

    /**
     * 过滤掉已入社团
     */
    private List<SbaListBean> filterActiveActivities(List<SbaListBean> activeList) {
        // Builds a new list that keeps every row whose state is neither 2 nor 4. For example,
        // states [0, 2, 1, 4] keep the first and third rows.
        List<SbaListBean> re = new ArrayList<>();
        for (int i = 0; i < activeList.size(); i++) {
            SbaListBean item = activeList.get(i);
            if (item.getStudentActiveState() != 2 && item.getStudentActiveState() != 4) {
                re.add(item);
            }
        }
        return re;
    }

    /**
     * Receives the activity id of a tapped row in state 2 or 4.
     */
    public void setCallback(OnActivityClickListener callback) {
        this.callback = callback;
    }

    public interface OnActivityClickListener {
        void onActivityClick(String activityId);
    }

    /**
     * Called once for each successful 428 reply.
     */
    public void setListener(OnApplySuccessListener listener) {
        this.listener = listener;
    }

    public interface OnApplySuccessListener {
        void onApplied();
    }
}
