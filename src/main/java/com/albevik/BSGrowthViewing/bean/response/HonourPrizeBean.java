/*
 * Holds one honour award as an id and a name in WdName, each stored and returned as given; both
 * are null until set.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 荣誉奖项.
 */
public class HonourPrizeBean {

    private String Id;
    private String WdName;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getWdName() {
        return WdName;
    }

    public void setWdName(String WdName) {
        this.WdName = WdName;
    }
}
