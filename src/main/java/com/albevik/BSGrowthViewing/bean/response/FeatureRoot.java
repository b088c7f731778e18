package com.albevik.BSGrowthViewing.bean.response;

/**
 * 首页消息; Extras holds the JSON that ReceiverBean reads.
 */
public class FeatureRoot {

    private String Id;
    private int MessageType;
    private String Extras;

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
