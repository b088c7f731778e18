/*
 * Carries login credentials, a platform type and an optional channel id, and turns them into JSON
 * with Gson in toJson. Unlike most request classes here, it does not extend BaseRequest.
 */
package com.albevik.BSGrowthViewing.bean.request;

import com.google.gson.Gson;

public class LoginRequest {

    String UserName;
    String Password;
    String ChannelId;
    int PlatType;

    /**
     * ChannelId is not set here, so it stays null until setChannelId is called.
     */
    public LoginRequest(String userName, String password, int platType) {


        UserName = userName;
        Password = password;
        PlatType = platType;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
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

    /**
     * With its default settings, Gson leaves out null fields. An unset ChannelId is therefore
     * absent from the output, while PlatType always appears, even when it is 0.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
