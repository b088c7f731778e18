/*
 * Holds a duty report as two lists, one of per-week records and one of per-teacher records, each
 * built from a nested static class. Both nested classes have the same fields: week id and number,
 * duty teacher count, attended, late and absent counts, and teacher name and id. Nothing but the
 * class of an entry distinguishes one list's records from the other's. The outer class extends
 * BaseBean and, like both nested classes, implements Serializable. A report whose lists are
 * serializable can therefore be written whole with Java serialization.
 */
package com.albevik.BSGrowthViewing.bean.request;

import com.albevik.BSGrowthViewing.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class WeekTimeReportBean extends BaseBean implements Serializable {

    /**
     * Each field shares its name with a nested class. In declarations the name resolves to the
     * type and in expressions to the field, which the setters' assignments rely on.
     */
    private List<DutyRecordByWeekList> DutyRecordByWeekList;
    private List<DutyRecordByTeacherList> DutyRecordByTeacherList;

    /**
     * The return type is qualified with the outer class name. It refers to the same nested type as
     * the unqualified field declaration.
     */
    public List<WeekTimeReportBean.DutyRecordByWeekList> getDutyRecordByWeekList() {
        return DutyRecordByWeekList;
    }

    public void setDutyRecordByWeekList(List<WeekTimeReportBean.DutyRecordByWeekList> dutyRecordByWeekList) {
        DutyRecordByWeekList = dutyRecordByWeekList;
    }

    public List<WeekTimeReportBean.DutyRecordByTeacherList> getDutyRecordByTeacherList() {
        return DutyRecordByTeacherList;
    }

    public void setDutyRecordByTeacherList(List<WeekTimeReportBean.DutyRecordByTeacherList> dutyRecordByTeacherList) {
        DutyRecordByTeacherList = dutyRecordByTeacherList;
    }

    /**
     * Serializable is needed here as well: serializing the outer bean walks into these list
     * elements, and a non-serializable element would raise NotSerializableException.
     */
    public static class DutyRecordByWeekList implements Serializable {
        private String WeekId;
        private int WeekNo;
        private int DutyTeacherCount;
        /**
         * The counts are independent ints and each reads 0 until set. No check makes attended,
         * late and absent add up to DutyTeacherCount.
         */
        private int AttendCount;
        private int LateCount;
        private int AbsenceCount;

        private String TeacherName;//教师名字
        private String TeacherId;//教师ID

        public String getWeekId() {
            return WeekId;
        }

        public void setWeekId(String weekId) {
            WeekId = weekId;
        }

        public int getWeekNo() {
            return WeekNo;
        }

        public void setWeekNo(int weekNo) {
            WeekNo = weekNo;
        }

        public int getDutyTeacherCount() {
            return DutyTeacherCount;
        }

        public void setDutyTeacherCount(int dutyTeacherCount) {
            DutyTeacherCount = dutyTeacherCount;
        }

        public int getAttendCount() {
            return AttendCount;
        }

        public void setAttendCount(int attendCount) {
            AttendCount = attendCount;
        }

        public int getLateCount() {
            return LateCount;
        }

        public void setLateCount(int lateCount) {
            LateCount = lateCount;
        }

        public int getAbsenceCount() {
            return AbsenceCount;
        }

        public void setAbsenceCount(int absenceCount) {
            AbsenceCount = absenceCount;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public void setTeacherName(String teacherName) {
            TeacherName = teacherName;
        }

        public String getTeacherId() {
            return TeacherId;
        }

        public void setTeacherId(String teacherId) {
            TeacherId = teacherId;
        }
    }

    /**
     * Field for field the same as DutyRecordByWeekList, but a distinct type. An entry of one list
     * cannot be put into the other without copying each value.
     */
    public static class DutyRecordByTeacherList implements Serializable {
        private String WeekId;
        /**
         * WeekNo is an int while WeekId is a String, so a record can hold both a numeric week and
         * a separate identifier for it.
         */
        private int WeekNo;
        private int DutyTeacherCount;
        private int AttendCount;
        private int LateCount;
        private int AbsenceCount;

        private String TeacherName;//教师名字
        private String TeacherId;//教师ID

        public String getWeekId() {
            return WeekId;
        }

        public void setWeekId(String weekId) {
            WeekId = weekId;
        }

        public int getWeekNo() {
            return WeekNo;
        }

        public void setWeekNo(int weekNo) {
            WeekNo = weekNo;
        }

        public int getDutyTeacherCount() {
            return DutyTeacherCount;
        }

        public void setDutyTeacherCount(int dutyTeacherCount) {
            DutyTeacherCount = dutyTeacherCount;
        }

        public int getAttendCount() {
            return AttendCount;
        }

        public void setAttendCount(int attendCount) {
            AttendCount = attendCount;
        }

        public int getLateCount() {
            return LateCount;
        }

        public void setLateCount(int lateCount) {
            LateCount = lateCount;
        }

        public int getAbsenceCount() {
            return AbsenceCount;
        }

        public void setAbsenceCount(int absenceCount) {
            AbsenceCount = absenceCount;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public void setTeacherName(String teacherName) {
            TeacherName = teacherName;
        }

        public String getTeacherId() {
            return TeacherId;
        }

        public void setTeacherId(String teacherId) {
            TeacherId = teacherId;
        }
    }
}
