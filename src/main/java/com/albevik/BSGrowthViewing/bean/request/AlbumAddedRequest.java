/*
 * Tells which class and term a newly added photo belongs to; the photo data itself is not a field
 * of this request.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 添加相片请求
 */
public class AlbumAddedRequest extends BaseRequest {

    private String ClassId;
    private String TermId;

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }
}
