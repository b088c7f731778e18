/*
 * Submits theme evaluations and club comments, and loads the list of activity comments, for a
 * GrowthMediaPositionView. Each method creates a ThemeEvaluateApi for that call, hands it the
 * request plus an anonymous callback, and forwards the start, error, result and end events to the
 * view while mView is non-null. Two of the calls reply with BaseBean<String> and one with a
 * BaseBean list of ThemeEvaluateBean. Nothing in the presenter inspects a payload.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubScoreRequest;
import com.albevik.BSGrowthViewing.bean.request.ThemeRequest;
import com.albevik.BSGrowthViewing.bean.response.ThemeEvaluateBean;
import com.albevik.BSGrowthViewing.contract.GrowthMediaPositionView;
import com.albevik.BSGrowthViewing.api.ThemeEvaluateApi;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * Presenter for theme evaluations. All three calls report success through onResult with the
 * data first and the caller's index second. The view therefore relies on index and payload type to
 * tell a submit reply from a list.
 */
public class ThemeEvaluatePresenter extends BasePresenter<GrowthMediaPositionView> {
    /**
     * @desc 添加主题评价
     */
    public void addthemeactivitycontentindexid(ThemeRequest request, int index) {
        ThemeEvaluateApi evaluateApi = new ThemeEvaluateApi();
        // submitThemeEvaluate returns a String body. Reaching _onSuccess is the only success
        // signal this presenter sees, and any status inside the bean is left to the view.
        evaluateApi.submitThemeEvaluate(request, new BaseRequestCallback<BaseBean<String>>() {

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
                    mView.onResult(stringBaseBean,index);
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
     * @desc 获取活动评论列表
     */
    public void getactivityindexlist(ThemeRequest request, int index) {
        ThemeEvaluateApi evaluateApi = new ThemeEvaluateApi();
        // The comment list comes back wrapped in BaseBean and is neither unwrapped nor filtered
        // here.
        evaluateApi.fetchThemeEvaluates(request,
                new BaseRequestCallback<BaseBean<List<ThemeEvaluateBean>>>() {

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
                    public void _onSuccess(BaseBean<List<ThemeEvaluateBean>> baseBean) {
                        if (mView != null) {
                            mView.onResult(baseBean,index);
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
     * @desc 活动点评
     */
    public void addClubComment(ClubScoreRequest comment, int index) {
        ThemeEvaluateApi evaluateApi = new ThemeEvaluateApi();
        // This call takes a ClubScoreRequest rather than a ThemeRequest. Its reply still lands in
        // the same onResult as addthemeactivitycontentindexid, with the same BaseBean<String>
        // type, so only index separates the two submits.
        evaluateApi.submitClubScore(comment, new BaseRequestCallback<BaseBean<String>>() {

            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.onLoadingStarted();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    // The message may be null for a Throwable built without one, and the index is
                    // not passed along with an error.
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> stringBaseBean) {
                if (mView != null) {
                    mView.onResult(stringBaseBean,index);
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
