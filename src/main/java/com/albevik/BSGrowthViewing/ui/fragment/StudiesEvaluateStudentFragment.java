/*
 * Lists a class's students with their evaluation counts for the current term and lets the user
 * sort them by teacher, own, mutual or total count. initData reads the stored user and term and
 * creates the adapter. loadData picks the subject or non-subject request by activityType, and
 * onResult puts the returned list into studentList and the adapter. Tapping a column title or its
 * container toggles that column's sort direction and clears the others, and sortList reorders
 * studentList in place before handing it to the adapter. Tapping a row passes the student's id,
 * name, photo and total count to the registered StudentSelectListener.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.StudiesEvaluateStudentListAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.StudiesActiveRequest;
import com.albevik.BSGrowthViewing.bean.response.StudiesEvaluateStudentBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthRemarkPositionView;
import com.albevik.BSGrowthViewing.presenter.StudiesActivePresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 *  班级学生评价列表，可按各项数量排序
 */
public class StudiesEvaluateStudentFragment extends BaseFragment<GrowthRemarkPositionView, StudiesActivePresenter> implements GrowthRemarkPositionView {


    private UserBean user;
    private TermBean term;
    /**
     * 1 means a subject activity; the value chooses the request in requestList, decides whether
     * the mutual column shows, and is handed to the adapter.
     */
    int activityType;

    TextView orderTeacherView, orderOwnView, orderMutualView, orderScoreView;

    /**
     * One flag per column, true when that column is sorted descending. A click flips the clicked
     * flag and clears the other three, so a column chosen fresh always starts descending.
     */
    boolean teacherSort, ownSort, mutualSort, scoreSort;

    RecyclerView recyclerView;
    StudiesEvaluateStudentListAdapter studentAdapter;
    List<StudiesEvaluateStudentBean> studentList;

    /**
     * Optional receiver for row taps; with none set, taps do nothing.
     */
    StudentSelectListener listener;

    /**
     * 参数是几就设置几个形参
     */
    public static StudiesEvaluateStudentFragment newInstance(int activityType) {
        StudiesEvaluateStudentFragment fragment = new StudiesEvaluateStudentFragment();
        Bundle args = new Bundle();
        args.putInt("activityType", activityType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            activityType = getArguments().getInt("activityType");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_studies_evaluate_student_list;
    }

    @Override
    protected void initView() {
        // These four titles carry the sort arrows; onViewClick sets their right-hand drawable.
        orderTeacherView = findView(R.id.order_teacher);
        orderOwnView = findView(R.id.order_own);
        orderMutualView = findView(R.id.order_mutual);
        orderScoreView = findView(R.id.order_score);


        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(context))
                .build();
    }

