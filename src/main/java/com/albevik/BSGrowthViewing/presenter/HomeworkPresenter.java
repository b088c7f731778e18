/*
 * Requests homework data for an AlbumView and relays each reply through four callback hooks: start
 * shows the loading indicator, failure shows the throwable's message, success hands a result to
 * onResult, and end hides the indicator. Every method builds a fresh HomeworkApi and an anonymous
 * BaseRequestCallback, so the presenter keeps no state of its own beyond the inherited mView. The
 * list and report loads pass the whole BaseBean on without reading its code, which leaves that
 * check to the view. The three write calls instead test for code 0 and hand back the caller's own
 * object, or show the server's message.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.HomeworkApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.CourseRequest;
import com.albevik.BSGrowthViewing.bean.request.HomeworkListRequest;
import com.albevik.BSGrowthViewing.bean.request.HomeworkReportRequest;
import com.albevik.BSGrowthViewing.bean.request.HomeworkStateRequest;
import com.albevik.BSGrowthViewing.bean.response.CourseBean;
import com.albevik.BSGrowthViewing.bean.response.HomeworkBean;
import com.albevik.BSGrowthViewing.bean.response.HomeworkReportBean;
import com.albevik.BSGrowthViewing.bean.response.HomeworkReportDetailBean;
import com.albevik.BSGrowthViewing.bean.response.HomeworkStudentBean;
import com.albevik.BSGrowthViewing.bean.response.StudentHomewordBean;
import com.albevik.BSGrowthViewing.contract.AlbumView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 作业列表与作业报告，布置作业与检查作业。结果经 onResult(data, -1) 交给视图；完成作业、布置作业成功时交回
 * 该作业本身，检查时改学生状态成功交回该学生及其位置。
 */
