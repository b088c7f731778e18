/*
 * Loads the data behind a filter screen: a school's list of DimensionBean items through
 * EventModel, and a member list through MemberRequester. Both methods build their collaborators
 * per call and report through the attached GrowthFilterView. Each shows loading on start, sends
 * the failure message to onError and hides loading at the end. Successes from both go to
 * onPositionData, with the caller's int first and the response second, so that int is what lets
 * the view tell a dimension result from a member result.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.AddEventRequest;
import com.albevik.BSGrowthViewing.bean.request.MemberRequest;
import com.albevik.BSGrowthViewing.bean.response.DimensionBean;
import com.albevik.BSGrowthViewing.bean.response.MemberBean;
import com.albevik.BSGrowthViewing.contract.GrowthFilterView;
import com.albevik.BSGrowthViewing.api.EventModel;
import com.albevik.BSGrowthViewing.api.MemberRequester;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class StudentReportListPresenter extends BasePresenter<GrowthFilterView> {

    public StudentReportListPresenter() {
    }

    /**
     * Only schoolId is set on the AddEventRequest; every other field keeps its default. flag comes
     * back unchanged, so getActivityWeidu(id, 2) ends in onPositionData(2, response).
     */
    public void getActivityWeidu(String schoolId, final int flag) {
        AddEventRequest request = new AddEventRequest();
        request.setSchoolId(schoolId);
        EventModel eventModel = new EventModel();
        eventModel.getDimensions(request, new BaseRequestCallback<BaseBean<List<DimensionBean>>>() {
            @Override
            public void _onStarted() {
                if (null != mView) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (null != mView) {
                    // getMessage can be null, and the view receives it as is.
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<DimensionBean>> response) {
                if (null != mView) {
                    // The int comes first here, the reverse of onResult(response, pos) in the
                    // growth presenter.
                    mView.onPositionData(flag, response);
                }
            }

            @Override
            public void _onEnd() {
                if (null != mView) {
                    mView.hideLoading();
                }
            }
        });

    }

    /**
     * 加载学生列表数据
     */
    public void loadStudents(MemberRequest memberRequest, int pos) {
        // If a caller passes the same int used for getActivityWeidu, the view receives two
        // onPositionData calls with the same first argument. It must then tell the lists apart by
        // their contents, which an empty list cannot show.
        MemberRequester memberRequester = new MemberRequester();
        memberRequester.loadMembers(memberRequest, new BaseRequestCallback<BaseBean<List<MemberBean>>>() {
            @Override
            public void _onStarted() {
                if (null != mView) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (null != mView) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<MemberBean>> response) {
                if (null != mView) {
                    mView.onPositionData(pos, response);
                }
            }

            @Override
            public void _onEnd() {
                if (null != mView) {
                    mView.hideLoading();
                }
            }
        });
    }



}
