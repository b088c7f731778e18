package com.albevik.BSGrowthViewing.bean.response;

/**
 * 首页消息; Extras holds the JSON that ReceiverBean reads.
 */
public class FeatureRoot {

    private String Id;
    private int MessageType;
    private String Extras;
    private String Title;
    private String CreateTime;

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
