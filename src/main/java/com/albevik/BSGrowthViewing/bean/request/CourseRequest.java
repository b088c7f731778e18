/*
 * Carries only a teacher id on top of BaseRequest, read and written through one getter and setter
 * pair.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class CourseRequest extends BaseRequest {
    String TeacherId;

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }
}
