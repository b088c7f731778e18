/*
 * Loads the electives for the teacher screen through ElectiveRepository.getElectiveList and hands
 * the target list of ElectiveBean to the view, showing loading in onStart and hiding it in
 * onComplete.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.ElectiveRepository;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ElectiveRequest;
import com.albevik.BSGrowthViewing.bean.response.ElectiveBean;
import com.albevik.BSGrowthViewing.contract.ElectiveRankContract;
import com.albevik.BSGrowthViewing.listener.BaseErrorListener;

import java.util.List;

/**
 * 教师的选修课（ElectiveTeacherActivity）
 */
public class ElectiveTeacherPresenter extends BasePresenter<ElectiveRankContract.ElectiveRankView> {

    public void loadElectives(ElectiveRequest request) {
        // A new ElectiveRepository is made on every call here, while the member and parent
        // presenters keep one in a field; nothing is shared between calls.
        new ElectiveRepository().getElectiveList(request).subscribe(new BaseErrorListener<BaseBean<List<ElectiveBean>>>() {
            @Override
            protected void onStart() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void onNext(BaseBean<List<ElectiveBean>> result) {
                if (mView != null) {
                    // Only result.getTarget() reaches the view, not the BaseBean around it.
                    mView.showElectives(result.getTarget());
                }
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
