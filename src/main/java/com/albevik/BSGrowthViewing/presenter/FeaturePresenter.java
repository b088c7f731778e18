/*
 * Loads one feature detail for a MedalView. It builds a FeatureDetailRequest from a feature id and
 * a school id, sends it through FeatureDetailApi, and passes the BaseBean of FeatureRoot to
 * showData.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.FeatureDetailApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.FeatureDetailRequest;
import com.albevik.BSGrowthViewing.bean.response.FeatureRoot;
import com.albevik.BSGrowthViewing.contract.MedalView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

public class FeaturePresenter extends BasePresenter<MedalView> {
    public void loadFeatureDetail(String featureId, String schoolId) {
        // The request is built here from the two ids, so callers pass plain strings. Neither id is
        // checked, so null or empty values go to the API unchanged.
        FeatureDetailRequest request = new FeatureDetailRequest();
        request.setId(featureId);
        request.setSchoolId(schoolId);
        new FeatureDetailApi().loadFeatureDetail(request, new BaseRequestCallback<BaseBean<FeatureRoot>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable e) {
                if (mView != null) {
                    // e.toString() is passed rather than getMessage(), so the text includes the
                    // exception's class name and is never null, even when the message is.
                    mView.showError(e.toString());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<FeatureRoot> data) {
                if (mView != null) {
                    mView.showData(data);
                }
            }

            @Override
            protected void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
