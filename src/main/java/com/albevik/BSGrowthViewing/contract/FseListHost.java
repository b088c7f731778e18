/*
 * Nests one view contract whose success callback receives a BaseBean wrapping a List of
 * FseListBean, with a separate string error callback.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.response.FseListBean;
import com.albevik.BSGrowthViewing.listener.ActionListener;

import java.util.List;

public class FseListHost {

    public interface FseListView extends BaseView, ActionListener {
        void onSuccess(BaseBean<List<FseListBean>> fseListBeans);

        void onError(String msg);
    }
}
