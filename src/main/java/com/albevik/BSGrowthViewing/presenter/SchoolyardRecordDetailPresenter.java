/*
 * Loads one member's evaluation materials for the current term a page at a time and pushes each
 * page's list to an EvaluateMaterialView. Progress is shown through an optional SwipeRefreshLayout
 * set with setRefreshLayout and not through the view. The stored user and the current term are
 * read once, when the presenter is built, and reused on every load.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.SchoolyardRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluateMaterialBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.SchoolyardHost;
import com.albevik.BSGrowthViewing.api.SchoolyardRepository;
import com.albevik.BSGrowthViewing.listener.BaseErrorListener;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SchoolyardRecordDetailPresenter extends BasePresenter<SchoolyardHost.EvaluateMaterialView> {
    SchoolyardRepository model = new SchoolyardRepository();
    SwipeRefreshLayout refreshLayout;
    /**
     * Read from LitePal storage at construction, taking the last stored UserBean.
     */
    UserBean userBean = DataSupport.findLast(UserBean.class);
    /**
     * The term is fixed when the presenter is built, so a later change of term is not seen. A
     * current term must exist then, because loadSchoolyardRecordDetail reads its id with no null
     * check.
     */
    TermBean termBean = TermManager.getInstance().getCurrentTerm();
    public void setRefreshLayout(SwipeRefreshLayout layout) {
        this.refreshLayout = layout;
    }

    /**
     * page is final so the callback can read it when deciding whether to show the refresh
     * indicator.
     */
    public void loadSchoolyardRecordDetail(String memberId,final int page) {

        SchoolyardRequest request = new SchoolyardRequest();
        request.setTermId(termBean.getTermId());
        request.setMemberId(memberId);
        PagerInfo mPager = new PagerInfo();
        mPager.setPageIndex(page);
        // Pages are 20 items each; page 2, for example, sends pageIndex 2 and pageSize 20.
        mPager.setPageSize(20);
        request.setPagerInfo(mPager);

        model.queryEvaluateMaterials(request).subscribe(new BaseErrorListener<BaseBean<List<EvaluateMaterialBean>>>() {
            @Override
            protected void onStart() {
                super.onStart();
                // only the first page shows the pull-down refresh indicator
                if (refreshLayout != null && page==1) {
                    refreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onError(String error) {
                // Both the pull-down and the pull-up indicators are cleared whichever one was
                // active, and the view is not told of the error.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setPullUpRefreshing(false);
                }
            }

            @Override
            public void onNext(BaseBean<List<EvaluateMaterialBean>> data) {
                if (mView != null) {
                    // Only the list is passed on, so the view gets no paging information and must
                    // work out from the list size whether more pages remain.
                    mView.onSuccess(data.getTarget());
                }
            }

            @Override
            public void onComplete() {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setPullUpRefreshing(false);
                }
            }
        });
    }
}
