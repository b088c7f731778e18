/*
 * Loads the schoolyard records for the stored user's organization and the current term and passes
 * the list to a SchoolyardView. The user and term are read once when the presenter is built, and
 * both must exist, because their ids are read without null checks. Progress is a LoadingPopup that
 * shows only after setParentView has supplied it, and a failure just closes that popup without
 * telling the view.
 */
package com.albevik.BSGrowthViewing.presenter;

import android.view.View;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.SchoolyardRequest;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.SchoolyardHost;
import com.albevik.BSGrowthViewing.api.SchoolyardRepository;
import com.albevik.BSGrowthViewing.listener.BaseErrorListener;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.popup.LoadingPopup;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SchoolyardRecordsPresenter extends BasePresenter<SchoolyardHost.SchoolyardView> {
    View parentView;
    LoadingPopup loadingView;
    SchoolyardRepository model = new SchoolyardRepository();
    /**
     * The last UserBean in LitePal storage, read when the presenter is constructed.
     */
    UserBean userBean = DataSupport.findLast(UserBean.class);
    TermBean termBean = TermManager.getInstance().getCurrentTerm();

    public void setParentView(LoadingPopup loadingView, View parentView) {
        this.loadingView = loadingView;
        this.parentView = parentView;
    }

    public void loadSchoolyardRecords() {
        SchoolyardRequest request = new SchoolyardRequest();
        // The school id sent is the user's organization id.
        request.setSchoolId(userBean.getOrganizationId());
        request.setTermId(termBean.getTermId());
        model.querySchoolyards(request).subscribe(new BaseErrorListener<BaseBean<List<SchoolyardBean>>>() {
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
            public void onNext(BaseBean<List<SchoolyardBean>> data) {
                if (mView != null) {
                    // The view gets only the target list from the wrapper.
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
        // isShowing guards against closing a popup that is already closed, since both onError and
        // onComplete call this.
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
    }

}
