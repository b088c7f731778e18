/*
 * Loads the evaluation index list and submits a schoolyard evaluation through one shared
 * SchoolyardRepository, which returns streams that this presenter subscribes to. Loading is shown
 * with a LoadingPopup anchored to a parent view, not through the view's own loading calls.
 * setParentView must be called before a request, because while loadingView is null showLoading and
 * dismiss do nothing. Failures only close the popup and never reach the view.
 */
package com.albevik.BSGrowthViewing.presenter;

import android.view.View;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.SchoolyardRequest;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardIndexBean;
import com.albevik.BSGrowthViewing.contract.SchoolyardHost;
import com.albevik.BSGrowthViewing.api.SchoolyardRepository;
import com.albevik.BSGrowthViewing.listener.BaseErrorListener;
import com.albevik.BSGrowthViewing.widget.popup.LoadingPopup;

import java.util.List;

public class SchoolyardEvaluatePresenter extends BasePresenter<SchoolyardHost.SchoolyardIndexView> {
    /**
     * One repository is created with the presenter and used by both requests.
     */
    SchoolyardRepository model = new SchoolyardRepository();
    LoadingPopup loadingView;
    View parentView;

    public void setParentView(LoadingPopup loadingView, View parentView) {
        this.loadingView = loadingView;
        this.parentView = parentView;
    }

    public void loadEvaluateIndex() {
        SchoolyardRequest request = new SchoolyardRequest();
        // The index type is fixed at 1 and the request sets nothing else.
        request.setIndexType(1);
        model.querySchoolyardIndexes(request).subscribe(new BaseErrorListener<BaseBean<List<SchoolyardIndexBean>>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onError(String error) {
                dismiss();
            }

            @Override
            public void onNext(BaseBean<List<SchoolyardIndexBean>> data) {
                if (mView != null) {
                    // Only the list inside the wrapper reaches the view; the wrapper itself is
                    // dropped.
                    mView.onSuccess(data.getTarget());
                }
            }

            @Override
            public void onComplete() {
                dismiss();
            }
        });
    }


    public void schoolyardEvaluate(SchoolyardRequest request) {
        model.submitSchoolyard(request).subscribe(new BaseErrorListener<BaseBean>() {
            @Override
            protected void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onError(String error) {
                dismiss();
            }

            @Override
            public void onNext(BaseBean bean) {
                // The view is told only when the reply code equals 0; any other code ends with
                // just the popup closing.
                if (mView != null && bean.getCode() == 0) {
                    mView.onEmptyIndex();
                }
            }

            @Override
            public void onComplete() {
                dismiss();
            }
        });
    }

    private void showLoading() {
        if (loadingView != null) {
            loadingView.show(parentView);
        }
    }

    private void dismiss() {
        // isShowing is checked because dismiss runs on both the error and the complete paths, and
        // the popup may already be closed.
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
    }
}
