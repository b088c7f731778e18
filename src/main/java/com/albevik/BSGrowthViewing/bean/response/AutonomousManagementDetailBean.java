/*
 * Holds one detail item of a management record, parsed from JSON by Gson: a type name, several
 * float star ratings, a duty name and count, and a list of attachments. It is the element type of
 * the detail list in AutonomousManagementDetailRoot.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;
import com.albevik.BSGrowthViewing.bean.request.Attachment;

import java.util.List;

public class AutonomousManagementDetailBean {

    /**
     * Package-private, unlike the other fields, which does not stop Gson from filling it.
     */
    String TypeName;
    /**
     * The four star fields are separate values taken from the data; Star is not computed here from
     * SelfStar, MutualStar and TeacherStart.
     */
    private float Star;
    private float SelfStar;
    private float MutualStar;
    private float TeacherStart;
    private int DutyCount;
    private String DutyName;
    /**
     * Gson builds each element as an Attachment from the request package. A missing key leaves the
     * list null, not empty.
     */
    private List<Attachment> AttachmentInfoList;

    public static AutonomousManagementDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, AutonomousManagementDetailBean.class);
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public float getStar() {
        return Star;
    }

    public void setStar(float star) {
        Star = star;
    }

    public float getSelfStar() {
        return SelfStar;
    }

    public void setSelfStar(float selfStar) {
        SelfStar = selfStar;
    }

    public float getMutualStar() {
        return MutualStar;
    }

    public void setMutualStar(float mutualStar) {
        MutualStar = mutualStar;
    }

    public float getTeacherStart() {
        return TeacherStart;
    }

    public void setTeacherStart(float teacherStart) {
        TeacherStart = teacherStart;
    }

    public String getDutyName() {
        return DutyName;
    }

    public void setDutyName(String dutyName) {
        DutyName = dutyName;
    }

    public int getDutyCount() {
        return DutyCount;
    }

    public void setDutyCount(int dutyCount) {
        DutyCount = dutyCount;
    }

    public List<Attachment> getAttachmentInfoList() {
        return AttachmentInfoList;
    }

    public void setAttachmentInfoList(List<Attachment> attachmentInfoList) {
        AttachmentInfoList = attachmentInfoList;
    }
}
