/*
 * Lists post submissions and sends pass or fail verdicts. Both methods hand their model call a
 * callback built by the inherited showItem(type, true), so the results and the loading behave as
 * ReviewPresenter defines them.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.albevik.BSGrowthViewing.api.OwnInfoModel;
import com.albevik.BSGrowthViewing.api.OwnMsModel;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.OwnMsBean;
import com.albevik.BSGrowthViewing.bean.request.OwnRequest;

import java.util.List;

/**
 * 服务他人：岗位申报的列表与审核（OwnMSActivity）。结果经 showItem(type, data) 交给视图。
 */
public class OwnMSPresenter extends ReviewPresenter {
    /**
     * 本学期的岗位申报
     */
    public void getOwnMsList(OwnRequest request, final int type) {
        new OwnMsModel().getOwnMsList(request, this.<BaseBean<List<OwnMsBean>>>showItem(type, true));
    }

    /**
     * 审核通过或不通过
     */
    public void verifyOwnMs(OwnRequest request, final int type) {
        // The reply here is a single OwnMsBean, unlike the list that getOwnMsList returns.
        new OwnInfoModel().verifyOwnMs(request, this.<BaseBean<OwnMsBean>>showItem(type, true));
    }
}
