/*
 * Pairs a user id with a user name. It does not extend BaseRequest, and its only constructor
 * requires both values, so there is no no-argument way to create one.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class TokenRequest {

    public TokenRequest(String userId, String userName) {
        UserId = userId;
        UserName = userName;
    }

    String UserId;
    String UserName;


    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
