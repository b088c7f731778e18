/*
 * Holds one evaluation index read from JSON by Gson: its scoring settings, area and dimension
 * data, attachments, and links to a parent index and child indexes, so a list of these beans can
 * describe a tree. The bean also carries a checked flag and an input score, which are set through
 * plain setters. It sorts by LSZB and then by IndexScourceType, and it equals another bean by Id
 * alone. It gives ZBMC as display text for the picker wheel and for ItemTextProvider lists, with
 * Id as the item key. Because equality and ordering read different fields, two beans with the same
 * Id can still compare as non-zero.
 */
package com.albevik.BSGrowthViewing.bean.response;

import android.support.annotation.NonNull;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.Gson;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.bean.request.BaseRequest;
import com.albevik.BSGrowthViewing.listener.ItemTextProvider;

import java.io.Serializable;
import java.util.List;

public class IndexBean extends BaseRequest implements IPickerViewData, ItemTextProvider ,Serializable,Comparable {

    /**
     * Content and AttendId are package-private, as are childList, isChecked, inputScore,
     * AttachmentList, IsPublic, ActivityType and LifeTimeType, so classes in this package can
     * reach them without the getters.
     */
    String Content;
    String AttendId;
    private String CreateTime;
    private String CreateUserId;
    private String CreateUserName;
    private String AreaProvinceId;
    private String AreaProvinceName;
    private String EvaluationDimensionalityId;
    private String EvaluationDimensionalityName;
    private String Id;
    private String LSZB;
    private String ZBMC;
    private int MarkType;
    private int IndexType;
    private int IsEnabled;
    private double Score;
    private double GroupScore;
    private double ClassScore;
    private int IndexScourceType;
    private int EvaluationMethod;
    private double FullScore;
    private double DefaultScore;
    private double IntervalScore;
    private String PictureUrl;
    private int Type;
    private int OrderNumber;
    private Object ZBSM;
    /**
     * ParentInfo points one level up and childList one level down, and nothing in this class keeps
     * the two sides in step, so code that builds a tree has to set both.
     */
    private IndexBean ParentInfo;
    List<IndexBean> childList;
    boolean isChecked;
    double inputScore;
    List<Attachment> AttachmentList;


    int IsPublic;

    public int getIsPublic() {
        return IsPublic;
    }

    public void setIsPublic(int isPublic) {
        IsPublic = isPublic;
    }

    /**
     * Gson matches JSON keys to field names exactly, case included, so a key "ZBMC" fills ZBMC.
     * Keys with no matching field are ignored, and absent keys leave nulls and zeros.
     */
    public static IndexBean objectFromData(String str) {
        return new Gson().fromJson(str, IndexBean.class);
    }

    public String getAttendId() {
        return AttendId;
    }

    public void setAttendId(String attendId) {
        AttendId = attendId;
    }

    public double getInputScore() {
        return inputScore;
    }

    public void setInputScore(double inputScore) {
        this.inputScore = inputScore;
    }

    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        AttachmentList = attachmentList;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    int ActivityType;
    int LifeTimeType;

    public int getLifeTimeType() {
        return LifeTimeType;
    }

