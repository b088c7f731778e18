/*
 * Describes one title or award record: its name, level, categories and description, who created it
 * and when, the school, term, class and member it belongs to, and integer codes for status, member
 * type and user type. It has no parser of its own and no base class, and every value passes
 * through plain getters and setters.
 */
package com.albevik.BSGrowthViewing.bean.response;

public class PrizeBean {
    /**
     * UserType is package-private while the other fields are private, so classes in this package
     * can also read and set it directly.
     */
    int UserType;
    private String ClassId;
    private String Id;
    private String TitleName;
    private String TitleLevel;
    private String TitleCategories;
    private String CreateUserId;
    private String CreateUserName;
    /**
     * CreateTime is stored and returned exactly as given. In contrast, the getter in PrizeListBean
     * reformats its time.
     */
    private String CreateTime;
    private String SchoolId;
    /**
     * TitleStatus and MemberType are integer codes with no meaning defined in this class. Both are
     * 0 when never set.
     */
    private int TitleStatus;
    private String TermId;
    private String Description;
    private int MemberType;
    private String MemberId;


    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTitleName() {
        return TitleName;
    }

    public void setTitleName(String TitleName) {
        this.TitleName = TitleName;
    }

    public String getTitleLevel() {
        return TitleLevel;
    }

    public void setTitleLevel(String TitleLevel) {
        this.TitleLevel = TitleLevel;
    }

    public String getTitleCategories() {
        return TitleCategories;
    }

    public void setTitleCategories(String TitleCategories) {
        this.TitleCategories = TitleCategories;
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

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public int getTitleStatus() {
        return TitleStatus;
    }

    public void setTitleStatus(int TitleStatus) {
        this.TitleStatus = TitleStatus;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int MemberType) {
        this.MemberType = MemberType;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        this.ClassId = classId;
    }
}
