/*
 * Holds chart data for the form part of the report: one shared list of test dates, and for each
 * index a pair of value series plotted against those dates. The setters store lists as given and
 * never compare their lengths.
 */
package com.albevik.BSGrowthViewing.bean.response;

import java.util.List;

/**
 * 身心健康报告: 形态 (GrowthReportRequester.loadSoundMindForm): one curve per index (身高, 体重, BMI)
 * over the student's test dates, with the grade's average at the same tests.
 */
public class SoundMindForm {

    /**
     * 测试日期，图表的横轴
     */
    private List<String> DateList;
    /**
     * One entry per plotted index; null until set, so check it before iterating.
     */
    private List<IndexBean> IndexList;

    public List<String> getDateList() {
        return DateList;
    }

    public void setDateList(List<String> DateList) {
        this.DateList = DateList;
    }

    public List<IndexBean> getIndexList() {
        return IndexList;
    }

    public void setIndexList(List<IndexBean> IndexList) {
        this.IndexList = IndexList;
    }

    /**
     * 一个指标：本人每次测试的值和同次测试的年级平均值，与 DateList 一一对应
     */
    public static class IndexBean {
        private String TypeName;
        /**
         * Label text shown with the values; no conversion is applied to the numbers.
         */
        private String Unit;
        /**
         * Boxed Double elements, so a single test may be null where the int or double fields
         * elsewhere would read 0. For example, with three dates, StudentList.get(1) is the value
         * for the second date, and GradeList.get(1) is the grade's value for that same date.
         */
        private List<Double> StudentList;
        private List<Double> GradeList;

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }

        public List<Double> getStudentList() {
            return StudentList;
        }

        public void setStudentList(List<Double> StudentList) {
            this.StudentList = StudentList;
        }

        public List<Double> getGradeList() {
            return GradeList;
        }

        public void setGradeList(List<Double> GradeList) {
            this.GradeList = GradeList;
        }
    }
}
