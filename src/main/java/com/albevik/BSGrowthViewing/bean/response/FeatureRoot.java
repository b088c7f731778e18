/*
 * Carries one home-page message: its id, int message type, title, creation time, a raw Extras
 * string, the evaluation items of its detail, a remark and attachments. Title, creation time, id,
 * message type and Extras have setters. DetailList, Remark and AttachmentList have only getters,
 * so only code that writes fields directly, such as reflection, can fill them; otherwise they stay
 * null.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.bean.request.Attachment;

import java.util.List;

/**
 * 首页消息; Extras holds the JSON that ReceiverBean reads.
 */
public class FeatureRoot {

    private String Id;
    private int MessageType;
    /**
     * Kept as an unparsed string; this bean does not decode it.
     */
    private String Extras;
    private String Title;
    private String CreateTime;
    /** 消息详情中的各项评价（FeatureDetailActivity） */
    private List<FeatureDetailBean> DetailList;
    /** 评语 */
    private String Remark;
    private List<Attachment> AttachmentList;

    public List<FeatureDetailBean> getDetailList() {
        return DetailList;
    }

    public String getRemark() {
        return Remark;
    }

    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int MessageType) {
        this.MessageType = MessageType;
    }

    public String getExtras() {
        return Extras;
    }

    public void setExtras(String Extras) {
        this.Extras = Extras;
    }
}
