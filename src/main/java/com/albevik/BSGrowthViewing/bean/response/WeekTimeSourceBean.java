/*
 * Holds one teacher's attendance summary as Gson reads it: name and id, three int counts, and a
 * list of individual duty records in the nested DutyTeacherRecordListBean. The counts and the list
 * are separate fields. Nothing here derives AttendCount, LateCount or AbsenceCount from the
 * records, so they match only if the source sends matching values.
 */
package com.albevik.BSGrowthViewing.bean.response;

import java.util.List;

public class WeekTimeSourceBean {
    private String TeacherName;
    private int AttendCount;

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    private String TeacherId;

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

    /**
     * Declared after the getters that use them; field order matters neither to Java nor to Gson's
     * key matching.
     */
    private int LateCount;
    private int AbsenceCount;

    /**
     * Null when the key is missing and an empty list when the JSON holds [], so callers see both
     * cases.
     */
    private List<DutyTeacherRecordListBean> DutyTeacherRecordList;

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String TeacherId) {
        this.TeacherId = TeacherId;
    }


    public List<DutyTeacherRecordListBean> getDutyTeacherRecordList() {
        return DutyTeacherRecordList;
    }

    public void setDutyTeacherRecordList(List<DutyTeacherRecordListBean> DutyTeacherRecordList) {
        this.DutyTeacherRecordList = DutyTeacherRecordList;
    }

    /**
     * Static nested, so Gson can create each list element without an enclosing WeekTimeSourceBean
     * instance. LateMin, like the other ints, is 0 when its key is absent.
     */
    public static class DutyTeacherRecordListBean {
        private int AttendStatus;
        private int AttendType;
        private String AttendTime;
        private int LateMin;

        public int getAttendStatus() {
            return AttendStatus;
        }

        public void setAttendStatus(int AttendStatus) {
            this.AttendStatus = AttendStatus;
        }

        public int getAttendType() {
            return AttendType;
        }

        public void setAttendType(int AttendType) {
            this.AttendType = AttendType;
        }

        public String getAttendTime() {
            return AttendTime;
        }

        public void setAttendTime(String AttendTime) {
            this.AttendTime = AttendTime;
        }

        public int getLateMin() {
            return LateMin;
        }

        public void setLateMin(int LateMin) {
            this.LateMin = LateMin;
        }
    }
}
