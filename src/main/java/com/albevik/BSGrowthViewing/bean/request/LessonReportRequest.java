/*
 * Gathers the query values for a lesson report on top of BaseRequest: unit and period numbers,
 * class, course, term, index, activity, student and teacher ids, a member type and a course name,
 * each with its own accessor pair. deepClone makes a separate copy through Java serialization, so
 * a caller can change the copy without touching the original. Every field declared here is copied
 * that way, while fields inherited from BaseRequest are carried over only if that class is also
 * Serializable.
 */
package com.albevik.BSGrowthViewing.bean.request;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class LessonReportRequest extends BaseRequest implements Serializable {
    /**
     * These fields have no access modifier, so other classes in this package can reach them
     * directly as well as through the accessors.
     */
    int UnitNum;
    int PeriodType;
    String ClassId;
    String CourseId;
    String TermId;
    String IndexId;


    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    int ActivityType;


    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    String StudentId;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    String activityId;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    String objectId;

    int MemberType;


    String TeacherId;
    String CourseName;

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int memberType) {
        MemberType = memberType;
    }

    public int getPeriodType() {
        return PeriodType;
    }

    public void setPeriodType(int periodType) {
        PeriodType = periodType;
    }

    public int getUnitNum() {
        return UnitNum;
    }

    public void setUnitNum(int unitNum) {
        UnitNum = unitNum;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
    }

    /**
     * Writes this object to an in-memory byte stream and reads it back, giving a new instance with
     * the same field values. If writing or reading fails, it prints the stack trace and returns
     * null, so callers must check the result before using it.
     */
    public LessonReportRequest deepClone(){
            try { // 将对象写到流里
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                ObjectOutputStream oo = new ObjectOutputStream(bo);
                oo.writeObject(this);
                // 从流里读出来
                ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
                // Reads from the bytes written above. The clone shares no mutable state with the
                // original because every field declared here is a String or an int.
                ObjectInputStream oi = new ObjectInputStream(bi);
                // readObject returns Object, so the cast is needed. It always matches because the
                // stream holds exactly the instance written above.
                return (LessonReportRequest) (oi.readObject());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return null;
            }

    }
}
