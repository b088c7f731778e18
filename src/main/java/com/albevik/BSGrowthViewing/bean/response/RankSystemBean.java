/*
 * Holds a growth system's id, logo and name. It is either read from JSON by objectFromData or
 * built by hand.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class RankSystemBean {

    private String Id;
    private String Logo;
    private String Name;

    public static RankSystemBean objectFromData(String str) {

        return new Gson().fromJson(str, RankSystemBean.class);
    }

    /**
     * Gson uses this no-argument constructor when it parses.
     */
    public RankSystemBean() {

    }
    /**
     * This sets only Name, so Id and Logo stay null.
     */
    public RankSystemBean(String s) {
        this.Name = s;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        this.Logo = logo;
    }
}
