/*
 * Loads and saves study-activity data for one view: student lists, activity status, stars and
 * evaluations. Each public method builds a fresh StudiesApi, passes the request to one of its
 * fetch calls, and gives it an anonymous callback that turns the four callback events into view
 * calls. Every success goes to the same onResult with the caller's position, whatever the payload
 * type, so the view has to tell replies apart by position or by the payload's class. The class
 * declares no fields, and its callbacks read only the inherited mView.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.StudiesActiveRequest;
import com.albevik.BSGrowthViewing.bean.response.StudiesActiveStudentBean;
import com.albevik.BSGrowthViewing.bean.response.StudiesDataBean;
import com.albevik.BSGrowthViewing.bean.response.StudiesEvaluateRoot;
import com.albevik.BSGrowthViewing.bean.response.StudiesEvaluateStudentBean;
import com.albevik.BSGrowthViewing.contract.GrowthRemarkPositionView;
import com.albevik.BSGrowthViewing.api.StudiesApi;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * Bound to GrowthRemarkPositionView, so mView in every callback below has that type, and its
 * onResult takes the payload plus an int position.
 */
public class StudiesActivePresenter extends BasePresenter<GrowthRemarkPositionView> {
    /**
     * Requests the active student list through fetchActiveStudents. The position given here is not
     * sent with the request; it comes back unchanged with the result so the view can match the
     * reply to the call that asked for it.
     */
    public void getStudiesStudent(StudiesActiveRequest request, int position) {
        // A new StudiesApi is built on each call and not kept, so nothing in this presenter can
        // reuse or cancel it later.
        StudiesApi studiesApi = new StudiesApi();
        // position is read inside the anonymous callback, which Java accepts only because it is
        // effectively final; assigning to it anywhere in this method would stop compilation.
        studiesApi.fetchActiveStudents(request, new BaseRequestCallback<BaseBean<List<StudiesActiveStudentBean>>>() {

            @Override
            public void _onStarted() {
                // In every method of this class the view hears onLoadingStarted when the request
                // starts and onLoadingEnded when it ends.
                if (mView != null) {
                    mView.onLoadingStarted();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                // If no view is attached, the failure is dropped without logging. Otherwise the
                // view gets only e.getMessage(), which is null for a Throwable built without a
                // message.
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<StudiesActiveStudentBean>> studiesActiveStudentBeans) {
                // The whole BaseBean wrapper is passed on rather than its inner list, so the view
                // unwraps the list and reads any fields the wrapper carries itself.
                if (mView != null) {
                    mView.onResult(studiesActiveStudentBeans, position);
                }
            }

            @Override
            public void _onEnd() {
                // Each event checks mView again instead of relying on the check in _onStarted,
                // since the field can change while the request is in flight.
                if (mView != null) {
                    mView.onLoadingEnded();
                }
            }
        });
    }

    /**
     * Same flow as getStudiesStudent but goes through fetchActiveStudentList. Both deliver the
     * same bean type to onResult, so the view relies on position to tell the two replies
     * apart.
     */
    public void getUnStudiesStudent(StudiesActiveRequest request, int position) {
        StudiesApi studiesApi = new StudiesApi();
        // Only the API call differs from getStudiesStudent. A change to how one of them reports to
        // the view has to be copied by hand to the other to keep the two in step.
        studiesApi.fetchActiveStudentList(request, new BaseRequestCallback<BaseBean<List<StudiesActiveStudentBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.onLoadingStarted();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    // A failure from fetchActiveStudentList looks the same to the view as one from
                    // fetchActiveStudents: a bare message string with no position attached.
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<StudiesActiveStudentBean>> studiesActiveStudentBeans) {
                if (mView != null) {
                    mView.onResult(studiesActiveStudentBeans, position);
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
     * @desc 保存修改继续中的活动状态
     */
    public void saveStudies(StudiesActiveRequest request, final int position) {
        // Saves the ongoing activity state. The reply is a String payload, yet it goes to the same
        // onResult as the list loads, so the view tells replies apart by position or payload
        // type.
        StudiesApi studiesApi = new StudiesApi();
        // fetchActiveStatus answers with a BaseBean<String> rather than a list. The presenter does
        // not look inside it, so reaching _onSuccess is the only signal here, and any status
        // inside the bean is for the view to check.
        studiesApi.fetchActiveStatus(request, new BaseRequestCallback<BaseBean<String>>() {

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
            public void _onSuccess(BaseBean<String> studiesActiveStudentBeans) {
                if (mView != null) {
                    mView.onResult(studiesActiveStudentBeans, position);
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
     * @desc 保存修改结束中的活动状态
     */
    public void saveUnStudies(StudiesActiveRequest request, final int position) {
        StudiesApi studiesApi = new StudiesApi();
        // Counterpart of saveStudies for ended activities: same request type and the same String
        // reply, sent through fetchActiveSummary instead.
        studiesApi.fetchActiveSummary(request, new BaseRequestCallback<BaseBean<String>>() {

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
            public void _onSuccess(BaseBean<String> studiesActiveStudentBeans) {
                // Despite its name, the parameter holds the BaseBean<String> reply, which goes to
                // onResult untouched.
                if (mView != null) {
                    mView.onResult(studiesActiveStudentBeans, position);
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
     * @desc 查看活动星星
     */
    public void getStudiesStars(StudiesActiveRequest request, final int position) {
        StudiesApi studiesApi = new StudiesApi();
        // fetchStudiesData returns a list of StudiesDataBean with the activity's star data. This
        // is the only method here whose onResult payload carries that bean type.
        studiesApi.fetchStudiesData(request, new BaseRequestCallback<BaseBean<List<StudiesDataBean>>>() {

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
            public void _onSuccess(BaseBean<List<StudiesDataBean>> studiesDataBeans) {
                if (mView != null) {
                    mView.onResult(studiesDataBeans, position);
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
     * @desc 给活动打分页面  已点评
     */
    public void loadStudiesEvaluate(StudiesActiveRequest request, final int position) {
        StudiesApi studiesApi = new StudiesApi();
        // Already-reviewed students come back as StudiesEvaluateStudentBean items from
        // fetchEvaluateStudents. loadStudiesUnstudyEvaluate gets the same bean type from
        // fetchEvaluateStudentList, so position is what keeps the two replies apart.
        studiesApi.fetchEvaluateStudents(request, new BaseRequestCallback<BaseBean<List<StudiesEvaluateStudentBean>>>() {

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
            public void _onSuccess(BaseBean<List<StudiesEvaluateStudentBean>> studiesEvaluateStudentBeans) {
                if (mView != null) {
                    mView.onResult(studiesEvaluateStudentBeans, position);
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
     * Same flow as loadStudiesEvaluate, but through fetchEvaluateStudentList. The reply has the
     * same type and reaches the same onResult with the given position.
     */
    public void loadStudiesUnstudyEvaluate(StudiesActiveRequest request, final int position) {
        StudiesApi studiesApi = new StudiesApi();
        studiesApi.fetchEvaluateStudentList(request, new BaseRequestCallback<BaseBean<List<StudiesEvaluateStudentBean>>>() {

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
            public void _onSuccess(BaseBean<List<StudiesEvaluateStudentBean>> studiesEvaluateStudentBeans) {
                if (mView != null) {
                    mView.onResult(studiesEvaluateStudentBeans, position);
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
     * Loads evaluation detail as a list of StudiesEvaluateRoot through fetchEvaluateRoots. Like
     * the other loads, it reports start, error, result and end to the view, each only while mView
     * is set.
     */
    public void loadStudiesEvaluateDetail(StudiesActiveRequest request, final int position) {
        StudiesApi studiesApi = new StudiesApi();
        studiesApi.fetchEvaluateRoots(request, new BaseRequestCallback<BaseBean<List<StudiesEvaluateRoot>>>() {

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
            public void _onSuccess(BaseBean<List<StudiesEvaluateRoot>> studiesEvaluateRoots) {
                if (mView != null) {
                    mView.onResult(studiesEvaluateRoots, position);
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
     * Counterpart of loadStudiesEvaluateDetail that calls fetchEvaluateRootList. The two share a
     * payload type, so at onResult the caller's position is the only thing that separates them.
     */
    public void loadUnStudiesEvaluateDetail(StudiesActiveRequest request, final int position) {
        StudiesApi studiesApi = new StudiesApi();
        studiesApi.fetchEvaluateRootList(request, new BaseRequestCallback<BaseBean<List<StudiesEvaluateRoot>>>() {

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
            public void _onSuccess(BaseBean<List<StudiesEvaluateRoot>> studiesEvaluateRoots) {
                if (mView != null) {
                    mView.onResult(studiesEvaluateRoots, position);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    // With several of these calls running at once, the view gets one
                    // onLoadingStarted and one onLoadingEnded per call, and must count them if it
                    // shows a single loading indicator.
                    mView.onLoadingEnded();
                }
            }
        });
    }
}
