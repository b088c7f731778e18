/*
 * Immutable record of a scanned student: a scan flag plus the student's id, name and class, all
 * set once in the constructor with no setters. Implementing Serializable lets it travel through
 * Java serialization, for example in an Android Bundle.
 */
package com.albevik.BSGrowthViewing.bean;

import java.io.Serializable;

/**
 * 老师扫码时关联的学生
 */
public class ScanBean implements Serializable {

    private boolean scan;
    private String studentId;
    private String studentName;
    private String studentClass;

    public ScanBean(boolean scan, String studentId, String studentName, String studentClass) {
        this.scan = scan;
        this.studentId = studentId;
        this.studentName = studentName;
        this.studentClass = studentClass;
    }

    public boolean isScan() {
        return scan;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentClass() {
        return studentClass;
    }
}
