/*
 * Sends growth report requests and hands their results to the attached GrowthCommentPositionView.
 * Each public method builds a new GrowthReportRequester, or a ReadReportModel for the reading
 * record, and passes it an anonymous BaseRequestCallback. That callback keeps no state except the
 * caller's pos. No fields are shared between calls, so requests can be started in any order and
 * may overlap. Each one drives its own showLoading, then onError or onResult, then hideLoading on
 * the view. Every view call is guarded by a null check on mView, so a callback that fires while no
 * view is set does nothing.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GrowthReportRequest;
import com.albevik.BSGrowthViewing.bean.request.MotionRequest;
import com.albevik.BSGrowthViewing.bean.response.BehaviorBean;
import com.albevik.BSGrowthViewing.bean.response.BehaviorDetailRoot;
import com.albevik.BSGrowthViewing.bean.response.GrowthReportPhysique;
import com.albevik.BSGrowthViewing.bean.response.GrowthReportRoot;
import com.albevik.BSGrowthViewing.bean.response.LableBean;
import com.albevik.BSGrowthViewing.bean.response.PleasureRoot;
import com.albevik.BSGrowthViewing.bean.response.ReadReportBean;
import com.albevik.BSGrowthViewing.bean.response.ReportReadBean;
import com.albevik.BSGrowthViewing.bean.response.ReturnMoneyFoundBean;
import com.albevik.BSGrowthViewing.bean.response.SoundMindAnalyze;
import com.albevik.BSGrowthViewing.bean.response.SoundMindBean;
import com.albevik.BSGrowthViewing.bean.response.SoundMindEnginery;
import com.albevik.BSGrowthViewing.bean.response.SoundMindForm;
import com.albevik.BSGrowthViewing.bean.response.SoundMindReportRoot;
import com.albevik.BSGrowthViewing.bean.response.StudyReportDetailBean;
import com.albevik.BSGrowthViewing.bean.response.StudyReportRoot;
import com.albevik.BSGrowthViewing.contract.GrowthCommentPositionView;
import com.albevik.BSGrowthViewing.api.ReadReportModel;
import com.albevik.BSGrowthViewing.api.GrowthReportRequester;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * Presenter for the growth report screens. Each call builds its own requester and callback. Every
 * successful response goes to the same view method, onResult, whatever its type. The view tells
 * results apart only by the payload type and the int passed with it.
 */
public class StudentGrowthPresenter extends BasePresenter<GrowthCommentPositionView> {

    /**
     * Holds no state of its own. The view is reached only through the inherited mView field, which
     * every anonymous callback reads through the enclosing instance at the moment it runs.
     */
    public StudentGrowthPresenter() {
    }

