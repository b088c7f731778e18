/*
 * Drives the daily evaluation management screen: it loads a class's students or groups, removes
 * one student or group, and loads or deletes a teacher's custom indicators, each through one
 * network call with a callback. Every callback has the same shape: show loading when started, pass
 * the error message on failure, hand the whole BaseBean to showItem on success, and hide loading
 * at the end. A delete at position 1 or 2 reaches showItem with the same first argument as the
 * student or group list, so the view must also tell results apart by the data it receives.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.EvaluationApi;
import com.albevik.BSGrowthViewing.api.EvaluationMemberApi;
import com.albevik.BSGrowthViewing.api.StudentGroupApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.EvaluationMemberRequest;
import com.albevik.BSGrowthViewing.bean.request.IndexRequest;
import com.albevik.BSGrowthViewing.bean.request.StudentMemberRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluationMember;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ElectiveActionView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * 日常评价的成员与自定义指标管理。结果经 showItem(position, data) 交给视图：学生为 1，小组为 2，
 * 自定义指标列表为 -1，删除结果为调用方给的位置。
 */
public class DailyManagerPresenter extends BasePresenter<ElectiveActionView> {
    /**
     * 班级的学生（按字母排序）
     */
    public void loadStudents(EvaluationMemberRequest request) {
        // Students come from loadEvaluationMembers, while loadGroups below calls
        // loadEvaluationMemberList with the same request type; the two methods differ only in that
        // API call and the code, 1 or 2, given to showItem.
        new EvaluationMemberApi().loadEvaluationMembers(request, new BaseRequestCallback<BaseBean<List<EvaluationMember>>>() {
            @Override
            public void _onStarted() {
                // Each callback checks mView again because it runs after the request returns, when
                // the view may already have been detached.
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
            public void _onSuccess(BaseBean<List<EvaluationMember>> data) {
                if (mView != null) {
                    // The BaseBean goes to the view unopened, so any status check or empty-list
                    // handling happens there.
                    mView.showItem(1, data);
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
     * 班级的小组
     */
    public void loadGroups(EvaluationMemberRequest request) {
        new EvaluationMemberApi().loadEvaluationMemberList(request, new BaseRequestCallback<BaseBean<List<EvaluationMember>>>() {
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
            public void _onSuccess(BaseBean<List<EvaluationMember>> data) {
                if (mView != null) {
                    // The group list is reported under code 2, kept apart from the student list's
                    // code 1.
                    mView.showItem(2, data);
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
     * 把学生移出班级
     */
    public void deleteStudent(String studentIds, int position) {
        // Students are identified through setIds, while groups in deleteGroup use setId; both
        // requests then take the same removeMember path.
        StudentMemberRequest request = new StudentMemberRequest();
        request.setIds(studentIds);
        removeMember(request, position);
    }

    /**
     * 删除小组
     */
    public void deleteGroup(String id, int position) {
        StudentMemberRequest request = new StudentMemberRequest();
        request.setId(id);
        removeMember(request, position);
    }

    /**
     * 学生和小组都经 removeStudentMember 移除，操作人取最后登录的用户
     */
    private void removeMember(StudentMemberRequest request, final int position) {
        // The operator is the last UserBean stored in the local LitePal database, read on the
        // calling thread before the request is sent; its user id and real name are written into
        // the request the caller built.
        UserBean userBean = DataSupport.findLast(UserBean.class);
        request.setUserId(userBean.getUserId());
        request.setUserName(userBean.getTrueName());
        // position is final so the anonymous callback can capture it and send it back unchanged as
        // the showItem code, letting the view know which row to drop; for example, deleting the
        // row at index 5 ends in showItem(5, data).
        new StudentGroupApi().removeStudentMember(request, new BaseRequestCallback<BaseBean<String>>() {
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
                    mView.showItem(position, data);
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
     * 教师的自定义指标
     */
    public void loadCustomIndex(String teacherId, int type) {
        // teacherId and type are passed straight to the API, and the result always goes out under
        // code -1, which no list position can take.
        new EvaluationApi().loadIndexByTeacher(teacherId, type, new BaseRequestCallback<BaseBean<List<IndexBean>>>() {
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
            public void _onSuccess(BaseBean<List<IndexBean>> data) {
                if (mView != null) {
                    mView.showItem(-1, data);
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
     * 删除自定义指标
     */
    public void deleteCustomIndex(IndexRequest request, final int position) {
        // Unlike removeMember, no user data is added here, so the caller must fill the
        // IndexRequest completely; position comes back as the showItem code.
        new EvaluationApi().deleteCustomIndex(request, new BaseRequestCallback<BaseBean<String>>() {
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
                    mView.showItem(position, data);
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
