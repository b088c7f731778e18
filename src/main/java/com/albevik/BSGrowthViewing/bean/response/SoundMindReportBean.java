/*
 * Pairs one report item's name with its text content.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 身心健康报告的一项.
 */
public class SoundMindReportBean {

    private String TypeName;
    private String TypeContent;

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getTypeContent() {
        return TypeContent;
    }

    public void setTypeContent(String TypeContent) {
        this.TypeContent = TypeContent;
    }
}
