/*
 * Wraps a total star value and the list of per-item details for one student, both parsed in one
 * step from JSON by Gson.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class AutonomousManagementDetailRoot {


    /**
     * TotalStart : 0
     * SocialCommentOddStudentDetailInfoList : []
     */

    private double TotalStart;
    /**
     * Gson fills each element as an AutonomousManagementDetailBean. An empty JSON array gives an
     * empty list, while an absent key leaves the field null, so callers must handle both cases.
     */
    private List<AutonomousManagementDetailBean> SocialCommentOddStudentDetailInfoList;

    public static AutonomousManagementDetailRoot objectFromData(String str) {

        return new Gson().fromJson(str, AutonomousManagementDetailRoot.class);
    }

    public double getTotalStart() {
        return TotalStart;
    }

    public void setTotalStart(double TotalStart) {
        this.TotalStart = TotalStart;
    }

    public List<AutonomousManagementDetailBean> getSocialCommentOddStudentDetailInfoList() {
        return SocialCommentOddStudentDetailInfoList;
    }

    public void setSocialCommentOddStudentDetailInfoList(List<AutonomousManagementDetailBean> SocialCommentOddStudentDetailInfoList) {
        this.SocialCommentOddStudentDetailInfoList = SocialCommentOddStudentDetailInfoList;
    }
}
