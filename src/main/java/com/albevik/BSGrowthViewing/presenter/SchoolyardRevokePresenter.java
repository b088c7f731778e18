/*
 * Lists a user's evaluations and revokes chosen ones through a shared SchoolyardRepository, tying
 * each request to the last stored UserBean. Both requests show a LoadingPopup while they run, and
 * that popup is present only once setParentView has been called. A failure closes the popup and
 * nothing reaches the view, while a success calls onEmpty after a revoke or onSuccess with the
 * list after a load.
 */
package com.albevik.BSGrowthViewing.presenter;

import android.view.View;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.SchoolyardRequest;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardEvaluateBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.SchoolyardHost;
import com.albevik.BSGrowthViewing.api.SchoolyardRepository;
import com.albevik.BSGrowthViewing.listener.BaseErrorListener;
import com.albevik.BSGrowthViewing.widget.popup.LoadingPopup;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SchoolyardRevokePresenter extends BasePresenter<SchoolyardHost.SchoolyardEvaluateView> {
    SchoolyardRepository model = new SchoolyardRepository();
    /**
     * Read once at construction, and it must not be null, because both requests read its fields
     * directly.
     */
    UserBean userBean = DataSupport.findLast(UserBean.class);
    LoadingPopup loadingView;
    View parentView;

    public void setParentView(LoadingPopup loadingView, View parentView) {
        this.loadingView = loadingView;
        this.parentView = parentView;
    }

    public void revokeEvaluate(String ids) {
        SchoolyardRequest request = new SchoolyardRequest();
        // ids is sent as one string exactly as given, so it must already be in whatever joined
        // form the server accepts.
        request.setIds(ids);
        request.setUserId(userBean.getUserId());
        // The revoke carries both the id and the name of the stored user.
        request.setUserName(userBean.getUserName());
        model.submitSchoolyardEvaluate(request).subscribe(new BaseErrorListener<BaseBean>() {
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
                if (mView != null) {
                    // onEmpty runs for any reply that arrives, with no check of its code, unlike
                    // the submit in SchoolyardEvaluatePresenter.
                    mView.onEmpty();
                }
            }

            @Override
            public void onComplete() {
                dismiss();
            }
        });
    }

    public void loadRevoeList() {
        SchoolyardRequest request = new SchoolyardRequest();
        // The list is filtered only by the stored user's id, with no term or paging set.
        request.setUserId(userBean.getUserId());
        model.querySchoolyardEvaluates(request).subscribe(new BaseErrorListener<BaseBean<List<SchoolyardEvaluateBean>>>() {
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
            public void onNext(BaseBean<List<SchoolyardEvaluateBean>> data) {
                if (mView != null) {
                    mView.onSuccess(data.getTarget());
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
        // The isShowing check lets both error and completion call this without acting on a popup
        // that is already closed.
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
    }
}
