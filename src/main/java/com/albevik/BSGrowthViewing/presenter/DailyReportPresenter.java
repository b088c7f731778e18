/*
 * Loads report data for daily evaluations and classroom evaluations, plus the lists a report
 * screen needs to filter them: first-level indicators and a teacher's courses in a class. Each
 * public method sends one request, through EvaluationApi for indicators and ReportRepository for
 * everything else. All callbacks run the same way: showLoading at start, showError with the
 * throwable's message on failure, onResult with the whole BaseBean on success, hideLoading at the
 * end. The int a caller passes comes back unchanged as onResult's second argument; since onResult
 * receives many payload types, that code is how the view tells them apart.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.EvaluationApi;
import com.albevik.BSGrowthViewing.api.ReportRepository;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.DailyReportRequest;
import com.albevik.BSGrowthViewing.bean.request.FirstIndexRequest;
import com.albevik.BSGrowthViewing.bean.request.LessonReportRequest;
import com.albevik.BSGrowthViewing.bean.request.PersonReportRequest;
import com.albevik.BSGrowthViewing.bean.response.DailyReportContentBean;
import com.albevik.BSGrowthViewing.bean.response.DailyReportGroupBean;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.bean.response.PersonReportBean;
import com.albevik.BSGrowthViewing.bean.response.ReportDailyBean;
import com.albevik.BSGrowthViewing.bean.response.ReportIndexRoot;
import com.albevik.BSGrowthViewing.bean.response.TeacherCourseBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ReportView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * 日常评价与课堂评价报告。结果经 onResult(data, type) 交给视图，type 是调用方给的请求码。
 */
public class DailyReportPresenter extends BasePresenter<ReportView> {
    /**
     * 一级指标（学校取最后登录的用户）
     */
    public void loadFirstIndex(int type, String classId, final int code) {
        // Delegates with null courseId and teacherId, so the request carries only the activity
        // type, the class and the school.
        loadFirstIndex(type, classId, null, null, code);
    }

    /**
     * 某课程、某教师的一级指标
     */
    public void loadFirstIndex(int type, String classId, String courseId, String teacherId, final int code) {
        // The school id is read from the last stored UserBean at call time, so a caller cannot
        // choose another school; the user's organization id serves as the school id.
        FirstIndexRequest request = new FirstIndexRequest();
        request.setActivityType(type);
        request.setClassId(classId);
        request.setSchoolId(DataSupport.findLast(UserBean.class).getOrganizationId());
        request.setCourseId(courseId);
        request.setTeacherId(teacherId);
        // code is final so the anonymous callback can capture it and echo it back in onResult.
        new EvaluationApi().loadFirstIndexes(request, new BaseRequestCallback<BaseBean<List<IndexBean>>>() {
            @Override
            public void _onStarted() {
                // mView is checked in every callback because the reply arrives later and the view
                // may have been detached in between.
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<IndexBean>> data) {
                if (mView != null) {
                    // For example, calling loadFirstIndex with code 3 makes the view receive
                    // onResult(data, 3), whatever the payload holds.
                    mView.onResult(data, code);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 日常评价饼图：各指标得分
     */
    public void loadDailyReportForChart(DailyReportRequest request, final int type) {
        // The payload is a list of ReportDailyBean; the same DailyReportRequest type also feeds
        // the list, class detail, per-indicator and group methods below, each of which calls a
        // different repository method.
        new ReportRepository().getDailyReports(request, new BaseRequestCallback<BaseBean<List<ReportDailyBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<ReportDailyBean>> data) {
                if (mView != null) {
                    mView.onResult(data, type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 日常评价明细列表（分页）
     */
    public void loadDailyReportList(DailyReportRequest request, final int type) {
        // No page state is kept here: the caller sets the page in the request, and each page comes
        // back through its own onResult call under the same type, so the view decides whether to
        // append or replace.
        new ReportRepository().getDailyReportContents(request, new BaseRequestCallback<BaseBean<List<DailyReportContentBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<DailyReportContentBean>> data) {
                if (mView != null) {
                    mView.onResult(data, type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 班级各评价对象的得分
     */
    public void loadDailyClassDetailReport(DailyReportRequest request, final int type) {
        // This method and the two below all yield a list of DailyReportGroupBean, so only the type
        // code lets the view tell the class detail, per-indicator and group summary results apart.
        new ReportRepository().getDailyReportGroups(request, new BaseRequestCallback<BaseBean<List<DailyReportGroupBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<DailyReportGroupBean>> data) {
                if (mView != null) {
                    mView.onResult(data, type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 按指标的小组得分
     */
    public void loadDailyGroupReportByIndex(DailyReportRequest request, final int type) {
        // Same payload type as loadDailyClassDetailReport, fetched instead with
        // getDailyReportGroupList.
        new ReportRepository().getDailyReportGroupList(request, new BaseRequestCallback<BaseBean<List<DailyReportGroupBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<DailyReportGroupBean>> data) {
                if (mView != null) {
                    mView.onResult(data, type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 小组报告
     */
    public void loadGroupReport(DailyReportRequest request, final int type) {
        // Same payload type again, fetched with getDailyReportGroupSummary.
        new ReportRepository().getDailyReportGroupSummary(request, new BaseRequestCallback<BaseBean<List<DailyReportGroupBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<DailyReportGroupBean>> data) {
                if (mView != null) {
                    mView.onResult(data, type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 课堂评价：学生（或对象）的指标得分
     */
    public void loadLessonStudentReport(LessonReportRequest request, final int type) {
        // Lesson reports take a LessonReportRequest; this method and loadLessonGroupReport return
        // a list of ReportIndexRoot, while loadLessonReport returns a single one.
        new ReportRepository().getLessonReportIndexes(request, new BaseRequestCallback<BaseBean<List<ReportIndexRoot>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<ReportIndexRoot>> data) {
                if (mView != null) {
                    mView.onResult(data, type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 课堂评价总览
     */
    public void loadLessonReport(LessonReportRequest request, final int type) {
        // The payload here is one ReportIndexRoot, not a list, so a view that casts the onResult
        // data must branch on type before casting.
        new ReportRepository().getLessonReportIndex(request, new BaseRequestCallback<BaseBean<ReportIndexRoot>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<ReportIndexRoot> data) {
                if (mView != null) {
                    mView.onResult(data, type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 课堂评价：各小组
     */
    public void loadLessonGroupReport(LessonReportRequest request, final int type) {
        // Fetched with getLessonReportIndexList and, like loadLessonStudentReport, delivered as a
        // list of ReportIndexRoot.
        new ReportRepository().getLessonReportIndexList(request, new BaseRequestCallback<BaseBean<List<ReportIndexRoot>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<ReportIndexRoot>> data) {
                if (mView != null) {
                    mView.onResult(data, type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 教师在班级任教的课程
     */
    public void loadTeacherCourse(String teacherId, String classId, final int type) {
        // teacherId and classId are passed directly rather than in a request object; the payload
        // is a list of TeacherCourseBean.
        new ReportRepository().getTeacherCourses(teacherId, classId, new BaseRequestCallback<BaseBean<List<TeacherCourseBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<TeacherCourseBean>> data) {
                if (mView != null) {
                    mView.onResult(data, type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 个人报表：学生得分排名
     */
    public void loadPersonReports(PersonReportRequest request, final int type) {
        // The payload is a list of PersonReportBean, sent under the caller's type like every other
        // result in this presenter.
        new ReportRepository().getPersonReports(request, new BaseRequestCallback<BaseBean<List<PersonReportBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<PersonReportBean>> data) {
                if (mView != null) {
                    mView.onResult(data, type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
