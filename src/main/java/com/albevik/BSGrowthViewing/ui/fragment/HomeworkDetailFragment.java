/*
 * Shows one homework entry: course and classes, content, deadline, attachments and per-class
 * counts, with the students below, loaded through the presenter. Tapping a student sends the
 * opposite completion status. When the presenter reports success in onResult, the status is
 * written to the student and the class counts are recomputed from the loaded students and redrawn.
 * The updated homework then goes back to the host list at the row given in the arguments. The
 * status of each tap is kept so the success handler knows what to write.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.HomeworkStudentAdapter;
import com.albevik.BSGrowthViewing.adapter.PhotoAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.bean.request.HomeworkStateRequest;
import com.albevik.BSGrowthViewing.bean.response.CourseClassBean;
import com.albevik.BSGrowthViewing.bean.response.HomeworkBean;
import com.albevik.BSGrowthViewing.bean.response.HomeworkStudentBean;
import com.albevik.BSGrowthViewing.contract.AlbumView;
import com.albevik.BSGrowthViewing.presenter.HomeworkPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作业检查详情：一项作业（列表中的一行，即一个班级）的内容和学生完成情况。点一名学生改他的完成状态
 * （HomeworkApi.getHomeworkState），成功后重算各班的已完成 / 未完成人数，经 updateItem 写回列表的同一行。
 */
public class HomeworkDetailFragment extends BaseFragment<AlbumView, HomeworkPresenter> implements AlbumView {

    private static final String ARG_HOMEWORK = "homework";
    private static final String ARG_POSITION = "position";

    TextView courseView;
    TextView contentView;
    TextView timeView;
    TextView countView;
    RecyclerView attachmentView;
    RecyclerView recyclerView;

    HomeworkBean homework;
    /**
     * 列表中的行号，原样交回 updateItem
     */
    int position;
    List<HomeworkStudentBean> students;
    HomeworkStudentAdapter adapter;
    /**
     * 正在提交的新状态，成功后写到该学生
     */
    int pendingStatus;
    /**
     * 每名学生正在提交的新状态
     */
    Map<HomeworkStudentBean, Integer> pendingStatuses = new HashMap<>();

    HomeworkDetailFragmentListener listener;

    public static HomeworkDetailFragment newInstance(HomeworkBean homework, int position) {
        HomeworkDetailFragment fragment = new HomeworkDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_HOMEWORK, homework);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The homework argument is required: initData and loadData read it directly.
        if (getArguments() != null) {
            homework = (HomeworkBean) getArguments().getSerializable(ARG_HOMEWORK);
            position = getArguments().getInt(ARG_POSITION);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework_detail;
    }

