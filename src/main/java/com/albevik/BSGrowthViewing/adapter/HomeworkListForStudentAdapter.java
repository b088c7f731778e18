/*
 * Binds the student or parent homework list: course and teacher, content, deadline, attachments
 * and a finish button. Each row's homework details come from the nested HomeworkBean, while
 * deadline, teacher and status come from the outer StudentHomewordBean. Attachments go through
 * HomeworkListAdapter.bindAttachments, so taps reach the same AttachmentListListener callback.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.support.v7.widget.RecyclerView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.HomeworkBean;
import com.albevik.BSGrowthViewing.bean.response.StudentHomewordBean;
import com.albevik.BSGrowthViewing.listener.AttachmentListListener;

import java.util.List;

/**
 * <p>
 *     作业列表（学生/家长）：课程和老师、内容、截止时间、附件和“完成”按钮
 * </p>
 * AssignmentStatus 1 is finished; the button of an unfinished row is a child view (OnItemChildClickListener).
 */
public class HomeworkListForStudentAdapter extends BaseRecyclerViewAdapter<StudentHomewordBean, BaseViewHolder> {

    /**
     * Captured when each row binds, so rows bound before setListener keep a null listener.
     */
    private AttachmentListListener listener;

    public HomeworkListForStudentAdapter(List<StudentHomewordBean> data) {
        super(data);
    }

    public void setListener(AttachmentListListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_homework_student;
    }

    @Override
    public void convert(BaseViewHolder holder, StudentHomewordBean item, int position) {
        // A missing nested homework is replaced by an empty HomeworkBean so the getters below can
        // run; the row then shows no content and no attachments.
        HomeworkBean homework = item.getSchoolAssignmentInfo();
        if (homework == null) {
            homework = new HomeworkBean();
        }
        // A null course or teacher name becomes an empty string, so a missing teacher leaves just
        // the course name followed by two tabs.
        holder.setText(R.id.tv_course, (homework.getCourseName() == null ? "" : homework.getCourseName())
                + "\t\t" + (item.getTeacherName() == null ? "" : item.getTeacherName()));
        holder.setText(R.id.tv_content, homework.getContent());
        // The deadline comes from the outer item, not from the nested homework.
        holder.setText(R.id.tv_time, "截止:" + DateUtils.formatDateTime(item.getDeadLine()));
        // Only status 1 counts as finished; any other value shows 完成 and keeps the button enabled.
        boolean finished = item.getAssignmentStatus() == 1;
        holder.setText(R.id.tv_state, finished ? "已完成" : "完成");
        holder.getView(R.id.tv_state).setEnabled(!finished);
        // Registered on every row; a disabled button does not fire its click, so only unfinished
        // rows report the tap.
        holder.addOnClickListener(R.id.tv_state);
        HomeworkListAdapter.bindAttachments(mContext, (RecyclerView) holder.getView(R.id.rv_attachment),
                homework.getAttachmentList(), listener);
    }
}
