/*
 * Fetches the list of exam grades for a request through GradeApi and passes the whole BaseBean to
 * a ScoreDetailView. A loading indicator wraps the call, and on failure the throwable's message
 * goes to showError.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.GradeApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GradeRequest;
import com.albevik.BSGrowthViewing.bean.response.GradeManageBean;
import com.albevik.BSGrowthViewing.contract.ScoreDetailContract;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**学生成绩
 */
public class GradeManagePresenter extends BasePresenter<ScoreDetailContract.ScoreDetailView> {



    public void getexaminationslist(GradeRequest request) {
        new GradeApi().loadGrades(request, new BaseRequestCallback<BaseBean<List<GradeManageBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onSuccess(BaseBean<List<GradeManageBean>> response) {
                // There is no code check here, so a response with a non-zero server code still
                // reaches showData, and the view has to judge it.
                if (mView != null)
                mView.showData(response);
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
}
