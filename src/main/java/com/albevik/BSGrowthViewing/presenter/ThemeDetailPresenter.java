/*
 * Loads a class's students for one theme, each flagged for whether they take part, and reports the
 * outcome to a GrowthStatPositionView. The single method builds a ThemeStudentApi, sends the
 * ThemeRequest, and relays start, failure, result and end to the view only while mView is set.
 * Unlike the other presenters here, it writes a failure to the log with e.toString() before
 * telling the view. The exception type therefore shows in the log even when the view gets a null
 * message.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ThemeRequest;
import com.albevik.BSGrowthViewing.bean.response.ThemeStudentBean;
import com.albevik.BSGrowthViewing.contract.GrowthStatPositionHost;
import com.albevik.BSGrowthViewing.api.ThemeStudentApi;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * Presenter for one theme's class roster, where each student is marked as taking part or not.
 * Results go to onResult with the caller's index last.
 */
public class ThemeDetailPresenter extends BasePresenter<GrowthStatPositionHost.GrowthStatPositionView> {
    /**
     * @desc 获取班级学员-并标记学员是否参与
     */
    public void getthemeactivityjoingradestudent(ThemeRequest request, int index) {
        ThemeStudentApi themeStudentApi = new ThemeStudentApi();

        themeStudentApi.fetchThemeStudents(
                request,
                new BaseRequestCallback<BaseBean<List<ThemeStudentBean>>>() {

                    @Override
                    public void _onStarted() {
                        if (mView != null) {
                            mView.onLoadingStarted();
                        }
                    }

                    @Override
                    public void _onFailed(Throwable e) {
                        // Logging comes before the mView check, so a failure is recorded even when
                        // no view is attached.
                        LogUtils.log(e.toString());
                        if (mView != null) {
                            mView.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void _onSuccess(BaseBean<List<ThemeStudentBean>> baseBean) {
                        if (mView != null) {
                            mView.onResult(baseBean,index);
                        }
                    }

                    @Override
                    public void _onEnd() {
                        if (mView != null) {
                            mView.onLoadingEnded();
                        }
                    }
                }
        );
    }
}
