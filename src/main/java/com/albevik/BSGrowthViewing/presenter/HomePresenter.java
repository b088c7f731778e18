/*
 * Fills the home screen of a StudentView. Banners, preview data and the notice list are each
 * fetched through HomeMessageApi and delivered by showItem under TYPE_BANNER, TYPE_PREVIEW or
 * TYPE_FEATURE, so the view can route each payload. Banner and preview failures send fixed strings
 * to showError, while notice failures send the throwable's toString. loadFeatures builds its
 * request from a UserBean; for user types other than 1 it needs the JPush registration id, and it
 * returns without sending when none is obtained. loadNews calls the view directly with no network
 * request.
 */
package com.albevik.BSGrowthViewing.presenter;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.HomeMessageApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.FeatureRequest;
import com.albevik.BSGrowthViewing.bean.request.HomePreviewRequest;
import com.albevik.BSGrowthViewing.bean.response.BannerBean;
import com.albevik.BSGrowthViewing.bean.response.FeatureRoot;
import com.albevik.BSGrowthViewing.bean.response.HomePreviewBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.StudentContract;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class HomePresenter extends BasePresenter<StudentContract.StudentView> {


    /**
     * These tags are passed as the first argument of showItem; each value must stay distinct so
     * the view can tell banner, notice and preview results apart.
     */
    public final static int TYPE_BANNER = 1;
    public final static int TYPE_FEATURE = 2;
    public final static int TYPE_PREVIEW = 3;


    //加载首页轮播
    public void loadBanner(String schoolId) {
        new HomeMessageApi().loadBanners(schoolId, new BaseRequestCallback<BaseBean<List<BannerBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onSuccess(BaseBean<List<BannerBean>> response) {
                if (mView != null)
                    mView.showItem(TYPE_BANNER, response);
            }

            @Override
            public void _onFailed(Throwable throwable) {
                // The view gets the fixed string "1" instead of the throwable's message, so the
                // cause of the failure is not passed on.
                if (mView != null)
                    mView.showError("1");
            }

            @Override
            public void _onEnd() {
                if (mView != null)
                    mView.hideLoading();
            }
        });
    }

    //加载首页预览数据
    public void loadPreviewDatas(HomePreviewRequest request) {
        new HomeMessageApi().loadHomePreview(request, new BaseRequestCallback<BaseBean<HomePreviewBean>>() {
            @Override
            public void _onStarted() {

                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onSuccess(BaseBean<HomePreviewBean> response) {
                if (mView != null)
                    mView.showItem(TYPE_PREVIEW, response);
            }

            @Override
            public void _onFailed(Throwable throwable) {

                if (mView != null)
                    mView.showError("1");
            }

            @Override
            public void _onEnd() {
                if (mView != null)
                    mView.hideLoading();
            }
        });
    }

    //加载首页通知
    public void loadFeatures(UserBean bean) {

        FeatureRequest request = new FeatureRequest();
        // User type, school and class are set for every user before the branch below adds the
        // user-specific fields.
        request.setUserType(bean.getUserType());
        request.setSchoolId(bean.getOrganizationId());
        request.setClassId(bean.getClassId());

        //判断用户类型
        if (bean.getUserType() == 1) {
            request.setUserId(bean.getUserId());
        } else {

            String registrationId = null;

            if (mView != null) {
                // The registration id is read only when a view is attached, because it needs the
                // view's context; with no view attached it stays null.
                registrationId = JPushInterface.getRegistrationID(mView.getContext());
            }
            // With a null or empty registration id no request is sent, so the view gets neither
            // showItem, showError nor hideLoading.
            if (TextUtils.isEmpty(registrationId)) {
                return;
            } else {
                request.setChannelId(registrationId);
                request.setGradeId(bean.getGradeId());
                request.setUserId(bean.getUserId());
            }
        }
        // Only the first page is requested, index 0 with up to 50 notices; later notices are not
        // fetched by this method.
        PagerInfo info = new PagerInfo();
        info.setPageIndex(0);
        info.setPageSize(50);
        request.setPagerInfo(info);

        new HomeMessageApi().loadMessages(request, new BaseRequestCallback<BaseBean<List<FeatureRoot>>>() {
            @Override
            public void _onStarted() {
                // The statement after this check is empty, so no loading indicator is shown for
                // this request, although _onEnd still calls hideLoading.
                if (mView != null) ;
            }

            @Override
            public void _onSuccess(BaseBean<List<FeatureRoot>> response) {
                if (mView != null)
                    mView.showItem(TYPE_FEATURE, response);
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null)
                    mView.showError(throwable.toString());
            }

            @Override
            public void _onEnd() {
                if (mView != null)
                    mView.hideLoading();
            }
        });

    }


    //加载首页新通知
    public void loadNews() {
        // Runs synchronously with no network call: the view gets showLoading, then showError with
        // "3", then showItem under TYPE_BANNER with the plain string "3", then hideLoading, in
        // that order.
        if (mView != null)
            mView.showLoading();
        if (mView != null)
            mView.showError("3");
        if (mView != null)
            mView.showItem(TYPE_BANNER, "3");
        if (mView != null)
            mView.hideLoading();
    }


}
