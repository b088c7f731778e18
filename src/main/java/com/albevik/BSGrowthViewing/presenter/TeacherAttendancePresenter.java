/*
 * Fetches a teacher's weekly time list and saves a weekly duty setting for a GrowthTagView. Both
 * methods create a WeekTimeApi for the call and pass an anonymous callback that forwards loading
 * start and end, the error message, and the result, each only while mView is non-null. Results go
 * through onPositionData with the caller's index first and the wrapped payload second. A list
 * reply and a String reply therefore share one entry point, and the view tells them apart by index
 * or payload type.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeekTimeRequest;
import com.albevik.BSGrowthViewing.bean.response.TeacherTimeBean;
import com.albevik.BSGrowthViewing.contract.GrowthTagView;
import com.albevik.BSGrowthViewing.api.WeekTimeApi;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class TeacherAttendancePresenter extends BasePresenter<GrowthTagView> {

    /**
     * index is not sent in the request; it is echoed back unchanged in onPositionData once the
     * list arrives.
     */
    public void getteacherlist(WeekTimeRequest request, int index) {
        WeekTimeApi weekTimeApi = new WeekTimeApi();
        weekTimeApi.fetchTeacherTimes(request, new BaseRequestCallback<BaseBean<List<TeacherTimeBean>>>() {

            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.onLoadingStarted();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<TeacherTimeBean>> teacherTimeList) {
                if (mView != null) {
                    mView.onPositionData(index,teacherTimeList);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.onLoadingEnded();
                }
            }
        });
    }

    public void setteacherweekduty(WeekTimeRequest request, int index) {
        WeekTimeApi weekTimeApi = new WeekTimeApi();
        // fetchWeekTimeStatus answers with a BaseBean<String>. The presenter passes it on without
        // reading it, so checking whether the save took effect is left to the view.
        weekTimeApi.fetchWeekTimeStatus(request, new BaseRequestCallback<BaseBean<String>>() {

            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.onLoadingStarted();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> stringBaseBean) {
                if (mView != null) {
                    mView.onPositionData(index,stringBaseBean);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.onLoadingEnded();
                }
            }
        });
    }
}
