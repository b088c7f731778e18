/*
 * Read-only elective entry: eight fields with getters only, so the values come only from whatever
 * writes the fields directly.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 选修课 (ElectiveRepository): 课程、任课教师、上课时间、人数上限与已选人数；IsSelect 1 表示当前学生已选。
 */
public class ElectiveBean {
    private String Id;
    private String CurriculaName;
    private String TeacherName;
    private String ClassTime;
    private String Logo;
    /**
     * PeopleNumber and SelectNumber are stored separately; nothing here compares them, so any
     * check that a course is full falls to the caller.
     */
    private int PeopleNumber;
    private int SelectNumber;
    private int IsSelect;

    public String getId() {
        return Id;
    }

    public String getCurriculaName() {
        return CurriculaName;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public String getClassTime() {
        return ClassTime;
    }

    public String getLogo() {
        return Logo;
    }

    public int getPeopleNumber() {
        return PeopleNumber;
    }

    public int getSelectNumber() {
        return SelectNumber;
    }

    public int getIsSelect() {
        return IsSelect;
    }
}
