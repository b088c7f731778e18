/*
 * Loads grade-selection data for the review detail view: the grade list, the courses for a grade,
 * and students' total and per-course score ranks. Each of the four methods creates a GradeApi and
 * passes a BaseRequestCallback that turns the request's start, failure, success and end into
 * showLoading, onError, onResult and hideLoading. The presenter holds no state of its own. mView,
 * inherited from BasePresenter, is checked before every call to the view, so a reply that arrives
 * after detach is dropped.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.NoticeSelectFlexBean;
import com.albevik.BSGrowthViewing.bean.request.GradeRequest;
import com.albevik.BSGrowthViewing.bean.response.SelectGradeBean;
import com.albevik.BSGrowthViewing.bean.response.SelectGradeListBean;
import com.albevik.BSGrowthViewing.contract.ReviewDetailHost;
import com.albevik.BSGrowthViewing.api.GradeApi;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * All four requests report success through onResult. Their payload types differ, so the view can
 * only tell them apart by the type the caller passes in.
 */
public class SelectGradePresenter extends BasePresenter<ReviewDetailHost.ReviewDetailView> {

    /**
     * gradeRequest goes to loadSelectGrades unchanged; this presenter fills in no fields.
     */
    public void getjoinexamgradelist(GradeRequest gradeRequest, int type) {
        // The payload is a list of SelectGradeListBean, a different type from the SelectGradeBean
        // lists of the two rank requests.
        new GradeApi().loadSelectGrades(gradeRequest, new BaseRequestCallback<BaseBean<List<SelectGradeListBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    // The view gets only the exception's message, not the Throwable, so the
                    // error's type is lost at this point.
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<SelectGradeListBean>> bean) {
                if (mView != null) {
                    // type is captured from the method argument, so each reply carries the value
                    // its own call was given even when several calls are in flight.
                    mView.onResult(bean, type);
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

    /*根据年级获取课程*/
    public void getexamcourselistbygrade(GradeRequest gradeRequest, int type) {
        // The payload is a list of NoticeSelectFlexBean, handed to onResult with the caller's
        // type.
        new GradeApi().loadNoticeFlexes(gradeRequest, new BaseRequestCallback<BaseBean<List<NoticeSelectFlexBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<NoticeSelectFlexBean>> bean) {
                if (mView != null) {
                    mView.onResult(bean, type);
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

    /*获取学生的总分排名*/
    public void getstudenttotalscorerank(GradeRequest gradeRequest, int type) {
        // Total score ranks come from loadGradeSummary as a list of SelectGradeBean.
        new GradeApi().loadGradeSummary(gradeRequest, new BaseRequestCallback<BaseBean<List<SelectGradeBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<SelectGradeBean>> bean) {
                if (mView != null) {
                    mView.onResult(bean, type);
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

    /*获取学生课程成绩排名*/
    public void getstudentcoursescorerank(GradeRequest gradeRequest, int type) {
        // Course score ranks use loadSelectableGrades but share the SelectGradeBean payload with
        // the total rank request, so for these two the type argument is the only thing that tells
        // their results apart.
        new GradeApi().loadSelectableGrades(gradeRequest, new BaseRequestCallback<BaseBean<List<SelectGradeBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<SelectGradeBean>> bean) {
                if (mView != null) {
                    mView.onResult(bean, type);
                }
            }

            @Override
            public void _onEnd() {
                // hideLoading is reached only through _onEnd; _onFailed does not hide loading
                // itself.
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
