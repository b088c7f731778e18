/*
 * Fetches the students of the signed-in user's school for the current term and hands them to the
 * attached view, wrapping the request in a loading popup. The constructor reads the user and the
 * term once, so a load uses the values from when the presenter was built. setParentView supplies
 * the popup and the view it is shown over; until it is called, showing and dismissing are skipped.
 */
package com.albevik.BSGrowthViewing.presenter;

import android.view.View;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.SchoolyardRequest;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardStudentBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.SchoolyardHost;
import com.albevik.BSGrowthViewing.api.SchoolyardRepository;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.popup.LoadingPopup;
import com.albevik.BSGrowthViewing.listener.BaseErrorListener;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SchoolyardStudentsPresenter extends BasePresenter<SchoolyardHost.SchoolyardStudentView> {

    LoadingPopup loadingView;
    SchoolyardRepository model;
    UserBean userBean;
    View parentView;
    TermBean termBean;

    public SchoolyardStudentsPresenter() {
        model = new SchoolyardRepository();
        // LitePal's findLast returns the most recently saved UserBean, or null when none is
        // stored, and loadSchoolyardStudents then has no organization id to read.
        userBean = DataSupport.findLast(UserBean.class);
        termBean = TermManager.getInstance().getCurrentTerm();
    }

    public void setParentView(LoadingPopup loadingView, View parentView) {
        this.loadingView = loadingView;
        this.parentView = parentView;
    }

    public void loadSchoolyardStudents() {
        SchoolyardRequest param = new SchoolyardRequest();
        // The user's organization id is sent as the school id.
        param.setSchoolId(userBean.getOrganizationId());
        param.setTermId(termBean.getTermId());
        // onStart opens the popup, onNext forwards the payload, and both onError and onComplete
        // close the popup.
        model.querySchoolyardStudents(param).subscribe(new BaseErrorListener<BaseBean<List<SchoolyardStudentBean>>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onError(String e) {
                // A failure only closes the popup and calls nothing on the view, so the view
                // learns of it only by receiving no list.
                dismiss();
            }

            @Override
            public void onNext(BaseBean<List<SchoolyardStudentBean>> bean) {
                if (mView != null) {
                    // Only the list inside the BaseBean, taken from getTarget, reaches the view.
                    mView.onSuccess(bean.getTarget());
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
        // The isShowing check lets both the error path and the completion path call dismiss
        // without acting on a popup that is not open.
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
    }
}
