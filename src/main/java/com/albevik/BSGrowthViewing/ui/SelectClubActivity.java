/*
 * Lists school activities for the stored user and current term, and lets a student apply for one
 * or revoke an existing application. initView loads the last saved user and the current term,
 * which every request here reads, and creates the adapter over clubList. Each presenter call
 * carries a code that onResult uses to decide how to read the response: list responses refill
 * clubList, while apply and revoke responses show a toast and usually reload the list. A student
 * may apply only while no listed activity has state 1.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.SelectClubAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.request.SbaListRequest;
import com.albevik.BSGrowthViewing.bean.response.SbaListBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ReviewHost;
import com.albevik.BSGrowthViewing.presenter.SelectClubPresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SelectClubActivity extends BaseActivity<ReviewHost.ReviewView, SelectClubPresenter> implements ReviewHost.ReviewView {


    private RecyclerView recyclerView;
    private List<SbaListBean> clubList;
    private SelectClubAdapter adapter;
    private ClubDetailRequest detailRequest;
    private SbaListRequest listRequest;
    UserBean user;
    /**
     * Read once in initView; every request here takes its term id from it.
     */
    TermBean term;
    String title;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                title = bundle.getString("title", "课辅活动");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_club;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);
        user = DataSupport.findLast(UserBean.class);
        term= TermManager.getInstance().getCurrentTerm();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        clubList = new ArrayList<>();
        adapter = new SelectClubAdapter(clubList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_commit:
                        // State 1 marks the row the student is already in, so its button revokes
                        // using the member id. Any other state tries to apply, but only if no row
                        // in the list has state 1.
                        if (clubList.get(position).getStudentActiveState() == 1) {
                            revokeClub(clubList.get(position).getAssociationMemberId());
                        } else {
                            if (hasActiveClub(clubList))
                                ToastUtils.showLong("你已报名其它活动,请后再申请本活动");
                            else
                                applyClub(clubList.get(position).getId(), clubList.get(position).getIsAudit());
                        }
                        break;
                }
            }
        });
    }
    /**
     * Scans the whole list and returns true if any entry has state 1; an empty list gives false.
     */
    private boolean hasActiveClub(List<SbaListBean> datas) {
        boolean hasActive = false;
        for (SbaListBean bean : datas) {
            if (bean.getStudentActiveState() == 1) {
                hasActive = true;
            }
        }
        return hasActive;
    }
    @Override
    protected void initData() {
        loadClubList();
    }

    public void loadClubList() {
        // A new request is built on each call from the stored user and term, so initView must have
        // loaded both first.
        listRequest = new SbaListRequest();
        listRequest.setToken(user.getToken());
        listRequest.setSchoolActivity(1);
        listRequest.setSchoolId(user.getOrganizationId());
        listRequest.setUserId(user.getUserId());
        listRequest.setStudentCode(user.getClassId());
        listRequest.setTermId(term.getTermId());
        listRequest.setStudentId(user.getStudentId());
        // The trailing code tells onResult which request answered: 1 apply, 2 list, 3 revoke.
        presenter.getParentActivity(listRequest,2);
    }



    @Override
    protected void onViewClick(View v) {

    }


    /**
     * Holds the isAudit value of the last apply, which onResult reads to decide whether to
     * close.
     */
    private int requestType=0;
    private void applyClub(String ActivityApplyId, int MemberStatus) {
        requestType=MemberStatus;
        detailRequest = new ClubDetailRequest();
        detailRequest.setActivityIds(ActivityApplyId);
        detailRequest.setStudentId(user.getStudentId());
        detailRequest.setCreateUserId(user.getUserId());
        detailRequest.setCreateUserName(user.getTrueName());
        detailRequest.setSchoolId(user.getOrganizationId());
        detailRequest.setTermId(term.getTermId());
        // The same isAudit value is also sent to the server as the member status.
        detailRequest.setMemberStatus(MemberStatus);
        presenter.applyClub(detailRequest,1);
    }

    private void revokeClub(String ids) {
        detailRequest = new ClubDetailRequest();
        detailRequest.setIds(ids);
        // The request carries revocation type 2 plus the user's id and name; the response reaches
        // onResult with code 3.
        detailRequest.setRevocationType(2);
        detailRequest.setUserId(user.getUserId());
        detailRequest.setUserName(user.getTrueName());
        presenter.revocationapplyassociationmember(detailRequest,3);
    }
    @Override
    public void showLoading() {
        // Guarded so that a reload right after an apply or revoke does not show the dialog twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(context);
        }
    }

    @Override
    public void onError(String result) {

    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onResult(Object result, int resultCode) {
        // Code 1 is an apply response, and server code 0 means success. With requestType 2, the
        // screen returns RESULT_OK with its original intent and closes instead of reloading.
        if (resultCode==1){
            BaseBean base=(BaseBean) result;
            if (base.getCode()==0){
                if (requestType==2){
                    setResult(RESULT_OK,getIntent());
                    onBackPressed();
                }else {
                    ToastUtils.showLong("申请成功,等待审核!");
                    loadClubList();
                }
            }else {
                ToastUtils.showLong("申请失败");
            }
        }else if (resultCode==2){
            BaseBean<List<SbaListBean>> base=(BaseBean<List<SbaListBean>>) result;
            // clubList is reassigned to the filtered list given to the adapter, keeping the
            // positions used by the row click handler in step with the rows.
            clubList = base.getTarget();

            clubList=filterActiveClubs(clubList);
            adapter.setData(clubList);
        } else {
            BaseBean base=(BaseBean) result;
            if (base.getCode()==0){
                ToastUtils.showLong("撤销成功!");
                loadClubList();
            }else {
                ToastUtils.showLong("撤销失败");
            }
        }
    }

    /**
     * Copies every entry whose state is not 2 into a new list, keeping order; for states [1, 2, 0]
     * it returns the entries with 1 and 0.
     */
    private List<SbaListBean> filterActiveClubs(List<SbaListBean> list){
        List<SbaListBean> data=new ArrayList<>();
        for (int i=0;i<list.size();i++){
            if (list.get(i).getStudentActiveState()!=2){
                data.add(list.get(i));
            }
        }
        return data;
    }
}
