/*
 * Loads class or school contacts through ContactsApi for a ScoreView. Loading is shown at start
 * and hidden at end, and failures go to showError as message text. On success the raw BaseBean
 * goes to onResult with the caller's type unchanged, which tells the view which list it asked for.
 * Each hook checks mView for null first.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.ContactsApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ContactsRequest;
import com.albevik.BSGrowthViewing.bean.response.ContactsBean;
import com.albevik.BSGrowthViewing.contract.ScoreContract;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 通讯录
 */
public class ContactsPresenter extends BasePresenter<ScoreContract.ScoreView> {
    /**
     * 班级或学校的联系人，结果经 onResult(data, type) 返回
     */
    public void getstudentclasscontactway(ContactsRequest request, final int type) {
        // e.g. getstudentclasscontactway(req, 1) ends in onResult(data, 1); type is never sent to
        // the server, only the request decides whose contacts return.
        new ContactsApi().loadContacts(request, new BaseRequestCallback<BaseBean<List<ContactsBean>>>() {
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
            public void _onSuccess(BaseBean<List<ContactsBean>> data) {
                if (mView != null) {
                    mView.onResult(data, type);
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
