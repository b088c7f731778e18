/*
 * Holds the settings of one evaluation object belonging to an evaluation activity, as private
 * fields with plain getters and setters that store and return values unchanged. It implements
 * Serializable but extends no base bean, unlike the neighbouring response classes. No method
 * computes or validates anything.
 */
package com.albevik.BSGrowthViewing.bean.response;

import java.io.Serializable;

public class ObjectInfo implements Serializable {

    /**
     * Id and EvaluationActivityId are independent Strings. EvaluationActivityName is stored beside
     * the id and is never looked up from it, so the two can drift apart if only one is set.
     */
    private String Id;
    private String EvaluationObjectName;
    private String EvaluationActivityId;
    private String EvaluationActivityName;
    /**
     * ParticipationEvaluationObjectType and EvaluationMethod are int codes whose meaning is not
     * defined here; any integer is accepted, and an unset one reads as 0.
     */
    private int ParticipationEvaluationObjectType;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private int BaseNumber;
    /**
     * IsSelectStudent and IsAll are ints used as flags, so values other than 0 and 1 are stored
     * without complaint.
     */
    private int IsSelectStudent;
    private int Hierarchy;
    private int IsAll;
    private int EvaluationMethod;
    /**
     * CoursIds, RoleIds, ObjectUserTypes and EvaluationObjectSetInfoList are typed Object, so
     * callers must check the runtime type before casting, and all four are null until set. Because
     * the class is Serializable, any non-null value placed in them must itself be serializable, or
     * Java serialization of this object throws NotSerializableException.
     */
    private Object CoursIds;
    private Object RoleIds;
    private Object ObjectUserTypes;
    private Object EvaluationObjectSetInfoList;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getEvaluationObjectName() {
        return EvaluationObjectName;
    }

    public void setEvaluationObjectName(String evaluationObjectName) {
        EvaluationObjectName = evaluationObjectName;
    }

    public String getEvaluationActivityId() {
        return EvaluationActivityId;
    }

    public void setEvaluationActivityId(String evaluationActivityId) {
        EvaluationActivityId = evaluationActivityId;
    }

    public String getEvaluationActivityName() {
        return EvaluationActivityName;
    }

    public void setEvaluationActivityName(String evaluationActivityName) {
        EvaluationActivityName = evaluationActivityName;
    }

    public int getParticipationEvaluationObjectType() {
        return ParticipationEvaluationObjectType;
    }

    public void setParticipationEvaluationObjectType(int participationEvaluationObjectType) {
        ParticipationEvaluationObjectType = participationEvaluationObjectType;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getBaseNumber() {
        return BaseNumber;
    }

    public void setBaseNumber(int baseNumber) {
        BaseNumber = baseNumber;
    }

    public int getIsSelectStudent() {
        return IsSelectStudent;
    }

    public void setIsSelectStudent(int isSelectStudent) {
        IsSelectStudent = isSelectStudent;
    }

    public int getHierarchy() {
        return Hierarchy;
    }

    public void setHierarchy(int hierarchy) {
        Hierarchy = hierarchy;
    }

    public int getIsAll() {
        return IsAll;
    }

    public void setIsAll(int isAll) {
        IsAll = isAll;
    }

    public int getEvaluationMethod() {
        return EvaluationMethod;
    }

    public void setEvaluationMethod(int evaluationMethod) {
        EvaluationMethod = evaluationMethod;
    }

    public Object getCoursIds() {
        return CoursIds;
    }

    public void setCoursIds(Object coursIds) {
        CoursIds = coursIds;
    }

    public Object getRoleIds() {
        return RoleIds;
    }

    public void setRoleIds(Object roleIds) {
        RoleIds = roleIds;
    }

    public Object getObjectUserTypes() {
        return ObjectUserTypes;
    }

    public void setObjectUserTypes(Object objectUserTypes) {
        ObjectUserTypes = objectUserTypes;
    }

    public Object getEvaluationObjectSetInfoList() {
        return EvaluationObjectSetInfoList;
    }

    public void setEvaluationObjectSetInfoList(Object evaluationObjectSetInfoList) {
        EvaluationObjectSetInfoList = evaluationObjectSetInfoList;
    }
}
