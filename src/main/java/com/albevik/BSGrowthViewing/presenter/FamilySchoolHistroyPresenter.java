/*
 * Loads family–school event history for a StatContract.StatView through the same FseApi list
 * endpoints that FamilySchoolEducationPresenter uses, but without caller codes. Both methods send
 * their success payload to showData, so the call itself does not show whether the view holds
 * FseListBean or FseListbyParentBean items. The view must know which method it invoked. Loading,
 * errors and the null check on mView follow the same pattern as the other presenters.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.FseApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.FseRequest;
import com.albevik.BSGrowthViewing.bean.response.FseListBean;
import com.albevik.BSGrowthViewing.bean.response.FseListbyParentBean;
import com.albevik.BSGrowthViewing.contract.StatContract;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class FamilySchoolHistroyPresenter extends BasePresenter<StatContract.StatView>{

    /**
     * Shares its endpoint with FamilySchoolEducationPresenter.getEventList. Only the view method
     * differs: showData here, instead of onResult with a code.
     */
    public void getEventList(FseRequest request) {
        new FseApi().loadFseList(request, new BaseRequestCallback<BaseBean<List<FseListBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<FseListBean>> data) {
                if (mView != null){
                    mView.showData(data);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null){
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * If both methods are called on one view, two showData calls arrive with different element
     * types, and nothing in the call marks which is which.
     */
    public void getEventListForStudent(FseRequest request) {
        new FseApi().loadFseListByParent(request, new BaseRequestCallback<BaseBean<List<FseListbyParentBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<FseListbyParentBean>> data) {
                if (mView != null){
                    mView.showData(data);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null){
                    mView.hideLoading();
                }
            }
        });
    }
}
