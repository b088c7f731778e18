/*
 * Issues plan requests through a new PlanApi per call: listing plan types for a term, adding a
 * plan and querying plan activity. Each callback forwards to the attached ClassView only when one
 * is set. It shows loading at start, passes the message to onError on failure and hides loading at
 * the end. No state is kept between calls, so each reply reaches the view carrying only the type
 * value its caller supplied.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.PlanApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.AddPlanRequest;
import com.albevik.BSGrowthViewing.bean.response.FamilyTypeBean;
import com.albevik.BSGrowthViewing.bean.response.FseListbyActivityBean;
import com.albevik.BSGrowthViewing.contract.ClassHost;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * Presenter for plan screens. All three calls report through onResult with the caller's type.
 * The view uses type to tell a type list, an add result and an activity query apart, since each
 * has a different result type.
 */
public class AddPlanPresenter extends BasePresenter<ClassHost.ClassView> {
    /**
     * Builds its own AddPlanRequest and sets only the term id, so callers pass the term rather
     * than a prepared request; no other request field is set here.
     */
    public void getTypeList(String term,int type){
        AddPlanRequest request=new AddPlanRequest();
        request.setTermId(term);
        new PlanApi().queryPlanTypes(request, new BaseRequestCallback<BaseBean<List<FamilyTypeBean>>>() {
            @Override
            public void _onStarted() {
                if (mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView!=null){
                    // Failures go to onError with only the throwable's message. The type is not
                    // passed, so the view cannot tell which of the three calls failed.
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<FamilyTypeBean>> result) {
                if (mView!=null){
                    // Example: getTypeList(term, 1) delivers its list to onResult(result, 1), and
                    // the view's branch for 1 reads the payload as a list of FamilyTypeBean.
                    mView.onResult(result,type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView!=null){
                    mView.hideLoading();
                }
            }
        });
    }
    /**
     * Posts the caller's request unchanged to addPlan. The String payload comes back under the
     * caller's type.
     */
    public void teacherAdd(AddPlanRequest request,int type){
        new PlanApi().addPlan(request, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView!=null){
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> result) {
                if (mView!=null){
                    mView.onResult(result,type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView!=null){
                    mView.hideLoading();
                }
            }
        });
    }
    /**
     * Sends the request to queryPlanActivity. The success payload is a FseListbyActivityBean,
     * delivered under the caller's type.
     */
    public void parentAdd(AddPlanRequest request,int type){
        new PlanApi().queryPlanActivity(request, new BaseRequestCallback<BaseBean<FseListbyActivityBean>>() {
            @Override
            public void _onStarted() {
                if (mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView!=null){
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<FseListbyActivityBean> result) {
                if (mView!=null){
                    mView.onResult(result,type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView!=null){
                    mView.hideLoading();
                }
            }
        });
    }

}
