package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.SelectGradeAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.NoticeSelectFlexBean;
import com.albevik.BSGrowthViewing.bean.request.GradeRequest;
import com.albevik.BSGrowthViewing.bean.response.SelectGradeBean;
import com.albevik.BSGrowthViewing.bean.response.SelectGradeListBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ReviewDetailHost;
import com.albevik.BSGrowthViewing.presenter.SelectGradePresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 考试成绩：一次考试里一个年级学生的总分或单科成绩，以及年级、班级排名。
 * Opened from GradeManageActivity with the exam's name (title), id and the function code. The grades
 * that sat the exam come first; the first one is shown with its total scores, and the grade / course
 * filters switch to another grade or to one course's scores.
 */
public class SelectGradeActivity extends BaseActivity<ReviewDetailHost.ReviewDetailView, SelectGradePresenter>
        implements ReviewDetailHost.ReviewDetailView {

    /**
     * 请求类型，随结果经 onResult 交回
     */
    private static final int TYPE_GRADES = 1;
    private static final int TYPE_COURSES = 2;
    private static final int TYPE_TOTAL_RANK = 3;
    private static final int TYPE_COURSE_RANK = 4;

    /**
     * 课程筛选的第一项：总分
     */
    private static final String TOTAL = "总分";

    String examName;
    String examinationsId;
    String code;

    TextView gradeView;
    TextView courseView;
    RecyclerView recyclerView;

    UserBean user;
    List<SelectGradeListBean> grades;
    List<NoticeSelectFlexBean> courses;
    List<SelectGradeBean> scores;
    SelectGradeAdapter adapter;
    String gradeId;
    /**
     * 为空时查总分排名
     */
    String courseId;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            examName = bundle.getString("ExamName");
            examinationsId = bundle.getString("ExaminationsId");
            code = bundle.getString("code");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_grade;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(examName);
        gradeView = (TextView) findView(R.id.tv_grade);
        courseView = (TextView) findView(R.id.tv_course);
        courseView.setText(TOTAL);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(this))
                .build();
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        grades = new ArrayList<>();
        courses = new ArrayList<>();
        scores = new ArrayList<>();
        adapter = new SelectGradeAdapter(scores);
        recyclerView.setAdapter(adapter);
        presenter.getjoinexamgradelist(buildRequest(), TYPE_GRADES);
    }

    @Override
    protected void initListener() {
        setOnClick(gradeView);
        setOnClick(courseView);
    }

    private GradeRequest buildRequest() {
        GradeRequest request = new GradeRequest();
        request.setExaminationsId(examinationsId);
        request.setNodeType("school");
        request.setAreaOrSchoolId(user.getOrganizationId());
        request.setGradeId(gradeId);
        request.setCourseId(courseId);
        return request;
    }

    /**
     * 换年级：课程回到“总分”，重新取该年级的课程和总分排名
     */
    private void selectGrade(SelectGradeListBean grade) {
        gradeId = grade.getGradeId();
        gradeView.setText(grade.getGradeName());
        courseId = null;
        courseView.setText(TOTAL);
        presenter.getexamcourselistbygrade(buildRequest(), TYPE_COURSES);
        loadScores();
    }

    private void loadScores() {
        if (TextUtils.isEmpty(courseId)) {
            presenter.getstudenttotalscorerank(buildRequest(), TYPE_TOTAL_RANK);
        } else {
            presenter.getstudentcoursescorerank(buildRequest(), TYPE_COURSE_RANK);
        }
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_grade:
                showGradePicker();
                break;
            case R.id.tv_course:
                showCoursePicker();
                break;
        }
    }

    private void showGradePicker() {
        if (grades.isEmpty()) {
            ToastUtils.show("没有参加考试的年级");
            return;
        }
        OptionsPickerView gradePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                selectGrade(grades.get(options1));
            }
        }).setTitleText("选择年级").setContentTextSize(20).build();
        gradePicker.setPicker(grades);
        gradePicker.show();
    }

    private void showCoursePicker() {
        if (courses.isEmpty()) {
            return;
        }
        OptionsPickerView coursePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                NoticeSelectFlexBean course = courses.get(options1);
                courseId = course.getCourseId();
                courseView.setText(course.getCourseName());
                loadScores();
            }
        }).setTitleText("选择课程").setContentTextSize(20).build();
        coursePicker.setPicker(courses);
        coursePicker.show();
    }

    @Override
    public void onError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onResult(Object data, int type) {
        BaseBean bean = (BaseBean) data;
        if (bean.getCode() != 0) {
            onError(bean.getMessage());
            return;
        }
        switch (type) {
            case TYPE_GRADES:
                grades = bean.getTarget() == null ? new ArrayList<SelectGradeListBean>() : (List<SelectGradeListBean>) bean.getTarget();
                if (!grades.isEmpty()) {
                    selectGrade(grades.get(0));
                }
                break;
            case TYPE_COURSES:
                courses = new ArrayList<>();
                courses.add(new NoticeSelectFlexBean(TOTAL, true, 0));
                if (bean.getTarget() != null) {
                    courses.addAll((List<NoticeSelectFlexBean>) bean.getTarget());
                }
                break;
            case TYPE_TOTAL_RANK:
            case TYPE_COURSE_RANK:
                scores = bean.getTarget() == null ? new ArrayList<SelectGradeBean>() : (List<SelectGradeBean>) bean.getTarget();
                adapter.setData(scores);
                break;
        }
    }
}
