/*
 * Carries one activity record with its dates, creator, school, term, status codes, counts and
 * leader details, together with a select flag and a nested list of the same type. Every field is
 * reached through a plain getter and setter that store or return the value unchanged, with no
 * parsing, checks or derived values, so dates and times stay as the strings they were given. The
 * four package-private fields near the end can also be read and written directly by other classes
 * in this package.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so every field's runtime type must be serializable too, including the
 * elements of data and LeaderList; a non-serializable value makes writing the object fail with
 * NotSerializableException. No serialVersionUID is declared, so the one Java computes changes when
 * fields are added or removed, and bytes written before such a change no longer read back.
 */
public class SbaListBean extends BaseBean implements Serializable {

    private String Id;
    private String ActivityName;
    /**
     * Unset int fields such as ActivityType, PublicityStatus and the role flags below read as 0,
     * so a missing value cannot be told apart from an explicit 0.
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
     * Holds child records of this same class, each of which may carry its own data list; code
     * walking it must stop where data is null, which is its value until setData is called.
     */
    private List<SbaListBean> data;
    /**
     * Defaults to false and is changed only through setSelect; no other method here reads it.
     */
    private boolean select;

    private int IsAudit;


    private int IsStart;

    public int getIsStart() {
        return IsStart;
    }

    public void setIsStart(int isStart) {
        IsStart = isStart;
    }


    private String AssociationMemberId;


    public String getAssociationMemberId() {
        return AssociationMemberId;
    }

    public void setAssociationMemberId(String associationMemberId) {
        AssociationMemberId = associationMemberId;
    }

    private int IsLate;

    public int getIsLate() {
        return IsLate;
    }

    public void setIsLate(int isLate) {
        IsLate = isLate;
    }

    public int getIsAudit() {
        return IsAudit;
    }

    public void setIsAudit(int isAudit) {
        IsAudit = isAudit;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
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

    public List<SbaListBean> getData() {
        return data;
    }

    public void setData(List<SbaListBean> data) {
        this.data = data;
    }

    private int PeopleNumber;

    private int DeclarationNumber;

    public int getPeopleNumber() {
        return PeopleNumber;
    }

    public void setPeopleNumber(int peopleNumber) {
        PeopleNumber = peopleNumber;
    }

    public int getDeclarationNumber() {
        return DeclarationNumber;
    }

    public void setDeclarationNumber(int declarationNumber) {
        DeclarationNumber = declarationNumber;
    }


    /**
     * LeaderList and LeaderStr are stored independently; setting one never updates the other, so a
     * caller changing leaders must set both if both are read.
     */
    List<LeaderBean> LeaderList;

    public int getOnlyClassTeacher() {
        return OnlyClassTeacher;
    }

    public void setOnlyClassTeacher(int onlyClassTeacher) {
        OnlyClassTeacher = onlyClassTeacher;
    }

    /**
     * Declared after its accessors, which Java allows for fields; it reads 0 until set.
     */
    int OnlyClassTeacher;

    public List<LeaderBean> getLeaderList() {
        return LeaderList;
    }

    public void setLeaderList(List<LeaderBean> leaderList) {
        LeaderList = leaderList;
    }

    String Remark;

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    String LeaderStr;

    public String getLeaderStr() {
        return LeaderStr;
    }

    public void setLeaderStr(String leaderStr) {
        LeaderStr = leaderStr;
    }
}
