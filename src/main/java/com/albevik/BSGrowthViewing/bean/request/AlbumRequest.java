/*
 * Narrows album or photo lists by user, term and class, using three string ids.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 班级相册 / 相片列表请求
 */
public class AlbumRequest extends BaseRequest {

    private String UserId;
    private String TermId;
    /**
     * This field is spelled Classid with a lower-case i, unlike ClassId in the other requests, and
     * its getter and setter follow that spelling.
     */
    private String Classid;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getClassid() {
        return Classid;
    }

    public void setClassid(String classid) {
        Classid = classid;
    }
}
