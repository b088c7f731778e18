/*
 * Fetches three kinds of student records: motion records, a per-term sport summary and read
 * reports. Each fetch goes through a ReadReportModel made for that call and an anonymous
 * BaseRequestCallback. All three drive one GrowthLoadView the same way: showLoading on start, the
 * exception message on failure, the raw BaseBean on success and hideLoading at the end. Every
 * success lands in the same onSuccess, so the view has to tell results apart by payload type: a
 * List of MotionBean, a StudentSportBean or a List of ReadReportBean.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.ReadReportModel;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MotionRequest;
import com.albevik.BSGrowthViewing.bean.response.MotionBean;
import com.albevik.BSGrowthViewing.bean.response.ReadReportBean;
import com.albevik.BSGrowthViewing.bean.response.StudentSportBean;
import com.albevik.BSGrowthViewing.contract.GrowthLoadView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class ReadReportPresenter extends BasePresenter<GrowthLoadView> {

    //运动记录
    public void getrecord(MotionRequest request) {
        // A fresh model per call means this presenter shares nothing between requests except
        // mView.
        ReadReportModel readReportModel = new ReadReportModel();
        readReportModel.getMotions(request, new BaseRequestCallback<BaseBean<List<MotionBean>>>() {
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
            public void _onSuccess(BaseBean<List<MotionBean>> motionBeanBaseBean) {
                // The envelope is forwarded as is, so checking its code and message is left to the
                // view.
                if (mView != null) {
                    mView.onSuccess(motionBeanBaseBean);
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
     * Unlike getrecord, this builds its MotionRequest here from only termId and studentId, so
     * every other field keeps the value a new MotionRequest starts with. The answer is a single
     * StudentSportBean rather than a list.
     */
    public void getSportRecord(String termId, String studentId) {

        MotionRequest motionRequest = new MotionRequest();
        motionRequest.setTermId(termId);
        motionRequest.setStudentId(studentId);
        ReadReportModel readReportModel = new ReadReportModel();
        readReportModel.getStudentSport(motionRequest, new BaseRequestCallback<BaseBean<StudentSportBean>>() {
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
            public void _onSuccess(BaseBean<StudentSportBean> studentSportBeanBaseBean) {
                if (mView != null) {
                    mView.onSuccess(studentSportBeanBaseBean);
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

    //阅读记录
    public void getReadrecord(MotionRequest request) {
        // Overlapping calls each send their own start and end events, so the view may get hideLoading
        // for one request while another is still running.
        ReadReportModel readReportModel = new ReadReportModel();
        // Read reports are queried with the same MotionRequest type used for motion records.
        readReportModel.getReadReports(request, new BaseRequestCallback<BaseBean<List<ReadReportBean>>>() {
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
            public void _onSuccess(BaseBean<List<ReadReportBean>> readReportBeanBaseBean) {
                if (mView != null) {
                    mView.onSuccess(readReportBeanBaseBean);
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
