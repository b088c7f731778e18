package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.GrowthBoothApi;
import com.albevik.BSGrowthViewing.api.MaterialRepository;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.EvaluateMaterialRequest;
import com.albevik.BSGrowthViewing.bean.request.GrowthBoothRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluateMaterialBean;
import com.albevik.BSGrowthViewing.bean.response.GrowthBoothReportBean;
import com.albevik.BSGrowthViewing.contract.PhotoView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * Both loads report through onResult with the caller's type, so the view can tell the growth
 * report from the material list.
 */
public class GrowthBoothReportPresenter extends BasePresenter<PhotoView> {

    public void loadStars(GrowthBoothRequest request,final int type) {
        // The whole BaseBean is passed on without a code check; a non-zero code still reaches
        // onResult.
        new GrowthBoothApi().loadGrowthBoothReport(request, new BaseRequestCallback<BaseBean<GrowthBoothReportBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onSuccess(BaseBean<GrowthBoothReportBean> response) {
                if (mView != null)
                    mView.onResult(response,type);
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null)
                    mView.showError(throwable.getMessage());
            }

            @Override
            public void _onEnd() {
                if (mView != null)
                    mView.hideLoading();
            }
        });
    }

    //加载评价资料
    public void loadEvaluateMaterial(EvaluateMaterialRequest request, final int type) {
        // The material list also goes through onResult, so the type must differ from the one
        // given to loadStars for the view to route it.
        new MaterialRepository().getEvaluateMaterials(request, new BaseRequestCallback<BaseBean<List<EvaluateMaterialBean>>>() {
            @Override
            public void _onStarted() {

                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onSuccess(BaseBean<List<EvaluateMaterialBean>> listBaseBean) {
                if (mView != null)
                    mView.onResult(listBaseBean, type);
            }

            @Override
            public void _onFailed(Throwable throwable) {
                // getMessage may be null, which showError then receives.
                if (mView != null)
                mView.showError(throwable.getMessage());
            }

            @Override
            public void _onEnd() {
                if (mView != null)
                    mView.hideLoading();
            }
        });
    }
}
