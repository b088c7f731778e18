/*
 * Read-only member record with five String fields and getters only; none can be set through this
 * class, so the values arrive through direct field writes such as reflective deserialization.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 选修课成员 (ElectiveRepository).
 */
public class ElectiveMember {
    private String Id;
    private String StudentId;
    private String StudentName;
    private String Photograph;
    private String ClassName;

    public String getId() {
        return Id;
    }

    public String getStudentId() {
        return StudentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public String getPhotograph() {
        return Photograph;
    }

    public String getClassName() {
        return ClassName;
    }
}
