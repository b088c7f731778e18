/*
 * Holds one student's attendance record parsed from JSON by Gson, plus an isCheck flag. The id,
 * name, photo and number fields carry @SerializedName with alternate keys, so one class can read
 * several JSON shapes. The other fields match their JSON keys by field name. Equality and hash
 * code depend only on id, so sets and maps treat two records with the same id as one entry.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class StudentAttendanceBean {

    /**
     * On reading, Gson accepts the key id, Id or StudentId; on writing, it emits id. If one JSON
     * object holds more than one of these keys, the last one read wins.
     */
    @SerializedName(alternate = {"Id","StudentId"},value = "id")
    private String id;//Id

    @SerializedName(alternate = {"XM","StudentName"},value = "Name")
    private String name;//姓名

    @SerializedName(alternate = {"ZP","Photo"},value = "photo")
    private String photo;//照片


    @SerializedName(alternate = {"XH","StudentNumber","StuNo"},value = "number")
    private String number;//学号


    private int isInSchool;
    private int isLeaveSchool;
    private int SourceType;
    private String CreateUserName;

    public StudentAttendanceBean() {
    }
    /**
     * Builds a bean holding only a name. Its id stays null, so it equals no instance but itself.
     */
    public StudentAttendanceBean(String name) {
        this.name = name;
    }

    public static StudentAttendanceBean objectFromData(String str) {

        return new Gson().fromJson(str, StudentAttendanceBean.class);
    }


    int RecordType;

    public int getRecordType() {
        return RecordType;
    }

    public void setRecordType(int recordType) {
        RecordType = recordType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
    /**
     * This field is not transient, so Gson also reads and writes an isCheck key.
     */
    boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StudentAttendanceBean studentAttendanceBean = (StudentAttendanceBean) o;

        // Two beans are equal only when both ids are non-null and equal. A bean with a null id
        // equals only itself, which fits hashCode returning 0 for it.
        return id != null && studentAttendanceBean.id != null && id.equals(studentAttendanceBean.id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
    private String AttendTime;

    public String getAttendTime() {
        return AttendTime;
    }

    public void setAttendTime(String attendTime) {
        this.AttendTime = attendTime;
    }
    public int getSourceType() {
        return SourceType;
    }

    public void setSourceType(int SourceType) {
        this.SourceType = SourceType;
    }
    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public int getIsInSchool() {
        return isInSchool;
    }

    public void setIsInSchool(int isInSchool) {
        this.isInSchool = isInSchool;
    }

    public int getIsLeaveSchool() {
        return isLeaveSchool;
    }

    public void setIsLeaveSchool(int isLeaveSchool) {
        this.isLeaveSchool = isLeaveSchool;
    }
}
