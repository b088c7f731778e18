/*
 * Shows a paged list of school notices for the locally stored user and opens each one in a web
 * page. Intent extras supply a permission code and a title. initView loads the last saved
 * UserBean, which every later request and menu decision reads, and initData creates the adapter
 * and asks the presenter for page 1. Pull-up and refresh gestures change the shared pageIndex
 * before calling loadNotices, and the view callbacks use that counter to decide whether results
 * replace or extend the list and whether a failed page is rolled back. initListener attaches to
 * the adapter, so it depends on initData having created it.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.SchoolNoticeListAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.NoticeRequest;
import com.albevik.BSGrowthViewing.bean.response.SchoolNoticeBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.SchoolNoticeHost;
import com.albevik.BSGrowthViewing.presenter.SchoolNoticePresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SchoolNoticeActivity extends BaseActivity<SchoolNoticeHost.SchoolNoticeView,SchoolNoticePresenter> implements SchoolNoticeHost.SchoolNoticeView {

    
    private RecyclerView recyclerView;
    private SchoolNoticeListAdapter adapter;
    private List<SchoolNoticeBean> notices;
    NoticeRequest request;
    UserBean user;
    SwipeRefreshLayout swipeRefreshLayout;
    MenuItem addMenuItem,saveMenuItem;
    /**
     * Passed on unchanged to AddNoticeActivity. When non-empty, it lets a type-1 user see the add
     * item even without head-master data.
     */
    private String permissionCode;
    String title;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle=intent.getExtras();
        if (bundle!=null){
            permissionCode=bundle.getString("permissionCode");
            // If extras exist but carry no title, this default is used; with no extras at all the
            // title stays null.
            title=bundle.getString("title","校园公告");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_notice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);
        // The most recently saved user row is used without a null check, so a stored user must
        // exist before this screen opens.
        user=DataSupport.findLast(UserBean.class);
        recyclerView=(RecyclerView)findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout=(SwipeRefreshLayout)findView(R.id.refreshLayout);
        // BOTH enables both the pull-down refresh and the pull-up load-more listeners registered
        // in initListener.
        swipeRefreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        initRefreshLayout(swipeRefreshLayout);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write, menu);
        addMenuItem=menu.findItem(R.id.menu_added);
        saveMenuItem=menu.findItem(R.id.menu_save);

        // only teachers with head-master rights or a permission code may add notices
        if (user.getUserType()==1){
            if (TextUtils.isEmpty(user.getIsHeadMaster())&&TextUtils.isEmpty(permissionCode)){
                saveMenuItem.setVisible(false);
                addMenuItem.setVisible(false);
            }else {

                addMenuItem.setVisible(true);
                saveMenuItem.setVisible(false);
            }
        }else {
            saveMenuItem.setVisible(false);
            addMenuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_added:
                Bundle bundle=new Bundle();
                // Forwarded so the add screen receives the same permission this list was opened
                // with.
                bundle.putString("permissionCode",permissionCode);
                openActivity(AddNoticeActivity.class, bundle);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        swipeRefreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // Incremented before the load so the request asks for the next page. onError steps
                // it back on failure: 3 becomes 4, the load fails, and it returns to 3, so the
                // next pull retries page 4.
                pageIndex++;
                loadNotices(pageIndex);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset to 1 so onSuccess replaces the list instead of appending to it.
                pageIndex=1;
                loadNotices(pageIndex);
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SchoolNoticeBean notice=adapter.getItem(position);
                String url="";
                String param[]=null;
                String ParamValue[]=null;


                if (notice.getInformationType()==5){
                    // Type-5 notices open a remote page built from the user's base path plus the
                    // notice's page URL, cut off at the last '?'. For example,
                    // "base/survey.html?a=1" becomes "base/survey.html", and the values go in as
                    // separate parameters instead.
                    url=user.getWebHtml5Path()+notice.getH5PageUrl();
                    url=url.contains("?")?url.substring(0,url.lastIndexOf("?")):url;
                    // Names and values are paired by index, so both arrays must keep the same
                    // length and order.
                    param=new String[]{"surveyId", "classId", "apiaddress", "token","UserId", "UserName", "TermId", "SchoolId"};
                    ParamValue=new String[]{notice.getId(), user.getClassId(), "http://growth.example:9002/", user.getToken(), user.getUserId(), user.getTrueName(), TermManager.getInstance().getCurrentTerm().getTermId(), user.getOrganizationId()};
                }else{
                    // Every other notice type uses the bundled detail page and passes only the
                    // notice id and the user id.
                    url="file:///android_asset/html/views/InformationDetail.html";
                    param=new String[]{"id","userId"};
                    ParamValue=new String[]{notice.getId(),user.getUserId()};
                }

                WebActivity.startWithoutParam(SchoolNoticeActivity.this,param,ParamValue,url);
            }
        });
    }

    @Override
    protected void initData() {
        notices=new ArrayList<>();
        adapter=new SchoolNoticeListAdapter(notices);
        recyclerView.setAdapter(adapter);
        pageIndex=1;
        loadNotices(pageIndex);
    }

    @Override
    protected void onViewClick(View v) {

    }

    int pageIndex=1;
    public void loadNotices(int page){
        // One request object is kept and updated on each call; only the page info is rebuilt every
        // time.
        if (request==null){
            request=new NoticeRequest();
        }
        request.setSchoolId(user.getOrganizationId());
        // Only user types 2 and 3 send the class id as the code; this method never sets it for
        // other types.
        if (user.getUserType() == 2 || user.getUserType() == 3) {
            Log.e("NoticeLog", "班级" + user.getClassId());
            request.setCode(user.getClassId());
        }
        request.setUserId(user.getUserId());
        request.setUserType(user.getUserType());
        request.setRequestType("2");
        PagerInfo pagerInfo=new PagerInfo();
        pagerInfo.setPageIndex(page);
        // Page size is fixed at 20, and page numbers start at 1.
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);

        presenter.LoadNotice(request);
    }

    @Override
    public void showLoading() {
        // Guarded so that back-to-back loads do not show the dialog twice.
        if (!loadingDialog.isShowing()){
            loadingDialog.show(context);
        }
    }

    @Override
    public void onError(String result) {
        // Only paged loads roll back; a failed page-1 load leaves pageIndex at 1.
        if (pageIndex>1){
            pageIndex--;
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        // Both indicators are cleared because either gesture may have started the load.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setPullUpRefreshing(false);
    }

    @Override
    public void onSuccess(BaseBean<List<SchoolNoticeBean>> result) {
        // A null result leaves the list unchanged. Page 1 replaces the adapter data, and later
        // pages append to it.
        if (result!=null){
            if (pageIndex==1){
                notices=result.getTarget();
                adapter.setData(notices);
            }else {
                adapter.addData(result.getTarget());
            }
        }
    }
}
