/*
 * Nests one view contract whose success callback gets a BaseBean wrapping a List of TeacherBean,
 * with errors reported separately as text.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.response.TeacherBean;
import com.albevik.BSGrowthViewing.listener.ActionListener;

import java.util.List;

public class TeacherHost {
    public interface TeacherView extends BaseView, ActionListener {
        void onSuccess(BaseBean<List<TeacherBean>> child);

        void onError(String msg);
    }
}
