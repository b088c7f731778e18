/*
 * Finds schools either near a map position or by a name search with paging, and shows them on a
 * SchoolDataView. Both lookups go through a fresh SchoolRepository and share the same callback
 * shape: showLoading, then onError or onSuccess, then hideLoading. Both end in the same onSuccess
 * with a BaseBean<SchoolBean>, so the view cannot tell from the reply which lookup produced it.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.RoundSchoolRequest;
import com.albevik.BSGrowthViewing.bean.request.SchoolListRequest;
import com.albevik.BSGrowthViewing.bean.response.SchoolBean;
import com.albevik.BSGrowthViewing.contract.SchoolDataHost;
import com.albevik.BSGrowthViewing.api.SchoolRepository;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

public class SchoolPickPresenter extends BasePresenter<SchoolDataHost.SchoolDataView> {

    public void reLogin(){

    }

    /**
     * The request asks for at most 20 schools around the point, with latitude and longitude passed
     * through as given.
     */
    public void loadSchoolByLocation(double latitude, double longitude){
        RoundSchoolRequest mRequest = new RoundSchoolRequest();
        mRequest.setLatitude(latitude);
        mRequest.setLongitude(longitude);
        mRequest.setTakeCount(20);
        SchoolRepository model=new SchoolRepository();
        model.queryRoundSchools(mRequest, new BaseRequestCallback<BaseBean<SchoolBean>>() {

            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable t) {
                if (mView != null) {
                    // The message may be null when the throwable carries none.
                    mView.onError(t.getMessage());
                }

            }

            @Override
            protected void _onSuccess(BaseBean<SchoolBean> result) {
                if (mView != null) {
                    mView.onSuccess(result);
                }
            }

            @Override
            protected void _onEnd() {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
            }
        });
    }

    /**
     * name goes straight into searchName and page straight into pageIndex, with page size fixed at
     * 20. For example, page 3 sends pageIndex 3 and pageSize 20, and the page base is whatever the
     * server expects.
     */
    public void loadSchoolList(String name, int page){
        SchoolListRequest mRequest = new SchoolListRequest();
        mRequest.setSearchName(name);
        PagerInfo mPager = new PagerInfo();
        mPager.setPageSize(20);
        mPager.setPageIndex(page);
        mRequest.setPagerInfo(mPager);
        SchoolRepository model=new SchoolRepository();
        model.querySchools(mRequest, new BaseRequestCallback<BaseBean<SchoolBean>>() {

            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable t) {
                if (mView != null) {
                    mView.onError(t.getMessage());
                }

            }

            @Override
            protected void _onSuccess(BaseBean<SchoolBean> result) {
                if (mView != null) {
                    mView.onSuccess(result);
                }
            }

            @Override
            protected void _onEnd() {
                // With no view attached the end stage does nothing, so a detached view never gets
                // hideLoading.
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
            }
        });
    }
}
