/*
 * Covers several group member actions with one shape. Each action needs a different set of fields,
 * and any field left unset stays null.
 */
package com.albevik.BSGrowthViewing.bean.request;

import java.util.List;

/**
 * 小组成员请求：查询、添加（StudentIds 逗号分隔）、删除、排序（Ids）
 */
public class GroupMemberRequest extends BaseRequest {

    private String GroupId;
    /**
     * StudentId holds one student, while StudentIds holds several joined by commas; for example,
     * "s1,s2" adds two students at once.
     */
    private String StudentId;
    private String StudentIds;
    private String OrganizationId;
    /**
     * Ids is a real list, used for sorting, so the order of its elements is the order that gets
     * sent.
     */
    private List<String> Ids;
    private String GroupName;

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getStudentIds() {
        return StudentIds;
    }

    public void setStudentIds(String studentIds) {
        StudentIds = studentIds;
    }

    public String getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(String organizationId) {
        OrganizationId = organizationId;
    }

    public List<String> getIds() {
        return Ids;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list also change this
     * request.
     */
    public void setIds(List<String> ids) {
        Ids = ids;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }
}
