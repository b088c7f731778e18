/*
 * Declares the view for an activity list screen. It receives an untyped data result, a base
 * response wrapping a list of activity entries, or error text.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.response.FseListbyActivityBean;
import com.albevik.BSGrowthViewing.listener.ActionListener;

import java.util.List;

public class ActivityListContract {
    public interface ActivityListView extends BaseView,ActionListener{
        void showData(Object res);

        void showActivities(BaseBean<List<FseListbyActivityBean>> res);

        void showError(String msg);
    }
}
