/*
 * Loads member lists for a TeacherView from three sources, each through a new model object and a
 * callback that shows loading on start, hides it on end, shows the throwable's message on failure
 * and passes the BaseBean of MemberBean list to showData. loadStudents and loadTeachList both use
 * MemberModel, the first via loadMembers and the second via loadMembersBySchool, while
 * loadStudentsForActive uses ClubApi with an ActivityStudentRequest. Nothing marks which loader
 * produced a result, so a view that starts more than one gets them all at the same showData.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ActivityStudentRequest;
import com.albevik.BSGrowthViewing.bean.request.MemberRequest;
import com.albevik.BSGrowthViewing.bean.response.MemberBean;
import com.albevik.BSGrowthViewing.contract.TeacherView;
import com.albevik.BSGrowthViewing.api.MemberModel;
import com.albevik.BSGrowthViewing.api.ClubApi;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 成员加载
 */

public class MemberPresenter extends BasePresenter<TeacherView> {

    public MemberPresenter() {
    }

    /**
     * Student members for the given MemberRequest, via MemberModel.loadMembers.
     */
    public void loadStudents(MemberRequest request) {
        MemberModel model = new MemberModel();
        BaseRequestCallback<BaseBean<List<MemberBean>>> requestCallback = new BaseRequestCallback<BaseBean<List<MemberBean>>>() {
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
            public void _onSuccess(BaseBean<List<MemberBean>> baseBean) {
                if (null != mView)
                    mView.showData(baseBean);
            }

            @Override
            public void _onEnd() {
                // Each callback checks mView for null, so replies that arrive with no view
                // attached are dropped.
                if (null != mView)
                    mView.hideLoading();
            }
        };
        model.loadMembers(request, requestCallback);
    }
    /**
     * Students tied to an activity; the reply has the same BaseBean of MemberBean list type as the
     * other loaders, so the view handles it the same way.
     */
    public void loadStudentsForActive(ActivityStudentRequest request) {
        ClubApi model = new ClubApi();
        BaseRequestCallback<BaseBean<List<MemberBean>>> requestCallback = new BaseRequestCallback<BaseBean<List<MemberBean>>>() {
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
            public void _onSuccess(BaseBean<List<MemberBean>> baseBean) {
                if (null != mView)
                    mView.showData(baseBean);
            }

            @Override
            public void _onEnd() {
                if (null != mView)
                    mView.hideLoading();
            }
        };
        model.loadActivityStudents(request, requestCallback);
    }

    /**
     * Takes the same MemberRequest type as loadStudents but sends it to loadMembersBySchool.
     */
    public void loadTeachList(MemberRequest request) {
        MemberModel model = new MemberModel();
        BaseRequestCallback<BaseBean<List<MemberBean>>> requestCallback = new BaseRequestCallback<BaseBean<List<MemberBean>>>() {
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
            public void _onSuccess(BaseBean<List<MemberBean>> baseBean) {
                if (null != mView)
                    mView.showData(baseBean);
            }

            @Override
            public void _onEnd() {
                if (null != mView)
                    mView.hideLoading();
            }
        };
        model.loadMembersBySchool(request, requestCallback);
    }
}
