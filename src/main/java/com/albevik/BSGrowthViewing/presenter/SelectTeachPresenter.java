/*
 * Queries the teacher list and passes its progress to the teacher view: loading on start, the
 * message on failure, the bean on success and hiding on end. A new TeacherRepository is made per
 * call, so calls share nothing. Every view call checks mView for null so a reply after detach is
 * dropped.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.TeacherRequest;
import com.albevik.BSGrowthViewing.bean.response.TeacherBean;
import com.albevik.BSGrowthViewing.contract.TeacherHost;
import com.albevik.BSGrowthViewing.api.TeacherRepository;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class SelectTeachPresenter extends BasePresenter<TeacherHost.TeacherView> {

    /*查询教师列表*/
    public void getTeachList(TeacherRequest param) {
        // param goes to queryTeachers unchanged.
        new TeacherRepository().queryTeachers(param, new BaseRequestCallback<BaseBean<List<TeacherBean>>>() {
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
            public void _onSuccess(BaseBean<List<TeacherBean>> bean) {
                if (mView != null) {
                    // The view receives the full BaseBean, not just the teacher list.
                    mView.onSuccess(bean);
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
