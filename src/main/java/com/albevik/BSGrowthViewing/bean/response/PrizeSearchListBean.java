/*
 * Holds one award search result: the award's id, name, type and content, the member's id, name and
 * photo, and who created it and when. objectFromData parses it from JSON.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class PrizeSearchListBean {


    private String Id;
    private String AwardName;
    private String MemberId;
    private String MemberName;
    private String MemberPhoto;
    private String CreateUserName;
    private String CreateTime;
    private int AwardType;

    /**
     * This field is package-private and is reached only through getContent and setContent. The
     * JSON key Gson fills is AwardContent, even though the accessors are named Content.
     */
    String AwardContent;

    /**
     * Gson matches JSON keys to field names exactly. Keys that match no field are ignored, and
     * missing keys leave null or 0.
     */
    public static PrizeSearchListBean objectFromData(String str) {

        return new Gson().fromJson(str, PrizeSearchListBean.class);
    }

    public String getContent() {
        return AwardContent;
    }

    public void setContent(String content) {
        AwardContent = content;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getAwardName() {
        return AwardName;
    }

    public void setAwardName(String AwardName) {
        this.AwardName = AwardName;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String MemberName) {
        this.MemberName = MemberName;
    }

    public String getMemberPhoto() {
        return MemberPhoto;
    }

    public void setMemberPhoto(String MemberPhoto) {
        this.MemberPhoto = MemberPhoto;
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

    public int getAwardType() {
        return AwardType;
    }

    public void setAwardType(int AwardType) {
        this.AwardType = AwardType;
    }
}
