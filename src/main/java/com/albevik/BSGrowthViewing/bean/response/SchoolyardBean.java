/*
 * Holds one member's score entries as a list of SchoolyardItemScore together with a separate
 * total.
 */
package com.albevik.BSGrowthViewing.bean.response;

import java.util.List;

public class SchoolyardBean {

    public String MemberId;
    public String MemberName;
    public List<SchoolyardItemScore> ItemScorList;
    /**
     * Stored on its own, not summed from ItemScorList, so changing the list leaves it as it was;
     * the fields are also public, so writes may bypass the setters.
     */
    public double TotalPoints;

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

    public List<SchoolyardItemScore> getItemScorList() {
        return ItemScorList;
    }

    public void setItemScorList(List<SchoolyardItemScore> itemScorList) {
        ItemScorList = itemScorList;
    }

    public double getTotalPoints() {
        return TotalPoints;
    }

    public void setTotalPoints(double totalPoints) {
        TotalPoints = totalPoints;
    }

}
