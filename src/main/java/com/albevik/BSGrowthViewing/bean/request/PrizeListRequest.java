/*
 * Holds the filter values for a prize list query as plain fields, on top of what BaseRequest
 * carries. Each field has a getter and setter pair that only reads or writes it. Nothing is
 * checked or converted, so the request holds exactly what the caller set.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class PrizeListRequest extends BaseRequest{
    /**
     * AwardHonorType, MemberType, TitleStatus and TitleMemberType are ints, so a request that
     * never sets them reports 0 rather than null, and an unset value cannot be told apart from an
     * explicit 0.
     */
    int AwardHonorType;

    public int getAwardHonorType() {
        return AwardHonorType;
    }

    public void setAwardHonorType(int awardHonorType) {
        AwardHonorType = awardHonorType;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int memberType) {
        MemberType = memberType;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    /**
     * The fields below are package-private, so code in this package can also assign them directly
     * without the setters; declaring them after the first accessors changes nothing.
     */
    int MemberType;
    String  OrgId;
    String  TermId;
    String  Id;
    String  SchoolId;
    /**
     * BeginDate and EndDate are plain Strings: no format is enforced here, and which one comes
     * first is not checked.
     */
    String  BeginDate;
    String  EndDate;
    String  SearchName;
    String  TeacherId;
    String  ClassId;
    String  StudentId;
    String  TitleLevel;
    int     TitleStatus;
    int     TitleMemberType;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getSearchName() {
        return SearchName;
    }

    public void setSearchName(String searchName) {
        SearchName = searchName;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getTitleLevel() {
        return TitleLevel;
    }

    public void setTitleLevel(String titleLevel) {
        TitleLevel = titleLevel;
    }

    public int getTitleStatus() {
        return TitleStatus;
    }

    public void setTitleStatus(int titleStatus) {
        TitleStatus = titleStatus;
    }

    public int getTitleMemberType() {
        return TitleMemberType;
    }

    public void setTitleMemberType(int titleMemberType) {
        TitleMemberType = titleMemberType;
    }
}
