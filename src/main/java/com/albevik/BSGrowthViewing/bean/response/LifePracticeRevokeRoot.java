/*
 * Holds one record for a student: comment and research types, a description, an index list,
 * attachments, and creator, term and school data, plus a star total, a type and a selection flag.
 * Two records are equal when they share the class, the type and the Id, and hashCode mixes the
 * same two values, so records can be kept in sets. compareTo orders records by CreateTime through
 * DateUtils, which parses times in the "yyyy-MM-dd'T'HH:mm:ss" pattern.
 */
package com.albevik.BSGrowthViewing.bean.response;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.bean.request.Attachment;

import java.text.SimpleDateFormat;
import java.util.List;

public class LifePracticeRevokeRoot implements Comparable {

    int totalStars;
    int type;
    private String Id;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String TermId;
    private String SchoolId;
    private String StudentId;
    private String StudentName;
    private String SchoolOrganizationId;
    private int CommentType;
    private int ResearchType;
    private String Description;
    private List<StudiesEvaluateIndex> IndexList;
    private List<Attachment> AttachmentList;
    /**
     * Fills only six fields. CreateTime, type, totalStars and both lists stay null or zero until
     * they are set, and compareTo reads CreateTime. Gson builds instances from JSON without
     * calling this constructor.
     */
    public LifePracticeRevokeRoot(String id, String studentId, String studentName,
                                  int commentType, int researchType, String description) {
        Id=id;
        StudentId=studentId;
        StudentName=studentName;
        CommentType=commentType;
        ResearchType=researchType;
        Description=description;
    }
    boolean isSelect;

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public int getTotalStars() {
        return totalStars;
    }

    public void setTotalStars(int totalStars) {
        this.totalStars = totalStars;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public static LifePracticeRevokeRoot objectFromData(String str) {

        return new Gson().fromJson(str, LifePracticeRevokeRoot.class);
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

    public void setCommentType(int CommentType) {
        this.CommentType = CommentType;
    }

    public int getResearchType() {
        return ResearchType;
    }

    public void setResearchType(int ResearchType) {
        this.ResearchType = ResearchType;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<Attachment> AttachmentList) {
        this.AttachmentList = AttachmentList;
    }

     public List<StudiesEvaluateIndex> getIndexList() {
        return IndexList;
    }

    public void setIndexList(List<StudiesEvaluateIndex> IndexList) {
        this.IndexList = IndexList;
    }

    @Override
    public boolean equals(Object obj) {
        //首先进行非空判断
        if(this != obj) {
            // Only an exact class match counts, so a subclass instance never equals a
            // LifePracticeRevokeRoot here.
            if (obj == null || getClass() != obj.getClass())
            return false;
            LifePracticeRevokeRoot rooter=(LifePracticeRevokeRoot)obj;
        //根据type和Id判断是否相等
            if (type != rooter.type)
                return false;
            // Two null Ids count as equal, so records without an Id but with the same type match
            // each other.
            return  Id != null ?  Id.equals(rooter.Id) : rooter.Id == null;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Example: Id "a" (hash 97) with type 2 gives 31 * 97 + 2 = 3009, and a null Id with type
        // 3 gives 3. Hashing the same two fields that equals checks keeps equal records in the
        // same bucket.
        int result = Id != null ? Id.hashCode() : 0;
        result = 31 * result + type;
        return result;
    }

    /** Newer CreateTime sorts first. */
    @Override
    public int compareTo(@NonNull Object o) {
        LifePracticeRevokeRoot revokeRoot=(LifePracticeRevokeRoot)o;
        SimpleDateFormat format;
        // A new formatter is made on each call, so no instance is shared between threads;
        // SimpleDateFormat is not thread-safe. The pattern has no time zone and no fractional
        // seconds.
        format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // The other record's time is passed first and this record's second, so swapping the
        // arguments reverses the order. The argument must be a LifePracticeRevokeRoot, or the cast
        // throws.
        return DateUtils.compareDate(revokeRoot.CreateTime,CreateTime, format);
    }

}
