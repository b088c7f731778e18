/*
 * Lists evaluation records for one activity under group headers, lets the user select records, and
 * revokes the selected ones. The "index" extra, from 1 to 4, picks both the presenter query that
 * loads the list and the call that revokes. The same activityId is sent as an activity id, a theme
 * activity id or a class-teacher id depending on index. onResult handles both reply kinds: type 1
 * is a loaded list, which is filtered for index 2 or 3, sorted and regrouped off the main thread.
 * Any other type is a revoke reply; on code 0 it sets revoked and reloads. revoked makes
 * onBackPressed return RESULT_OK.
 */
package com.albevik.BSGrowthViewing.ui;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.RevokeChildAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.RevokeRequest;
import com.albevik.BSGrowthViewing.bean.response.RevokeBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.contract.GrowthPositionHost;
import com.albevik.BSGrowthViewing.presenter.RevokePresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 撤销
 */
public class RevokeActivity extends BaseActivity<GrowthPositionHost.GrowthPositionView, RevokePresenter> implements GrowthPositionHost.GrowthPositionView
{
    private RecyclerView recyclerView;
    private MenuItem addMenuItem;
    private MenuItem saveMenuItem;

    private List<RevokeBean> revokeList;
    private RevokeChildAdapter adapter;

    /**
     * Built in onViewClick as a comma-joined list of the selected record ids.
     */
    private String selectedIds;
    /**
     * Flipped by the menu toggle and then applied to every row.
     */
    private boolean allSelected=false;

    private RevokeRequest request;

    /**
     * Defaults to 1 when no extras arrive, so the index-1 query and revoke calls are used.
     */
    private int index = 1;
    int objType;
    int activityType;
    private String activityId;
    private String userId;
    private String userName;
    boolean revoked;

    TermBean term;




