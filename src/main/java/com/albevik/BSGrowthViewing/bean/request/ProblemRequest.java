/*
 * Bundles one ProblemFeedBean with a list of Attachment objects into a single request that does
 * not extend BaseRequest.
 */
package com.albevik.BSGrowthViewing.bean.request;

import java.util.List;

public class ProblemRequest {

    List<Attachment> AttachmentList;
    ProblemFeedBean ProblemFeedbackInfo;

    public ProblemFeedBean getProblemFeedbackInfo() {
        return ProblemFeedbackInfo;
    }

    public void setProblemFeedbackInfo(ProblemFeedBean problemFeedbackInfo) {
        ProblemFeedbackInfo = problemFeedbackInfo;
    }

    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * show up here.
     */
    public void setAttachmentList(List<Attachment> attachmentList) {
        AttachmentList = attachmentList;
    }

}
