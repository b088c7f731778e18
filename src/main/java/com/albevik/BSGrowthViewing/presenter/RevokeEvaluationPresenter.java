/*
 * Lists evaluations that can be revoked and revokes one, both through EvaluationRevokeRepository,
 * reporting to a NoticeDataView. The list call sends the caller's request unchanged. The revoke
 * call builds its own request from the id plus the user id and real name of the last UserBean
 * stored locally with LitePal. Both follow the same showLoading, onError, onSuccess, hideLoading
 * sequence, but a successful revoke passes null to onSuccess instead of the response.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.EvaluationRevokeRepository;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.EvaluationRevokeRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluationRevokeBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.NoticeDataView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

import org.litepal.crud.DataSupport;

public class RevokeEvaluationPresenter extends BasePresenter<NoticeDataView> {
    /**
     * Success hands over the BaseBean with its List of EvaluationRevokeBean still wrapped.
     */
    public void loadRevokeList(EvaluationRevokeRequest request) {
        EvaluationRevokeRepository revokeRepository = new EvaluationRevokeRepository();
        revokeRepository.getEvaluationRevokes(request, new BaseRequestCallback<BaseBean<List<EvaluationRevokeBean>>>() {

            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<EvaluationRevokeBean>> listBaseBean) {
                if (mView != null) {
                    mView.onSuccess(listBaseBean);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
    /**
     * A UserBean must already be stored: DataSupport.findLast returns the most recently saved row,
     * or null when none exists, and getUserId on null would throw before any request is sent.
     */
    public void revokeEvaluation(String id){
        EvaluationRevokeRequest request=new EvaluationRevokeRequest();
        UserBean userBean= DataSupport.findLast(UserBean.class);
        request.setUserId(userBean.getUserId());
        request.setUserName(userBean.getTrueName());
        request.setId(id);
        EvaluationRevokeRepository evaluationRevokeRepository=new EvaluationRevokeRepository();
        evaluationRevokeRepository.revokeEvaluation(request, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> stringBaseBean) {
                if (mView != null) {
                    // Null is passed rather than the response, so the view's onSuccess must accept
                    // null. A view shared with loadRevokeList can tell a revoke result by that
                    // null.
                    mView.onSuccess(null);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
