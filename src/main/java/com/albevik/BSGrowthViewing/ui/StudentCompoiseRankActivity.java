/*
 * Shows a ranking of the students in a class for one week of the current term, with one popup to
 * pick the week and one to filter the loaded list. handleIntent may supply a class. Without one,
 * initData falls back to the stored user's own class; with one, it hides indexLayout and sets
 * classMode, so tapping a student opens StudentGrowthActivity. loadRank sends the class, school,
 * term and week to the presenter. onSuccess replaces rankList, resets the filter label and starts
 * a background download of promotion icons, which handler merges into drawableMap and passes to
 * the adapter.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.DimenUtils;
import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.StudentCompoiseRankAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.StudentCompoiseRankRequest;
import com.albevik.BSGrowthViewing.bean.response.StudentCompoiseRankBean;
import com.albevik.BSGrowthViewing.bean.response.StudentCompoiseRankPromotion;
import com.albevik.BSGrowthViewing.bean.response.StudentCompoiseRankRoot;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;
import com.albevik.BSGrowthViewing.contract.GrowthCommentView;
import com.albevik.BSGrowthViewing.presenter.StudentCompoiseRankPresenter;
import com.albevik.BSGrowthViewing.ui.growthReport.StudentGrowthActivity;
import com.albevik.BSGrowthViewing.utils.NetworkUtils;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;
import com.albevik.BSGrowthViewing.widget.popup.ListPopupWindow;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

public class StudentCompoiseRankActivity extends BaseActivity<GrowthCommentView, StudentCompoiseRankPresenter>
        implements GrowthCommentView {
    LinearLayout indexLayout;
    LinearLayout periodLayout;
    TextView periodText;
    LinearLayout filterLayout;
    TextView filterText;
    RecyclerView recyclerView;
    String title;
    int weekNo;
    UserBean user;
    List<WeekBean> weekList;
    String termId;
    private String classId;
    private List<StudentCompoiseRankBean> rankList;
    StudentCompoiseRankAdapter adapter;
    private String className;
    /**
     * This is true only when a classId came in through the intent, and only then do row taps open
     * a student.
     */
    boolean classMode;

    /**
     * Indexes 0, 1 and 2 are the filter positions that showFilterPopup tests.
     */
    String[] filterOptions = new String[]{"全部", "本周有得星", "本周有晋级"};
    ListPopupWindow<WeekBean> periodPopup;
    ListPopupWindow<String> filterPopup;

    /**
     * classId and className stay null when they are absent, and initData then fills them from the
     * stored user.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                classId = bundle.getString("classId");
                className = bundle.getString("className");
                title = bundle.getString("title", "个人综合榜");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_compoise_rank;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);
        indexLayout = (LinearLayout) findView(R.id.ll_index);
        periodLayout = (LinearLayout) findView(R.id.ll_peroid);
        periodText = (TextView) findView(R.id.tv_peroid);
        filterLayout = (LinearLayout) findView(R.id.ll_filter);
        filterText = (TextView) findView(R.id.tv_filter);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(this)).build();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setOnClick(periodLayout);
        setOnClick(periodText);
        setOnClick(filterLayout);
        setOnClick(filterText);
        // This uses adapter, which initData creates, so the adapter must exist before this line
        // runs.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tap is ignored when there is no network, and also when classMode is false.
                if (NetworkUtils.isNetworkUnavailable(StudentCompoiseRankActivity.this)) {
                    return;
                }
                if (classMode) {
                    StudentCompoiseRankBean bean = adapter.getItem(position);
                    // The chosen student's id, name and photo field, plus this class's id and
                    // name, are passed to the growth screen.
                    Bundle bundle = new Bundle();
                    bundle.putString("studentId", bean.getStudentId());
                    bundle.putString("studentName", bean.getStudentName());
                    bundle.putString("classId", classId);
                    bundle.putString("className", className);
                    bundle.putString("headUrl",bean.getStudentZP());
                    openActivity(StudentGrowthActivity.class, bundle);
                }
            }
        });

    }

    @Override
    protected void initData() {
        // The stored user also supplies the school id used in loadRank and the base file path used
        // for the icons.
        user = DataSupport.findLast(UserBean.class);
        weekList = TermManager.getInstance().getWeekList();
        WeekBean week = TermManager.getInstance().getCurrentWeek();
        if (TextUtils.isEmpty(classId)) {
            classId = user.getClassId();
            className = user.getClazzName();
        } else {
            indexLayout.setVisibility(View.GONE);
            classMode = true;
        }
        // The current week is the first selection, and the period popup later changes weekNo and
        // the period label together.
        weekNo = week.getWeekNo();
        periodText.setText(week.getItemText());
        termId = TermManager.getInstance().getCurrentTerm().getTermId();
        rankList = new ArrayList<>();
        // The adapter starts with an empty list, which onSuccess fills.
        adapter = new StudentCompoiseRankAdapter(rankList);
        recyclerView.setAdapter(adapter);
        loadRank();
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_filter:
            case R.id.tv_filter:
                showFilterPopup();
                break;
            case R.id.ll_peroid:
            case R.id.tv_peroid:
                showPeriodPopup();
                break;
        }
    }

    /**
     * The popup is built once and reused, and its rows are weekList as read in initData. A pick
     * sets weekNo, reloads and relabels the period; for example, choosing the third row loads the
     * week number of weekList.get(2).
     */
    private void showPeriodPopup() {
        if (periodPopup == null) {
            periodPopup = new ListPopupWindow<WeekBean>(this, 0.5f, 0.5f);
            periodPopup.setGravity(Gravity.CENTER);
            periodPopup.setData(weekList);
            periodPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    WeekBean week = weekList.get(position);
                    weekNo = week.getWeekNo();
                    loadRank();
                    periodText.setText(week.getItemText());
                    periodPopup.dismiss();
                }
            });
        }
        periodPopup.show(context, periodLayout);
    }

    /**
     * Filtering runs on the loaded rankList without a new request, and it reads rankList on every
     * pick, so after a reload it works on the new list.
     */
    private void showFilterPopup() {
        if (filterPopup == null) {
            filterPopup = new ListPopupWindow<String>(this, 0.5f, ViewGroup.LayoutParams.WRAP_CONTENT);
            filterPopup.setData(Arrays.asList(filterOptions));
            filterPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    filterText.setText(filterOptions[position]);
                    // Position 1 keeps the students with isHasWeekStart, position 2 keeps those
                    // with isHasPromotion, and position 0 shows rankList unchanged.
                    if (position != 0) {
                        List<StudentCompoiseRankBean> tmpList = new ArrayList<StudentCompoiseRankBean>();
                        for (StudentCompoiseRankBean rankBean : rankList) {
                            if (position == 1 && rankBean.isHasWeekStart()) {
                                tmpList.add(rankBean);
                            } else if (position == 2 && rankBean.isHasPromotion()) {
                                tmpList.add(rankBean);
                            }
                        }
                        // Only the filtered copy goes to the adapter while rankList keeps the full
                        // set, so choosing the first option restores every student.
                        adapter.setData(tmpList);
                    } else {
                        adapter.setData(rankList);
                    }
                    filterPopup.dismiss();
                }
            });
        }
        filterPopup.show(context, filterLayout);
    }

    /**
     * The request is built from the current fields, so call this after weekNo changes to reload
     * that week.
     */
    private void loadRank() {
        StudentCompoiseRankRequest request = new StudentCompoiseRankRequest();
        request.setClassId(classId);
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(termId);
        request.setWeekNo(weekNo);
        presenter.loadStudentCompoiseRank(request);
    }

    @Override
    public void showLoading() {
        loadingDialog.show(context);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void onSuccess(Object target) {
        StudentCompoiseRankRoot root = (StudentCompoiseRankRoot) ((BaseBean) target).getTarget();
        // rankList is replaced rather than merged, and the filter label is reset to the first
        // option because the new list is shown unfiltered.
        rankList = root.getStudentList();
        adapter.setData(rankList);
        filterText.setText(filterOptions[0]);
        loadPromotionIcons(root.getPromotionSetList());
    }

    /**
     * Filled on the main thread by handler from each download's icons and handed to the adapter.
     */
    HashMap<String, Drawable> drawableMap = new HashMap<>();

    /**
     * Nothing is loaded when the list is null. Each icon URL is webFilePath followed by the
     * promotion's icon path, and the downloads run one after another on a new thread rather than
     * the main thread.
     */
    private void loadPromotionIcons(final List<StudentCompoiseRankPromotion> promotionList) {
        if (promotionList != null) {
            final String webFilePath = user.getWebFilePath();
            new Thread() {
                public void run() {
                    super.run();
                    HashMap<String, Drawable> map = new HashMap<>();
                    for (StudentCompoiseRankPromotion promotion : promotionList) {
                        Drawable d = downloadDrawable(webFilePath + promotion.getIcon());
                        if (d != null) {
                            // Fixed square bounds of 24 dp give each icon a size before it is
                            // drawn.
                            d.setBounds(0,0, DimenUtils.dp2px(24),DimenUtils.dp2px(24));
                            // Icons are keyed by star count: 15, 10, 5 and 0 become keys a, b, c
                            // and d. A download that returns null, or any other count, adds
                            // nothing to the map.
                            if (promotion.getStartCount() == 15) {
                                map.put("a", d);
                            } else if (promotion.getStartCount() == 10) {
                                map.put("b", d);
                            } else if (promotion.getStartCount() == 5) {
                                map.put("c", d);
                            } else if (promotion.getStartCount() == 0) {
                                map.put("d", d);
                            }
                        }
                    }
                    // The finished map goes to handler as a single message, so the adapter is
                    // updated once per batch of downloads, on the handler's thread.
                    handler.obtainMessage(0, map).sendToTarget();
                }
            }.start();
        }
    }

    /**
     * The Handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and may update the adapter. Because putAll is used, keys from an
     * earlier load stay unless a later load overwrites them.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            drawableMap.putAll((HashMap<String, Drawable>) msg.obj);
            adapter.setDrawables(drawableMap);
        }
    };

    /**
     * Returns null when the URL is malformed or when connecting or reading throws IOException, and
     * the stream is closed whenever it was opened. Drawable.createFromStream can also return null
     * for data it cannot decode.
     */
    public static Drawable downloadDrawable(String url) {
        LogUtils.log(url);
        Drawable drawable = null;
        InputStream is = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            conn.connect();
            is = conn.getInputStream();
            drawable = Drawable.createFromStream(is, "drawable.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return drawable;
    }
}
