/*
 * Lists an elective course's members and removes one, both through a single ElectiveRepository
 * held for the presenter's lifetime. Each repository call returns a stream that is subscribed with
 * a BaseErrorListener, which shows loading in onStart and hides it in onComplete.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.ElectiveRepository;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ElectiveRequest;
import com.albevik.BSGrowthViewing.bean.response.ElectiveMember;
import com.albevik.BSGrowthViewing.contract.ElectiveMemberContract;
import com.albevik.BSGrowthViewing.listener.BaseErrorListener;

import java.util.List;

/**
 * 选修课的学生（ElectiveMemberActivity）：加载成员、移出成员；移出成功后 refresh 让界面重新加载。
 */
public class ElectiveMemberPresenter extends BasePresenter<ElectiveMemberContract.ElectiveMemberView> {

    /**
     * Created once with the presenter and reused by both methods.
     */
    private final ElectiveRepository repository = new ElectiveRepository();

    public void loadMembers(ElectiveRequest request) {
        repository.getElectiveMembers(request).subscribe(new BaseErrorListener<BaseBean<List<ElectiveMember>>>() {
            @Override
            protected void onStart() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void onNext(BaseBean<List<ElectiveMember>> result) {
                if (mView != null) {
                    // Only the BaseBean's target, the member list, reaches the view; the
                    // callback-based presenters pass the whole BaseBean instead.
                    mView.showMembers(result.getTarget());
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

    public void removeMember(ElectiveRequest request) {
        // The raw BaseBean type is used because the result body is never read; any successful
        // emission triggers refresh.
        repository.removeMember(request).subscribe(new BaseErrorListener<BaseBean>() {
            @Override
            protected void onStart() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void onNext(BaseBean result) {
                if (mView != null) {
                    mView.refresh();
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
