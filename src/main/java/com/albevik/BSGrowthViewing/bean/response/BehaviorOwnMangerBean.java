/*
 * Holds one social comment record for a student, parsed from JSON by Gson. It carries creator,
 * term, school and organization ids, a comment type rank, attitude and quality marks, a score, a
 * delete flag and a star limit. It implements raw Comparable, so a list of these records can be
 * sorted by comment type with the lowest rank first.
 */
package com.albevik.BSGrowthViewing.bean.response;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class BehaviorOwnMangerBean implements Comparable {

    private String Id;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String TermId;
    private String SchoolId;
    private String StudentId;
    private String SchoolOrganizationId;
    /**
     * The existing comment gives values 1 to 5, so an ascending sort places type 1 records first
     * and type 5 last.
     */
    private int CommentType;//评级相关：1一级，2二级，3三级，4四级，5挂星
    private int Attitude;
    private int Quality;
    private double Score;
    private int IsDelete;
    private String PJZP;
    private String StudentName;

    /**
     * Maps the JSON key SocialComment_StarLimit onto this field; BehaviorDetailRoot reads the same
     * key at its top level.
     */
    @SerializedName("SocialComment_StarLimit")
    private int StarLimit;//社会公约自评星级标准

    /**
     * Builds a fresh Gson for each call. Missing ints such as CommentType stay 0, which sorts
     * ahead of every type from 1 to 5.
     */
    public static BehaviorOwnMangerBean objectFromData(String str) {

        return new Gson().fromJson(str, BehaviorOwnMangerBean.class);
    }

    public int getStarLimit() {
        return StarLimit;
    }

    public void setStarLimit(int starLimit) {
        StarLimit = starLimit;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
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

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public int getCommentType() {
        return CommentType;
    }

    public void setCommentType(int commentType) {
        CommentType = commentType;
    }

    public int getAttitude() {
        return Attitude;
    }

    public void setAttitude(int Attitude) {
        this.Attitude = Attitude;
    }

    public int getQuality() {
        return Quality;
    }

    public void setQuality(int Quality) {
        this.Quality = Quality;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
    }

    public String getPJZP() {
        return PJZP;
    }

    public void setPJZP(String PJZP) {
        this.PJZP = PJZP;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String StudentName) {
        this.StudentName = StudentName;
    }

    // 根据CommentType排序 升序
    @Override
    public int compareTo(@NonNull Object o) {
        // Starts at 0, so equal types and a null argument both compare as equal.
        int ret = 0;
        // The raw Comparable accepts any Object, so passing something other than this bean throws
        // ClassCastException. A null casts without error and is handled by the test below.
        BehaviorOwnMangerBean beanOb = (BehaviorOwnMangerBean) o;
        // @NonNull is only an annotation with no runtime check, which is why this explicit null
        // test still matters.
        if (beanOb != null) {
            // Returns only -1, 0 or 1 from a plain comparison. For example, this type 2 against
            // another of type 5 gives -1, so this record sorts first. No subtraction is used, so
            // large values cannot overflow.
            if (this.CommentType > beanOb.getCommentType()) {
                ret = 1;
            } else if (this.CommentType < beanOb.getCommentType()) {
                ret = -1;
            }
        }
        return ret;
    }
}
