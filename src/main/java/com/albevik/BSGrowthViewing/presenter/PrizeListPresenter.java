/*
 * Loads five kinds of award lists for a PrizeListView. Each uses a different GrowthModel method
 * but the same PrizeListRequest and the same reply type, a BaseBean of PrizeListBean items. The
 * start and end hooks show and hide loading, failures go to onError with the throwable's message,
 * and every reply goes to onSuccess whole, without a code check. Because onSuccess takes no type
 * or position, a view that starts two kinds at once cannot tell their replies apart from the call
 * alone.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.GrowthModel;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.PrizeListRequest;
import com.albevik.BSGrowthViewing.bean.response.PrizeListBean;
import com.albevik.BSGrowthViewing.contract.PrizeListView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 获奖列表与审核列表。结果经 onSuccess 交给视图。
 */
public class PrizeListPresenter extends BasePresenter<PrizeListView> {
    /**
     * 学生或班级的获奖（按组织）
     */
    public void loadStudentOrClassPrizeList(PrizeListRequest request) {
        // Calls getPrizeList; student and class lists share this one call and the same request
        // type.
        new GrowthModel().getPrizeList(request, new BaseRequestCallback<BaseBean<List<PrizeListBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<PrizeListBean>> data) {
                if (mView != null) {
                    // The list is passed on even when it is empty or carries a nonzero code; the
                    // view decides what to show.
                    mView.onSuccess(data);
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
     * 某个学生的获奖
     */
    public void loadStudentPrize(PrizeListRequest request) {
        // Calls getPrizeRecords; only the endpoint differs from the other loads in this class.
        new GrowthModel().getPrizeRecords(request, new BaseRequestCallback<BaseBean<List<PrizeListBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<PrizeListBean>> data) {
                if (mView != null) {
                    // Results go through the same onSuccess as the other four loads, with nothing
                    // marking their origin.
                    mView.onSuccess(data);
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
     * 教师的获奖
     */
    public void loadTeacherPrize(PrizeListRequest request) {
        // Calls getPrizeHistory, and its reply is read as the same PrizeListBean list.
        new GrowthModel().getPrizeHistory(request, new BaseRequestCallback<BaseBean<List<PrizeListBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<PrizeListBean>> data) {
                if (mView != null) {
                    mView.onSuccess(data);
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
     * 团队的获奖
     */
    public void loadTeamPrize(PrizeListRequest request) {
        // Calls getPrizeStatistics, yet the reply is still typed as a PrizeListBean list rather
        // than a summary object.
        new GrowthModel().getPrizeStatistics(request, new BaseRequestCallback<BaseBean<List<PrizeListBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    // Only the throwable's message reaches the view, so a null message is passed
                    // on as it is.
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<PrizeListBean>> data) {
                if (mView != null) {
                    mView.onSuccess(data);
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
     * 待审核或已审核的获奖
     */
    public void loadPrizeVertifyList(PrizeListRequest request) {
        // Calls getPrizeSummary. Whether pending or reviewed items come back depends on the
        // request the caller builds, since nothing else is sent.
        new GrowthModel().getPrizeSummary(request, new BaseRequestCallback<BaseBean<List<PrizeListBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<PrizeListBean>> data) {
                if (mView != null) {
                    mView.onSuccess(data);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    // Loading is hidden in the end hook here, as in each load above, never in the
                    // success or failure hooks.
                    mView.hideLoading();
                }
            }
        });
    }
}
