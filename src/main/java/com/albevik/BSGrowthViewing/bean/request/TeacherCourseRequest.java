/*
 * Pairs a teacher id with a class id. objectFromData can build one from JSON, using Gson to fill
 * the private TeacherId and ClassId fields from keys of the same names.
 */
package com.albevik.BSGrowthViewing.bean.request;

import com.google.gson.Gson;

public class TeacherCourseRequest extends BaseRequest {
    private String TeacherId;
    private String ClassId;

    public static TeacherCourseRequest objectFromData(String str) {

        return new Gson().fromJson(str, TeacherCourseRequest.class);
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }
}