    /**
     * Loads the overall report. Calls without a position pass -1 to onResult, so the view must
     * not use -1 as a row index.
     */
    public void loadGrowthReport(GrowthReportRequest request) {
        // A fresh requester per call means nothing is reused between requests. Two quick calls run
        // independently and each produces its own showLoading and hideLoading pair, so the view
        // sees those calls interleaved.
        GrowthReportRequester growthReportRequester = new GrowthReportRequester();
        growthReportRequester.loadGrowthReport(request, new BaseRequestCallback<BaseBean<GrowthReportRoot>>() {
            @Override
            public void _onStarted() {
                // Loading is shown here and hidden only in _onEnd. Neither the failure branch nor
                // the success branch hides it, so dismissing the loading state depends on _onEnd
                // being reached.
                if (null != mView) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (null != mView) {
                    // getMessage returns null for a Throwable built without a message, so onError
                    // can receive null and has to cope with it.
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<GrowthReportRoot> response) {
                // mView is read again when the response arrives. The result therefore goes to
                // whatever view is set at that moment, not necessarily the one set when the
                // request started.
                if (null != mView) {
                    // The whole BaseBean wrapper is passed on. No status or data field inside it
                    // is inspected here, so any unwrapping or empty-data check is left to the
                    // view.
                    mView.onResult(response, -1);
                }
            }

            @Override
            public void _onEnd() {
                if (null != mView) {
                    // hideLoading has its own null check. If no view is set when the request ends,
                    // this call clears nothing, even though a view may have received showLoading
                    // at the start.
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Requests the physique report. pos is captured by the callback and handed back unchanged:
     * loadPhysique(request, 3) ends in onResult(response, 3), so the view can route the result to
     * the entry that asked for it.
     */
    public void loadPhysique(GrowthReportRequest request, int pos) {
        GrowthReportRequester growthReportRequester = new GrowthReportRequester();
        growthReportRequester.loadPhysiqueReport(request, new BaseRequestCallback<BaseBean<GrowthReportPhysique>>() {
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
            public void _onSuccess(BaseBean<GrowthReportPhysique> response) {
                if (null != mView) {
                    // pos is not range-checked anywhere in this presenter. A negative value would
                    // collide with the -1 used by the position-less reports.
                    mView.onResult(response, pos);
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
     * Delivers the pleasure report with -1, like the overall report. The two can be told apart
     * only by their payloads, GrowthReportRoot against PleasureRoot.
     */
    public void loadPleasure(GrowthReportRequest request) {
        GrowthReportRequester growthReportRequester = new GrowthReportRequester();
        growthReportRequester.loadPleasureReport(request, new BaseRequestCallback<BaseBean<PleasureRoot>>() {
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
            public void _onSuccess(BaseBean<PleasureRoot> response) {
                if (null != mView) {
                    mView.onResult(response, -1);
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
     * Requests the study summary. loadStudyDetail below takes the same request type but calls
     * loadStudyReportDetail and returns StudyReportDetailBean, and both methods pass -1.
     */
    public void loadStudy(GrowthReportRequest request) {
        GrowthReportRequester growthReportRequester = new GrowthReportRequester();
        growthReportRequester.loadStudyReport(request, new BaseRequestCallback<BaseBean<StudyReportRoot>>() {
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
            public void _onSuccess(BaseBean<StudyReportRoot> response) {
                if (null != mView) {
                    mView.onResult(response, -1);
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
     * Study detail. The callback is identical to loadStudy except for the payload type, so the
     * view distinguishes the two only by what the BaseBean wraps.
     */
    public void loadStudyDetail(GrowthReportRequest request) {
        GrowthReportRequester growthReportRequester = new GrowthReportRequester();
        growthReportRequester.loadStudyReportDetail(request, new BaseRequestCallback<BaseBean<StudyReportDetailBean>>() {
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
            public void _onSuccess(BaseBean<StudyReportDetailBean> response) {
                if (null != mView) {
                    mView.onResult(response, -1);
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
     * Behavior list. The payload is a List, and an empty list is still passed to onResult as a
     * success.
     */
    public void loadBehaviorTotail(GrowthReportRequest request) {
        GrowthReportRequester growthReportRequester = new GrowthReportRequester();
        // Through Java type erasure, this BaseBean of List of BehaviorBean and the BaseBean of
        // List of ReturnMoneyFoundBean from loadLostAndFount are the same class at runtime, and
        // both arrive with -1. The view cannot separate them by checking the wrapper's type. It
        // has to inspect the list elements, and an empty list has none to inspect.
        growthReportRequester.loadBehaviors(request, new BaseRequestCallback<BaseBean<List<BehaviorBean>>>() {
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
            public void _onSuccess(BaseBean<List<BehaviorBean>> response) {
                if (null != mView) {
                    // The -1 here cannot tie the list to a particular entry. Only one behavior
                    // list result is identifiable at a time unless the view tracks which request
                    // it sent.
                    mView.onResult(response, -1);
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
     * Requests the detail for one behavior type. pos comes back with the BehaviorDetailRoot so the
     * view knows which entry requested it.
     */
    public void loadBehaviorByType(GrowthReportRequest request, int pos) {
        GrowthReportRequester growthReportRequester = new GrowthReportRequester();
        growthReportRequester.loadBehaviorDetail(request, new BaseRequestCallback<BaseBean<BehaviorDetailRoot>>() {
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
            public void _onSuccess(BaseBean<BehaviorDetailRoot> response) {
                if (null != mView) {
                    mView.onResult(response, pos);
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
     * Requests a student reading report. loadReadGrade delivers the same ReportReadBean payload,
     * so when both are in flight the pos value is the only thing that separates the two results.
     * Callers need distinct positions for them.
     */
    public void loadReadStudent(GrowthReportRequest request, int pos) {
        GrowthReportRequester growthReportRequester = new GrowthReportRequester();
        growthReportRequester.loadReadReport(request, new BaseRequestCallback<BaseBean<ReportReadBean>>() {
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
            public void _onSuccess(BaseBean<ReportReadBean> response) {
                if (null != mView) {
                    // For example, loadReadStudent(request, 0) and loadReadGrade(request, 1)
                    // arrive as onResult(response, 0) and onResult(response, 1). If both used 0,
                    // the view could not tell which report is which.
                    mView.onResult(response, pos);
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
     * Uses the same callback shape as loadReadStudent but calls loadReadReportDetail on the
     * requester.
     */
    public void loadReadGrade(GrowthReportRequest request, int pos) {
        GrowthReportRequester growthReportRequester = new GrowthReportRequester();
        growthReportRequester.loadReadReportDetail(request, new BaseRequestCallback<BaseBean<ReportReadBean>>() {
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
            public void _onSuccess(BaseBean<ReportReadBean> response) {
                if (null != mView) {
                    mView.onResult(response, pos);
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
     * Delivers a list of ReturnMoneyFoundBean items with pos fixed at -1. This result can be
     * mistaken for the behavior list, for the erasure reason described at loadBehaviorTotail.
     */
    public void loadLostAndFount(GrowthReportRequest request) {
        GrowthReportRequester growthReportRequester = new GrowthReportRequester();
        growthReportRequester.loadReturnMoneyFound(request, new BaseRequestCallback<BaseBean<List<ReturnMoneyFoundBean>>>() {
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
            public void _onSuccess(BaseBean<List<ReturnMoneyFoundBean>> response) {
                if (null != mView) {
                    // An empty list is passed through as a success here too. Nothing in this
                    // callback turns it into an error.
                    mView.onResult(response, -1);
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
     * Delivers the sound mind result with -1. soundMindForm, soundMindEnginery and
     * soundMindQuality below take a pos instead, and each delivers its own payload type:
     * SoundMindForm, SoundMindEnginery and SoundMindAnalyze respectively.
     */
    public <T> void soundMind(GrowthReportRequest request) {
        GrowthReportRequester growthReportRequester = new GrowthReportRequester();
        growthReportRequester.loadSoundMind(request, new BaseRequestCallback<BaseBean<SoundMindBean>>() {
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
            public void _onSuccess(BaseBean<SoundMindBean> response) {
                if (null != mView) {
                    mView.onResult(response, -1);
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
     * Requests form data for the given position, returned as onResult(response, pos) with a
     * SoundMindForm payload.
     */
    public <T> void soundMindForm(GrowthReportRequest request, int pos) {
        GrowthReportRequester growthReportRequester = new GrowthReportRequester();
        growthReportRequester.loadSoundMindForm(request, new BaseRequestCallback<BaseBean<SoundMindForm>>() {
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
            public void _onSuccess(BaseBean<SoundMindForm> response) {
                if (null != mView) {
                    mView.onResult(response, pos);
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
     * Calls loadSoundMindEnginery and returns the SoundMindEnginery payload with the caller's pos
     * unchanged.
     */
    public <T> void soundMindEnginery(GrowthReportRequest request, int pos) {
        GrowthReportRequester growthReportRequester = new GrowthReportRequester();
        growthReportRequester.loadSoundMindEnginery(request, new BaseRequestCallback<BaseBean<SoundMindEnginery>>() {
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
            public void _onSuccess(BaseBean<SoundMindEnginery> response) {
                if (null != mView) {
                    mView.onResult(response, pos);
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
     * Calls loadSoundMindAnalyze, so the view receives a SoundMindAnalyze payload for this pos.
     */
    public <T> void soundMindQuality(GrowthReportRequest request, int pos) {
        GrowthReportRequester growthReportRequester = new GrowthReportRequester();
        growthReportRequester.loadSoundMindAnalyze(request, new BaseRequestCallback<BaseBean<SoundMindAnalyze>>() {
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
            public void _onSuccess(BaseBean<SoundMindAnalyze> response) {
                if (null != mView) {
                    mView.onResult(response, pos);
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
     * 心理健康报告
     */
    public <T> void soundMindReport(GrowthReportRequest request) {
        GrowthReportRequester growthReportRequester = new GrowthReportRequester();
        // SoundMindReportRoot comes back with -1, alongside the other reports that carry no
        // position.
        growthReportRequester.loadSoundMindReport(request, new BaseRequestCallback<BaseBean<SoundMindReportRoot>>() {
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
            public void _onSuccess(BaseBean<SoundMindReportRoot> response) {
                if (null != mView) {
                    mView.onResult(response, -1);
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
     * Requests labels through loadLabels. loadStudentLableList uses loadLabelSummary and yields
     * the same BaseBean of List of LableBean, so, as with the reading reports, only pos separates
     * the two results.
     */
    public void loadStudentLable(GrowthReportRequest request, int pos) {

        GrowthReportRequester growthReportRequester = new GrowthReportRequester();
        growthReportRequester.loadLabels(request, new BaseRequestCallback<BaseBean<List<LableBean>>>() {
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
            public void _onSuccess(BaseBean<List<LableBean>> response) {
                if (null != mView) {
                    // The label list goes to the view without filtering or de-duplication;
                    // whatever the requester returns is what the view gets.
                    mView.onResult(response, pos);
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
     * Requests the label summary. The callback matches loadStudentLable apart from the requester
     * method called.
     */
    public void loadStudentLableList(GrowthReportRequest request, int pos) {

        GrowthReportRequester growthReportRequester = new GrowthReportRequester();
        growthReportRequester.loadLabelSummary(request, new BaseRequestCallback<BaseBean<List<LableBean>>>() {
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
            public void _onSuccess(BaseBean<List<LableBean>> response) {
                if (null != mView) {
                    mView.onResult(response, pos);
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
     * 阅读详情
     */
    public void getReadrecord(MotionRequest motionRequest, int pos) {
        // Uses ReadReportModel with a MotionRequest instead of GrowthReportRequester. The list
        // still reaches the view through onResult with pos.
        ReadReportModel readReportModel = new ReadReportModel();
        // The ReadReportModel is created per call like the requesters and shares nothing with
        // them. Loading still follows the same pairing: shown in _onStarted and hidden only in
        // _onEnd.
        readReportModel.getReadReports(motionRequest, new BaseRequestCallback<BaseBean<List<ReadReportBean>>>() {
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
            public void _onSuccess(BaseBean<List<ReadReportBean>> response) {
                if (null != mView) {
                    // The result is a BaseBean of List of ReadReportBean. With pos it lets the
                    // view place the reading records, since its wrapper class matches every other
                    // list result at runtime.
                    mView.onResult(response, pos);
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
