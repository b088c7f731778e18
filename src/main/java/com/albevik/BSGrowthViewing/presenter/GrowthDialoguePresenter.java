/*
 * Loads the students of a growth dialogue, loads the detail of one dialogue, and creates a new
 * dialogue, all through GrowthDialogueApi. Every result goes to ClassView.showItem with the
 * caller's type, so callers must give each call a distinct type for the view to tell the payloads
 * apart. The list and create calls use BaseRequestCallback and its underscore-prefixed hooks,
 * while the detail call uses RequestCallback. In each, loading is shown at the start and hidden at
 * the end, and failures pass the throwable's message to showError.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.GrowthDialogueApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GrowthDialogueCreateRequest;
import com.albevik.BSGrowthViewing.bean.request.GrowthDialogueRequest;
import com.albevik.BSGrowthViewing.bean.response.GrowthDialogueBean;
import com.albevik.BSGrowthViewing.bean.response.GrowthDialogueStudent;
import com.albevik.BSGrowthViewing.contract.ClassView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

import java.util.List;

public class GrowthDialoguePresenter extends BasePresenter<ClassView> {

    public void loadGrowthDialogueStudents(GrowthDialogueRequest request, final int type) {
        new GrowthDialogueApi().loadDialogueStudents(request, new BaseRequestCallback<BaseBean<List<GrowthDialogueStudent>>>() {
            @Override
            public void _onStarted() {

                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onSuccess(BaseBean<List<GrowthDialogueStudent>> response) {
                // The response is passed whole, so the student list arrives wrapped in its
                // BaseBean, and any code check is left to the view.
                if (mView != null)
                mView.showItem(type,response);
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null)
                mView.showError(throwable.getMessage());
            }

            @Override
            public void _onEnd() {
                if (mView != null)
                    mView.hideLoading();
            }
        });
    }

    public void loadGrowthDialogueDetail(GrowthDialogueRequest request, final int type) {
        // This call takes the plain RequestCallback, whose hooks are onStarted, onSuccess,
        // onFailed and onEnd rather than the underscore forms used by the other two methods.
        new GrowthDialogueApi().loadDialogue(request, new RequestCallback<BaseBean<GrowthDialogueBean>>() {
            @Override
            public void onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void onSuccess(BaseBean<GrowthDialogueBean> response) {
                if (mView != null)
                mView.showItem(type,response);
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (mView != null){
                    mView.showError(throwable.getMessage());
                    // Loading is hidden here on failure as well as in onEnd, so the view can
                    // receive hideLoading twice for one failed request.
                    mView.hideLoading();
                }

            }

            @Override
            public void onEnd() {
                if (mView != null)
                    mView.hideLoading();
            }
        });
    }

    public void createGrowthDialogueCreate(GrowthDialogueCreateRequest request, final int type) {
        // The created dialogue comes back as a BaseBean<GrowthDialogueBean>, the same type the
        // detail call returns, so only the type argument separates a creation result from a detail
        // result in the view.
        new GrowthDialogueApi().createDialogue(request, new BaseRequestCallback<BaseBean<GrowthDialogueBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onSuccess(BaseBean<GrowthDialogueBean> response) {

                if (mView != null)
                    mView.showItem(type,response);
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null)
                    mView.showError(throwable.getMessage());
            }

            @Override
            public void _onEnd() {
                if (mView != null)
                    mView.hideLoading();
            }
        });
    }


}
