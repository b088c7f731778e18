/*
 * Holds one member read from JSON of several shapes. Gson's SerializedName alternates let one
 * field take its value from different server keys, so a single class covers payloads that name the
 * photo, name, gender and class differently. It extends BaseIndexBean and gives memberName as the
 * order name, and it sorts by the keys SortKeyUtils derives from member names. It also carries
 * check and tag flags and a nested member list in data.
 */
package com.albevik.BSGrowthViewing.bean.response;

import android.support.annotation.NonNull;

import com.banzhi.indexrecyclerview.bean.BaseIndexBean;
import com.google.gson.annotations.SerializedName;
import com.albevik.BSGrowthViewing.utils.SortKeyUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 用户实体
 */

public class MemberBean extends BaseIndexBean implements Serializable,Comparable {

    String FirstChar;
    String GroupId;
    String StudentId;

    /**
     * Reads and writes the JSON key "Id", which makes memberId a separate value from StudentId.
     */
    @SerializedName("Id")
    private String memberId;
    /**
     * When reading, Gson accepts "photoUrl" or any alternate, and when writing it always uses
     * "photoUrl". If one object holds several of these keys, the one Gson processes last wins.
     */
    @SerializedName(alternate = {"ZP", "Photograph", "logo"}, value = "photoUrl")
    private String photoUrl;
    /**
     * Example: {"XM":"..."} and {"StudentName":"..."} both fill memberName, which getOrderName and
     * compareTo then read.
     */
    @SerializedName(alternate = {"XM", "StudentName", "Name"}, value = "memberName")
    private String memberName;
    @SerializedName(alternate = {"XBM", "Gender", "StudentSex"}, value = "gender")
    private int gender;
    @SerializedName("XH")
    private String number;
    /**
     * SchoolOrganizationId and ParentCode both land in classId, while SchoolOrganizationName fills
     * className.
     */
    @SerializedName(alternate = {"SchoolOrganizationId", "ParentCode"}, value = "classId")
    private String classId;
    @SerializedName("SchoolOrganizationName")
    private String className;
    private String StudyType;
    private String JoinDateTime;
    private String GradeId;
    private String GradeName;
    String TermId;
    String SchoolId;
    private double Score;
    //选择标识
    boolean isCheck;
    List<MemberBean> data;
    boolean isTag;

    public boolean isTag() {
        return isTag;
    }

    public void setTag(boolean tag) {
        isTag = tag;
    }

    public MemberBean() {
    }

    /**
     * Sets seven fields directly. classId, className, the grade and term fields and data stay
     * null, and the flags stay false.
     */
    public MemberBean(String studentId, String memberId, String photoUrl,
                      String memberName, int gender, String number, double score) {
        this.StudentId = studentId;
        this.memberId = memberId;
        this.photoUrl = photoUrl;
        this.memberName = memberName;
        this.gender = gender;
        this.number = number;
        this.Score = score;

    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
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

    public String getStudyType() {
        return StudyType;
    }

    public void setStudyType(String studyType) {
        StudyType = studyType;
    }

    public String getJoinDateTime() {
        return JoinDateTime;
    }

    public void setJoinDateTime(String joinDateTime) {
        JoinDateTime = joinDateTime;
    }

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String gradeId) {
        GradeId = gradeId;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getFirstChar() {
        return FirstChar;
    }

    public void setFirstChar(String firstChar) {
        FirstChar = firstChar;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }


    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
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


    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }


    @Override
    public int compareTo(@NonNull Object o) {
        // The argument must be a MemberBean. Both member names go through SortKeyUtils.getSortKey,
        // and the two resulting keys are compared with compareTo.
        MemberBean memberBean=(MemberBean ) o;
        return SortKeyUtils.getSortKey(memberName).compareTo(SortKeyUtils.getSortKey(memberBean.getMemberName()));
    }

    public List<MemberBean> getData() {
        return data;
    }

    public void setData(List<MemberBean> data) {
        this.data = data;
    }

    @Override
    public String getOrderName() {
        // Hands memberName to BaseIndexBean as its order name, the same value compareTo sorts on.
        return memberName;
    }
}
