/*
 * Shows a list of after-school activities and lets the user apply to join one or withdraw an
 * application. A non-empty studentId argument switches on student view, which changes filtering,
 * row clicks and the other button. loadActivities sends the list request, and onResult picks its
 * branch from the request code, filters and shows the list, or updates a single row after an apply
 * or withdrawal reply. Child clicks remember their row in selectedPosition so that the reply can
 * change that row's state. Row clicks open the record screen in student view and otherwise forward
 * the activity id through the OnActivityClickListener callback.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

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
import com.albevik.BSGrowthViewing.ui.AfterSchoolActivitiesRecordActivity;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AfterSchoolActivitiesApplyFragment extends BaseFragment<ProgressCommentView, AfterSchoolActivitiesPresenter>
        implements ProgressCommentView {

    String classId;
    String studentId;
    String studentName;
    String termId;//可不传，按照最新学期处理
    RecyclerView recyclerView;
    Button btnOther;
    List<SbaListBean> activityList;
    /**
     * -1 means no row is waiting for a reply; a child click sets it, and an apply or revoke reply
     * resets it after updating that row.
     */
    int selectedPosition = -1;
    private UserBean user;
    AfterSchoolActivitiesAdapter adapter;
    /**
     * Current term from TermManager, used when no termId argument is given and always used for
     * apply requests.
     */
    TermBean termBean;
    AfterSchoolActivitiesFragment.OnActivityClickListener callback;
    ApplyCallback listener;

    /**
     * Any argument may be null or empty: an empty studentId leaves student view off, and empty
     * classId or termId make loadActivities fall back to the user's class or the current term.
     */
    public static AfterSchoolActivitiesApplyFragment newInstance(String studentId, String studentName,String classId,String termId) {
        AfterSchoolActivitiesApplyFragment fragment = new AfterSchoolActivitiesApplyFragment();
        Bundle args = new Bundle();
        args.putString("studentId", studentId);
        args.putString("studentName", studentName);
        args.putString("classId",classId);
        args.putString("termId",termId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            studentId = getArguments().getString("studentId");
            classId = getArguments().getString("classId");
            studentName=getArguments().getString("studentName");
            termId=getArguments().getString("termId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_after_school_activities_apply;
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(activity, DimenUtils.dp2px(8.0F), R.color.background_light_second))
                .build();
        btnOther = findView(R.id.btn_other);
        // Hides the button early in student view; onResult sets its visibility again after each
        // list load.
        if (isStudentView()) {
            btnOther.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // The adapter is created in initData, so this needs initData to have run first. States 0
        // and 3 apply, 1 withdraws, and any other state does nothing.
        adapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                SbaListBean sba = activityList.get(position);
                selectedPosition = position;
                switch (sba.getStudentActiveState()) {
                    case 0://无状态  未申请
                    case 3:
                        applyActivity(sba.getId(), sba.getIsAudit());
                        break;
                    case 1://申请
                        revokeApply(sba.getAssociationMemberId());
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SbaListBean sba = adapter.getItem(position);
                //表示当前为学生端进入，直接进入记录详情
                if (!TextUtils.isEmpty(studentId)) {
                    openRecord(sba.getId());
                } else {
                    // Outside student view only joined rows (state 2 or 4) are forwarded, and only
                    // if a callback has been set.
                    if (sba.getStudentActiveState() == 2 || sba.getStudentActiveState() == 4) {
                        if (callback != null)
                            callback.onActivityClick(sba.getId());
                    }
                }
            }
        });
        setOnClick(btnOther);
    }

    /**
     * Opens the record screen with the student name as title, the student, activity and term ids,
     * and the fixed values index 4 and peroidType 5.
     */
    private void openRecord(String activityId) {
        Bundle bundle = new Bundle();
        bundle.putString("title", studentName);
        bundle.putString("ObjectId", studentId);
        bundle.putString("activityId", activityId);
        bundle.putString("teamId",termId);
        bundle.putInt("index", 4);
        bundle.putInt("peroidType", 5);
        openActivity(AfterSchoolActivitiesRecordActivity.class, bundle);
    }

    @Override
    protected void initData() {
        // Read here before initOther calls loadActivities, which needs it when termId is empty.
        termBean = TermManager.getInstance().getCurrentTerm();
        activityList = new ArrayList<>();
        user = DataSupport.findLast(UserBean.class);
        // The adapter starts with the empty list; each list reply replaces its data through
        // setData.
        adapter = new AfterSchoolActivitiesAdapter(activityList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initOther() {
        loadActivities();
    }

    /**
     * 查询课后活动
     */
    public void loadActivities() {
        SbaListRequest request = new SbaListRequest();
        request.setSchoolActivity(1);
        request.setSchoolId(user.getOrganizationId());
        request.setUserId(user.getUserId());
        // Each empty argument falls back to the stored user or the current term, so with no
        // arguments the request covers the user's own class, student and current term.
        request.setStudentCode(TextUtils.isEmpty(classId)?user.getClassId():classId);
        request.setTermId(TextUtils.isEmpty(termId)?termBean.getTermId():termId);
        request.setStudentId(TextUtils.isEmpty(studentId)?user.getStudentId():studentId);
        // The request code picks the branch in onResult: 0x1AB for the list, 0x1AC for apply,
        // 0x1AD for revoke.
        presenter.getParentActivity(request, 0x1AB);
    }


    boolean applying;

    /**
     * 申请加入
     *
     * @param id     活动id
     * @param status 是否需审核
     */
    private void applyActivity(String id, int status) {
        // Status 1 means the activity needs approval, so onResult marks the row pending (state 1)
        // instead of joined (state 2).
        applying = status == 1;
        ClubDetailRequest request = new ClubDetailRequest();
        request.setActivityIds(id);
        // Student and term come from the stored user and the current term, not from the fragment
        // arguments.
        request.setStudentId(user.getStudentId());
        request.setCreateUserId(user.getUserId());
        request.setCreateUserName(user.getTrueName());
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(termBean.getTermId());
        request.setMemberStatus(status);
        presenter.apply(request, 0x1AC);
    }

    /**
     * 撤回申请
     *
     * @param id 成员id
     */
    private void revokeApply(String id) {
        ClubDetailRequest request = new ClubDetailRequest();
        request.setIds(id);
        // Revocation type 2 is sent as a fixed value; the member id comes from the row's
        // associationMemberId.
        request.setRevocationType(2);
        request.setUserId(user.getUserId());
        request.setUserName(user.getTrueName());
        presenter.revocation(request, 0x1AD);
    }

    //-----------------------------------------------------------P层回调---------------------------------------------------------------------

    @Override
    protected void onViewClick(View v) {
        // Only btnOther is registered through setOnClick, so every click here stands for that
        // button.
        if (listener != null)
            listener.onOtherClick();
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
    public void onError(String tip) {

    }

    @Override
    public void onResult(Object bean, int requestCode) {
        if (requestCode == 0x1AB) {
            BaseBean<List<SbaListBean>> bb = (BaseBean<List<SbaListBean>>) bean;
            // The server list is replaced by its filtered copy before display, so adapter
            // positions refer to filtered rows.
            activityList = bb.getTarget();
            activityList = filterActivities(activityList);
            adapter.setData(activityList);
            // The toast also appears when the server returned rows but the filter removed them
            // all.
            if (activityList.isEmpty())
                ToastUtils.show("还没有已参加活动!");
            if (!isStudentView()) {
                btnOther.setVisibility(View.VISIBLE);
            } else {
                btnOther.setVisibility(View.GONE);
            }
        } else if (requestCode == 0x1AC) {
            BaseBean bb = (BaseBean) bean;
            if (bb.getCode() == 0) {
                SbaListBean sba = adapter.getItem(selectedPosition);
                // The reply's Target is the new member record, whose id a withdrawal sends.
                sba.setAssociationMemberId(((ClubDetailBean) bb.getTarget()).getId());
                if (applying) {
                    ToastUtils.show("申请成功,等待审核!");
                    if (selectedPosition > -1) {
                        sba.setStudentActiveState(1);
                        adapter.updateItem(selectedPosition, sba);
                        selectedPosition = -1;
                    }
                } else {
                    ToastUtils.show("加入成功!");
                    if (selectedPosition > -1) {
                        sba.setStudentActiveState(2);
                        adapter.updateItem(selectedPosition, sba);
                        selectedPosition = -1;
                    }
                }
            } else {
                ToastUtils.show(bb.getMessage());
            }
        } else if (requestCode == 0x1AD) {
            // The row is reset to state 0 without checking the reply code.
            SbaListBean sba = adapter.getItem(selectedPosition);
            sba.setStudentActiveState(0);
            if (selectedPosition > -1) {
                adapter.updateItem(selectedPosition, sba);
                selectedPosition = -1;
            }
        }
    }

    /**
     * 过滤数据
     *
     * @param activityList 原始数据
     * @return 过滤后的
     */
    private List<SbaListBean> filterActivities(List<SbaListBean> activityList) {
        // Student view keeps rows in state 2 or 4; otherwise a row must also have isLate 2, so a
        // state 4 row with isLate 1 is shown only in student view.
        List<SbaListBean> list = new ArrayList<>();
        for (int i = 0; i < activityList.size(); i++) {
            SbaListBean sba = activityList.get(i);
            if (isStudentView()) {
                if (sba.getStudentActiveState() == 2 || sba.getStudentActiveState() == 4)
                    list.add(sba);
            } else {
                if (sba.getIsLate() == 2)
                    if (sba.getStudentActiveState() == 2 || sba.getStudentActiveState() == 4)
                        list.add(sba);
            }
        }
        return list;
    }

    private boolean isStudentView() {
        return !TextUtils.isEmpty(studentId);
    }

    public void setCallback(AfterSchoolActivitiesFragment.OnActivityClickListener callback) {
        this.callback = callback;
    }

    public void setListener(ApplyCallback listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to react to the other button.
     */
    public interface ApplyCallback {
        void onOtherClick();
    }

}
