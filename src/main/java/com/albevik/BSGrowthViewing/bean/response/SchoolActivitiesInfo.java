/*
 * Holds one activity record with the same first seventeen fields as SbaListBean, and builds it
 * from a JSON string through Gson. It has no base class, select flag or nested list, and it does
 * not implement Serializable. Apart from the parser, each method only stores or returns one field.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class SchoolActivitiesInfo {

    /**
     * Gson matches JSON keys to these field names exactly by default, including the capital first
     * letter, so renaming a field stops its key from filling it.
     */
    private String Id;
    private String ActivityName;
    /**
     * ActivityType and the other int fields take whole numbers from JSON, while strings such as
     * the dates stay unparsed text.
     */
    private int ActivityType;
    private String IndexId;
    private String BeginDate;
    private String EndDate;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String SchoolId;
    private int PublicityStatus;
    private String TermId;
    private String Logo;
    private int StudentActiveState;
    private int InputPerson;
    private int Auditor;
    private int Manager;

    /**
     * Parses str with a new Gson instance. A key absent from the JSON leaves its field at the
     * default, so {"Id":"a1","ActivityType":2} gives Id a1, ActivityType 2, ActivityName null and
     * Auditor 0. Gson returns null for null or empty input, throws JsonSyntaxException for
     * malformed JSON, and also fails when an int field receives a fractional number such as 2.5.
     */
    public static SchoolActivitiesInfo objectFromData(String str) {

        return new Gson().fromJson(str, SchoolActivitiesInfo.class);
    }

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

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int ActivityType) {
        this.ActivityType = ActivityType;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String IndexId) {
        this.IndexId = IndexId;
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

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public int getPublicityStatus() {
        return PublicityStatus;
    }

    public void setPublicityStatus(int PublicityStatus) {
        this.PublicityStatus = PublicityStatus;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public int getStudentActiveState() {
        return StudentActiveState;
    }

    public void setStudentActiveState(int StudentActiveState) {
        this.StudentActiveState = StudentActiveState;
    }

    public int getInputPerson() {
        return InputPerson;
    }

    public void setInputPerson(int InputPerson) {
        this.InputPerson = InputPerson;
    }

    public int getAuditor() {
        return Auditor;
    }

    public void setAuditor(int Auditor) {
        this.Auditor = Auditor;
    }

    public int getManager() {
        return Manager;
    }

    public void setManager(int Manager) {
        this.Manager = Manager;
    }
}
