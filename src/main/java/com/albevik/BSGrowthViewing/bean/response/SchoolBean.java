/*
 * Holds one school record, including two pairs of coordinates and a distance value, and builds it
 * from JSON through Gson. Every accessor stores or returns a field unchanged; nothing here
 * computes DisTance from the coordinates, so it holds only what the JSON or setDisTance supplied.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class SchoolBean {

    /**
     * Field names double as JSON keys under Gson's default naming, so a key must match the exact
     * spelling and case: a key Distance would not fill DisTance.
     */
    private String Id;
    private String Name;
    private String SchoolSeriesNumber;
    /**
     * ApiAddress and FileServerAddress are kept as plain strings with no format check.
     */
    private String ApiAddress;
    private String FileServerAddress;
    private String CreateTime;
    private String CreateUserId;
    private String CreateUserName;
    /**
     * Coordinate and distance fields are doubles that read 0.0 when absent, so a missing
     * coordinate looks the same as a real 0.0.
     */
    private double Longitude;
    private double Latitude;
    private String ParentCode;
    /**
     * Hierarchy and Type are stored as whole numbers; a fractional JSON value for either makes
     * parsing fail.
     */
    private int Hierarchy;
    private int Type;
    private String Remark;
    private double TargetLongitude;
    private double TargetLatitude;
    private double DisTance;

    /**
     * Creates a new Gson for each call and maps the whole string onto a fresh SchoolBean. Null or
     * empty input yields null rather than an empty bean, and malformed JSON throws
     * JsonSyntaxException, so callers must handle both before reading fields.
     */
    public static SchoolBean objectFromData(String str) {

        return new Gson().fromJson(str, SchoolBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getSchoolSeriesNumber() {
        return SchoolSeriesNumber;
    }

    public void setSchoolSeriesNumber(String SchoolSeriesNumber) {
        this.SchoolSeriesNumber = SchoolSeriesNumber;
    }

    public String getApiAddress() {
        return ApiAddress;
    }

    public void setApiAddress(String ApiAddress) {
        this.ApiAddress = ApiAddress;
    }

    public String getFileServerAddress() {
        return FileServerAddress;
    }

    public void setFileServerAddress(String FileServerAddress) {
        this.FileServerAddress = FileServerAddress;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    public String getParentCode() {
        return ParentCode;
    }

    public void setParentCode(String ParentCode) {
        this.ParentCode = ParentCode;
    }

    public int getHierarchy() {
        return Hierarchy;
    }

    public void setHierarchy(int Hierarchy) {
        this.Hierarchy = Hierarchy;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public double getDisTance() {
        return DisTance;
    }

    public void setDisTance(double disTance) {
        DisTance = disTance;
    }

    public double getTargetLongitude() {
        return TargetLongitude;
    }

    public void setTargetLongitude(double targetLongitude) {
        TargetLongitude = targetLongitude;
    }

    public double getTargetLatitude() {
        return TargetLatitude;
    }

    public void setTargetLatitude(double targetLatitude) {
        TargetLatitude = targetLatitude;
    }
}
