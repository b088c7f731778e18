/*
 * Drives a swipe list of activity entries through SbaListRepository, with three queries for
 * loading the list and one submit for deleting a row. Every request walks the same path:
 * showLoading at start, onError with the throwable's message on failure, onResult on success, and
 * hideLoading at end. Each callback tests mView for null, so replies that arrive with no view
 * attached are ignored. A new repository is built per call and the presenter holds no fields, so
 * requests may overlap and their replies reach the view in whatever order they finish.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.SbaListRequest;
import com.albevik.BSGrowthViewing.bean.response.SbaListBean;
import com.albevik.BSGrowthViewing.api.SbaListRepository;
import com.albevik.BSGrowthViewing.contract.NoticeSwipeHost;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * All four requests report through onResult. Loads pass position -1 and a delete passes
 * the list position, which is how a delete reply differs from a load reply.
 */
public class SchoolBasedPresenter extends BasePresenter<NoticeSwipeHost.NoticeSwipeView> {
    /**
     * Uses querySbaList with the caller's request as given and no paging or filter of its own.
     */
    public void getTeachActivity(SbaListRequest request) {
        new SbaListRepository().querySbaList(request, new BaseRequestCallback<BaseBean<List<SbaListBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable t) {
                if (mView != null) {
                    mView.onError(t.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<SbaListBean>> result) {
                if (mView != null) {
                    mView.onResult(result, -1);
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
     * Same flow as getTeachActivity, but the request goes to querySbaListSummary.
     */
    public void getParentActivity(SbaListRequest request) {
        new SbaListRepository().querySbaListSummary(request, new BaseRequestCallback<BaseBean<List<SbaListBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable t) {
                if (mView != null) {
                    mView.onError(t.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<SbaListBean>> result) {
                if (mView != null) {
                    mView.onResult(result, -1);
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
     * position is only carried through to the reply and is not sent to the server.
     */
    public void deleteActivity(String id,final int position) {
        // The request carries only the id, so the other SbaListRequest fields keep their defaults
        // for the delete.
        final SbaListRequest request = new SbaListRequest();
        request.setId(id);
        // The delete goes through submitSbaList and its reply is typed as a list like the loads,
        // though only the wrapper is forwarded.
        new SbaListRepository().submitSbaList(request, new BaseRequestCallback<BaseBean<List<SbaListBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable t) {
                if (mView != null) {
                    mView.onError(t.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<SbaListBean>> result) {
                if (mView != null) {
                    // For example, deleting the row at index 3 calls onResult(result, 3), which
                    // lets the view drop that row. A load reports -1, which no list index can
                    // equal.
                    mView.onResult(result, position);
                }
            }

            @Override
            public void _onEnd() {
                // Unlike some sibling presenters there is no early return here, but the effect is
                // the same: hideLoading runs only with a view attached.
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Same flow again, routed to querySbaListDetails.
     */
    public void getAllActivity(SbaListRequest request) {
        new SbaListRepository().querySbaListDetails(request, new BaseRequestCallback<BaseBean<List<SbaListBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable t) {
                if (mView != null) {
                    mView.onError(t.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<SbaListBean>> result) {
                if (mView != null) {
                    mView.onResult(result, -1);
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
