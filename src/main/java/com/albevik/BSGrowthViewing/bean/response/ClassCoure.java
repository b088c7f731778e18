/*
 * Pairs a course id with a course name in a Serializable value, and tags each field with a marker
 * annotation.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.annotation.CourseIdMark;
import com.albevik.BSGrowthViewing.annotation.CourseNameMark;

import java.io.Serializable;

public class ClassCoure implements Serializable {

    /**
     * Both fields are public, so writes can bypass the setters. Whatever reads the two annotations
     * does so outside this class.
     */
    @CourseIdMark
    public String CourseId;
    @CourseNameMark
    public String CourseName;

    public ClassCoure(String courseId, String courseName) {
        CourseId = courseId;
        CourseName = courseName;
    }

    public ClassCoure() {
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }
}
