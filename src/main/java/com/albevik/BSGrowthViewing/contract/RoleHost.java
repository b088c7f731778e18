/*
 * Nests one view contract whose success callback receives a BaseBean wrapping a List of RoleBean;
 * errors are reported as plain text.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.response.RoleBean;
import com.albevik.BSGrowthViewing.listener.ActionListener;

import java.util.List;

public class RoleHost {

    public interface RoleView extends BaseView, ActionListener {

        void onSuccess(BaseBean<List<RoleBean>> roleLists);

        void onError(String msg);

    }
}
