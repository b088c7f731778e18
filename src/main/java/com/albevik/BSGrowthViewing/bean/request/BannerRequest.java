/*
 * Asks for the home banners of one user, identified only by UserId.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 首页轮播图请求
 */
public class BannerRequest extends BaseRequest {

    private String UserId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
