/*
 * Lists each evaluated object with its total score. onCreate unpacks the arguments, initView shows
 * the period name, initData and initListener wire the adapter and its click handler, and loadData
 * calls DailyReportPresenter.loadLessonStudentReport. onResult turns each ReportIndexRoot into a
 * DailyReportGroupBean row. A tap sends the row's object id and name, the request's course id and
 * member type, and the shown period text to the host's OnStudentSelectListener.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.DailyEvaluationDetailAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.LessonReportRequest;
import com.albevik.BSGrowthViewing.bean.response.DailyReportGroupBean;
import com.albevik.BSGrowthViewing.bean.response.ReportIndexRoot;
import com.albevik.BSGrowthViewing.contract.ReportView;
import com.albevik.BSGrowthViewing.presenter.DailyReportPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂评价报表明细：班级详情（732，学生）或小组报表（21，小组）里每个评价对象的总分排名。
 * 点一个对象，由宿主打开该对象的个人报表。
 */
public class LessonEvaluationReportDetailFragment extends BaseFragment<ReportView, DailyReportPresenter> implements ReportView {

    TextView periodText;
    RecyclerView recyclerView;
    DailyEvaluationDetailAdapter adapter;
    /**
     * 列表行（对象 Id、名字、总分），顺序即服务器给的排名
     */
    List<DailyReportGroupBean> rankList;

    /**
     * The report type from the arguments, sent to the presenter with the request.
     */
    int memberType;
    /**
     * Read from the arguments. The click handler reads its course id and member type, so it must
     * be non-null when rows are tapped.
     */
    LessonReportRequest request;
    String weekName;
    String description;
    /**
     * Set through setListener. Taps are ignored while it is null.
     */
    OnStudentSelectListener listener;

    /**
     * @param memberType  报表类型：21 小组，732 班级（学生）
     * @param request     报表请求（课程、时间段、对象类型已设好）
     * @param weekName    当前时间段或单元的名字
     * @param description 课程的单元描述，可为空
     */
    public static LessonEvaluationReportDetailFragment newInstance(int memberType, LessonReportRequest request, String weekName, String description) {
        LessonEvaluationReportDetailFragment fragment = new LessonEvaluationReportDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("memberType", memberType);
        bundle.putSerializable("request", request);
        bundle.putString("weekName", weekName);
        bundle.putString("description", description);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the type is 0 and the request, name and description stay null.
        if (getArguments() != null) {
            memberType = getArguments().getInt("memberType");
            request = (LessonReportRequest) getArguments().getSerializable("request");
            weekName = getArguments().getString("weekName");
            description = getArguments().getString("description");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_report_detail;
    }

    @Override
    protected void initView() {
        periodText = findView(R.id.tv_peroid);
        // A null or empty name shows 本周. The click handler later sends this shown text, so the
        // listener also receives 本周 in that case.
        periodText.setText(TextUtils.isEmpty(weekName) ? "本周" : weekName);
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(context))
                .build();
    }

    @Override
    protected void initData() {
        rankList = new ArrayList<>();
        // The adapter starts on an empty list, and onResult swaps in a new one.
        adapter = new DailyEvaluationDetailAdapter(rankList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DailyReportGroupBean bean = adapter.getItem(position);
                if (listener != null) {
                    // The period passed on is the label's text, not weekName. For example, a null
                    // weekName sends 本周.
                    listener.onStudentSelected(bean.getEvaluationedObjectId(), bean.getName(), request.getCourseId(),
                            request.getMemberType(), periodText.getText().toString());
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The reply returns through onResult as a BaseBean whose target is a list of
        // ReportIndexRoot.
        presenter.loadLessonStudentReport(request, memberType);
    }

    @Override
    protected void onViewClick(View view) {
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
    public void showError(String msg) {
    }

    @Override
    public void onResult(Object data, int position) {
        List<ReportIndexRoot> roots = (List<ReportIndexRoot>) ((BaseBean) data).getTarget();
        // A fresh list on every reply, so a repeated load replaces the rows instead of appending
        // to them.
        rankList = new ArrayList<>();
        // A null target leaves the list empty.
        if (roots != null) {
            for (ReportIndexRoot root : roots) {
                DailyReportGroupBean bean = new DailyReportGroupBean();
                bean.setEvaluationedObjectId(root.getObjectId());
                bean.setName(root.getObjectName());
                // The total score goes into the row's number field.
                bean.setNumber(root.getTotalScore());
                rankList.add(bean);
            }
        }
        adapter.setData(rankList);
    }

    public void setListener(OnStudentSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 选中一个评价对象
     */
    public interface OnStudentSelectListener {
        /**
         * @param studentId   对象 Id（学生或小组）
         * @param title       对象名字，宿主用作副标题
         * @param courseId    课程 Id
         * @param studentType 对象类型（1 学生，2 小组）
         * @param weekName    当前时间段或单元的名字
         */
        void onStudentSelected(String studentId, String title, String courseId, int studentType, String weekName);
    }
}
