/*
 * Reuses EvaluationResultFragment unchanged except for the load call, which goes to
 * loadMoralResults. newInstance fills the arguments through the base class's withArguments.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import com.albevik.BSGrowthViewing.bean.request.EvaluationResultRequest;
import com.albevik.BSGrowthViewing.bean.response.ActiveRoot;

/**
 * 德育评价结果：本学期青雅班级评价中各班级的总分排名
 */
public class MoralEvaluationResultFragment extends EvaluationResultFragment {

    public static MoralEvaluationResultFragment newInstance(ActiveRoot root, int type) {
        return withArguments(new MoralEvaluationResultFragment(), root, type);
    }

    @Override
    protected void loadResults(EvaluationResultRequest request) {
        presenter.loadMoralResults(request);
    }
}
