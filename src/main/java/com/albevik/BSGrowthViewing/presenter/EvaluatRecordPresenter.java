/*
 * Fetches evaluation and comment records from ClubRepository for club and non-club activities,
 * using four calls that all take a ClubDetailRequest. Two of them return one EvaluatRecordBean,
 * the comment histories, and two return a list of EvaluatDetail, the detail views. Every success
 * hands the whole BaseBean to the same showData method, and no request code is passed along, so
 * the view has to work out which request answered from the payload alone.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.ClubRepository;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluatDetail;
import com.albevik.BSGrowthViewing.bean.response.EvaluatRecordBean;
import com.albevik.BSGrowthViewing.contract.EvaluationContract;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 点评记录。结果经 showData 交给视图。
 */
public class EvaluatRecordPresenter extends BasePresenter<EvaluationContract.EvaluationView> {
    /**
     * 学生的社团点评历史
     */
    public void getStudentClubCommentHistroy(ClubDetailRequest request) {
        // getClubEvaluatRecord yields one EvaluatRecordBean, the same type as
        // getStudentNonClubCommentHistroy, which calls getClubCheckRecord instead.
        new ClubRepository().getClubEvaluatRecord(request, new BaseRequestCallback<BaseBean<EvaluatRecordBean>>() {
            @Override
            public void _onStarted() {
                // Callbacks check mView because the reply may arrive after the view has been
                // detached.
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
            public void _onSuccess(BaseBean<EvaluatRecordBean> data) {
                if (mView != null) {
                    // The whole BaseBean goes to showData, so status fields and a null or empty
                    // target are left for the view to handle.
                    mView.showData(data);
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
     * 社团活动评价结果明细
     */
    public void getassociationevaluationresultrecord(ClubDetailRequest request) {
        // getClubEvaluatDetails returns a list of EvaluatDetail, the same payload type as
        // getthemeactivitycontentbythemeactivityid, which uses getClubCheckDetails.
        new ClubRepository().getClubEvaluatDetails(request, new BaseRequestCallback<BaseBean<List<EvaluatDetail>>>() {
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
            public void _onSuccess(BaseBean<List<EvaluatDetail>> data) {
                if (mView != null) {
                    mView.showData(data);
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
     * 学生的非社团点评历史
     */
    public void getStudentNonClubCommentHistroy(ClubDetailRequest request) {
        // The club and non-club histories differ only in the repository call: getClubCheckRecord
        // here, getClubEvaluatRecord for clubs.
        new ClubRepository().getClubCheckRecord(request, new BaseRequestCallback<BaseBean<EvaluatRecordBean>>() {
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
            public void _onSuccess(BaseBean<EvaluatRecordBean> data) {
                if (mView != null) {
                    mView.showData(data);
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
     * 主题活动的点评内容
     */
    public void getthemeactivitycontentbythemeactivityid(ClubDetailRequest request) {
        // Reads a theme activity's content through getClubCheckDetails; the result is a list of
        // EvaluatDetail, like the club detail call.
        new ClubRepository().getClubCheckDetails(request, new BaseRequestCallback<BaseBean<List<EvaluatDetail>>>() {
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
            public void _onSuccess(BaseBean<List<EvaluatDetail>> data) {
                if (mView != null) {
                    mView.showData(data);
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
