/*
 * Holds one written evaluation of a student: the author and creation time, an integer score, the
 * evaluation text, and the student's and class's ids and names, with a gender code. Every field is
 * public and also has a getter and setter, so direct field access and the accessors read and write
 * the same value. It extends BaseBean and implements Serializable.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.bean.BaseBean;

import java.io.Serializable;

/**
 * 个人评语
 */

public class PersionReviewBean extends BaseBean implements Serializable {
    /**
     * Id is the record's own key, kept separate from MemberId and CreateUserId.
     */
    public String Id;
    public String CreateUserId;
    public String CreateUserName;
    public String CreateTime;
    /**
     * Score is an int, so the caller must round or cut a fractional score before calling setScore.
     * Other beans in this package keep their scores as double.
     */
    public int Score;
    public String MemberId;
    /**
     * 评语内容.
     */
    public String EvluationContent;
    /**
     * 班级组织id.
     */
    public String SchoolOrganizationId;
    //学生名称
    public String MemberName;
    //班级名称
    public String SchoolOrganizationName;
    //性别
    public int Gender;
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }



    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getEvluationContent() {
        return EvluationContent;
    }

    public void setEvluationContent(String evluationContent) {
        EvluationContent = evluationContent;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }


    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(String schoolOrganizationName) {
        SchoolOrganizationName = schoolOrganizationName;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }
}
