/*
 * Holds one member's id and name together with a SchoolOrganizationId string.
 */
package com.albevik.BSGrowthViewing.bean.response;

public class SchoolyardEvaluationMember {

    /**
     * The fields are public, so code may set them directly as well as through the setters, which
     * store values unchanged.
     */
    public String MemberId;
    public String MemberName;
    public String SchoolOrganizationId;

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }

}
