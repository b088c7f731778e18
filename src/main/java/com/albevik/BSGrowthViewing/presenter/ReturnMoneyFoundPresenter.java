/*
 * Loads a list of items that can be claimed and submits a claim, each through a
 * ReturnMoneyRepository made for that call, and reports both to one GrowthItemView. Both methods
 * follow the same pattern: showLoading on start, the exception message on failure, the unopened
 * BaseBean on success and hideLoading at the end. Both successes go to the same onSuccess, so the
 * view must tell a List of ReturnMoneyFoundBean apart from a claim's String-payload envelope.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.ReturnMoneyRepository;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ReturnMoneyFoundRequest;
import com.albevik.BSGrowthViewing.bean.response.ReturnMoneyFoundBean;
import com.albevik.BSGrowthViewing.contract.GrowthItemView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class ReturnMoneyFoundPresenter extends BasePresenter<GrowthItemView> {


    //加载可领取的失物列表
    public void loadLostProperty(ReturnMoneyFoundRequest request) {

        ReturnMoneyRepository repository = new ReturnMoneyRepository();
        repository.getReturnMoneyFound(request, new BaseRequestCallback<BaseBean<List<ReturnMoneyFoundBean>>>() {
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
            protected void _onSuccess(BaseBean<List<ReturnMoneyFoundBean>> listBaseBean) {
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

    //提交领取
    public void lostPropertyVertify(ReturnMoneyFoundRequest request) {
        ReturnMoneyRepository repository = new ReturnMoneyRepository();
        // The claim reuses the ReturnMoneyFoundRequest type, and its answer carries only a String
        // payload.
        repository.submitReturnMoney(request, new BaseRequestCallback<BaseBean<String>>() {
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
            protected void _onSuccess(BaseBean<String> listBaseBean) {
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
}
