/*
 * Fetches evaluation records for a GrowthRecordView in three forms: a flat list, a list of
 * EvaluationRecordByClassBean, and a single EvaluationRecordDetailBean, each through a new
 * EvaluationApi per call. Each method wraps the response in an anonymous BaseRequestCallback. That
 * callback shows loading when started, passes the exception message to showError on failure, hands
 * the caller's code and the whole BaseBean to showItem on success, and hides loading at the end.
 * All three successes land in the same showItem, so the view has to branch on the code to know
 * which payload type it has been given. Every hook checks mView first, so nothing is called when
 * no view is held.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.EvaluationApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.EvaluationRecordRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluationRecordBean;
import com.albevik.BSGrowthViewing.bean.response.EvaluationRecordByClassBean;
import com.albevik.BSGrowthViewing.bean.response.EvaluationRecordDetailBean;
import com.albevik.BSGrowthViewing.contract.GrowthRecordView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class EvaluationRecordByMePresenter extends BasePresenter<GrowthRecordView> {

    /**
     * Loads the flat record list. Here code comes first in showItem, the reverse of the argument
     * order of onResult in the other presenters.
     */
    public void evaluationRecords(EvaluationRecordRequest request, final int code) {
        new EvaluationApi().loadEvaluationRecords(request, new BaseRequestCallback<BaseBean<List<EvaluationRecordBean>>>() {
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
                    public void _onSuccess(BaseBean<List<EvaluationRecordBean>> data) {
                        if (mView != null) {
                            // The payload is passed as BaseBean<List<EvaluationRecordBean>> with
                            // no unwrapping, so the view reads the list and any other BaseBean
                            // fields itself.
                            mView.showItem(code,data);
                        }
                    }

                    @Override
                    public void _onEnd() {
                        if (mView!=null){
                            if (mView!=null){
                                mView.hideLoading();
                            }
                        }
                    }
                }
        );
    }


    /**
     * Same flow as evaluationRecords, but it calls loadEvaluationRecordsByClass and returns
     * EvaluationRecordByClassBean items. Pass a code different from the one used for the flat
     * list, or showItem cannot tell the two list types apart.
     */
    public void evaluationRecordsByClass(EvaluationRecordRequest request, final int code) {
        new EvaluationApi().loadEvaluationRecordsByClass(request, new BaseRequestCallback<BaseBean<List<EvaluationRecordByClassBean>>>() {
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
                    public void _onSuccess(BaseBean<List<EvaluationRecordByClassBean>> data) {
                        if (mView != null) {
                            mView.showItem(code,data);
                        }
                    }

                    @Override
                    public void _onEnd() {
                        if (mView!=null){
                            if (mView!=null){
                                mView.hideLoading();
                            }
                        }
                    }
                }
        );
    }




    /**
     * Returns one EvaluationRecordDetailBean rather than a list, still through showItem with the
     * caller's code. It takes the same EvaluationRecordRequest type that both list methods use.
     */
    public void evaluationRecordDetail(EvaluationRecordRequest request,final int code) {
        new EvaluationApi().loadEvaluationRecordDetail(request, new BaseRequestCallback<BaseBean<EvaluationRecordDetailBean>>() {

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
                    public void _onSuccess(BaseBean<EvaluationRecordDetailBean> data) {
                        if (mView != null) {
                            mView.showItem(code,data);
                        }
                    }

                    @Override
                    public void _onEnd() {
                        if (mView!=null){
                            if (mView!=null){
                                mView.hideLoading();
                            }
                        }
                    }
                }
        );
    }
}
