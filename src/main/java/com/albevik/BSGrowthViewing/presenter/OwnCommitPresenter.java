package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.OwnInfoModel;
import com.albevik.BSGrowthViewing.api.OwnMsModel;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.OwnMsBean;
import com.albevik.BSGrowthViewing.bean.request.OwnRequest;
import com.albevik.BSGrowthViewing.contract.ReviewView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 服务他人：学生申报岗位（OwnCommitActivity）。结果经 showItem(type, data) 交给视图。
 */
public class OwnCommitPresenter extends BasePresenter<ReviewView> {
    /**
     * 自己本学期的申报记录（不显示加载框）
     */
    public void getOwnMsList(OwnRequest request, final int type) {
        new OwnMsModel().getOwnMsList(request, new BaseRequestCallback<BaseBean<List<OwnMsBean>>>() {
            @Override
            public void _onStarted() {
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<OwnMsBean>> data) {
                if (mView != null) {
                    mView.showItem(type, data);
                }
            }

            @Override
            public void _onEnd() {
            }
        });
    }

    /**
     * 提交或修改申报
     */
    public void getOwnMs(OwnRequest request, final int type) {
        new OwnInfoModel().getOwnMs(request, new BaseRequestCallback<BaseBean<OwnMsBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<OwnMsBean> data) {
                if (mView != null) {
                    mView.showItem(type, data);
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
