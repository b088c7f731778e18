/*
 * Holds one growth system's count with its logo, basic and promotion icons, read from JSON by
 * objectFromData. Equality and hashing use GrowthId only.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class RankDataInfo {

    /**
     * 成长体系Id
     */
    private String GrowthId;
    /**
     * 成长体系图标
     */
    private String Logo;
    private int Count;

    /**
     * 成长体系基础图标
     */
    private String BasicIcon;
    /**
     * 成长体系晋级图标
     */
    private String PromotionIcon;

    public String getBasicIcon() {
        return BasicIcon;
    }

    public void setBasicIcon(String basicIcon) {
        BasicIcon = basicIcon;
    }

    public String getPromotionIcon() {
        return PromotionIcon;
    }

    public void setPromotionIcon(String promotionIcon) {
        PromotionIcon = promotionIcon;
    }

    public static RankDataInfo objectFromData(String str) {

        return new Gson().fromJson(str, RankDataInfo.class);
    }

    public String getGrowthId() {
        return GrowthId;
    }

    public void setGrowthId(String growthId) {
        GrowthId = growthId;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    /**
     * Two instances are equal exactly when their GrowthId strings are equal or both null, and
     * Count and the icons are ignored. For example, an entry with id A and count 2 equals one with
     * id A and count 5, so a HashSet keeps only one of them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The getClass comparison rejects subclasses, so a subclass instance never equals a plain
        // RankDataInfo.
        if (o == null || getClass() != o.getClass())
            return false;

        RankDataInfo that = (RankDataInfo) o;

        return GrowthId != null ? GrowthId.equals(that.GrowthId) : that.GrowthId == null;

    }

    @Override
    public int hashCode() {
        // This uses the hash of GrowthId, or 0 when it is null. That matches equals, so equal
        // objects always share a hash.
        return GrowthId != null ? GrowthId.hashCode() : 0;
    }
}
