/*
 * Mutable Serializable holder for the owner being viewed: a user id, an int user type, a class id
 * and name, and the visitor flag. Every field has a plain getter and setter, and none is
 * validated.
 */
package com.albevik.BSGrowthViewing.bean;

import java.io.Serializable;

/**
 * 被访问的空间 / 相册的主人；visitor 为 true 表示以访客身份查看
 */
public class VisitorBean implements Serializable {

    private String userId;
    private int userType;
    private String classId;
    private String className;
    /**
     * Defaults to true, so a new instance counts as a visitor view until setVisitor(false) is
     * called; the other fields start as null or 0.
     */
    private boolean visitor = true;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean isVisitor() {
        return visitor;
    }

    public void setVisitor(boolean visitor) {
        this.visitor = visitor;
    }
}
