/*
 * Holds one theme activity record: name, logo, dimension id, begin and end dates, creator, term,
 * school, action type and joined grade. Each value is stored as received behind a getter and
 * setter. It extends BaseBean and is Serializable, so instances can go through Java serialization
 * as well as whatever BaseBean provides.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.bean.BaseBean;

import java.io.Serializable;

/**
 * Every field declared here is a String or an int, so Java serialization of this class's own state
 * needs no custom handling.
 */
public class ThemeBean extends BaseBean implements Serializable {

    private String Id;
    private String ActivityName;
    private String Logo;
    private String DimensionalityId;
    /**
     * BeginDate, EndDate and CreateTime stay as unparsed strings; unlike in TermBean, no getter
     * here converts their format.
     */
    private String BeginDate;
    private String EndDate;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String TermId;
    private String SchoolId;
    /**
     * ActionType is an int code and JoinGrade a string; this class neither checks nor decodes
     * either one.
     */
    private int ActionType;
    private String JoinGrade;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String ActivityName) {
        this.ActivityName = ActivityName;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public String getDimensionalityId() {
        return DimensionalityId;
    }

    public void setDimensionalityId(String DimensionalityId) {
        this.DimensionalityId = DimensionalityId;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public int getActionType() {
        return ActionType;
    }

    public void setActionType(int ActionType) {
        this.ActionType = ActionType;
    }

    public String getJoinGrade() {
        return JoinGrade;
    }

    public void setJoinGrade(String JoinGrade) {
        this.JoinGrade = JoinGrade;
    }
}