    @Override
    protected void initListener() {
        //设置监听
        studentAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the row from the adapter, so position follows the current, possibly
                // sorted, order.
                StudiesEvaluateStudentBean student = studentAdapter.getItem(position);
                if (listener != null) {
                    // The last argument is the student's total count, passed on as allStars.
                    listener.onStudentSelected(position, student.getId(), student.getXM(), student.getZP(), student.getTotalCount());
                }
            }
        });

        // The column title and its surrounding container both go to the same case in
        // onViewClick, so either one can be tapped.
        setOnClick(orderTeacherView);
        setOnClick(orderOwnView);
        setOnClick(orderMutualView);
        setOnClick(orderScoreView);

        setOnClick(findView(R.id.tvContainer1));
        setOnClick(findView(R.id.tvContainer2));
        setOnClick(findView(R.id.tvContainer3));
        setOnClick(findView(R.id.tvContainer4));

        //1：学科，其他：非学科，非学科时不显示互评排序
        if (activityType != 1) {
            findView(R.id.tvContainer3).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        studentList = new ArrayList<>();
        // studentList starts empty; onResult replaces it with the response list.
        studentAdapter = new StudiesEvaluateStudentListAdapter(studentList, activityType);
        recyclerView.setAdapter(studentAdapter);
    }

    @Override
    protected void loadData() {
        requestList();
    }

    /**
     * Both branches pass flag -1, which onResult does not read.
     */
    private void requestList() {
        StudiesActiveRequest request = new StudiesActiveRequest();
        request.setClassId(user.getClassId());
        request.setTermId(term.getTermId());
        request.setResearchActivityType(activityType);

        // Subjects (1) and non-subjects use different requests. Both report back through
        // onResult.
        if (activityType == 1) {  //1表示的是学科

            //学科的响应的接口
            presenter.loadStudiesEvaluate(request, -1);
        } else {
            //非学科的对应的接口
            presenter.loadStudiesUnstudyEvaluate(request, -1);
        }

    }

    @Override
    protected void onViewClick(View v) {
        // Every arrow first goes back to the ascending icon, so afterwards only the clicked column
        // shows its real direction.
        resetDrawables();
        switch (v.getId()) {
            case R.id.order_teacher:
            case R.id.tvContainer1:
                // For example, the first tap on the teacher column flips false to true and sorts
                // descending; a second tap flips it back and sorts ascending.
                teacherSort = !teacherSort;
                ownSort = false;
                mutualSort = false;
                scoreSort = false;
                orderTeacherView.setCompoundDrawables(null, null, arrowDrawable(teacherSort), null);
                // Metric numbers map to columns: 1 teacher count, 2 own (student) count, 3 mutual
                // count, 4 total count.
                sortList(1, teacherSort);
                break;
            case R.id.order_own:
            case R.id.tvContainer2:
                teacherSort = false;
                ownSort = !ownSort;
                mutualSort = false;
                scoreSort = false;
                orderOwnView.setCompoundDrawables(null, null, arrowDrawable(ownSort), null);
                sortList(2, ownSort);
                break;
            case R.id.order_mutual:
            case R.id.tvContainer3:
                teacherSort = false;
                ownSort = false;
                mutualSort = !mutualSort;
                scoreSort = false;
                orderMutualView.setCompoundDrawables(null, null, arrowDrawable(mutualSort), null);
                sortList(3, mutualSort);
                break;
            case R.id.order_score:
            case R.id.tvContainer4:
                teacherSort = false;
                ownSort = false;
                mutualSort = false;
                scoreSort = !scoreSort;
                orderScoreView.setCompoundDrawables(null, null, arrowDrawable(scoreSort), null);
                sortList(4, scoreSort);
                break;
        }
    }

    /**
     * Sorts studentList in place by the chosen count and hands it to the adapter; onResult does
     * not reapply this order when a new list arrives.
     */
    private void sortList(final int metric, final boolean descending) {
        Collections.sort(studentList, new Comparator<StudiesEvaluateStudentBean>() {
            @Override
            public int compare(StudiesEvaluateStudentBean o1, StudiesEvaluateStudentBean o2) {
                // Starts at -1, which covers the case left over in each branch: o1 goes first when
                // its count is larger in descending mode or smaller in ascending mode.
                int flag = -1;
                if (metric == 1) {
                    if (descending) {
                        // In descending mode a smaller o1 returns 1 and moves after o2, so counts
                        // 3 and 5 yield 1 and 5 comes first. Equal counts yield 0 and keep their
                        // order, since Collections.sort is stable.
                        if (o1.getClassTeacherCount() < o2.getClassTeacherCount()) {
                            flag = 1;

                        } else if (o1.getClassTeacherCount() == o2.getClassTeacherCount()) {
                            flag = 0;
                        }
                    } else {
                        // Ascending mode mirrors this: a larger o1 returns 1 and goes after o2.
                        if (o1.getClassTeacherCount() > o2.getClassTeacherCount()) {
                            flag = 1;
                        } else if (o1.getClassTeacherCount() == o2.getClassTeacherCount()) {
                            flag = 0;
                        }
                    }
                } else if (metric == 2) {
                    if (descending) {
                        if (o1.getStudentCount() < o2.getStudentCount()) {
                            flag = 1;
                        } else if (o1.getStudentCount() == o2.getStudentCount()) {
                            flag = 0;
                        }
                    } else {
                        if (o1.getStudentCount() > o2.getStudentCount()) {
                            flag = 1;
                        } else if (o1.getStudentCount() == o2.getStudentCount()) {
                            flag = 0;
                        }
                    }
                } else if (metric == 3) {
                    if (descending) {
                        if (o1.getStudentMutualCount() < o2.getStudentMutualCount()) {
                            flag = 1;
                        } else if (o1.getStudentMutualCount() == o2.getStudentMutualCount()) {
                            flag = 0;
                        }
                    } else {
                        if (o1.getStudentMutualCount() > o2.getStudentMutualCount()) {
                            flag = 1;
                        } else if (o1.getStudentMutualCount() == o2.getStudentMutualCount()) {
                            flag = 0;
                        }
                    }
                } else if (metric == 4) {
                    if (descending) {
                        if (o1.getTotalCount() < o2.getTotalCount()) {
                            flag = 1;
                        } else if (o1.getTotalCount() == o2.getTotalCount()) {
                            flag = 0;
                        }
                    } else {
                        if (o1.getTotalCount() > o2.getTotalCount()) {
                            flag = 1;
                        } else if (o1.getTotalCount() == o2.getTotalCount()) {
                            flag = 0;
                        }
                    }
                } else {
                    // An unknown metric compares everything as equal, which leaves the order as it
                    // was.
                    flag = 0;
                }
                return flag;
            }
        });
        // setData receives the same list object, now reordered.
        studentAdapter.setData(studentList);
    }

    private void resetDrawables() {
        // Passing false gives every column the ascending icon as the neutral state before the
        // clicked column is set.
        orderTeacherView.setCompoundDrawables(null, null, arrowDrawable(false), null);
        orderOwnView.setCompoundDrawables(null, null, arrowDrawable(false), null);
        orderMutualView.setCompoundDrawables(null, null, arrowDrawable(false), null);
        orderScoreView.setCompoundDrawables(null, null, arrowDrawable(false), null);
    }

    private Drawable arrowDrawable(boolean desc) {
        Drawable drawable = getResources().getDrawable(desc ? R.drawable.desc_btn : R.drawable.asc_btn);
        // setCompoundDrawables draws only within the drawable's bounds, so the bounds are set to
        // its minimum size here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onLoadingEnded() {
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onResult(Object obj, int flag) {
        // Replaces the list reference with the response list; later sorts work on this list.
        studentList = (List<StudiesEvaluateStudentBean>) ((BaseBean) obj).getTarget();
        studentAdapter.setData(studentList);
    }

    public void setListener(StudentSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to receive a tapped student; position is the row index in the
     * current order.
     */
    public interface StudentSelectListener {
         void onStudentSelected(int position, String studentId, String studentName, String head, int allStars);
    }

}
