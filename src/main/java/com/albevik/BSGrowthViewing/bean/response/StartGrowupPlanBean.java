/*
 * Describes one menu entry that the client builds itself, not one parsed from a response. It has
 * two constructors and no setters, so no field is reassigned after construction. isShow and
 * teacherInfo are stored but have no getters.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 成长计划模板 / 班级小助手的菜单项, made by the client. level 1 is a plain entry, 2 a plan
 * template, 3 a custom plan; icon is a drawable resource id.
 */
public class StartGrowupPlanBean {

    private String title;
    private int level;
    private boolean isShow;
    private String teacherId;
    private String subtitle;
    private String courseId;
    private String courseName;
    private MyAidesBean.TeacherInfoBean teacherInfo;
    private int icon;

    /**
     * Short form: teacherId, subtitle, courseId, courseName and teacherInfo stay null, and icon
     * stays 0.
     */
    public StartGrowupPlanBean(String title, int level, boolean isShow) {
        this.title = title;
        this.level = level;
        this.isShow = isShow;
    }

    /**
     * Full form for entries tied to a teacher or course.
     */
    public StartGrowupPlanBean(String title, int level, boolean isShow, String teacherId, String subtitle,
                               String courseId, String courseName, MyAidesBean.TeacherInfoBean teacherInfo, int icon) {
        this.title = title;
        this.level = level;
        this.isShow = isShow;
        this.teacherId = teacherId;
        this.subtitle = subtitle;
        this.courseId = courseId;
        this.courseName = courseName;
        this.teacherInfo = teacherInfo;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getLevel() {
        return level;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCourseId() {
        return courseId;
    }

    /**
     * Returns 0 for entries made with the three-argument constructor, so check it before using it
     * as a resource id.
     */
    public int getIcon() {
        return icon;
    }
}
