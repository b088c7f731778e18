/*
 * Loads the first-level evaluation indexes and hands them to an IndexView. Each loader builds a
 * request, adds the school id from the last UserBean stored through LitePal, and sends it.
 * loadFirstIndexs uses EvaluationApi callbacks, while loadElectiveFirstIndexs subscribes to an
 * ElectiveRepository stream. Both show loading at the start, pass the target list to showIndexes
 * only when the code is 0, toast errors and hide loading at the end, checking the view for null
 * first.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.api.ElectiveRepository;
import com.albevik.BSGrowthViewing.api.EvaluationApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ElectiveRequest;
import com.albevik.BSGrowthViewing.bean.request.FirstIndexRequest;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.IndexContract;
import com.albevik.BSGrowthViewing.listener.BaseErrorListener;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

import org.litepal.crud.DataSupport;

public class FirstIndexsPresenter extends BasePresenter<IndexContract.IndexView> {

    public void loadFirstIndexs(int type, String classId, String teacherId) {
        FirstIndexRequest firstIndexRequest = new FirstIndexRequest();
        firstIndexRequest.setActivityType(type);
        firstIndexRequest.setClassId(classId);
        firstIndexRequest.setTeacherId(teacherId);
        // LitePal's findLast returns the most recently saved UserBean, or null when none is
        // stored, so a user record must exist before this call or getOrganizationId throws.
        UserBean bean = DataSupport.findLast(UserBean.class);
        firstIndexRequest.setSchoolId(bean.getOrganizationId());
        new EvaluationApi().loadFirstIndexes(firstIndexRequest, new BaseRequestCallback<BaseBean<List<IndexBean>>>() {
            @Override
            protected void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            protected void _onSuccess(BaseBean<List<IndexBean>> response) {
                // A response with any code other than 0 is dropped without a message; the view
                // only sees its loading indicator hidden by _onEnd.
                if (mView != null && response.getCode() == 0)
                    mView.showIndexes(response.getTarget());
            }

            @Override
            protected void _onFailed(Throwable throwable) {
                // Errors are toasted rather than sent to the view, with toString as the fallback
                // when the throwable carries no message.
                ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : throwable.toString());
            }

            @Override
            protected void _onEnd() {
                if (mView != null)
                    mView.hideLoading();
            }
        });
    }

    /**
     * Follows the same flow as loadFirstIndexs, but for an elective curriculum and term; the
     * request carries no activity type, class or teacher.
     */
    public void loadElectiveFirstIndexs(String curriclaId, String termId) {
        ElectiveRequest request = new ElectiveRequest();
        request.setCurriculaId(curriclaId);
        request.setTermId(termId);
        UserBean userBean = DataSupport.findLast(UserBean.class);
        request.setSchoolId(userBean.getOrganizationId());
        new ElectiveRepository().getIndexList(request)
                .subscribe(new BaseErrorListener<BaseBean<List<IndexBean>>>() {
                    @Override
                    protected void onStart() {
                        // Calling super.onStart() keeps the base listener's own start handling,
                        // which runs before loading is shown.
                        super.onStart();
                        if (mView != null)
                            mView.showLoading();
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onNext(BaseBean<List<IndexBean>> response) {
                        if (mView != null && response.getCode() == 0)
                            mView.showIndexes(response.getTarget());
                    }

                    @Override
                    public void onComplete() {
                        // In this subscriber hideLoading is called only from onComplete; onError
                        // only shows a toast.
                        if (mView != null)
                            mView.hideLoading();
                    }
                });
    }


}
