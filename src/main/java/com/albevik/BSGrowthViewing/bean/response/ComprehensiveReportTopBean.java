/*
 * One top-ranked entry with a name, an int type code and a URL, exposed through plain getters and
 * setters.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 综合报告前三名: Type 2 shows the picture at Url.
 */
public class ComprehensiveReportTopBean {

    private String Name;
    /**
     * Type is a raw int; this class neither checks its range nor ties it to Url.
     */
    private int Type;
    private String Url;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
