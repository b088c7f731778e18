/*
 * Lists the user's collected diaries in a pull-to-refresh list, and lets the two counters on each
 * row toggle thumb-up and collection. initView reads the last stored user and the current term,
 * which later requests depend on. Pull-down resets to page 1 and pull-up asks for the next page;
 * both go through loadDynamics. A tap on either counter saves the tapped view, its row and the
 * current states before recordAction sends the request, so onResult can update that same row when
 * the reply comes back. Other taps open the author's space, an image gallery, the diary detail or
 * an album.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import com.albevik.BSGrowthViewing.presenter.MyNoticePresenter;
import com.albevik.BSGrowthViewing.ui.AlbumActivity;
import com.albevik.BSGrowthViewing.ui.DynamicDetailActivity;
import com.albevik.BSGrowthViewing.ui.OtherSpaceActivity;
import com.albevik.BSGrowthViewing.utils.NetworkUtils;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.yanzhenjie.album.Album;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Shows the current user's collected diaries as a paged list. Page results reach onResult
 * with type 1, and thumb-up or collection results arrive with type 2.
 */
public class CollectionFragment extends BaseFragment<ScoreListView, MyNoticePresenter>
        implements DynamicAdapter.OnItemChildClickListener, ScoreListView {


    /**
     * Set to mode BOTH in initView, so it handles both pull-down refresh and pull-up paging.
     */
    SwipeRefreshLayout refreshLayout;
    /**
     * The last UserBean stored through LitePal, read in initView. loadDynamics, recordAction and
     * the gallery tap dereference it for ids, school, class, name and the file path prefix.
     */
    UserBean user;
    /**
     * Current term from TermManager, used only by recordAction for the term id.
     */
    TermBean term;
    private RecyclerView recyclerView;
    private DynamicAdapter adapter;
    /**
     * Rows indexed by position in item clicks and in action results. onResult replaces it with the
     * filtered first page.
     */
    private List<DiaryInfo> diaries;
    /**
     * Counter TextView from the last thumb-up or collection tap. onResult redraws its icon, text
     * and colour in place.
     */
    private TextView countView;
    /**
     * Row of the last counter tap. onResult updates the count and state of the diary at this
     * index.
     */
    private int selectedPosition;
    /**
     * Page last requested, starting at 1. Pull-up increments it before loading; pull-down and a
     * missing network reset it to 1; showError undoes a failed pull-up. onResult treats 1 as
     * replace and any other value as append.
     */
    private int pageIndex = 1;
    /**
     * Set to 1 when the last tap was on the thumb-up counter and 2 for the collection counter. It
     * decides which count onResult changes.
     */
    private int clickType = 1;
    /**
     * Copied from the diary's isLike on each counter tap. onResult treats 1 as collected and
     * stores 1 after collecting or 2 after cancelling.
     */
    private int likeState = 0;//收藏状态
    /**
     * Copied from the diary's isThumbUp on each counter tap, and follows the same 1 and 2
     * convention as likeState.
     */
    private int thumbState = 0;//点赞状态


    public CollectionFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is empty, and onCreate reads nothing from it.
     */
    public static CollectionFragment newInstance() {
        CollectionFragment fragment = new CollectionFragment();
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
        return R.layout.fragment_collection;
    }

    @Override
    protected void initView() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        afterViewCreated(refreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        diaries = new ArrayList<>();
        adapter = new DynamicAdapter(diaries);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // The page advances before the request, so if it fails, showError steps it back
                // and the next pull-up asks for the same page again.
                pageIndex++;
                loadDynamics(pageIndex);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadDynamics(pageIndex);
            }
        });
    }

    @Override
    protected void initData() {
        loadDynamics(pageIndex);
    }

    @Override
    protected void loadData() {

    }

    /**
     * 加载动态列表
     *
     * @param pageIndex 页码
     */
    private void loadDynamics(int pageIndex) {
        // With no network, no presenter call is made that could end the indicators, so both are
        // stopped here and paging restarts from page 1.
        if (NetworkUtils.isNetworkUnavailable(context)) {
            this.pageIndex = 1;
            refreshLayout.setRefreshing(false);
            refreshLayout.setPullUpRefreshing(false);
            return;
        }
        WriteDynamicRequest request = new WriteDynamicRequest();
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        // Pages hold 20 items from the server. After filterLiked, a page can show fewer rows.
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        request.setUserType(user.getUserType());
        request.setIsCollection(1);
        request.setUserId(user.getUserId());
        // The 1 tags the reply so onResult handles it as a page of diaries.
        presenter.getdynamiclist(request, 1);
    }

    @Override
    protected void afterViewCreated(View view) {
    }

    @Override
    public void onLoadingStarted() {

    }

    /**
     * 记录操作动作
     *
     * @param action       动作类型 1：点赞，2：收藏/取消
     * @param detailId     日志ID
     * @param dynamicyType 日志类型
     */
    private void recordAction(final int action, final String detailId, int dynamicyType) {
        // The action request carries the diary id and type plus the user's school, class, name and
        // the term id, so user and term must already be set by initView.
        WriteDynamicRequest request = new WriteDynamicRequest();
        request.setActionType(action);
        request.setUserId(user.getUserId());
        request.setObjectId(detailId);
        request.setObjecType(dynamicyType);
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(term.getTermId());
        request.setClassId(user.getClassId());
        request.setUsername(user.getTrueName());
        // The 2 tags the reply as an action result. Any type other than 1 takes the action branch
        // in onResult.
        presenter.dynamicactionrecord(request, 2);
    }

    @Override
    public void onLoadingEnded() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    /**
     * Dispatches on the viewId code from DynamicAdapter. Codes 1 and 2 send a thumb-up or
     * collection action, 3 opens the author's space, 4 the image gallery, 5 the diary detail and 6
     * the album. Any other code does nothing.
     */
    @Override
    public void onItemChildClick(View view, int position, int childPosition, int viewId) {
        DiaryInfo diary = diaries.get(position);
        if (viewId == 1 || viewId == 2) {
            // State is saved before the request because onResult receives only the reply and a
            // type. A second tap before the reply arrives overwrites it.
            countView = (TextView) view;
            likeState = diary.getIsLike();
            thumbState = diary.getIsThumbUp();
            clickType = viewId;
            selectedPosition = position;
            // viewId doubles as the action type passed to recordAction.
            recordAction(viewId, diary.getId(), diary.getDynamicType());

        } else if (viewId == 3) {
            //用户头像
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", diary);
            bundle.putBoolean("isOther", true);
            VisitorBean visitorBean = new VisitorBean();
            visitorBean.setUserId(diary.getUserId());
            visitorBean.setUserType(diary.getUserType());
            visitorBean.setClassName(diary.getClassName());
            visitorBean.setClassId(diary.getClassIds());
            bundle.putSerializable("visitor", visitorBean);
            openActivity(OtherSpaceActivity.class, bundle);

        } else if (viewId == 4) {
            // Builds each image URL by prefixing the attachment path with the user's web file
            // path. The gallery opens at childPosition within that list.
            ArrayList<String> iconList = new ArrayList<>();
            for (int i = 0; i < diary.getAttachmentList().size(); i++) {
                iconList.add(user.getWebFilePath() + diary.getAttachmentList()
                        .get(i).getPath());
            }
            Album.gallery(getActivity())
                    .checkedList(iconList)
                    .currentPosition(childPosition)
                    .start();

        } else if (viewId == 5) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", diary);
            openActivity(DynamicDetailActivity.class, bundle);

        } else if (viewId == 6) {
            Bundle bundle = new Bundle();
            VisitorBean visitorBean = new VisitorBean();
            visitorBean.setUserId(diary.getUserId());
            visitorBean.setUserType(diary.getUserType());
            visitorBean.setClassId(diary.getClassIds());
            visitorBean.setClassName(diary.getClassName());
            bundle.putSerializable("visitor", visitorBean);
            openActivity(AlbumActivity.class, bundle);
        }
    }

    /**
     * 过滤出所有喜欢的日志
     */
    private List<DiaryInfo> filterLiked(List<DiaryInfo> diaries) {
        // Keeps only diaries whose isLike is exactly 1, so 0 and 2 are dropped. The result is a
        // new list and the input is not changed.
        List<DiaryInfo> likes = new ArrayList<>();
        for (int i = 0; i < diaries.size(); i++) {
            if (diaries.get(i).getIsLike() == 1) {
                likes.add(diaries.get(i));
            }
        }
        return likes;
    }

    @Override
    public void showError(String error) {
        // Like and collect failures also arrive here, so only a pending pull-up is rolled back.
        if (pageIndex > 1 && refreshLayout.isRefreshingOrLoading()) {
            pageIndex--;
        }
    }

    @Override
    public void onResult(Object value, int type) {
        if (type == 1) {
            BaseBean baseBean = (BaseBean) value;
            // Page 1 replaces both the field and the adapter data, so later position lookups match
            // the refreshed rows. Later pages append only their filtered items through the
            // adapter.
            if (pageIndex == 1) {
                diaries = filterLiked((List<DiaryInfo>) baseBean.getTarget());
                adapter.setData(diaries);
            } else {
                adapter.addData(filterLiked((List<DiaryInfo>) baseBean.getTarget()));
            }
        } else {
            BaseBean baseBean = (BaseBean) value;
            // A non-zero code leaves the counter view and the stored row unchanged.
            if (baseBean.getCode() != 0) {// 操作失败
                return;
            }
            // A state other than 1 counts as off, so success turns it on and adds 1, while state 1
            // turns it off and subtracts 1. Example: thumbNum 5 and isThumbUp 0 show 6 with state
            // 1. A second tap reads 1 from the row and shows 5 with state 2.
            if (clickType == 1) {
                int sum = diaries.get(selectedPosition).getThumbNum();
                if (thumbState != 1) {
                    thumbState = 1;
                    Drawable voteDrawable = getResources().getDrawable(R.drawable.fabulous_icon_hover);
                    // setCompoundDrawables draws using the drawable's own bounds, so they are set
                    // to the minimum size first; without bounds the icon is not shown at its size.
                    voteDrawable.setBounds(0, 0, voteDrawable.getMinimumWidth(), voteDrawable.getMinimumHeight());
                    countView.setCompoundDrawables(voteDrawable, null, null, null);
                    countView.setText(sum + 1 + "");
                    countView.setTextColor(getResources().getColor(R.color.colorPrimary));
                    // The new count and state are written back to the row so the next tap on it
                    // reads them.
                    diaries.get(selectedPosition).setThumbNum(sum + 1);
                    diaries.get(selectedPosition).setIsThumbUp(thumbState);
                } else {//取消点赞
                    thumbState = 2;
                    Drawable voteDrawable = getResources().getDrawable(R.drawable.fabulous_icon);
                    voteDrawable.setBounds(0, 0, voteDrawable.getMinimumWidth(), voteDrawable.getMinimumHeight());
                    countView.setCompoundDrawables(voteDrawable, null, null, null);
                    countView.setText(sum - 1 + "");
                    countView.setTextColor(getResources().getColor(R.color.textColor));
                    diaries.get(selectedPosition).setThumbNum(sum - 1);
                    diaries.get(selectedPosition).setIsThumbUp(thumbState);
                }

            } else {
                // Same toggle for the collection counter, using likeNum and isLike. Example:
                // likeNum 3 with isLike 1 shows 2 and stores 2.
                int sum = diaries.get(selectedPosition).getLikeNum();
                if (likeState != 1) {
                    likeState = 1;
                    Drawable collDrawable = getResources().getDrawable(R.drawable.collection_icon_hover);
                    collDrawable.setBounds(0, 0, collDrawable.getMinimumWidth(), collDrawable.getMinimumHeight());
                    countView.setCompoundDrawables(collDrawable,
                            null, null, null);
                    countView.setText(sum + 1 + "");
                    countView.setTextColor(getResources().getColor(R.color.colorPrimary));
                    diaries.get(selectedPosition).setLikeNum(sum + 1);
                    diaries.get(selectedPosition).setIsLike(likeState);

                } else {//取消喜欢
                    likeState = 2;
                    Drawable collDrawable = getResources().getDrawable(R.drawable.collection_icon);
                    collDrawable.setBounds(0, 0, collDrawable.getMinimumWidth(), collDrawable.getMinimumHeight());
                    countView.setCompoundDrawables(collDrawable,
                            null, null, null);
                    countView.setText(sum - 1 + "");
                    countView.setTextColor(getResources().getColor(R.color.textColor));
                    diaries.get(selectedPosition).setLikeNum(sum - 1);
                    // isLike 2 is dropped by filterLiked, so the row disappears only after the
                    // next load; onResult does not remove it here.
                    diaries.get(selectedPosition).setIsLike(likeState);
                }
            }
        }
    }
}
