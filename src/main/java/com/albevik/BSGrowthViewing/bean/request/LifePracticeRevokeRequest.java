/*
 * Holds the values for revoking life-practice content on top of BaseRequest: a ContentIds string,
 * a user id, a term id and two research type codes. objectFromData builds an instance from JSON
 * with Gson, matching keys to the capitalised field names.
 */
package com.albevik.BSGrowthViewing.bean.request;

import com.google.gson.Gson;

public class LifePracticeRevokeRequest extends BaseRequest{

    /**
     * Several ids share this one String. This class neither splits it nor checks its format.
     */
    String ContentIds;

    public String getContentIds() {
        return ContentIds;
    }

    public void setContentIds(String contentIds) {
        ContentIds = contentIds;
    }
    public static LifePracticeRevokeRequest objectFromData(String str) {

        return new Gson().fromJson(str, LifePracticeRevokeRequest.class);
    }


    /**
     * Gson fills these private fields directly rather than through the setters, so the setters run
     * only when other code calls them.
     */
    private String UserId;
    private String TermId;
    private int ResearchActivityType;
    private int ResearchType;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public int getResearchActivityType() {
        return ResearchActivityType;
    }

    public void setResearchActivityType(int ResearchActivityType) {
        this.ResearchActivityType = ResearchActivityType;
    }

    public int getResearchType() {
        return ResearchType;
    }

    public void setResearchType(int ResearchType) {
        this.ResearchType = ResearchType;
    }

}
