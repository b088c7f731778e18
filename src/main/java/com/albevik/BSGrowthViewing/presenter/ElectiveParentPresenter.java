/*
 * Handles a student's elective choices: it fetches the electives still open for choosing and
 * submits or cancels one choice, using one ElectiveRepository held for the presenter's lifetime.
 * Each stream is subscribed with a BaseErrorListener that shows loading in onStart and hides it in
 * onComplete.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.ElectiveRepository;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ElectiveRequest;
import com.albevik.BSGrowthViewing.bean.response.ElectiveBean;
import com.albevik.BSGrowthViewing.contract.ElectiveCategoryContract;
import com.albevik.BSGrowthViewing.listener.BaseErrorListener;

import java.util.List;

/**
 * 学生选课（ElectiveParentActivity）：可选课程列表、选课、退选；选课或退选成功后 onRefresh 让界面重新加载。
 */
public class ElectiveParentPresenter extends BasePresenter<ElectiveCategoryContract.ElectiveBeanCallback> {

    /**
     * Shared by both methods and created once with the presenter.
     */
    private final ElectiveRepository repository = new ElectiveRepository();

    public void loadElectives(ElectiveRequest request) {
        repository.getAvailableElectives(request).subscribe(new BaseErrorListener<BaseBean<List<ElectiveBean>>>() {
            @Override
            protected void onStart() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void onNext(BaseBean<List<ElectiveBean>> result) {
                if (mView != null) {
                    // Only the target list of ElectiveBean is handed to the view, not the wrapping
                    // BaseBean.
                    mView.showElectives(result.getTarget());
                }
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * @param select true 选课，false 退选
     */
    public void chooseElective(ElectiveRequest request, boolean select) {
        (select ? repository.submitElective(request) : repository.cancelElective(request)).subscribe(new BaseErrorListener<BaseBean>() {
            // The same listener serves submitElective and cancelElective, chosen above by select,
            // so nothing in the callback shows which of the two ran.
            @Override
            protected void onStart() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void onNext(BaseBean result) {
                if (mView != null) {
                    // Success only asks the view to refresh; the response body is not read.
                    mView.onRefresh();
                }
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
