/*
 * Each public method builds a new GroupStudentApi and passes it the request and an anonymous
 * BaseRequestCallback. The callback relays the call's stages to the attached ProgressPositionView:
 * showLoading at start, onError with the exception message on failure, onResult with the response
 * bean on success, and hideLoading at the end. The presenter keeps no state of its own beyond the
 * inherited mView, and every callback checks it for null before use. Add, delete and list tag
 * their results with the caller's code, while student and group creation always tag theirs with
 * -1.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.GroupStudentApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GroupMemberRequest;
import com.albevik.BSGrowthViewing.bean.request.PersonBean;
import com.albevik.BSGrowthViewing.bean.request.StudentRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluationMember;
import com.albevik.BSGrowthViewing.contract.ProgressPositionView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 小组成员：添加、移除、查询小组学生，新建学生。结果经 onResult 交给视图，第二个参数是调用方给的请求码。
 */
public class AddedMemberPresenter extends BasePresenter<ProgressPositionView> {
    /**
     * 向小组添加学生
     */
    public void addStudent(GroupMemberRequest request, final int type) {
        // A new GroupStudentApi is built for each call and not kept. The type parameter is final
        // so the callback can hand it back: addStudent(req, 2) ends in onResult(data, 2) on
        // success.
        new GroupStudentApi().addGroupStudents(request, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                // mView may be null when a callback runs, so each of the four callbacks checks it
                // first. Without the check, a callback would throw NullPointerException instead of
                // skipping the update.
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    // Throwable.getMessage() can return null, and in that case onError receives
                    // null rather than a text.
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> data) {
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
     * 从小组移除学生
     */
    public void deleteGroupStudent(GroupMemberRequest request, final int type) {
        // Same flow as addStudent, but through deleteGroupStudent. Success also yields a
        // BaseBean<String>, so the view must use the request code, not the bean type, to tell a
        // removal from an addition.
        new GroupStudentApi().deleteGroupStudent(request, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> data) {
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
     * 查询小组的学生
     */
    public void getGroupStudent(GroupMemberRequest request, final int type) {
        // The success bean carries a List<PersonBean>, which onResult receives unchanged along
        // with type.
        new GroupStudentApi().loadGroupStudents(request, new BaseRequestCallback<BaseBean<List<PersonBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<PersonBean>> data) {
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
     * 新建学生，新学生经 onResult(data, -1) 返回
     */
    public void createStudent(StudentRequest request) {
        new GroupStudentApi().createStudent(request, new BaseRequestCallback<BaseBean<EvaluationMember>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<EvaluationMember> data) {
                if (mView != null) {
                    // Creation takes no caller code, so the result is always tagged -1. Both this
                    // and createGroup deliver BaseBean<EvaluationMember> under -1, so the view can
                    // tell them apart only by the bean contents.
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
     * 新建小组，新小组经 onResult(data, -1) 返回
     */
    public void createGroup(GroupMemberRequest request) {
        new GroupStudentApi().createGroup(request, new BaseRequestCallback<BaseBean<EvaluationMember>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<EvaluationMember> data) {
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
}
