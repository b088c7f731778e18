/*
 * Fetches after-school attendance summaries through AttendanceApi and passes them to a
 * ProgressDataView. Each result is tagged with the position the caller supplied, so the view can
 * route it to the item that asked. The callback's start and end hooks bracket the request with
 * showLoading and hideLoading. Every hook checks mView first, so nothing is delivered once the
 * view is gone.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.AttendanceApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.AfterSchoolAttendancesRequest;
import com.albevik.BSGrowthViewing.bean.response.AfterSchoolAttendancesBean;
import com.albevik.BSGrowthViewing.contract.ProgressDataView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 课后活动考勤（AttendanceActivity）：加载活动成员的考勤汇总，结果以 position 交给 onPositionData。
 */
public class AttendancePresenter extends BasePresenter<ProgressDataView> {

    /**
     * position never goes to the server; the anonymous callback captures it and returns it
     * unchanged, so loadAttendances(req, 3) ends in onPositionData(3, data).
     */
    public void loadAttendances(AfterSchoolAttendancesRequest request, final int position) {
        new AttendanceApi().loadAttendances(request, new BaseRequestCallback<BaseBean<List<AfterSchoolAttendancesBean>>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onSuccess(BaseBean<List<AfterSchoolAttendancesBean>> data) {
                if (mView != null) {
                    mView.onPositionData(position, data);
                }
            }

            @Override
            protected void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            protected void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
