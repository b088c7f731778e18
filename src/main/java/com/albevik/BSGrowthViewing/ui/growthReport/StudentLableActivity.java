/*
 * Shows one student's labels for a term. The header (name, class, avatar, level background and up
 * to eight label texts) is filled once from the intent extras. Below it is a paged list loaded
 * through the presenter. A pull-down reloads page 1 and a pull-up asks for the next page. Both
 * gestures, loadPage, onError and onResult share pageIndex: onResult replaces the list when it is
 * 1 and appends otherwise, and whether pull-up is enabled depends on how full the first page was.
 */
package com.albevik.BSGrowthViewing.ui.growthReport;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.StudentLableAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.GrowthReportRequest;
import com.albevik.BSGrowthViewing.bean.response.LableBean;
import com.albevik.BSGrowthViewing.contract.GrowthCommentPositionView;
import com.albevik.BSGrowthViewing.presenter.StudentGrowthPresenter;
import com.albevik.BSGrowthViewing.ui.BaseActivity;
import com.albevik.BSGrowthViewing.utils.DrawableUtils;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StudentLableActivity extends BaseActivity<GrowthCommentPositionView, StudentGrowthPresenter>
        implements GrowthCommentPositionView {


    /**
     * View references stay null until initView looks them up; initListener and initData use
     * refreshLayout and recyclerView, so they depend on initView having run.
     */
    CollapsingToolbarLayout collapsingToolbar;
    ImageView backgroundImage;
    ImageView promptImage;
    CircleImageView headImage;
    TextView nameText;
    TextView classText;
    TextView levelText;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;


    /* * * * * * 学生数据 * * * * * * */
    private String studentId;
    private String studentName;
    private String classId;
    private String className;
    private String termId;
    private String termName;
    String headUrl;
    int level;
    /**
     * Labels passed by the caller under the key "lable". They only feed the fixed header texts and
     * are separate from the paged lableList below.
     */
    List<LableBean> labels;


    /* * * * * * 页面数据 * * * * * * */
    int pageIndex = 1;
    /**
     * Backing list for the adapter. onResult swaps in a new list object for page 1 and appends to
     * it for later pages, so it passes the current list to adapter.setData each time.
     */
    List<LableBean> lableList;

    StudentLableAdapter adapter;


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            studentId = bundle.getString("studentId");
            studentName = bundle.getString("studentName");
            classId = bundle.getString("classId");
            className = bundle.getString("className");
            termId = bundle.getString("termId");
            termName = bundle.getString("termName");
            headUrl = bundle.getString("headUrl");
            level = bundle.getInt("level");
            // Unchecked cast of the serialized extra. If the key is absent this is null and
            // bindLabels leaves the header label views untouched.
            labels = (List<LableBean>) bundle.getSerializable("lable");
        }
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected boolean hasBaseLayout() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_lable;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        collapsingToolbar = (CollapsingToolbarLayout) findView(R.id.collapsingToolbar);
        toolbar = (Toolbar) findView(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_nav_back);
        setSupportActionBar(toolbar);
        backgroundImage = (ImageView) findView(R.id.iv_background);
        promptImage = (ImageView) findView(R.id.iv_prompt);
        promptImage.setVisibility(View.GONE);
        headImage = (CircleImageView) findView(R.id.report_student_head);
        nameText = (TextView) findView(R.id.report_student_name);
        classText = (TextView) findView(R.id.report_student_class);
        levelText = (TextView) findView(R.id.report_student_level);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        // Start with pull-down only; onResult turns on pull-up once a first page comes back
        // full.
        refreshLayout.setMode(SwipeRefresh.Mode.PULL_FROM_START);
        // The header reads only fields set in handleIntent, so it can be bound before any request
        // is made.
        bindHeader();
    }


    private void bindHeader() {
        setTitle("");
        collapsingToolbar.setTitle("");
        nameText.setText(studentName);
        classText.setText(className);
        ImageLoader.loadCircle(this, headUrl, headImage);
        // The level picks a drawable by name. If no drawable has that name, getIdentifier returns
        // 0 and the error() fallback shows img_level_1 instead.
        Glide.with(this).load(getLevelDrawableId(level)).error(R.drawable.img_level_1).into(backgroundImage);
        levelText.setText(DrawableUtils.getLevelName(this, level));
        bindLabels();
    }

    private void bindLabels() {
        if (null != labels) {
            for (int i = 0; i < labels.size(); i++) {
                // Breaking once i passes 7 caps the header at eight labels, filling tv_label1 to
                // tv_label8. With 12 labels the last four are not shown. With 3 labels, tv_label4
                // to tv_label8 keep their layout text.
                if (i > 7) {
                    break;
                }
                LableBean bean = labels.get(i);
                // The view id is resolved by name at runtime, so the layout must declare tv_label1
                // through tv_label8 for every shown index.
                TextView textView = (TextView) findView(getLabelViewId(i + 1));
                textView.setText(bean.getGrowthName());
            }
        }

    }


    /**
     * Clamps the level before building the resource name. For example, 20 becomes img_level_15, 0
     * becomes img_level_1, and 7 stays img_level_7. The return value is 0 when no drawable
     * matches.
     */
    private int getLevelDrawableId(int level) {
        if (level > 15) level = 15;
        String resName = "img_level_" + (level == 0 ? 1 : level);
        return getResources().getIdentifier(resName, "drawable", getPackageName());
    }

    /**
     * Maps a one-based index to an id name, for example 3 to tv_label3. Returns 0 if the layout
     * has no such id.
     */
    private int getLabelViewId(int index) {
        String resName = "tv_label" + index;
        return getResources().getIdentifier(resName, "id", getPackageName());
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down restarts at page 1, so onResult replaces the list instead of
                // appending.
                pageIndex = 1;
                loadPage();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // The page number is incremented before the request, so the response lands in the
                // append branch of onResult.
                pageIndex++;
                loadPage();
            }
        });
    }

    @Override
    protected void initData() {
        // The list and adapter are created here, so initView must already have set up the
        // RecyclerView and its layout manager.
        lableList = new ArrayList<>();
        adapter = new StudentLableAdapter(lableList);
        recyclerView.setAdapter(adapter);
        // Shows the spinner for the first load; onLoadingEnded clears it.
        refreshLayout.setRefreshing(true);
        loadPage();
    }

    private void loadPage() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setStudentId(studentId);
        request.setTermId(termId);
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        // Page size 25 must match the threshold in onResult that decides whether more pages may
        // exist.
        pagerInfo.setPageSize(25);
        request.setPagerInfo(pagerInfo);
        // onResult only handles results carrying tag 261, so both values must stay equal.
        presenter.loadStudentLableList(request, 261);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {
        // Both indicators are cleared because the request may have been started by either the
        // pull-down or the pull-up listener.
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    @Override
    public void onError(String msg) {
        // A failed pull-up leaves the same page to be requested again on the next pull-up.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onResult(Object data, int tag) {
        if (tag == 261) {
            BaseBean<List<LableBean>> baseBean = (BaseBean<List<LableBean>>) data;
            // Page 1 comes from the first load or a pull-down. It replaces the list and also
            // decides whether pull-up paging is offered.
            if (pageIndex == 1) {
                lableList = baseBean.getTarget();
                // An empty or missing first page shows a toast. A null target is swapped for an
                // empty list so that setData and later addAll have a list to work on.
                if (null == lableList || lableList.size() == 0) {
                    ToastUtils.show("没有获取到数据!");
                    if (null == lableList) {
                        lableList = new ArrayList<>();
                    }
                }
                // A short first page means there is nothing more to fetch. For example, 10 items
                // keep pull-down only, while exactly 25 items enable BOTH so the user can ask for
                // page 2.
                if(lableList.size() < 25){
                    refreshLayout.setMode(SwipeRefresh.Mode.PULL_FROM_START);
                } else {
                    refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
                }
            } else {
                // Later pages are appended as they arrive. For example, 25 items on page 1 and 10
                // on page 2 give 35 rows. The refresh mode is left as it was.
                if (null != baseBean.getTarget()) {
                    lableList.addAll(baseBean.getTarget());
                }
            }
            adapter.setData(lableList);
        }
    }
}
