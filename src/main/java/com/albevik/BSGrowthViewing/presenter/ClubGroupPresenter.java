/*
 * Manages the members of one club group through ClubInfoApi: listing them, removing members and
 * adding members. Each method creates its own callback that shows loading at start, hides it at
 * end and reports failures through showMessage. On success it passes the raw BaseBean and the
 * caller's type code to EditView.onResult. The view branches on that code to tell the member list
 * from the String replies of the two writes. Neither write reloads the list by itself, and every
 * hook skips the view when mView is null.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.ClubInfoApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.response.ClubDetailBean;
import com.albevik.BSGrowthViewing.contract.EditContract;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 社团小组成员。结果经 onResult 交给视图，第二个参数是请求码。
 */
public class ClubGroupPresenter extends BasePresenter<EditContract.EditView> {
    /**
     * 小组的成员
     */
    public void getMemberForGroup(ClubDetailRequest request, final int type) {
        // The list comes from loadClubList as List<ClubDetailBean>, and type is returned
        // untouched; e.g. getMemberForGroup(req, 2) ends in onResult(data, 2).
        new ClubInfoApi().loadClubList(request, new BaseRequestCallback<BaseBean<List<ClubDetailBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showMessage(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<ClubDetailBean>> data) {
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

    /**
     * 从小组移除成员
     */
    public void delectMemberForGroup(ClubDetailRequest request, final int type) {
        // The reply is a BaseBean<String> forwarded without inspection, so the outcome inside it
        // is read by the view.
        new ClubInfoApi().removeGroupMember(request, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showMessage(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> data) {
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

    /**
     * 向小组添加成员
     */
    public void addMemberForGroup(ClubDetailRequest request, final int type) {
        // Adding uses the same request bean type as removal; which members are added is whatever
        // the caller put into the request.
        new ClubInfoApi().addGroupMembers(request, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    // A null exception message is passed to showMessage as null.
                    mView.showMessage(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> data) {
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
