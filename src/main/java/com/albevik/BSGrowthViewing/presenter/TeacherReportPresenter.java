/*
 * Loads two kinds of teacher report for a GrowthTagPositionView: the head teacher's remark and a
 * composite report. Each method builds its own TeacherReportApi, sends the TeacherReportRequest,
 * and relays the callback events to the view while one is attached. Both successes reach the same
 * onPositionData with the caller's index first, and each carries a single bean rather than a list.
 * The view therefore separates them by index, or by whether the payload wraps a TeacherReportBean
 * or a TeacherCompoiseRoot.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.TeacherReportRequest;
import com.albevik.BSGrowthViewing.bean.response.TeacherCompoiseRoot;
import com.albevik.BSGrowthViewing.bean.response.TeacherReportBean;
import com.albevik.BSGrowthViewing.contract.GrowthTagPositionView;
import com.albevik.BSGrowthViewing.api.TeacherReportApi;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

public class TeacherReportPresenter extends BasePresenter<GrowthTagPositionView> {

    /**
     * @desc 获取班主任评语
     */
    public void loadReportForTeacher(TeacherReportRequest request, final int index) {
        // Fetches the head teacher's remark. onLoadingStarted fires at the start and onLoadingEnded
        // at the end, and a failure is passed on only as the exception message.
        TeacherReportApi reportApi = new TeacherReportApi();
        // The reply is one TeacherReportBean wrapped in BaseBean, not a list, and it is passed on
        // whole.
        reportApi.fetchTeacherReport(request, new BaseRequestCallback<BaseBean<TeacherReportBean>>() {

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
            public void _onSuccess(BaseBean<TeacherReportBean> teacherReportBean) {
                if (mView != null) {
                    mView.onPositionData(index, teacherReportBean);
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

    /**
     * Same flow as loadReportForTeacher, but through fetchTeacherComposite, which yields a
     * TeacherCompoiseRoot; the callback parameter keeps the name teacherReportBean even though it
     * holds that other type.
     */
    public void loadReportForCompoise(TeacherReportRequest request, final int index){
        TeacherReportApi reportApi = new TeacherReportApi();
        reportApi.fetchTeacherComposite(request, new BaseRequestCallback<BaseBean<TeacherCompoiseRoot>>() {

            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.onLoadingStarted();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    // The message handed on here can be null for a Throwable built without one, so
                    // the view's onError must accept null.
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<TeacherCompoiseRoot> teacherReportBean) {
                if (mView != null) {
                    mView.onPositionData(index, teacherReportBean);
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
