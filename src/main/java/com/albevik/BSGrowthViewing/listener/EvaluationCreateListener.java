package com.albevik.BSGrowthViewing.listener;

import com.albevik.BSGrowthViewing.bean.request.CreateEvaluationRequest;

/**
 * Passes a built evaluation request with the student id, list position and club flag.
 */
public interface EvaluationCreateListener {
    void onEvaluationCreated(CreateEvaluationRequest request, String studentId, int position, boolean isClub);
}
