/*
 * Shows today's arrival or departure sign-in state for the user's class in a four-column grid and
 * lets the teacher sign in absent students by hand. Every request carries the user's class, the
 * current term, the selected record type and today's date. The radio group switches recordType and
 * reloads the list. Answers arrive through onPositionData: position 1 is the student list, to
 * which an "all" entry with no id is added at index 0, and position 2 is the sign-in result, after
 * which the list is reloaded. isSigned reads the flag that matches recordType, so ticking, the
 * "all" toggle and the id collection all follow the selected type.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.StudentAttendanceAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.AttendanceRequest;
import com.albevik.BSGrowthViewing.bean.response.StudentAttendanceBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthAttachPositionView;
import com.albevik.BSGrowthViewing.presenter.StudentAttendancePresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 学生考勤：本班学生今天的入校或离校签到情况。未签到的学生变暗并带勾选框，勾选后（第一项"全部"勾选全部未签到的）
 * 点"签到"为他们补签。
 */
public class StudentAttendanceFragment extends BaseFragment<GrowthAttachPositionView, StudentAttendancePresenter>
        implements GrowthAttachPositionView {

    RadioGroup typeGroup;
    RecyclerView recyclerView;
    TextView signView;

    StudentAttendanceAdapter attendanceAdapter;
    /**
     * Holds the same list the adapter shows. onPositionData replaces both together, so the click
     * handlers and onViewClick work on what is on screen.
     */
    List<StudentAttendanceBean> students;

    private UserBean currentUser;
    private TermBean currentTerm;
    private String today;

    /**
     * 1 入校，2 离校
     */
    int recordType = 1;

    public static StudentAttendanceFragment newInstance() {
        return new StudentAttendanceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_student_attendance;
    }

    @Override
    protected void initView() {
        typeGroup = findView(R.id.rg_record_type);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        signView = findView(R.id.tv_sign);
    }

    @Override
    protected void initData() {
        currentUser = DataSupport.findLast(UserBean.class);
        currentTerm = TermManager.getInstance().getCurrentTerm();
        // Formatted once here as yyyy-MM-dd and reused by every load and sign request while the
        // fragment lives.
        today = DateUtils.getCurrentDate(new SimpleDateFormat("yyyy-MM-dd"));
        students = new ArrayList<>();
        attendanceAdapter = new StudentAttendanceAdapter(students);
        recyclerView.setAdapter(attendanceAdapter);
    }

    @Override
    protected void initListener() {
        setOnClick(signView);
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the departure button counts as arrival (1).
                recordType = checkedId == R.id.rb_leave_school ? 2 : 1;
                // The reload replaces the list from the response, so ticks made under the other
                // type are not carried over.
                loadStudents();
            }
        });
        attendanceAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                StudentAttendanceBean bean = attendanceAdapter.getItem(position);
                if (position == 0 && TextUtils.isEmpty(bean.getId())) {
                    // "全部"：勾选（或取消）全部未签到的学生
                    bean.setCheck(!bean.isCheck());
                    // Students who are already signed keep their tick state. Only unsigned
                    // students follow the "all" entry, so ticking "all" and then signing submits
                    // just the absent ones.
                    for (StudentAttendanceBean student : students) {
                        if (!isSigned(student)) {
                            student.setCheck(bean.isCheck());
                        }
                    }
                    attendanceAdapter.refresh();
                } else if (!isSigned(bean)) {
                    bean.setCheck(!bean.isCheck());
                    attendanceAdapter.refreshItem(position);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        loadStudents();
    }

    private void loadStudents() {
        AttendanceRequest request = new AttendanceRequest();
        request.setClassId(currentUser.getClassId());
        request.setTermId(currentTerm.getTermId());
        request.setRecordType(recordType);
        request.setAttendDate(today);
        presenter.loadStudents(request);
    }

    /**
     * 已在当前类型（入校/离校）签到
     */
    private boolean isSigned(StudentAttendanceBean bean) {
        // A non-zero flag means signed. For example, with recordType 2 a student with IsInSchool 1
        // and IsLeaveSchool 0 still counts as unsigned.
        return recordType == 1 ? bean.getIsInSchool() != 0 : bean.getIsLeaveSchool() != 0;
    }

    @Override
    protected void onViewClick(View view) {
        if (view.getId() == R.id.tv_sign) {
            StringBuilder ids = new StringBuilder();
            for (StudentAttendanceBean student : students) {
                // The empty-id check keeps the "all" entry out, and the isSigned check drops
                // anyone who became signed after being ticked. Ticked unsigned students with ids 7
                // and 9 give "7,9".
                if (!TextUtils.isEmpty(student.getId()) && student.isCheck() && !isSigned(student)) {
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(student.getId());
                }
            }
            // When nothing qualifies, a toast is shown and no request is sent.
            if (ids.length() == 0) {
                ToastUtils.show("请选择学生");
                return;
            }
            AttendanceRequest request = new AttendanceRequest();
            request.setClassId(currentUser.getClassId());
            request.setTermId(currentTerm.getTermId());
            request.setRecordType(recordType);
            request.setAttendDate(today);
            request.setStudentIds(ids.toString());
            presenter.signStudents(request);
        }
    }

    @Override
    public void onPositionData(int position, Object data) {
        BaseBean baseBean = (BaseBean) data;
        // Position tells which presenter call answered: 1 is the list load and 2 is the sign-in.
        // Any other position is ignored.
        if (position == 1) {
            List<StudentAttendanceBean> target = (List<StudentAttendanceBean>) baseBean.getTarget();
            students = new ArrayList<>();
            // 第一项代表全班
            students.add(new StudentAttendanceBean("全部"));
            if (target != null) {
                students.addAll(target);
            }
            attendanceAdapter.setData(students);
        } else if (position == 2) {
            // Shows the server's message when it has one, otherwise a default success text.
            ToastUtils.show(TextUtils.isEmpty(baseBean.getMessage()) ? "签到成功" : baseBean.getMessage());
            loadStudents();
        }
    }

    @Override
    public void onError(String msg) {

    }
}
