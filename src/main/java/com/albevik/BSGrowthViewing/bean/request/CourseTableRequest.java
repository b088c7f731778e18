/*
 * Describes a timetable query by class, term, teacher, week number and a date range, and can be
 * built from JSON through objectFromData. The remaining methods just read or overwrite one field
 * each.
 */
package com.albevik.BSGrowthViewing.bean.request;

import com.google.gson.Gson;

public class CourseTableRequest extends BaseRequest {


        String ClassId;
        String TermId;
        String TeacherId;
        /**
         * An int, so a week that was never set reads 0.
         */
        int WeekNo;

        private String BeginDate;
        private String EndDate;


        /**
         * Parses with a default Gson, which matches JSON keys to field names exactly, case
         * included: {"ClassId":"c1","WeekNo":3} sets ClassId and WeekNo, while a key "classId"
         * would be ignored. Absent keys leave fields null or 0, and a null input returns null.
         */
        public static CourseTableRequest objectFromData(String str) {

            return new Gson().fromJson(str, CourseTableRequest.class);
        }

        public String getClassId() {
            return ClassId;
        }

        public void setClassId(String ClassId) {
            this.ClassId = ClassId;
        }

        public String getTermId() {
            return TermId;
        }

        public void setTermId(String TermId) {
            this.TermId = TermId;
        }

        public String getTeacherId() {
            return TeacherId;
        }

        public void setTeacherId(String TeacherId) {
            this.TeacherId = TeacherId;
        }

        public int getWeekNo() {
            return WeekNo;
        }

        public void setWeekNo(int weekNo) {
            WeekNo = weekNo;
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
}
