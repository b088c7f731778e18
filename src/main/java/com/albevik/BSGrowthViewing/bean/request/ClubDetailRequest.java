/*
 * Holds a wide set of ids, names, time ranges, a remark, a student list and int status codes as
 * one mutable request bean on top of BaseRequest. Each getter returns its field as stored and each
 * setter overwrites it, with no checks, defaults or links between fields, so setters may run in
 * any order and callers fill only what a given call needs. Unset String and list fields stay null
 * and unset int fields stay 0.
 */
package com.albevik.BSGrowthViewing.bean.request;

import java.util.List;

public class ClubDetailRequest  extends BaseRequest{

    /**
     * Ids is one String, separate from Id below; nothing here splits, trims or validates it.
     */
    private String Ids;

    /**
     * Package access rather than private, so classes in this package can read or write it directly
     * without the accessors; as an int it reads 0 until set.
     */
    int ActivityType;

    private String ActivityId;
    private String TermId;
    private String SchoolId;
    private String CreateUserId;
    private String CreateUserName;
    /**
     * GraoupName is read and written only through getGraoupName and setGraoupName; if this bean is
     * turned into JSON by field name, that exact spelling is the key.
     */
    private String GraoupName;
    private String Id;
    /**
     * A list of PersonBean objects, not text; the accessors pass the list reference through, so
     * changes a caller makes to the list after setting it are seen here.
     */
    private List<PersonBean> StudentInfoStr;
    private String ActivityIds;
    private String StudentId;
    private String GroupId;
    /**
     * ClubActivityType is a String while ActivityType is an int; the two are stored independently
     * and never kept in step.
     */
    private String ClubActivityType;
    /**
     * MemberStatus and RevocationType are ints, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int MemberStatus;
    private String Remark;
    /**
     * AuditorId/AuditorName, CreateUserId/CreateUserName and UserId/UserName are stored as
     * independent pairs; setting an id never fills in its name.
     */
    private String AuditorId;
    private String AuditorName;
    private String ObjectId;
    private String ClassId;
    private String UserId;
    private String UserName;
    /**
     * BeginTime/EndTime and StartDate/EndDate are two independent pairs of free text; setting one
     * pair leaves the other untouched, and no format or start-before-end order is checked.
     */
    private String BeginTime;
    private String EndTime;
    private String ItemId;
    private String MemberId;
    private String ThemeActivityId;
    private int RevocationType;
    private String StartDate;
    private String EndDate;

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * Returns the stored list itself, or null if never set; no copy is made.
     */
    public List<PersonBean> getStudentInfoStr() {
        return StudentInfoStr;
    }

    public void setStudentInfoStr(List<PersonBean> studentInfoStr) {
        StudentInfoStr = studentInfoStr;
    }


    public String getGraoupName() {
        return GraoupName;
    }

    public void setGraoupName(String graoupName) {
        GraoupName = graoupName;
    }

    public String getIds() {
        return Ids;
    }

    public void setIds(String ids) {
        Ids = ids;
    }


    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }


    public String getActivityIds() {
        return ActivityIds;
    }

    public void setActivityIds(String activityIds) {
        ActivityIds = activityIds;
    }


    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public String getClubActivityType() {
        return ClubActivityType;
    }

    public void setClubActivityType(String clubActivityType) {
        ClubActivityType = clubActivityType;
    }

    public int getMemberStatus() {
        return MemberStatus;
    }

    public void setMemberStatus(int memberStatus) {
        MemberStatus = memberStatus;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getAuditorId() {
        return AuditorId;
    }

    public void setAuditorId(String auditorId) {
        AuditorId = auditorId;
    }

    public String getAuditorName() {
        return AuditorName;
    }

    public void setAuditorName(String auditorName) {
        AuditorName = auditorName;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getThemeActivityId() {
        return ThemeActivityId;
    }

    public void setThemeActivityId(String themeActivityId) {
        ThemeActivityId = themeActivityId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getRevocationType() {
        return RevocationType;
    }

    public void setRevocationType(int revocationType) {
        RevocationType = revocationType;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }
}
