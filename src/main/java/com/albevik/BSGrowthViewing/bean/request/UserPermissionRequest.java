/*
 * Adds a single lowercase-named userId field to BaseRequest, unlike the capitalized field names
 * used in the other requests.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class UserPermissionRequest extends BaseRequest  {
    String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
