/*
 * Holds a single exam name, read and written through its getter and setter; it is null until set.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 考试.
 */
public class ExaminationBean {

    private String ExamName;

    public String getExamName() {
        return ExamName;
    }

    public void setExamName(String ExamName) {
        this.ExamName = ExamName;
    }
}
