/*
 * Links a user to a push channel id on a given platform.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 推送通道更新请求
 */
public class ChannelRequest extends BaseRequest {

    private String UserId;
    private String ChannelId;
    /**
     * PlatType is an int, so an unset platform reads 0.
     */
    private int PlatType;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getChannelId() {
        return ChannelId;
    }

    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }

    public int getPlatType() {
        return PlatType;
    }

    public void setPlatType(int platType) {
        PlatType = platType;
    }
}
