/*
 * Runs the aide-management requests for a LessonDetailView. It lists, adds and deletes aides and
 * fetches class or course info through MyAidesModel, loads courses through HomeworkApi, and loads
 * class contacts through ContactsApi. Each method builds a new API or model object per call and
 * relays the callback stages to the view. It shows loading at start, shows the throwable's message
 * on failure, calls onResult with the caller's type on success, and hides loading at the end,
 * skipping every stage when mView is null. The presenter keeps no state of its own, so the view
 * must track which type belongs to which request.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.ContactsApi;
import com.albevik.BSGrowthViewing.api.HomeworkApi;
import com.albevik.BSGrowthViewing.api.MyAidesModel;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.CourseRequest;
import com.albevik.BSGrowthViewing.bean.request.ContactsRequest;
import com.albevik.BSGrowthViewing.bean.request.MyAidesRequest;
import com.albevik.BSGrowthViewing.bean.response.ContactsBean;
import com.albevik.BSGrowthViewing.bean.response.ClassOrCourseBean;
import com.albevik.BSGrowthViewing.bean.response.CourseBean;
import com.albevik.BSGrowthViewing.bean.response.MyAidesBean;
import com.albevik.BSGrowthViewing.contract.LessonView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * All five requests report through onResult with different payloads: an aide list, a String, a
 * course list and a ClassOrCourseBean. Each caller's type must therefore be distinct for the view
 * to route results.
 */
public class MyAidesPresenter extends BasePresenter<LessonView.LessonDetailView> {
    /**
     * getTeacherHleper and addHleper both deliver a BaseBean<List<MyAidesBean>>, so only their
     * type values separate a listing result from an add result in onResult.
     */
    public void getTeacherHleper(MyAidesRequest request, int type) {
        new MyAidesModel().getMyAides(request, new BaseRequestCallback<BaseBean<List<MyAidesBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                // getMessage may return null, and showError receives that null unchanged.
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<MyAidesBean>> data) {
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


    //新增助手
    public void addHleper(MyAidesRequest request, int type) {
        // The add call's success payload is an aide list of the same type as getTeacherHleper's.
        // For example, with type 1 for listing and 2 for adding, onResult(data, 2) marks the list
        // as coming from the add.
        new MyAidesModel().addAides(request, new BaseRequestCallback<BaseBean<List<MyAidesBean>>>() {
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
            public void _onSuccess(BaseBean<List<MyAidesBean>> data) {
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




    //删除助手
    public void delectHleper(MyAidesRequest request, int type) {
        // Deleting answers with a BaseBean<String>, the only String payload among these requests,
        // so the view must check the type before reading it.
        new MyAidesModel().deleteAide(request, new BaseRequestCallback<BaseBean<String>>() {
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
                    mView.onResult(data, type);
                }
            }

            // The indicator shown in _onStarted is hidden in _onEnd, not in the success or failure
            // branches.
            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }




    public void loadCourse(CourseRequest request, int type) {
        // Courses come from HomeworkApi with a CourseRequest, the one request here built from
        // neither MyAidesRequest nor ContactsRequest.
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

    public void getclassorcourseforexam(MyAidesRequest request, int type) {
        // The result is a single ClassOrCourseBean, not a list, so a view that casts onResult
        // payloads by type must handle this type value apart from the list-returning ones.
        new MyAidesModel().getMyAidesClassInfo(request, new BaseRequestCallback<BaseBean<ClassOrCourseBean>>() {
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
            public void _onSuccess(BaseBean<ClassOrCourseBean> data) {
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
     * 班级的学生（通讯录），供选择新助手
     */
    public void loadStudents(ContactsRequest request, int type) {
        // Contacts arrive as a BaseBean<List<ContactsBean>> from ContactsApi, another payload
        // shape routed through the same onResult, so this type must also differ from the others.
        new ContactsApi().loadContacts(request, new BaseRequestCallback<BaseBean<List<ContactsBean>>>() {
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
            public void _onSuccess(BaseBean<List<ContactsBean>> data) {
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
