/*
 * Collects one evaluation entry on top of BaseRequest: its content text and score, who created it,
 * the school, organization, term and activity it belongs to, several type codes, attachments, and
 * a list of evaluated members. The nested MemberList type describes each member by id, name and
 * gender code. Both the outer class and MemberList implement Serializable. Under Java
 * serialization, the attachment list can be written only if its Attachment elements are
 * Serializable too.
 */
package com.albevik.BSGrowthViewing.bean.request;

import java.io.Serializable;
import java.util.List;

public class NonClubEvaluateRequest extends BaseRequest implements Serializable {

    private String EvluationContent;
    private int MemberType;
    private String CreateUserId;

    private int Score;
    private String TermId;
    private String CreateUserName;
    private String SchoolId;
    private String SchoolOrganizationId;
    private String SchoolOrganizationName;

    public String getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(String schoolOrganizationName) {
        SchoolOrganizationName = schoolOrganizationName;
    }

    public int getMultiSchoolType() {
        return MultiSchoolType;
    }

    public void setMultiSchoolType(int multiSchoolType) {
        MultiSchoolType = multiSchoolType;
    }

    private int MultiSchoolType;
    private int CollectType;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * request.
     */
    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    /**
     * Keeps the given list reference rather than copying it, so the caller's later edits to that
     * list also show up here.
     */
    public void setAttachmentList(List<Attachment> attachmentList) {
        AttachmentList = attachmentList;
    }

    /**
     * Stays null until set, because nothing in this class creates an empty list.
     */
    private List<Attachment> AttachmentList;

    private int DataSourcesType;
    /**
     * The field has the same name as the nested type. Java keeps them apart because one is a
     * variable and the other a type, and the accessors below spell the type out as
     * NonClubEvaluateRequest.MemberList, which is the same nested class.
     */
    private List<MemberList> MemberList;

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    private String ActivityId;
    /**
     * Package-private, unlike the other fields here, so classes in the same package can also set
     * it directly.
     */
    int ActivityType;



    public List<NonClubEvaluateRequest.MemberList> getMemberList() {
        return MemberList;
    }

    public void setMemberList(List<NonClubEvaluateRequest.MemberList> memberList) {
        MemberList = memberList;
    }


    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int memberType) {
        MemberType = memberType;
    }


    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public int getVerifyStatus() {
        return VerifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        VerifyStatus = verifyStatus;
    }

    /**
     * Declared after its accessors. It stays 0 until set.
     */
    private int VerifyStatus;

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

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }


    public int getCollectType() {
        return CollectType;
    }

    public void setCollectType(int collectType) {
        CollectType = collectType;
    }

    public int getDataSourcesType() {
        return DataSourcesType;
    }

    public void setDataSourcesType(int DataSourcesType) {
        this.DataSourcesType = DataSourcesType;
    }

    public String getEvluationContent() {
        return EvluationContent;
    }

    public void setEvluationContent(String EvluationContent) {
        this.EvluationContent = EvluationContent;
    }

    /**
     * Static, so instances need no enclosing NonClubEvaluateRequest. It is Serializable so a list
     * of members can be serialized along with the parent request.
     */
    public static class MemberList implements Serializable{

        private String MemberId;
        private String MemberName;
        /**
         * Gender is an int code, and this class defines no meaning for its values.
         */
        private int Gender;

        public int getGender() {
            return Gender;
        }

        public void setGender(int gender) {
            Gender = gender;
        }

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String MemberId) {
            this.MemberId = MemberId;
        }

        public String getMemberName() {
            return MemberName;
        }

        public void setMemberName(String MemberName) {
            this.MemberName = MemberName;
        }
    }
}