    @Override
    protected void initView() {
        courseView = (TextView) findView(R.id.tv_course);
        contentView = (TextView) findView(R.id.tv_content);
        timeView = (TextView) findView(R.id.tv_time);
        countView = (TextView) findView(R.id.tv_count);
        attachmentView = (RecyclerView) findView(R.id.rv_attachment);
        attachmentView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(activity))
                .build();
    }

    @Override
    protected void initData() {
        // The course line is the course name followed by each class name, each preceded by two
        // tabs.
        StringBuilder classNames = new StringBuilder();
        if (homework.getClassAssignmentStateList() != null) {
            for (CourseClassBean clazz : homework.getClassAssignmentStateList()) {
                classNames.append("\t\t").append(clazz.getOrganizationName());
            }
        }
        courseView.setText(homework.getCourseName() + classNames);
        contentView.setText(homework.getContent());
        timeView.setText("截止:" + DateUtils.formatDateTime(homework.getDeadLine()));
        List<Attachment> attachments = homework.getAttachmentList();
        // The attachment grid is hidden when there is nothing to show, but its adapter is still
        // set.
        attachmentView.setVisibility(attachments == null || attachments.isEmpty() ? View.GONE : View.VISIBLE);
        attachmentView.setAdapter(new PhotoAdapter(attachments));
        // The first counts come from the homework as received; recount replaces them only after a
        // status change.
        showCounts();

        // Stays empty until loadData's result reaches onResult; initListener, which runs after
        // initData, needs this adapter.
        students = new ArrayList<>();
        adapter = new HomeworkStudentAdapter(students);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HomeworkStudentBean student = adapter.getItem(position);
                // Toggle: a student at 1 is sent 0, and any other value is sent 1. For example, a
                // student at 0 is sent 1.
                pendingStatus = student.getAssignmentStatus() == 1 ? 0 : 1;
                // Stored per student so overlapping requests each keep their own value; the single
                // field holds the latest tap as a fallback.
                pendingStatuses.put(student, pendingStatus);
                HomeworkStateRequest request = new HomeworkStateRequest();
                request.setId(student.getId());
                request.setAssignmentStatus(pendingStatus);
                // The row index travels with the request so the success result can update the same
                // row.
                presenter.changeHomeworkState(request, student, position);
            }
        });
    }

    @Override
    protected void loadData() {
        presenter.loadHomeworkStudents(homework);
    }

    /**
     * 各班已完成 / 未完成人数（取自作业里的班级）
     */
    private void showCounts() {
        StringBuilder counts = new StringBuilder();
        if (homework.getClassAssignmentStateList() != null) {
            for (CourseClassBean clazz : homework.getClassAssignmentStateList()) {
                if (counts.length() > 0) {
                    counts.append("\n");
                }
                counts.append(clazz.getOrganizationName()).append("\t\t已完成").append(clazz.getYwc())
                        .append("人\t\t未完成").append(clazz.getWwc()).append("人");
            }
        }
        countView.setText(counts.toString());
    }

    /**
     * 按学生的班级重算作业里各班的人数
     */
    private void recount() {
        if (homework.getClassAssignmentStateList() == null) {
            return;
        }
        // Each class is recounted from the loaded students whose organization id matches. Status 1
        // counts as finished and every other status as unfinished. Example: three students in
        // class A with statuses 1, 0 and 1 give 2 finished and 1 unfinished, while a class with no
        // matching student gets 0 and 0.
        for (CourseClassBean clazz : homework.getClassAssignmentStateList()) {
            int finished = 0;
            int unfinished = 0;
            for (HomeworkStudentBean student : students) {
                if (TextUtils.equals(clazz.getOrganizationId(), student.getSchoolOrganizationId())) {
                    if (student.getAssignmentStatus() == 1) {
                        finished++;
                    } else {
                        unfinished++;
                    }
                }
            }
            // Written into the CourseClassBean objects held by homework, so the homework passed to
            // the listener carries the new counts.
            clazz.setYwc(finished);
            clazz.setWwc(unfinished);
        }
    }

    @Override
    public void showError(String msg) {
        // Empty messages are not shown.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    /**
     * A HomeworkStudentBean is a state change that succeeded (position = its row); otherwise the student list.
     */
    @Override
    public void onResult(Object data, int position) {
        if (data instanceof HomeworkStudentBean) {
            HomeworkStudentBean student = (HomeworkStudentBean) data;
            Integer status = pendingStatuses.get(student);
            // Uses the value stored for this student object, or the latest tap's value if none was
            // stored for it.
            student.setAssignmentStatus(status != null ? status : pendingStatus);
            // Here position is the student's row; the homework's row in the host list is the field
            // this.position, used below.
            adapter.updateItem(position, student);
            recount();
            showCounts();
            if (listener != null) {
                listener.updateItem(this.position, homework);
            }
        } else {
            // Any other result is taken as the student list. A null target becomes an empty list,
            // and the field now refers to it so recount counts these students.
            List<HomeworkStudentBean> target = ((BaseBean<List<HomeworkStudentBean>>) data).getTarget();
            students = target == null ? new ArrayList<HomeworkStudentBean>() : target;
            adapter.setData(students);
        }
    }

    public void setListener(HomeworkDetailFragmentListener listener) {
        this.listener = listener;
    }

    public interface HomeworkDetailFragmentListener {
        /**
         * 作业（一行）改过后写回列表；item 为 null 时删除该行
         */
        void updateItem(int position, HomeworkBean item);
    }
}
