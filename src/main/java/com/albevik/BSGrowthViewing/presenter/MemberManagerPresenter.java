/*
 * Sends three member-management changes and reports each reply to a ParentView through showItem
 * with the caller's position, with showLoading on start and hideLoading on end. deleteStudent and
 * deleteGroup both build a StudentMemberRequest stamped with the id and true name of the last
 * UserBean saved through LitePal and send it via StudentGroupApi's removeStudentMember;
 * updateGroupStudentOrder forwards a caller-built GroupMemberRequest to GroupMemberModel. Failures
 * show only the throwable's message, without the position.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GroupMemberRequest;
import com.albevik.BSGrowthViewing.bean.request.StudentMemberRequest;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ParentView;
import com.albevik.BSGrowthViewing.api.GroupMemberModel;
import com.albevik.BSGrowthViewing.api.StudentGroupApi;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import org.litepal.crud.DataSupport;

public class MemberManagerPresenter extends BasePresenter<ParentView> {

    /**
     * studentIds goes into setIds as a single string and is not parsed here.
     */
    public void deleteStudent(String studentIds, final int position) {

        final StudentMemberRequest request = new StudentMemberRequest();
        request.setIds(studentIds);
        // A stored user must exist before this is called, since its fields are read directly from
        // the findLast result.
        UserBean userBean = DataSupport.findLast(UserBean.class);
        request.setUserId(userBean.getUserId());
        request.setUserName(userBean.getTrueName());
        StudentGroupApi model = new StudentGroupApi();
        BaseRequestCallback<BaseBean<String>> requestCallback = new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (null != mView)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (null != mView)
                    mView.showError(throwable.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<String> baseBean) {
                if (null != mView)
                    mView.showItem(position, baseBean);
            }

            @Override
            public void _onEnd() {
                if (null != mView)
                    mView.hideLoading();
            }
        };
        model.removeStudentMember(request, requestCallback);
    }

    /**
     * Uses setId with one id instead of setIds, then sends the same removeStudentMember call as
     * deleteStudent.
     */
    public void deleteGroup(String id, final int position) {

        final StudentMemberRequest request = new StudentMemberRequest();
        request.setId(id);
        // Same user stamping as deleteStudent.
        UserBean userBean = DataSupport.findLast(UserBean.class);
        request.setUserId(userBean.getUserId());
        request.setUserName(userBean.getTrueName());
        StudentGroupApi model = new StudentGroupApi();
        BaseRequestCallback<BaseBean<String>> requestCallback = new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (null != mView)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (null != mView)
                    mView.showError(throwable.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<String> baseBean) {
                if (null != mView)
                    mView.showItem(position, baseBean);
            }

            @Override
            public void _onEnd() {
                if (null != mView)
                    mView.hideLoading();
            }
        };
        model.removeStudentMember(request, requestCallback);
    }

    /**
     * Saves the group's member order from a request the caller fills in; no user data is added
     * here.
     */
    public void updateGroupStudentOrder(GroupMemberRequest request, final int position) {
        GroupMemberModel model = new GroupMemberModel();
        BaseRequestCallback<BaseBean<String>> requestCallback = new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (null != mView)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (null != mView)
                    mView.showError(throwable.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<String> baseBean) {
                // The reply and position go to the same showItem as the deletions, so the view
                // cannot tell the three calls apart from the callback alone.
                if (null != mView)
                    mView.showItem(position, baseBean);
            }

            @Override
            public void _onEnd() {
                if (null != mView)
                    mView.hideLoading();
            }
        };
        model.saveGroupMembers(request, requestCallback);
    }
}
