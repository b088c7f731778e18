/*
 * Class record that Gson parses from JSON, that LitePal can store, and that a picker shows by its
 * name. Equality is decided by name, and the id is compared only when both sides have one.
 */
package com.albevik.BSGrowthViewing.bean;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.albevik.BSGrowthViewing.annotation.CourseIdMark;
import com.albevik.BSGrowthViewing.annotation.CourseNameMark;

import org.litepal.crud.DataSupport;

/**
 *
 * 班级
 *
 */

public class ClassBean extends DataSupport implements IPickerViewData {
    /**
     * Gson reads the id from either "Id" or "ClassId" and writes it back as "Id".
     */
    @SerializedName(alternate = "ClassId", value = "Id")
    @CourseIdMark
    private String classId;
    @SerializedName("ClassName")
    @CourseNameMark
    private String clazzname;

    private String MatriculationYear;
    public ClassBean(String classId,String clazzname){
        this.classId =classId;
        this.clazzname =clazzname;
    }
    public ClassBean(){}

    /**
     * Parses one JSON object into a new ClassBean; keys that are absent leave their fields null.
     */
    public static ClassBean objectFromData(String str) {
         return new Gson().fromJson(str, ClassBean.class);
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClazzname() {
        return clazzname;
    }

    public void setClazzname(String clazzname) {
        this.clazzname = clazzname;
    }

    public String getMatriculationYear() {
        return MatriculationYear;
    }

    public void setMatriculationYear(String matriculationYear) {
        MatriculationYear = matriculationYear;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ClassBean classBean = (ClassBean) o;
        // A null id on either side skips the id check. So ("1","A") equals (null,"A"), while
        // ("1","A") and ("2","A") differ. Names must match, and two null names count as a match.
        return (classId==null||classBean.classId ==null||classId.equals(classBean.classId)) &&
                (clazzname == null ? classBean.clazzname == null : clazzname.equals(classBean.clazzname));
    }

    @Override
    public int hashCode() {
        // Hashes the name alone, which keeps equal objects on the same hash because equality
        // always requires equal names.
        return clazzname == null ? 0 : clazzname.hashCode();
    }

    @Override
    public String toString() {
        return "ClassBean{" +
                "classId='" + classId + '\'' +
                ", clazzname='" + clazzname + '\'' +
                ", MatriculationYear='" + MatriculationYear + '\'' +
                '}';
    }

    @Override
    public String getPickerViewText() {
        // The picker row shows the class name, which is null when none was parsed or set.
        return clazzname;
    }
}
