/*
 * Groups five view contracts, each receiving a typed List of its own bean on success; none
 * declares an error callback, and two add a no-argument empty callback.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.response.EvaluateMaterialBean;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardBean;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardEvaluateBean;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardIndexBean;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardStudentBean;

import java.util.List;

/**
 * These views extend only BaseView, not ActionListener, so none carries the loading hooks
 * onLoadingStarted and onLoadingEnded.
 */
public class SchoolyardHost {

    public interface SchoolyardView extends BaseView {

        void onSuccess(List<SchoolyardBean> bean);
    }

    public interface SchoolyardEvaluateView extends BaseView {

        void onSuccess(List<SchoolyardEvaluateBean> beanList);

        /**
         * Takes no arguments, so the empty case carries no list at all.
         */
        void onEmpty();
    }

    public interface EvaluateMaterialView extends BaseView {

        void onSuccess(List<EvaluateMaterialBean> beanList);
    }

    public interface SchoolyardIndexView extends BaseView {

        void onSuccess(List<SchoolyardIndexBean> beanList);

        /**
         * Plays the same role as onEmpty but has a distinct name, so an implementer of this view
         * must provide onEmptyIndex, not onEmpty.
         */
        void onEmptyIndex();
    }

    public interface SchoolyardStudentView extends BaseView {

        void onSuccess(List<SchoolyardStudentBean> beanList);
    }
}
