/*
 * Pairs one PrizeBean with an attachment list for adding a prize. Both setters keep the caller's
 * objects and both getters hand the same references back, so later changes to them show through
 * here.
 */
package com.albevik.BSGrowthViewing.bean.request;

import com.albevik.BSGrowthViewing.bean.response.PrizeBean;
import java.util.List;

/**
 * 新增获奖请求
 */
public class PrizeAddedRequest extends BaseRequest {

    private PrizeBean StudentTitlesInfo;
    private List<Attachment> Attachments;

    public PrizeBean getStudentTitlesInfo() {
        return StudentTitlesInfo;
    }

    public void setStudentTitlesInfo(PrizeBean studentTitlesInfo) {
        StudentTitlesInfo = studentTitlesInfo;
    }

    public List<Attachment> getAttachments() {
        return Attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        Attachments = attachments;
    }
}