public class HomeworkPresenter extends BasePresenter<AlbumView> {
    /**
     * 教师布置的作业
     */
    public void loadHomeworkForTeacher(HomeworkListRequest request) {
        // A new HomeworkApi is built for each call, and the anonymous callback reads mView afresh
        // in every hook rather than holding its own copy.
        new HomeworkApi().getHomeworks(request, new BaseRequestCallback<BaseBean<List<HomeworkBean>>>() {
            @Override
            public void _onStarted() {
                // Every hook tests mView first, so a reply that arrives while mView is null is
                // dropped without touching the view.
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    // The view gets the raw throwable message; no retry or fallback is made here.
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<HomeworkBean>> data) {
                if (mView != null) {
                    // The BaseBean is passed whole, so a reply with a nonzero code still reaches
                    // onResult and the view must check it. The second argument is -1 here; only
                    // changeHomeworkState fills it with a real row index.
                    mView.onResult(data, -1);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    // hideLoading here pairs with showLoading in _onStarted, so a change to one
                    // hook should keep the pair.
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 学生的作业
     */
    public void loadHomeworkForStudent(HomeworkListRequest request) {
        // onResult receives a BaseBean of StudentHomewordBean items here, unlike the HomeworkBean
        // list of the teacher load; both use position -1.
        new HomeworkApi().getStudentHomeworks(request, new BaseRequestCallback<BaseBean<List<StudentHomewordBean>>>() {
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
            public void _onSuccess(BaseBean<List<StudentHomewordBean>> data) {
                if (mView != null) {
                    mView.onResult(data, -1);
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
     * 学生完成作业。成功（Code 0）时交回已改状态的 item，否则显示服务器的消息
     */
    public void finishHomework(HomeworkListRequest request, final StudentHomewordBean item) {
        // item is final so the anonymous callback can hand it back once the reply arrives.
        new HomeworkApi().finishHomework(request, new BaseRequestCallback<BaseBean<String>>() {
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
            public void _onSuccess(BaseBean<String> data) {
                if (mView != null) {
                    // Code 0 marks success; the String payload of the reply is never read.
                    if (data.getCode() == 0) {
                        // The view receives the same item object the caller passed in, not server
                        // data; this method does not modify it.
                        mView.onResult(item, -1);
                    } else {
                        // Any other code, for example 1, shows the server's message instead, and
                        // onResult is not called.
                        mView.showError(data.getMessage());
                    }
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
     * 作业报告：年级班级与课程
     */
    public void homeworkReportClass(HomeworkReportRequest request) {
        // This summary load and homeworkReport both give onResult a BaseBean<HomeworkReportBean>
        // with position -1. A view that starts both at once therefore gets no marker of which
        // reply is which.
        new HomeworkApi().getHomeworkReportSummary(request, new BaseRequestCallback<BaseBean<HomeworkReportBean>>() {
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
            public void _onSuccess(BaseBean<HomeworkReportBean> data) {
                if (mView != null) {
                    mView.onResult(data, -1);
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
     * 作业报告：完成情况
     */
    public void homeworkReport(HomeworkReportRequest request) {
        // Takes the same request type as the summary load and returns the same payload type; see
        // the note there on telling the replies apart.
        new HomeworkApi().getHomeworkReport(request, new BaseRequestCallback<BaseBean<HomeworkReportBean>>() {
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
            public void _onSuccess(BaseBean<HomeworkReportBean> data) {
                if (mView != null) {
                    mView.onResult(data, -1);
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
     * 作业报告：明细
     */
    public void homeworkReportDetail(HomeworkReportRequest request) {
        // The detail reply is a list of HomeworkReportDetailBean, passed on unchecked like the
        // other loads.
        new HomeworkApi().getHomeworkReportDetails(request, new BaseRequestCallback<BaseBean<List<HomeworkReportDetailBean>>>() {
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
            public void _onSuccess(BaseBean<List<HomeworkReportDetailBean>> data) {
                if (mView != null) {
                    mView.onResult(data, -1);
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
     * 教师任教的课程（含班级），布置作业时选择
     */
    public void loadCourses(CourseRequest request) {
        // Takes a CourseRequest rather than a homework request; the course list reaches onResult
        // with position -1.
        new HomeworkApi().getCourses(request, new BaseRequestCallback<BaseBean<List<CourseBean>>>() {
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
            public void _onSuccess(BaseBean<List<CourseBean>> data) {
                if (mView != null) {
                    mView.onResult(data, -1);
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
     * 布置作业。成功（Code 0）时交回该作业，否则显示服务器的消息
     */
    public void saveHomework(final HomeworkBean homework) {
        // The HomeworkBean itself is sent as the request, and it is final so it can be handed back
        // on success.
        new HomeworkApi().saveHomework(homework, new BaseRequestCallback<BaseBean<String>>() {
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
            public void _onSuccess(BaseBean<String> data) {
                if (mView != null) {
                    // On code 0 the view gets the homework object that was sent, not anything
                    // parsed from the reply.
                    if (data.getCode() == 0) {
                        mView.onResult(homework, -1);
                    } else {
                        mView.showError(data.getMessage());
                    }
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
     * 一项作业（一个班级）下学生的完成情况
     */
    public void loadHomeworkStudents(HomeworkBean homework) {
        // The homework bean is passed as the request itself, with no separate request object.
        new HomeworkApi().getHomeworkStudents(homework, new BaseRequestCallback<BaseBean<List<HomeworkStudentBean>>>() {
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
            public void _onSuccess(BaseBean<List<HomeworkStudentBean>> data) {
                if (mView != null) {
                    mView.onResult(data, -1);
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
     * 检查作业：改一名学生的完成状态。成功（Code 0）时交回该学生和它的位置，否则显示服务器的消息
     */
    public void changeHomeworkState(HomeworkStateRequest request, final HomeworkStudentBean student, final int position) {
        // student and position are captured only for the success branch and are not sent to
        // HomeworkApi; only request goes out.
        new HomeworkApi().getHomeworkState(request, new BaseRequestCallback<BaseBean<String>>() {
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
            public void _onSuccess(BaseBean<String> data) {
                if (mView != null) {
                    if (data.getCode() == 0) {
                        // Relays position exactly as the caller gave it. This is the only place in
                        // the class where onResult gets a value other than -1.
                        mView.onResult(student, position);
                    } else {
                        mView.showError(data.getMessage());
                    }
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
