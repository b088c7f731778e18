/*
 * A score record that several JSON shapes parse into. Alternate keys map the StudentId/MemberId,
 * StudentName/MemberName, IndexId/ItemId and IndexName/ItemName pairs onto one set of fields.
 * equals and hashCode both reduce CreateTime to its day, so hash-based collections keep one record
 * per creation day. compareTo instead orders records by the full timestamp through DateUtils.
 */
package com.albevik.BSGrowthViewing.bean.response;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.bean.BaseBean;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public class RevokeBean extends BaseBean implements Serializable,Comparable {

    private int IsDelete;
    public String Id;
    public String CreateTime;
    public double Score;
    /**
     * Reads memberid, StudentId or MemberId and writes memberid; the three renamed fields below
     * follow the same pattern with their own keys.
     */
    @SerializedName(alternate = {"StudentId","MemberId"},value = "memberid")
    public String MemberId;
    @SerializedName(alternate = {"StudentName","MemberName"},value = "membername")
    public String MemberName;
    @SerializedName(alternate = {"IndexId","ItemId"},value = "Itemid")
    public String ItemId;
    @SerializedName(alternate = {"IndexName","ItemName"},value = "Itemname")
    public String ItemName;
    /**
     * Gson also binds this non-transient field, so a JSON key selecr would set it.
     */
    private boolean selecr;
    int type;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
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

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public boolean isSelecr() {
        return selecr;
    }

    public void setSelecr(boolean selecr) {
        this.selecr = selecr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int isDelete) {
        IsDelete = isDelete;
    }

    /**
     * This is the only constructor, so Gson finds no no-argument one and allocates parsed
     * instances without running any constructor.
     */
    public RevokeBean(String id, String createTime, double score, String memberId, String memberName, String itemId, String itemName, int type) {
        Id = id;
        CreateTime = createTime;
        Score = score;
        MemberId = memberId;
        MemberName = memberName;
        ItemId = itemId;
        ItemName = itemName;
        this.type = type;
    }

    // Two records are equal when they were created on the same day
    @Override
    public boolean equals(Object obj) {
        // Only RevokeBean arguments are expected; any other type fails this cast.
        RevokeBean bean = (RevokeBean) obj;
        // SimpleDateFormat keeps mutable parsing state, so fresh instances are created here rather
        // than shared between callers.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Parses the timestamp with the T-separated pattern, then re-formats it with only year,
        // month and day, dropping the time of day.
        String creattime=DateUtils.convertFormat(CreateTime, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"), dateFormat);

        String creattime2=DateUtils.convertFormat(bean.CreateTime, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"), dateFormat);

        // Two records made at different hours of one day give the same day string and so count as
        // equal.
        return creattime.equals(creattime2);
    }

    // Hashes the same date part that equals compares
    @Override
    public int hashCode() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String creattime=DateUtils.convertFormat(CreateTime, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"), dateFormat);
        // A null day string hashes to 0, otherwise the day string's own hash is used, which keeps
        // hashCode consistent with equals.
        return creattime == null ? 0 : creattime.hashCode();
    }

    @Override
    public int compareTo(@NonNull Object obj) {
        RevokeBean comparestu = (RevokeBean)obj;
        // Uses the full timestamp pattern, unlike equals, so records from the same day still sort
        // by time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // Passes the other record first and this one second; swapping them would reverse the sort
        // direction.
        return DateUtils.compareDate(comparestu.CreateTime,this.CreateTime,format);
    }
}
