/*
 * Holds one comment's author name, text and creation time, parsed from JSON by objectFromData and
 * reused for the teacher, student and own comments in GrowthReportRoot.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class GrowthReportCommentContent {

    private String CreateName;
    private String CommentContent;
    /**
     * CreateTime is kept as the raw string, with no date parsing or formatting here.
     */
    private String CreateTime;


    public static GrowthReportCommentContent objectFromData(String str) {

        return new Gson().fromJson(str, GrowthReportCommentContent.class);
    }

    public String getCreateName() {
        return CreateName;
    }

    public void setCreateName(String CreateName) {
        this.CreateName = CreateName;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public void setCommentContent(String CommentContent) {
        this.CommentContent = CommentContent;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
}
