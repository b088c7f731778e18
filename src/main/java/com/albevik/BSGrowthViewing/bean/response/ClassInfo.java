/*
 * Describes one class record as parsed from JSON by objectFromData through Gson, with identity,
 * naming, school and creator fields plus several integer flags and counts. Every accessor is a
 * plain read or write of one field, with no checks or conversions.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class ClassInfo {

    private String Id;
    private String Name;
    private String ParentCode;
    private String Alias;
    private int OrderNum;
    /**
     * MatriculationYear and CreateTime are kept as raw strings. No date or number parsing happens
     * here, so their format is whatever the JSON sent.
     */
    private String MatriculationYear;
    /**
     * Israduation, like IsDelete, Type and MultiSchoolType, is an int, not a boolean, so a JSON
     * true or false here fails to parse. A missing key leaves 0.
     */
    private int Israduation;
    private int Type;
    private int MultiSchoolType;
    /**
     * Typed as Object, like Remark, so Gson keeps whatever the JSON holds. A string stays a
     * String, a number becomes a Double, an object becomes a map and an array becomes a List, so
     * test the runtime type before casting.
     */
    private Object MultiSchoolId;
    private Object Remark;
    private int IsDelete;
    /**
     * This is the only lower-case field, so Gson fills it from a "logo" key and not from "Logo";
     * the match is case-sensitive.
     */
    private String logo;
    private String AreaSchoolId;
    private String AreaSchoolName;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private int ClassNumber;

    /**
     * Creates a new Gson each time. A null input yields null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static ClassInfo objectFromData(String str) {

        return new Gson().fromJson(str, ClassInfo.class);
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

    public String getParentCode() {
        return ParentCode;
    }

    public void setParentCode(String ParentCode) {
        this.ParentCode = ParentCode;
    }

    public String getAlias() {
        return Alias;
    }

    public void setAlias(String Alias) {
        this.Alias = Alias;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(int OrderNum) {
        this.OrderNum = OrderNum;
    }

    public String getMatriculationYear() {
        return MatriculationYear;
    }

    public void setMatriculationYear(String MatriculationYear) {
        this.MatriculationYear = MatriculationYear;
    }

    public int getIsraduation() {
        return Israduation;
    }

    public void setIsraduation(int Israduation) {
        this.Israduation = Israduation;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getMultiSchoolType() {
        return MultiSchoolType;
    }

    public void setMultiSchoolType(int MultiSchoolType) {
        this.MultiSchoolType = MultiSchoolType;
    }

    public Object getMultiSchoolId() {
        return MultiSchoolId;
    }

    public void setMultiSchoolId(Object MultiSchoolId) {
        this.MultiSchoolId = MultiSchoolId;
    }

    public Object getRemark() {
        return Remark;
    }

    public void setRemark(Object Remark) {
        this.Remark = Remark;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAreaSchoolId() {
        return AreaSchoolId;
    }

    public void setAreaSchoolId(String AreaSchoolId) {
        this.AreaSchoolId = AreaSchoolId;
    }

    public String getAreaSchoolName() {
        return AreaSchoolName;
    }

    public void setAreaSchoolName(String AreaSchoolName) {
        this.AreaSchoolName = AreaSchoolName;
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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getClassNumber() {
        return ClassNumber;
    }

    public void setClassNumber(int ClassNumber) {
        this.ClassNumber = ClassNumber;
    }
}
