/*
 * Holds one member's ranking entry: the id, name, photo and organisation name, plus a list of
 * RankDataInfo counts, one per growth system. objectFromData builds it from JSON.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class RankDataBean {

    private String MemberId;
    private String MemberName;
    private String Photo;
    private String OrgName;
    /**
     * Elements are compared by GrowthId alone, so contains and indexOf find an entry by growth
     * system whatever its count or icons. The list is null when the key is absent.
     */
    private List<RankDataInfo> GrowthSystemList;

    public static RankDataBean objectFromData(String str) {

        return new Gson().fromJson(str, RankDataBean.class);
    }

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

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String orgName) {
        OrgName = orgName;
    }

    public List<RankDataInfo> getGrowthSystemList() {
        return GrowthSystemList;
    }

    public void setGrowthSystemList(List<RankDataInfo> growthSystemList) {
        GrowthSystemList = growthSystemList;
    }
}
