/*
 * Carries an area-school id, a user id and an integer Type for a term query. objectFromData builds
 * one from JSON with Gson, matching keys to these exact field names, and Type stays 0 when its key
 * is absent.
 */
package com.albevik.BSGrowthViewing.bean.request;

import com.google.gson.Gson;

public class TermRequest extends BaseRequest {
    private String AreaSchoolId;
    private String UserId;
    private int Type;

    public static TermRequest objectFromData(String str) {

        return new Gson().fromJson(str, TermRequest.class);
    }

    public String getAreaSchoolId() {
        return AreaSchoolId;
    }

    public void setAreaSchoolId(String areaSchoolId) {
        AreaSchoolId = areaSchoolId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