    List<RevokeBean> records=new ArrayList<>();

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_revoke;
    }

    @Override
    protected void handleIntent(Intent intent)
    {
        super.handleIntent(intent);
        Bundle bundle=intent.getExtras();
        if (bundle!=null){
            // objType and activityType fall back to 0 when their keys are absent.
            index=bundle.getInt("index",1);
            objType=bundle.getInt("objType");
            activityType=bundle.getInt("activityType");
            activityId=bundle.getString("activityId","");
            userId=bundle.getString("userId","");
            userName=bundle.getString("userName","");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        initToolbar();
        setTitle("评价记录");
        term= TermManager.getInstance().getCurrentTerm();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        revokeList = new ArrayList<>();
        adapter = new RevokeChildAdapter(revokeList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_write, menu);
        addMenuItem = menu.findItem(R.id.menu_added);
        saveMenuItem = menu.findItem(R.id.menu_save);
        // The menu_added item serves as a select-all toggle with a select icon, and the save item
        // is hidden.
        addMenuItem.setIcon(R.drawable.select_btn);
        saveMenuItem.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_added:
                if (!allSelected)
                    allSelected=true;
                else
                    allSelected=false;

                // Headers are selected too. That has no effect on revoking, because onViewClick
                // collects only type-2 rows.
                for (int i = 0; i < revokeList.size(); i++)
                {
                    revokeList.get(i).setSelecr(allSelected);
                }
                adapter.notifyDataSetChanged();

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initListener()
    {
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
               onBackPressed();
            }
        });

        // This button is the only view routed to onViewClick, which does not check the view id.
        setOnClick(findViewById(R.id.btn_revoke));

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int layoutPosition)
            {
                // Tapping toggles the selection of any row, including headers.
                if (revokeList.get(layoutPosition).isSelecr())
                {
                    revokeList.get(layoutPosition).setSelecr(false);
                }
                else
                    revokeList.get(layoutPosition).setSelecr(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        if(revoked){
            // The caller gets back its own intent with RESULT_OK only after at least one
            // successful revoke.
            setResult(RESULT_OK,getIntent());
        }
        super.onBackPressed();
    }

    @Override
    protected void initData()
    {
        requestRecords();
    }

    private void requestRecords()
    {
        // The second argument 1 marks a list load. onResult treats type 1 as records and
        // anything else as a revoke result.
        switch (index){
            case 1:
                request = new RevokeRequest();
                request.setActivityId(activityId);
                // Cases 1 and 4 send the same activity, member-type 0 and user fields. Case 4 also
                // adds activityType and calls a different presenter method.
                request.setMemberType(0);
                request.setUserId(userId);
                presenter.getClubRevoke(request,1);
                break;

            case 2:
                request = new RevokeRequest();
                request.setThemeActivityId(activityId);
                request.setUserId(userId);
                presenter.getthemeactivitycontentdaylist(request,1);
                break;

            case 3:
                request = new RevokeRequest();
                request.setClassTeacherId(activityId);
                // Case 3 sends no user id and uses objType as the object type.
                request.setSCObjectType(objType);
                presenter.getsocialcommentlistbyclassteacherday(request,1);

                break;
            case 4:
                request = new RevokeRequest();
                request.setActivityId(activityId);
                request.setMemberType(0);
                request.setUserId(userId);
                request.setActivityType(activityType);
                presenter.getschoolactivitiesevaluationresultbyownlist(request,1);
                break;
        }
    }

    @Override
    protected void onViewClick(View view)
    {
        // Reset on each press so ids from an earlier press are not carried over.
        selectedIds="";

        for (int i = 0; i < revokeList.size(); i++)
        {
            // Only rows marked type 2 are collected, which are the records tagged in onResult.
            // Selected headers are skipped.
            if(revokeList.get(i).isSelecr()&&revokeList.get(i).getType()==2){
                selectedIds+=revokeList.get(i).getId()+",";
            }
        }

        if (!TextUtils.isEmpty(selectedIds)){
            // Drops the trailing comma, so ids a and b become "a,b," and then "a,b".
            selectedIds=selectedIds.substring(0,selectedIds.length()-1);
            switch (index){
                case 1:
                    request=new RevokeRequest();
                    request.setIds(selectedIds);
                    request.setUserId(userId);
                    request.setUserName(userName);
                    // Request code 2 sends the reply to the revoke-result branch of onResult.
                    presenter.Revoke(request,2);
                    break;

                case 2:
                    request=new RevokeRequest();
                    request.setActivityContentIds(selectedIds);
                    presenter.updatethemeactivitycontentindexidcancel(request,2);
                    break;

                case 3:
                    request=new RevokeRequest();
                    request.setIds(selectedIds);
                    presenter.getsocialcommentteachercancel(request,2);
                    break;

                case 4:
                    request=new RevokeRequest();
                    request.setIds(selectedIds);
                    request.setUserId(userId);
                    request.setUserName(userName);
                    presenter.deleteschoolactivitiesevaluationresult(request,2);
                    break;
            }
        }else{
            // Shown when no record row is selected, including when only headers are selected.
            ToastUtils.show("请选择要撤销的数据");
        }
    }

    @Override
    public void showLoading()
    {
        if (!loadingDialog.isShowing())
            loadingDialog.show(loadingMessage);
    }

    @Override
    public void hideLoading()
    {
        loadingDialog.dismiss();
    }

    @Override
    public void onResult(Object data, int type)
    {
        if(type==1){
            List<RevokeBean> list =(List<RevokeBean>)  ((BaseBean)data).getTarget();
            if(index==2||index==3){
                // For index 2 and 3, only records with isDelete equal to 2 are kept.
                list=filterPending(list);
            }
            // RevokeBean's own ordering decides which records end up next to each other before
            // headers are inserted.
            Collections.sort(list);
            // Insert a group header (type 1) before each record (type 2)
            Observable.just(list).map(new Function<List<RevokeBean>,List<RevokeBean>>(){
                @Override
                public List<RevokeBean> apply(List<RevokeBean> list)
                {
                    List<RevokeBean> newList = new ArrayList<>();
                    for(RevokeBean bean:list){
                        RevokeBean groupBean = new RevokeBean(bean.getId(), bean.getCreateTime(), bean.getScore(), bean.getMemberId(), bean.getMemberName(),bean.getItemId(),bean.getItemName(),1);
                        groupBean.setCreateTime(bean.getCreateTime());
                        // A header is skipped when newList already contains an equal bean, so
                        // RevokeBean's equality decides how many records share one header.
                        if (!newList.contains(groupBean))
                            newList.add(groupBean);
                        // This marks the original record as type 2, which is the type onViewClick
                        // filters on.
                        bean.setType(2);
                        newList.add(bean);
                    }
                    return newList;
                }
            }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<RevokeBean>>()
                    {
                        @Override
                        public void accept(List<RevokeBean> groupBeen)
                        {
                            // revokeList is replaced so the select-all loop, item clicks and
                            // onViewClick all index the same grouped list the adapter shows.
                            revokeList=groupBeen;
                            adapter.setData(revokeList);
                        }
                    }, new Consumer<Throwable>()
            {
                @Override
                public void accept(Throwable throwable)
                {
                    // On failure the message is only logged and the displayed list stays as it
                    // was.
                    LogUtils.log(throwable.getMessage());
                }
            });
        }else{
            // A code of 0 counts as success. Any other code leaves the screen unchanged, with no
            // message.
            if (((BaseBean) data).getCode()==0){
                ToastUtils.show("撤销成功");
                revoked=true;
                // Reloads with the same index, so the revoked records drop out of the list as the
                // server now reports it.
                requestRecords();
            }
        }
    }

    @Override
    public void onError(String error)
    {

    }

    /**
     * Returns a new list holding only beans whose isDelete equals 2. Null or empty input gives an
     * empty list instead of null, so the sort that follows still receives a list.
     */
    private List<RevokeBean> filterPending(List<RevokeBean> list){
        List<RevokeBean> newlist=new ArrayList<>();
        if (list==null||list.size()==0) return newlist;

        for (RevokeBean bean:list)
        {
            if (bean.getIsDelete()==2) newlist.add(bean);
        }
        return  newlist;
    }
}
