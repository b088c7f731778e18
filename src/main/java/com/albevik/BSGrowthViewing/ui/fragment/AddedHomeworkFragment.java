/*
 * Lets a teacher assign homework: choose one of their courses, tick some of its classes, type the
 * content, pick a deadline and optionally attach files. loadData asks the presenter for the
 * teacher's courses, and onResult stores them. The course picker then offers them, and choosing
 * one refills the class grid. The commit menu runs submit, which checks each field in turn, builds
 * a HomeworkBean and calls saveHomework. Both pickers are built on first use and then kept.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.CourseClassAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.CourseRequest;
import com.albevik.BSGrowthViewing.bean.response.CourseBean;
import com.albevik.BSGrowthViewing.bean.response.CourseClassBean;
import com.albevik.BSGrowthViewing.bean.response.HomeworkBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.AlbumView;
import com.albevik.BSGrowthViewing.presenter.HomeworkPresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.UpLoadRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 新增作业：选课程和班级，写内容，选截止日期，可带附件，菜单“提交”布置（HomeworkApi.saveHomework）。
 * Courses are the teacher's own (HomeworkApi.getCourses), each with the classes it is taught in; choosing a
 * course lists its classes with check boxes. A successful save closes the screen.
 */
public class AddedHomeworkFragment extends BaseFragment<AlbumView, HomeworkPresenter> implements AlbumView {

    TextView courseView;
    RecyclerView classView;
    EditText contentInput;
    TextView deadlineView;
    UpLoadRecyclerView uploadView;

    UserBean user;
    List<CourseBean> courses;
    /**
     * Null until a course is picked; submit stops while it is null.
     */
    CourseBean selectedCourse;
    /**
     * Classes of the selected course. Each carries its own check flag, which the adapter's
     * getCheckedItems reads.
     */
    List<CourseClassBean> classes;
    CourseClassAdapter classAdapter;
    /**
     * 截止时间，所选日期的 23:59:59
     */
    String deadLine;

    OptionsPickerView coursePicker;
    TimePickerView datePicker;

    public static AddedHomeworkFragment newInstance() {
        return new AddedHomeworkFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_added_homework;
    }

    @Override
    protected void initView() {
        courseView = (TextView) findView(R.id.tv_course);
        classView = (RecyclerView) findView(R.id.rv_class);
        classView.setLayoutManager(new GridLayoutManager(context, 3));
        contentInput = (EditText) findView(R.id.et_content);
        deadlineView = (TextView) findView(R.id.tv_deadline);
        uploadView = (UpLoadRecyclerView) findView(R.id.uploadview);
        // Binds the upload view to this fragment and registers it as a lifecycle observer so it
        // follows the fragment's lifecycle; submit later reads its attachments.
        uploadView.bindFragment(this);
        getLifecycle().addObserver(uploadView);
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        courses = new ArrayList<>();
        classes = new ArrayList<>();
        classAdapter = new CourseClassAdapter(classes);
        classView.setAdapter(classAdapter);
    }

    @Override
    protected void initListener() {
        setOnClick(courseView);
        setOnClick(deadlineView);
    }

    @Override
    protected void loadData() {
        CourseRequest request = new CourseRequest();
        // Only the teacher id is sent; the courses come back in onResult as a BaseBean list.
        request.setTeacherId(user.getUserId());
        presenter.loadCourses(request);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_course:
                showCoursePicker();
                break;
            case R.id.tv_deadline:
                showDatePicker();
                break;
        }
    }

    private void showCoursePicker() {
        // When no courses are loaded, either because loading has not finished or the teacher has
        // none, a toast is shown instead of the picker.
        if (courses.isEmpty()) {
            ToastUtils.show("没有任教的课程");
            return;
        }
        // The picker is built once, from the course list held at that moment; later taps reuse it.
        if (coursePicker == null) {
            coursePicker = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the index of the chosen entry in the list given to setPicker.
                    selectCourse(courses.get(options1));
                }
            }).setTitleText("选择课程").setContentTextSize(20).build();
            coursePicker.setPicker(courses);
        }
        coursePicker.show();
    }

    /**
     * 选课程后列出它的班级，都不勾选
     */
    private void selectCourse(CourseBean course) {
        selectedCourse = course;
        courseView.setText(course.getCourseName());
        // A fresh list with every class unchecked, so ticks made under an earlier course never
        // carry over into the new selection.
        classes = new ArrayList<>();
        if (course.getClassList() != null) {
            for (CourseClassBean clazz : course.getClassList()) {
                clazz.setCheck(false);
                classes.add(clazz);
            }
        }
        classAdapter.setData(classes);
    }

    private void showDatePicker() {
        if (datePicker == null) {
            datePicker = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The picker gives only a day. deadLine gets that day's yyyy-MM-dd text plus
                    // 23:59:59, while the view shows just the day.
                    String day = DateUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                    deadLine = day + " 23:59:59";
                    deadlineView.setText(day);
                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                    .setOutSideCancelable(true)
                    .build();
        }
        datePicker.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_commit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the commit item is handled; other items go to the default handling.
        if (item.getItemId() == R.id.menu_commit) {
            submit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submit() {
        // Checks run in a fixed order: course, at least one ticked class, non-blank content, then
        // deadline. The first failure shows its toast and stops.
        if (selectedCourse == null) {
            ToastUtils.show("请选择课程");
            return;
        }
        List<CourseClassBean> checkedClasses = classAdapter.getCheckedItems();
        if (checkedClasses.isEmpty()) {
            ToastUtils.show("请选择班级");
            return;
        }
        // The content is checked after trimming but saved untrimmed, so leading and trailing
        // spaces are kept.
        String content = contentInput.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtils.show("请输入作业内容");
            return;
        }
        if (TextUtils.isEmpty(deadLine)) {
            ToastUtils.show("请选择截止日期");
            return;
        }
        HomeworkBean homework = new HomeworkBean();
        homework.setCourseId(selectedCourse.getCourseId());
        homework.setCourseName(selectedCourse.getCourseName());
        homework.setContent(content);
        homework.setDeadLine(deadLine);
        // The term is the current one from TermManager at submit time.
        homework.setTermId(TermManager.getInstance().getCurrentTerm().getTermId());
        homework.setCreateUserId(user.getUserId());
        // Only the ticked classes go into the assignment list.
        homework.setClassAssignmentStateList(checkedClasses);
        homework.setAttachmentList(uploadView.getAttachments());
        presenter.saveHomework(homework);
    }

    @Override
    public void showError(String msg) {
        // Empty messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    /**
     * A HomeworkBean is the saved homework; otherwise the course list.
     */
    @Override
    public void onResult(Object data, int position) {
        if (data instanceof HomeworkBean) {
            ToastUtils.show("布置成功");
            // Finishing the activity ends the whole screen, not just this fragment.
            activity.finish();
        } else {
            BaseBean<List<CourseBean>> bean = (BaseBean<List<CourseBean>>) data;
            // A null course list keeps whatever courses were already loaded.
            if (bean.getTarget() != null) {
                courses = bean.getTarget();
            }
        }
    }
}
