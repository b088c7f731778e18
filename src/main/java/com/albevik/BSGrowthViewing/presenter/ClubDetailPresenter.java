/*
 * Drives a club detail screen through ClubApi: loads members and groups with their scores, adds
 * and deletes members, deletes groups and fetches the count of members awaiting audit. Every
 * method wires its callback the same way: showLoading at start, hideLoading at end, and
 * showMessage with the exception text on failure. On success the untouched BaseBean and the
 * caller's type code go to the single onResult. Because all six results share that entry point,
 * the view tells a member list from a group list, a write reply or a count only by type. Each hook
 * first checks mView.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.ClubApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.response.ClubDetailBean;
import com.albevik.BSGrowthViewing.contract.ItemContract;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 社团详情：成员和小组的得分、添加与删除成员、删除小组、待审核数。结果经 onResult 交给视图，第二个参数是请求码。
 */
public class ClubDetailPresenter extends BasePresenter<ItemContract.ItemView> {
    /**
     * 社团成员及得分
     */
    public void getPeopleScore(ClubDetailRequest request, final int type) {
        // type is held by the callback and returned as is; e.g. getPeopleScore(req, 1) ends in
        // onResult(data, 1) carrying a List<ClubDetailBean>.
        new ClubApi().loadClubDetails(request, new BaseRequestCallback<BaseBean<List<ClubDetailBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    // The exception message may be null, and showMessage then receives null.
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
     * 社团小组及得分
     */
    public void getGroupScore(ClubDetailRequest request, final int type) {
        // Groups come from loadClubRecords but share the List<ClubDetailBean> payload type with
        // members, so passing the same type code to both would leave the view unable to tell them
        // apart.
        new ClubApi().loadClubRecords(request, new BaseRequestCallback<BaseBean<List<ClubDetailBean>>>() {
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
     * 添加社团成员
     */
    public void addClubPeople(ClubDetailRequest request, final int type) {
        // Success forwards the BaseBean<String> reply without reading it, so any status inside it
        // is judged by the view.
        new ClubApi().addClubMembers(request, new BaseRequestCallback<BaseBean<String>>() {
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
     * 删除社团成员
     */
    public void delectClubPeople(ClubDetailRequest request, final int type) {
        // Only the reply and type reach onResult; nothing here reloads the member list after the
        // deletion.
        new ClubApi().deleteClubMember(request, new BaseRequestCallback<BaseBean<String>>() {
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
     * 删除社团小组
     */
    public void delectGroup(ClubDetailRequest request, final int type) {
        // Deleting a group likewise triggers no reload of the group list; only the reply and type
        // are passed on.
        new ClubApi().deleteClubGroup(request, new BaseRequestCallback<BaseBean<String>>() {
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
     * 待审核的成员数
     */
    public void getassociationmemberbyauditcount(ClubDetailRequest request, final int type) {
        // The count arrives as BaseBean<Integer>; the envelope, not a plain int, reaches onResult,
        // so the view reads the Integer from it.
        new ClubApi().loadClubCount(request, new BaseRequestCallback<BaseBean<Integer>>() {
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
            public void _onSuccess(BaseBean<Integer> data) {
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
