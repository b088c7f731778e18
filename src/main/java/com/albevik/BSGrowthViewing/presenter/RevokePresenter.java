/*
 * Wraps ten RevokeRepository calls, one public method each, and each method creates its own
 * repository and anonymous BaseRequestCallback. Start shows loading, failure sends the exception
 * message to onError, success sends the untouched BaseBean to onResult, and the end hides loading.
 * The five query methods deliver lists (of RevokeBean, or of LifePracticeRevokeRoot for life
 * practice), while the five submit methods deliver a String payload. No field is kept, so calls
 * are independent apart from sharing mView.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.RevokeRepository;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.LifePracticeRevokeRequest;
import com.albevik.BSGrowthViewing.bean.request.RevokeRequest;
import com.albevik.BSGrowthViewing.bean.response.LifePracticeRevokeRoot;
import com.albevik.BSGrowthViewing.bean.response.RevokeBean;
import com.albevik.BSGrowthViewing.contract.GrowthPositionHost;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * Query and revoke calls for several kinds of records, in pairs: queryRevokeList/submitRevoke,
 * queryRevokeDetails/submitRevokeDetails, queryRevokeRecords/submitRevokeRecords,
 * queryRevokeStatus/submitRevokeStatus, and queryLifePracticeRevokes/submitLifePracticeRevoke.
 * Every success goes to onResult with the caller's type, so the view relies on type to know
 * which request answered and how to cast the payload.
 */
public class RevokePresenter extends BasePresenter<GrowthPositionHost.GrowthPositionView> {
    /**
     * type is final so the anonymous callback can capture it, and it comes back in onResult
     * exactly as passed. For example, if a view used 1 both here and for Revoke, it could not tell
     * a List of RevokeBean from a String payload, so each request kind needs its own value.
     */
    public void getClubRevoke(RevokeRequest request, final int type) {

        RevokeRepository revokeRepository = new RevokeRepository();
        revokeRepository.queryRevokeList(request, new BaseRequestCallback<BaseBean<List<RevokeBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    // Throwable.getMessage() may be null, so onError can receive null.
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<RevokeBean>> listBaseBean) {
                if (mView != null) {
                    // The whole envelope is passed, not the list inside it, so checking the code
                    // and unwrapping are left to the view.
                    mView.onResult(listBaseBean, type);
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
     * 撤消评价
     */
    public void Revoke(RevokeRequest request, final int type) {
        RevokeRepository revokeRepository = new RevokeRepository();
        revokeRepository.submitRevoke(request, new BaseRequestCallback<BaseBean<String>>() {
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
            public void _onSuccess(BaseBean<String> listBaseBean) {
                if (mView != null) {
                    mView.onResult(listBaseBean, type);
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
     * Queries through queryRevokeDetails yet yields the same List of RevokeBean shape as
     * getClubRevoke, so only type separates the two results.
     */
    public void getsocialcommentlistbyclassteacherday(RevokeRequest request, final int type) {
        RevokeRepository revokeRepository = new RevokeRepository();
        revokeRepository.queryRevokeDetails(request, new BaseRequestCallback<BaseBean<List<RevokeBean>>>() {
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
            public void _onSuccess(BaseBean<List<RevokeBean>> listBaseBean) {
                if (mView != null) {
                    mView.onResult(listBaseBean, type);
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
     * Despite the get prefix this method submits, through submitRevokeDetails, and returns a
     * String-payload envelope.
     */
    public void getsocialcommentteachercancel(RevokeRequest request, final int type) {

        RevokeRepository revokeRepository = new RevokeRepository();
        revokeRepository.submitRevokeDetails(request, new BaseRequestCallback<BaseBean<String>>() {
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
            public void _onSuccess(BaseBean<String> listBaseBean) {
                if (mView != null) {
                    mView.onResult(listBaseBean, type);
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
     * Queries through queryRevokeRecords and, like the other RevokeRequest queries, returns a List
     * of RevokeBean told apart only by type.
     */
    public void getthemeactivitycontentdaylist(RevokeRequest request, final int type) {
        RevokeRepository revokeRepository = new RevokeRepository();
        revokeRepository.queryRevokeRecords(request, new BaseRequestCallback<BaseBean<List<RevokeBean>>>() {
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
            public void _onSuccess(BaseBean<List<RevokeBean>> listBaseBean) {
                if (mView != null) {
                    mView.onResult(listBaseBean, type);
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
     * Submits through submitRevokeRecords; the result is a String-payload envelope under the
     * caller's type.
     */
    public void updatethemeactivitycontentindexidcancel(RevokeRequest request, final int type) {
        RevokeRepository revokeRepository = new RevokeRepository();
        revokeRepository.submitRevokeRecords(request, new BaseRequestCallback<BaseBean<String>>() {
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
            public void _onSuccess(BaseBean<String> listBaseBean) {
                if (mView != null) {
                    mView.onResult(listBaseBean, type);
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
     * Queries through queryRevokeStatus; another List of RevokeBean result that only type
     * distinguishes.
     */
    public void getschoolactivitiesevaluationresultbyownlist(RevokeRequest request, final int type) {

        final RevokeRepository revokeRepository = new RevokeRepository();
        revokeRepository.queryRevokeStatus(request, new BaseRequestCallback<BaseBean<List<RevokeBean>>>() {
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
            public void _onSuccess(BaseBean<List<RevokeBean>> listBaseBean) {
                if (mView != null) {
                    mView.onResult(listBaseBean, type);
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
     * Submits through submitRevokeStatus and reports a String-payload envelope to onResult.
     */
    public void deleteschoolactivitiesevaluationresult(RevokeRequest request, final int type) {
        final RevokeRepository revokeRepository = new RevokeRepository();
        revokeRepository.submitRevokeStatus(request, new BaseRequestCallback<BaseBean<String>>() {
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
            public void _onSuccess(BaseBean<String> listBaseBean) {
                if (mView != null) {
                    mView.onResult(listBaseBean, type);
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
     * Takes a LifePracticeRevokeRequest instead of a RevokeRequest and yields a List of
     * LifePracticeRevokeRoot, the only list result here not made of RevokeBean, so the view must
     * cast it differently.
     */
    public void getLifePractics(LifePracticeRevokeRequest request, final int type) {
        final RevokeRepository repository = new RevokeRepository();
        repository.queryLifePracticeRevokes(request, new BaseRequestCallback<BaseBean<List<LifePracticeRevokeRoot>>>() {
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
            public void _onSuccess(BaseBean<List<LifePracticeRevokeRoot>> listBaseBean) {
                if (mView != null) {
                    // The list is forwarded still wrapped in BaseBean along with type, so the view
                    // needs type to know to cast to LifePracticeRevokeRoot.
                    mView.onResult(listBaseBean, type);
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
     * Submits a LifePracticeRevokeRequest through submitLifePracticeRevoke; the answer, like every
     * other submit here, is a String-payload envelope.
     */
    public void revoikeLifePractice(LifePracticeRevokeRequest request, final int type) {

        final RevokeRepository repository = new RevokeRepository();
        repository.submitLifePracticeRevoke(request, new BaseRequestCallback<BaseBean<String>>() {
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
            public void _onSuccess(BaseBean<String> envelopeBeanBaseBean) {
                if (mView != null) {
                    // The envelope goes to the same onResult as the list query above, so this
                    // method and getLifePractics need different type values.
                    mView.onResult(envelopeBeanBaseBean, type);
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
