/*
 * Holds one score given to a member for an item, with its creation time, a type code and a select
 * flag. Equality and hashing look only at the day part of CreateTime as DateUtils converts it, and
 * ordering hands both CreateTime values to DateUtils.compareDate. Sorting a list of these
 * therefore depends only on CreateTime, while hash-based collections treat same-day entries as
 * duplicates.
 */
package com.albevik.BSGrowthViewing.bean.response;

import android.support.annotation.NonNull;

import com.alnora.baselibrary.utils.DateUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public class SchoolyardEvaluateBean implements Serializable, Comparable{

    public String Id;
    public String CreateTime;
    public double Score;
    public String MemberId;
    public String MemberName;
    public String ItemId;
    public String ItemName;
    /**
     * isSelect and type have no access modifier, so package code may change them directly; both
     * start as false and 0 unless the full constructor sets type.
     */
    boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    int type;

    /**
     * Assigns each argument to its field in order; isSelect is left false.
     */
    public SchoolyardEvaluateBean(String id, String createTime, double score, String memberId, String memberName, String itemId, String itemName,int type) {
        Id = id;
        CreateTime = createTime;
        Score = score;
        MemberId = memberId;
        MemberName = memberName;
        ItemId = itemId;
        ItemName = itemName;
        this.type = type;
    }

    /**
     * Leaves every field at its default: null strings, Score 0.0, type 0 and not selected.
     */
    public SchoolyardEvaluateBean(){

    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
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

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }


    // Two evaluations are equal when they fall on the same day
    @Override
    public boolean equals(Object obj) {
        // The argument must be a SchoolyardEvaluateBean, as any other type fails this cast with
        // ClassCastException. Member, item and score play no part, so two entries for different
        // members at different hours of one day are equal.
        SchoolyardEvaluateBean bean = (SchoolyardEvaluateBean) obj;
        // New formatters per call keep each call's parsing state apart, since SimpleDateFormat
        // keeps mutable state.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        String startTime = DateUtils.convertFormat(this.CreateTime,format2,format);
        String endTime = DateUtils.convertFormat(bean.CreateTime,format2,format);

        return startTime.equals(endTime);
    }

    // Hashes the same day string that equals compares, so equal beans share a hash code
    @Override
    public int hashCode() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String day = DateUtils.convertFormat(this.CreateTime,format2,format);
        return day == null ? 0 : day.hashCode();
    }

    @Override
    public int compareTo(@NonNull Object o) {
        SchoolyardEvaluateBean bean = (SchoolyardEvaluateBean) o;

        // The other bean's CreateTime goes first and this bean's second. The value DateUtils.compareDate returns is
        // used directly as the comparison result.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        return DateUtils.compareDate(bean.CreateTime, CreateTime,format);
    }
}
