/*
 * Drives family–school event screens for a TagContract.TagView through FseApi, creating a fresh
 * FseApi per call. The two list loaders differ only in endpoint and payload type: getEventList
 * returns FseListBean items and getEventListForStudent returns FseListbyParentBean items. finish
 * calls checkInFse and delect calls deleteFsePlan, and both of these also receive
 * FseListbyParentBean lists. Every callback shows loading on start, reports the exception message
 * on failure, hides loading at the end, and skips the view entirely when mView is null.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.FseApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.FseRequest;
import com.albevik.BSGrowthViewing.bean.response.FseListBean;
import com.albevik.BSGrowthViewing.bean.response.FseListbyParentBean;
import com.albevik.BSGrowthViewing.contract.TagContract;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * Family–school event requests. The list loads and delect report through onResult with the
 * caller's code, while finish reports through showData.
 */
public class FamilySchoolEducationPresenter extends BasePresenter<TagContract.TagView> {

    /**
     * Use a code here that differs from those passed to delect and getEventListForStudent. All
     * three reach onResult, and the code is the only thing that separates a list load from a
     * delete answer.
     */
    public void getEventList(FseRequest request, final int code) {
        new FseApi().loadFseList(request, new BaseRequestCallback<BaseBean<List<FseListBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<FseListBean>> data) {
                if (mView != null) {
                    mView.onResult(data, code);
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
     * Uses loadFseListByParent, so success carries FseListbyParentBean items instead of
     * FseListBean. onResult gets the same call shape either way, so the view must pick the element
     * type by code.
     */
    public void getEventListForStudent(FseRequest request, final int code) {
        new FseApi().loadFseListByParent(request, new BaseRequestCallback<BaseBean<List<FseListbyParentBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<FseListbyParentBean>> data) {
                if (mView != null) {
                    mView.onResult(data, code);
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
     * Takes no code and sends its result to showData, so its answer never reaches onResult.
     */
    public void finish(FseRequest request){
        // The check-in response is typed as a list of FseListbyParentBean, the same type as the
        // parent list, and it goes to showData whole.
        new FseApi().checkInFse(request, new BaseRequestCallback<BaseBean<List<FseListbyParentBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<FseListbyParentBean>> data) {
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
     * Calls deleteFsePlan and hands back the caller's code with the returned FseListbyParentBean
     * list.
     */
    public void delect(FseRequest request, final int code) {
        // The delete response is forwarded as is, and the presenter does not reload any list
        // afterwards. The view must call getEventList or getEventListForStudent again if it needs
        // fresh data.
        new FseApi().deleteFsePlan(request, new BaseRequestCallback<BaseBean<List<FseListbyParentBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<FseListbyParentBean>> data) {
                if (mView != null) {
                    mView.onResult(data, code);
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
