/*
 * Lists one's own post submissions and submits or edits one, both with an OwnRequest and a
 * callback built by the inherited showItem(type, flag).
 */
package com.albevik.BSGrowthViewing.presenter;

import com.albevik.BSGrowthViewing.api.OwnInfoModel;
import com.albevik.BSGrowthViewing.api.OwnMsModel;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.OwnMsBean;
import com.albevik.BSGrowthViewing.bean.request.OwnRequest;

import java.util.List;

/**
 * 服务他人：学生申报岗位（OwnCommitActivity）。结果经 showItem(type, data) 交给视图。
 */
public class OwnCommitPresenter extends ReviewPresenter {
    /**
     * 自己本学期的申报记录（不显示加载框）
     */
    public void getOwnMsList(OwnRequest request, final int type) {
        // Passes false as the second showItem argument, where the listing in OwnMSPresenter passes
        // true.
        new OwnMsModel().getOwnMsList(request, this.<BaseBean<List<OwnMsBean>>>showItem(type, false));
    }

    /**
     * 提交或修改申报
     */
    public void submitOwnMs(OwnRequest request, final int type) {
        new OwnInfoModel().submitOwnMs(request, this.<BaseBean<OwnMsBean>>showItem(type, true));
    }
}
