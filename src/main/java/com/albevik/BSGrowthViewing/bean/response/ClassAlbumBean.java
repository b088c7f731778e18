/*
 * Pairs a class id with its display name as two plain String fields, each with a getter and setter
 * and no checks.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 有相册的班级.
 */
public class ClassAlbumBean {

    private String ClassId;
    private String ClassName;

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }
}