    public void setLifeTimeType(int lifeTimeType) {
        LifeTimeType = lifeTimeType;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getLSZB() {
        return LSZB;
    }

    public void setLSZB(String LSZBT) {
        this.LSZB = LSZBT;
    }

    public String getZBMC() {
        return ZBMC;
    }

    public void setZBMC(String ZBMC) {
        this.ZBMC = ZBMC;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int markType) {
        MarkType = markType;
    }

    public int getIndexType() {
        return IndexType;
    }

    public int getIndexScourceType() {
        return IndexScourceType;
    }

    public void setIndexScourceType(int indexScourceType) {
        IndexScourceType = indexScourceType;
    }

    public void setIndexType(int indexType) {
        IndexType = indexType;
    }

    public int getIsEnabled() {
        return IsEnabled;
    }

    public void setIsEnabled(int isEnabled) {
        IsEnabled = isEnabled;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public double getGroupScore() {
        return GroupScore;
    }

    public void setGroupScore(double groupScore) {
        GroupScore = groupScore;
    }

    public double getClassScore() {
        return ClassScore;
    }

    public void setClassScore(double classScore) {
        ClassScore = classScore;
    }

    public int getEvaluationMethod() {
        return EvaluationMethod;
    }

    public void setEvaluationMethod(int evaluationMethod) {
        EvaluationMethod = evaluationMethod;
    }

    public double getFullScore() {
        return FullScore;
    }

    public void setFullScore(double fullScore) {
        FullScore = fullScore;
    }

    public double getDefaultScore() {
        return DefaultScore;
    }

    public void setDefaultScore(double defaultScore) {
        DefaultScore = defaultScore;
    }

    public double getIntervalScore() {
        return IntervalScore;
    }

    public void setIntervalScore(double intervalScore) {
        IntervalScore = intervalScore;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }

    public Object getZBSM() {
        return ZBSM;
    }

    public void setZBSM(Object ZBSM) {
        this.ZBSM = ZBSM;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getAreaProvinceId() {
        return AreaProvinceId;
    }

    public void setAreaProvinceId(String areaProvinceId) {
        AreaProvinceId = areaProvinceId;
    }

    public String getAreaProvinceName() {
        return AreaProvinceName;
    }

    public void setAreaProvinceName(String areaProvinceName) {
        AreaProvinceName = areaProvinceName;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getEvaluationDimensionalityId() {
        return EvaluationDimensionalityId;
    }

    public void setEvaluationDimensionalityId(String evaluationDimensionalityId) {
        EvaluationDimensionalityId = evaluationDimensionalityId;
    }

    public String getEvaluationDimensionalityName() {
        return EvaluationDimensionalityName;
    }

    public void setEvaluationDimensionalityName(String evaluationDimensionalityName) {
        EvaluationDimensionalityName = evaluationDimensionalityName;
    }

    public IndexBean getParentInfo() {
        return ParentInfo;
    }

    public void setParentInfo(IndexBean parentInfo) {
        ParentInfo = parentInfo;
    }

    public List<IndexBean> getChildList() {
        return childList;
    }

    public void setChildList(List<IndexBean> childList) {
        this.childList = childList;
    }


    /** Orders by LSZB first, then by IndexScourceType. */
    @Override
    public int compareTo(@NonNull Object o) {
        // The argument must be an IndexBean, or the cast throws ClassCastException, and both LSZB
        // values must be non-null. Example: LSZB "A" vs "A" with IndexScourceType 1 vs 2 returns
        // -1, while LSZB "A" vs "B" returns String.compareTo's negative result whatever the
        // IndexScourceType values are.
        IndexBean indexBean=(IndexBean)o;
    if(LSZB.compareTo(indexBean.LSZB)==0){
        if(IndexScourceType == indexBean.IndexScourceType){
            return  0;
        }else if(IndexScourceType < indexBean.IndexScourceType){
            return  -1;
        }
        return  1;
    }
         return LSZB.compareTo(indexBean.LSZB);
    }

    @Override
    public boolean equals(Object obj) {
        // The cast runs before the null check, so a null argument reaches the check as null, but
        // an argument of another class throws ClassCastException here.
        IndexBean indexBean=(IndexBean)obj;
        //首先进行非空判断
        if(indexBean!=null&&indexBean.getId()!=null){
            // When the other bean has an Id, only the Ids are compared, and a null Id on this bean
            // gives false. When the argument or its Id is null, the superclass's equals decides.
            return indexBean.getId().equals(this.Id);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Uses Id alone, to match equals. Id must be set before the bean is hashed, for example as
        // a HashSet element or HashMap key, because a null Id throws NullPointerException here.
        return Id.hashCode();
    }

    @Override
    public String getPickerViewText() {
        // This is the text the pickerview wheel shows for the item. getItemText returns the same
        // ZBMC, so pickers and ItemTextProvider lists show one label.
        return ZBMC;
    }

    /**
     * Returns Id as the item key, the same value that equals and hashCode use.
     */
    public String getItemId() {
        return Id;
    }

    @Override
    public String getItemText() {
        return ZBMC;
    }
}
