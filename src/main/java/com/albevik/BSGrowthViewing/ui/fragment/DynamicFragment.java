/*
 * Shows a paged feed of diary entries in a RecyclerView, either the current user's own feed or the
 * feed of the user who posted a given diary, and lets the viewer thumb up, like, open profiles,
 * images, details and albums, or call the poster. Each network request goes through the presenter,
 * whose replies return through onResult: flag 1 carries a list page and any other flag carries the
 * reply to an action record. pageIndex and loadingPage track paging across replies. The clicked*
 * fields and the isLike and isThumbUp fields hold the last tapped item's state between
 * recordAction and its reply. initView loads currentUser and currentTerm, which later requests
 * read without re-fetching.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.utils.PermissionUtils;
import com.alnora.baselibrary.utils.SpUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.DynamicAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.VisitorBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.WriteDynamicRequest;
import com.albevik.BSGrowthViewing.bean.response.DiaryInfo;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ScoreListView;
import com.albevik.BSGrowthViewing.listener.PageListener;
import com.albevik.BSGrowthViewing.presenter.MyNoticePresenter;
import com.albevik.BSGrowthViewing.ui.AlbumActivity;
import com.albevik.BSGrowthViewing.ui.DynamicDetailActivity;
import com.albevik.BSGrowthViewing.ui.OtherSpaceActivity;
import com.albevik.BSGrowthViewing.utils.NetworkUtils;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.yanzhenjie.album.Album;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.litepal.crud.DataSupport;

public class DynamicFragment extends BaseFragment<ScoreListView,MyNoticePresenter> implements DynamicAdapter.OnItemChildClickListener,
        ScoreListView{

    /**
     * Page whose reply was last applied; 1 means the list holds only the first page.
     */
    private int pageIndex=1;
    /**
     * Page number of the most recent list request; onResult copies it into pageIndex when the list
     * reply arrives.
     */
    private int loadingPage=1;
    private RecyclerView recyclerView;
    private DynamicAdapter adapter;
    private List<DiaryInfo> diaries;
    /**
     * The counter view that was tapped, kept so the action reply can restyle it without looking it
     * up again.
     */
    private TextView clickedView;
    private int clickedPosition;
    /**
     * 1 for thumb up, 2 for like; picks the branch of onResult that handles the action reply.
     */
    private int clickType=1;
    /**
     * Like state of the tapped entry when it was tapped; 1 means set, and onResult writes 2 when
     * it clears it.
     */
    private int isLike=0;
    private int isThumbUp=0;
    private UserBean currentUser;
    private TermBean currentTerm;
    private DiaryInfo diary;
    /**
     * True when showing another user's feed; this picks the request parameters, the call button
     * rules and whether the bottom bar is shown.
     */
    private boolean isOther =false;
    private TextView messageView;
    private TextView callPhoneView;
    /** Set once the call button is pressed: only then does a granted permission place a call. */
    private boolean callPressed;
    SwipeRefreshLayout refreshLayout;
    private LinearLayout bottomLayout;
    /**
     * Told page 1 whenever a non-empty first page arrives.
     */
    PageListener callback;


    /**
     * Packs the diary and the flag under the keys "data" and "isOther", which onCreate reads back;
     * the diary may be null, and afterViewCreated then skips the permission check.
     */
    public static DynamicFragment newInstance(DiaryInfo diary,boolean isOther){
        DynamicFragment fragment=new DynamicFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("data",diary);
        bundle.putBoolean("isOther",isOther);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle=getArguments();
            diary= (DiaryInfo) bundle.getSerializable("data");
            isOther=bundle.getBoolean("isOther");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initView() {
        // Takes the last UserBean row stored by LitePal; user id, type, class and file path are
        // all read from it later, so a stored user is assumed.
        currentUser= DataSupport.findLast(UserBean.class);
        currentTerm= TermManager.getInstance().getCurrentTerm();
        messageView=(TextView) findView(R.id.tv_sixin);
        callPhoneView=(TextView) findView(R.id.tv_callPhone);
        bottomLayout=(LinearLayout) findView(R.id.ll_bottom);
        refreshLayout=(SwipeRefreshLayout) findView(R.id.refreshLayout);
        // BOTH enables pull-down to refresh and pull-up to load the next page.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        // Runs the call-permission check now; it returns at once when no diary was passed in the
        // arguments.
        afterViewCreated(refreshLayout);
        recyclerView=(RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // onResult replaces this list with the first-page result; onItemChildClick and onResult
        // index into diaries by adapter position.
        diaries=new ArrayList<>();
        adapter = new DynamicAdapter(diaries);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        if (isOther){
            // A viewer of user type 1 always sees the call button; otherwise it is hidden for
            // posters of type 2 or 3, and any other case keeps the layout's default.
            if (currentUser.getUserType()==1){
                callPhoneView.setVisibility(View.VISIBLE);
            }else if (diary.getUserType()==3||diary.getUserType()==2){
                callPhoneView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // Pull-up asks for the next page, whose reply is appended because that page is not
                // 1. pageIndex only advances once the reply arrives.
                requestDynamicList(pageIndex + 1);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reply replace the list instead of being appended.
                pageIndex = 1;
                requestDynamicList(pageIndex);
            }
        });

        // Clicks on the call button reach onViewClick.
        setOnClick(callPhoneView);
    }

    @Override
    protected void loadData() {
        requestDynamicList(pageIndex);
    }

    @Override
    protected void initOther() {
        // The bottom bar with the message and call buttons is shown only for another user's feed.
        if (!isOther) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter shadows the field. When offline, this only stops both refresh indicators: no
     * request is sent and the paging state stays as it was.
     */
    private void requestDynamicList(int pageIndex){
        if (NetworkUtils.isNetworkUnavailable(activity)){
            refreshLayout.setRefreshing(false);
            refreshLayout.setPullUpRefreshing(false);

        }else {
            WriteDynamicRequest request=new WriteDynamicRequest();
            // The own feed asks with isClique 1 and the current user's id and type. Another user's
            // feed asks with isClique 2 and the diary owner's id and type. Both ask for pages of
            // 20 with isCollection 0.
            if (!isOther) {
                PagerInfo pagerInfo=new PagerInfo();
                pagerInfo.setPageIndex(pageIndex);
                pagerInfo.setPageSize(20);
                request.setPagerInfo(pagerInfo);
                request.setIsClique(1);
                request.setUserType(currentUser.getUserType());
                request.setIsCollection(0);
                request.setUserId(currentUser.getUserId());
            }else{
                PagerInfo pagerInfo=new PagerInfo();
                pagerInfo.setPageIndex(pageIndex);
                pagerInfo.setPageSize(20);
                request.setPagerInfo(pagerInfo);
                request.setUserType(diary.getUserType());
                request.setIsCollection(0);
                request.setIsClique(2);
                request.setUserId(diary.getUserId());
            }
            // The trailing 1 comes back as the flag of onResult and selects the list branch.
            loadingPage=pageIndex;
            presenter.getdynamiclist(request,1);
        }
    }

    @Override
    protected void afterViewCreated(View view) {
        if (diary==null){
            return;
        }
        // Request code 934 is the one onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 934);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 934) {
            if (!allPermissionsGranted(grantResults)) {
                // Any denial, or an empty result, shows the permission dialog instead of calling.
                PermissionUtils.showPermissionDialog(activity, false);
            } else if (callPressed) {
                // The permission was granted after the call button asked for it, so the call is
                // placed now. A grant of the request made when the view was created places none.
                callContact();
            }
        }
    }

    @Override
    protected void onViewClick(View view) {
        if (view.getId() == R.id.tv_callPhone) {
            // Example: first tap without permission sets the flag and asks; when the grant
            // arrives, onRequestPermissionsResult places the call.
            callPressed = true;
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                callContact();
            } else {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 934);
            }
        }
    }
    /**
     * Returns true only when the array is non-empty and every entry is granted; for example,
     * {GRANTED, DENIED} gives false.
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        // An empty result array, which Android delivers for an interrupted request, counts as not
        // granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void callContact() {
        // Uses the diary from the arguments. ACTION_CALL dials straight away, which is why
        // CALL_PHONE is needed; a null or empty number shows a toast instead.
        if (!TextUtils.isEmpty(diary.getContactTel())){
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + diary.getContactTel()));
            startActivity(intent);
        }else{
            ToastUtils.show("未获取到联系方式!");
        }
    }

    @Override
    public void onLoadingStarted() {
        showLoading();
    }

    /**
     * Sends the action type (1 or 2, as passed from onItemChildClick) with the entry's id and type
     * and the user's school, class and name. The reply comes back with flag 2.
     */
    private void recordAction(int actionType,String dynamicId,int dyntype){
        WriteDynamicRequest request=new WriteDynamicRequest();
        request.setActionType(actionType);
        request.setUserId(currentUser.getUserId());
        request.setObjectId(dynamicId);
        request.setObjecType(dyntype);
        request.setSchoolId(currentUser.getOrganizationId());
        // currentTerm is read once in initView and must be non-null here.
        request.setTermId(currentTerm.getTermId());
        request.setClassId(currentUser.getClassId());
        request.setUsername(currentUser.getTrueName());
        presenter.dynamicactionrecord(request,2);
    }
    @Override
    public void onLoadingEnded() {
        // Stops both indicators whichever request has just ended.
        hideLoading();
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }
    @Override
    public void onItemChildClick(View view, int position,int num,int type) {
        // The position indexes diaries, and the adapter's type code picks the action.
        DiaryInfo diaryInfo=diaries.get(position);
        switch (type){
            // 1: thumb up, 2: like
            case 1:
            case 2:
                // The tapped view and the entry's current states are kept so that the reply to
                // recordAction can toggle them.
                clickedView= (TextView) view;
                isLike=diaryInfo.getIsLike();
                isThumbUp=diaryInfo.getIsThumbUp();
                this.clickType=type;
                clickedPosition=position;
                recordAction(type,diaryInfo.getId(),diaryInfo.getDynamicType());
                break;
            // Opens the poster's space, marked as another user's, with the diary and a VisitorBean
            // of the poster's id, type and class.
            case 3:
                Bundle bundle=new Bundle();
                bundle.putSerializable("data",diaryInfo);
                bundle.putBoolean("isOther",true);
                VisitorBean spaceBean=new VisitorBean();
                spaceBean.setUserId(diaryInfo.getUserId());
                spaceBean.setUserType(diaryInfo.getUserType());
                spaceBean.setClassName(diaryInfo.getClassName());
                spaceBean.setClassId(diaryInfo.getClassIds());
                bundle.putSerializable("visitor",spaceBean);
                openActivity(OtherSpaceActivity.class,bundle);
                break;
            case 4:
                // Builds full image addresses by putting the user's web file path in front of each
                // attachment path: prefix P and path a.jpg give Pa.jpg. num is the index of the
                // tapped image, where the gallery opens.
                ArrayList<String> imageUrls=new ArrayList<>();
                for (int index=0;index<diaryInfo.getAttachmentList().size();index++){
                    imageUrls.add(currentUser.getWebFilePath()+diaryInfo.getAttachmentList().get(index).getPath());
                }
                Album.gallery(getActivity())
                        .checkedList(imageUrls)
                        .currentPosition(num)
                        .start();
                break;
            case 5:
                Bundle bundle3=new Bundle();
                bundle3.putSerializable("data",diaryInfo);
                // Opens the entry's detail screen with the whole diary.
                openActivity(DynamicDetailActivity.class,bundle3);
                break;
            case 6:
                Bundle bundle1=new Bundle();
                VisitorBean visitorBean=new VisitorBean();
                visitorBean.setUserId(diaryInfo.getUserId());
                visitorBean.setUserType(diaryInfo.getUserType());
                visitorBean.setClassId(diaryInfo.getClassIds());
                visitorBean.setClassName(diaryInfo.getClassName());
                bundle1.putSerializable("visitor",visitorBean);
                // Opens the poster's album with only the VisitorBean.
                openActivity(AlbumActivity.class,bundle1);
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {
    }

    /**
     * 重新加载
     */
    public void reloadCurrentPage(){
        // Asks again for pageIndex; when that is above 1, the reply is appended through addData
        // rather than replacing the list.
        requestDynamicList(pageIndex);
    }



    @Override
    public void onResult(Object object, int flag) {
        if (flag==1){
            BaseBean bean=(BaseBean) object;
            // Example: with pageIndex 2, a pull-up requests 3 and loadingPage becomes 3; this
            // reply then sets pageIndex to 3 and appends.
            pageIndex=loadingPage;
            if (pageIndex==1){
                // The first page replaces both the field list and the adapter's data.
                diaries= (List<DiaryInfo>) bean.getTarget();
                adapter.setData(diaries);
                if (diaries!=null&&diaries.size()>0){
                    // The newest entry's id is saved in the "tip" preferences as cliqueId with
                    // clique set to false, and the callback is told page 1; an empty or null page
                    // skips all of this.
                    String dynamicId=diaries.get(0).getId();
                    SpUtils  spTip=SpUtils.getInstance("tip");
                    spTip.put("cliqueId",dynamicId);
                    spTip.put("clique",false);
                    if (callback!=null){
                        callback.onPageSelected(1);
                    }
                }
            }else {
                // Later pages are added to the adapter.
                adapter.addData((Collection) bean.getTarget());
            }
        }else {
            // Replies to action records; only code 0 changes the counters and icons.
            if (((BaseBean)object).getCode()==0){
                if (clickType==1){
                    int  thNum=diaries.get(clickedPosition).getThumbNum();
                    // Toggles from the state captured at the tap. Example: thumbNum 4 with
                    // isThumbUp 0 gives 5 and 1 with the highlighted icon; a second tap gives 4
                    // and 2. The new state is written back to the entry, so the next tap starts
                    // from it.
                    if (isThumbUp!= 1){
                        isThumbUp=1;
                        Drawable dra = getResources().getDrawable(R.drawable.fabulous_icon_hover);
                        // setCompoundDrawables draws using the drawable's own bounds, so they are
                        // set to its minimum size first.
                        dra.setBounds( 0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        clickedView.setCompoundDrawables(dra,null,null,null);
                        clickedView.setText((thNum+1)+"");
                        clickedView.setTextColor(getResources().getColor(R.color.colorPrimary));
                        diaries.get(clickedPosition).setThumbNum((thNum+1));
                        diaries.get(clickedPosition).setIsThumbUp(isThumbUp);
                    }else {
                        isThumbUp=2;
                        Drawable dra = getResources().getDrawable(R.drawable.fabulous_icon);
                        dra.setBounds( 0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        clickedView.setCompoundDrawables(dra,null,null,null);
                        clickedView.setText((thNum-1)+"");
                        clickedView.setTextColor(getResources().getColor(R.color.textColor));
                        diaries.get(clickedPosition).setThumbNum((thNum-1));
                        diaries.get(clickedPosition).setIsThumbUp(isThumbUp);
                    }
                }else{
                    // Mirrors the thumb-up branch, using likeNum, isLike and the collection icons.
                    int liNum=diaries.get(clickedPosition).getLikeNum();
                    if (isLike!=1){
                        isLike=1;
                        Drawable dra = getResources().getDrawable(R.drawable.collection_icon_hover);
                        dra.setBounds( 0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        clickedView.setCompoundDrawables(dra,null,null,null);
                        clickedView.setText((liNum+1)+"");
                        clickedView.setTextColor(getResources().getColor(R.color.colorPrimary));
                        diaries.get(clickedPosition).setLikeNum((liNum+1));
                        diaries.get(clickedPosition).setIsLike(isLike);
                    }else {
                        isLike=2;
                        Drawable dra = getResources().getDrawable(R.drawable.collection_icon);
                        dra.setBounds( 0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        clickedView.setCompoundDrawables(dra,null,null,null);
                        clickedView.setText((liNum-1)+"");
                        clickedView.setTextColor(getResources().getColor(R.color.textColor));
                        diaries.get(clickedPosition).setLikeNum(liNum-1);
                        diaries.get(clickedPosition).setIsLike(isLike);
                    }
                }
            }
        }

    }

    /**
     * Stores the listener that onResult tells about a new first page; null is allowed and is
     * skipped.
     */
    public void setCallback(PageListener callback) {
        this.callback = callback;
    }
}
