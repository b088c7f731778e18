package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.SbaTeachAdapter;
import com.albevik.BSGrowthViewing.adapter.ThemeAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.SbaListRequest;
import com.albevik.BSGrowthViewing.bean.request.ThemeRequest;
import com.albevik.BSGrowthViewing.bean.response.SbaListBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.ThemeBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthStatHost;
import com.albevik.BSGrowthViewing.contract.NoticeSwipeHost;
import com.albevik.BSGrowthViewing.presenter.SchoolBasedPresenter;
import com.albevik.BSGrowthViewing.presenter.ThemePresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 校本活动。启动参数 title、type 及 permissionCode / functionCode：
 * <ul>
 * <li>type 1 课辅活动（教师）：本人可管理的课辅活动（SbaTeachAdapter 975），点活动或"管理"进入 ClubDetailActivity；</li>
 * <li>type 2 主题活动：本学期主题活动（ThemeAdapter），教师点主题进入 ThemeDetailActivity，末尾"创建活动"进入
 * AddThemeActivity；学生点主题查看自己在该主题中的点评（EvaluatRecordActivity index 5）；</li>
 * <li>type 3 成长大展台（教师）：展台活动（SbaTeachAdapter 646），点活动扫码评价（RqCodeCaptureActivity），
 * 活动开始前可"删除"。</li>
 * </ul>
 */
public class SchoolBasedActivity extends BaseActivity<NoticeSwipeHost.NoticeSwipeView, SchoolBasedPresenter>
        implements NoticeSwipeHost.NoticeSwipeView, GrowthStatHost.GrowthStatView {

    private static final int REQUEST_CLUB = 1;
    private static final int REQUEST_ADD_THEME = 2;

    private RecyclerView recyclerView;
    private SbaTeachAdapter activityAdapter;
    private List<SbaListBean> activities;
    private ThemeAdapter themeAdapter;
    private List<ThemeBean> themes;
    private ThemePresenter themePresenter;
    private String title;
    private int type;
    private UserBean user;
    private TermBean term;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            title = extras.getString("title", "");
            type = extras.getInt("type", 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_based;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);
        recyclerView = findView(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        if (type == 2) {
            themes = new ArrayList<>();
            themeAdapter = new ThemeAdapter(themes);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            recyclerView.setAdapter(themeAdapter);
            themePresenter = new ThemePresenter();
            themePresenter.attachView(this);
        } else {
            activities = new ArrayList<>();
            activityAdapter = new SbaTeachAdapter(activities, type == 3 ? 646 : 975);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DiyDecoration(this));
            recyclerView.setAdapter(activityAdapter);
        }
        loadList();
    }

    private void loadList() {
        if (type == 2) {
            ThemeRequest request = new ThemeRequest();
            request.setTermId(term.getTermId());
            request.setUserId(user.getUserId());
            request.setSearchType(isTeacher() ? 0 : 1);
            themePresenter.getthemeactivitylistbyschoolidtermid(request);
        } else {
            SbaListRequest request = new SbaListRequest();
            request.setSchoolId(user.getOrganizationId());
            request.setTermId(term.getTermId());
            request.setUserId(user.getUserId());
            request.setSchoolActivity(type);
            if (type == 3) {
                presenter.getAllActivity(request);
            } else {
                presenter.getTeachActivity(request);
            }
        }
    }

    private boolean isTeacher() {
        return user.getUserType() == 1 || user.getUserType() == 4;
    }

    @Override
    protected void initListener() {
        if (type == 2) {
            themeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    openTheme(themes.get(position));
                }
            });
            return;
        }
        activityAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openActivityItem(activities.get(position), position);
            }
        });
        activityAdapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                SbaListBean item = activities.get(position);
                if (view.getId() == R.id.item_active_manage) {
                    openActivityItem(item, position);
                } else if (view.getId() == R.id.item_active_update && type == 3) {
                    // 646 模式下这个按钮是"删除"
                    presenter.deleteActivity(item.getId(), position);
                }
            }
        });
    }

    private void openTheme(ThemeBean theme) {
        Bundle bundle = new Bundle();
        if ("创建活动".equals(theme.getActivityName())) {
            bundle.putString("userId", user.getUserId());
            bundle.putString("userName", user.getTrueName());
            openActivityForResult(AddThemeActivity.class, bundle, REQUEST_ADD_THEME);
        } else if (isTeacher()) {
            bundle.putString("userId", user.getUserId());
            bundle.putString("userName", user.getTrueName());
            bundle.putString("title", theme.getActivityName());
            bundle.putString("id", theme.getId());
            openActivity(ThemeDetailActivity.class, bundle);
        } else {
            bundle.putString("title", theme.getActivityName());
            bundle.putInt("index", 5);
            bundle.putString("activityId", theme.getId());
            bundle.putString("StudentId", user.getStudentId());
            bundle.putString("begin", theme.getBeginDate());
            bundle.putString("end", theme.getEndDate());
            openActivity(EvaluatRecordActivity.class, bundle);
        }
    }

    private void openActivityItem(SbaListBean item, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("title", item.getActivityName());
        bundle.putString("activityId", item.getId());
        bundle.putInt("activityType", item.getActivityType());
        if (type == 3) {
            bundle.putBoolean("isBooth", true);
            openActivity(RqCodeCaptureActivity.class, bundle);
        } else {
            bundle.putBoolean("isLate", item.getIsLate() == 1);
            bundle.putInt("position", position);
            openActivityForResult(ClubDetailActivity.class, bundle, REQUEST_CLUB);
        }
    }

    @Override
    public void onResult(Object data, int position) {
        BaseBean<List<SbaListBean>> result = (BaseBean<List<SbaListBean>>) data;
        if (position < 0) {
            activities = result.getTarget() == null ? new ArrayList<SbaListBean>() : result.getTarget();
            activityAdapter.setData(activities);
            if (activities.isEmpty()) {
                ToastUtils.show("暂无活动");
            }
        } else if (result.getCode() == 0) {
            ToastUtils.show("删除成功");
            activityAdapter.removeItem(position);
        }
    }

    @Override
    public void onSuccess(Object t) {
        themes = ((BaseBean<List<ThemeBean>>) t).getTarget();
        if (themes == null) {
            themes = new ArrayList<>();
        }
        if (isTeacher()) {
            ThemeBean create = new ThemeBean();
            create.setActivityName("创建活动");
            themes.add(create);
        }
        themeAdapter.setData(themes);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == REQUEST_CLUB || requestCode == REQUEST_ADD_THEME)) {
            loadList();
        }
    }

    @Override
    protected void onDestroy() {
        if (themePresenter != null) {
            themePresenter.detachView();
        }
        super.onDestroy();
    }
}
