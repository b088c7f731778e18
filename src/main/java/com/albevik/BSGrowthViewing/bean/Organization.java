/*
 * School-type record with its grade list, tied to a user id and an isAll flag so that stored rows
 * can be split into two lists by a query. The grades exist in two forms: gradeList, filled from
 * the "GradeInformationModelList" key, and childResult, a JSON string copy written by
 * setChildResult. getGradeList prefers gradeList and falls back to parsing childResult. The static
 * lookups read the most recent stored UserBean and filter rows by its id.
 */
package com.albevik.BSGrowthViewing.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.albevik.BSGrowthViewing.annotation.CourseNameMark;
import com.albevik.BSGrowthViewing.bean.response.UserBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class Organization extends BaseBean<Organization>{

    @CourseNameMark
    private String MultiSchoolTypeName;
    @SerializedName("GradeInformationModelList")
    private List<GradeBean> gradeList;
    /**
     * Holds the grade list serialized as JSON text rather than as objects.
     */
    private String childResult;
    int isAll;
    boolean select;
    String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getIsAll() {
        return isAll;
    }

    public void setIsAll(int isAll) {
        this.isAll = isAll;
    }

    public String getMultiSchoolTypeName() {
        return MultiSchoolTypeName;
    }

    public void setMultiSchoolTypeName(String multiSchoolTypeName) {
        MultiSchoolTypeName = multiSchoolTypeName;
    }

    public List<GradeBean> getGradeList() {
        // When gradeList is null or empty, the list is parsed again from childResult on every
        // call, so changes made to the returned list are not kept. A null childResult gives null.
        if (gradeList!=null&&gradeList.size()!=0) {
            return gradeList;
        }else {
            return new Gson().fromJson(getChildResult(),new TypeToken<List<GradeBean>>(){}.getType());
        }
    }

    public void setGradeList(List<GradeBean> gradeList) {
        this.gradeList = gradeList;
    }

    public String getChildResult() {
        return childResult;
    }

    public void setChildResult(List<GradeBean> childResult) {
        // Stores a JSON copy, so later changes to the passed list do not reach childResult.
        this.childResult = new Gson().toJson(childResult);
    }

    @Override
    public String toString() {
        return "Organization{" +
                "MultiSchoolTypeName='" + MultiSchoolTypeName + '\'' +
                ", GradeInformationModelList=" + gradeList +
                '}';
    }

    /**
     * These are the two values that the lookups below compare against the isAll column.
     */
    public static final String ALL = "1";
    public static final String MINE = "2";
    public static List<Organization> getOranizations(){
        return getOranization(ALL);
    }
    public static List<Organization> getOranizationsByMe(){
        return getOranization(MINE);
    }

    public static List<Organization> getOranization(String isAll){
        // findLast returns the most recently saved UserBean row, so the lookups follow whichever
        // user was stored last.
        UserBean userBean = DataSupport.findLast(UserBean.class);
        // Both conditions must hold, so rows saved for another user or with the other flag value
        // are left out.
        return DataSupport.where("isAll = ? and userId = ?",isAll,userBean.getUserId()).find(Organization.class);
    }
}
