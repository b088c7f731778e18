/*
 * Represents one scored item tied to an organisation. objectFromData builds it from JSON, and
 * PleasureRoot uses it as the element type of both of its lists.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class PleasureBean {

    private String ItemId;
    private String ItemName;
    private String OrgId;
    private String OrgName;
    private double Score;

    /**
     * A default Gson matches JSON keys to field names exactly, so the keys must be spelled ItemId,
     * ItemName, OrgId, OrgName and Score. Absent keys leave null or 0.0, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static PleasureBean objectFromData(String str) {

        return new Gson().fromJson(str, PleasureBean.class);
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String OrgId) {
        this.OrgId = OrgId;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String OrgName) {
        this.OrgName = OrgName;
    }
}
