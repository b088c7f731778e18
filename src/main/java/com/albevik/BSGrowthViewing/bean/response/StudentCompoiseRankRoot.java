/*
 * Top-level ranking response. objectFromData parses the whole JSON object at once, and Gson uses
 * the lists' generic types to build each StudentList item as a StudentCompoiseRankBean and each
 * PromotionSetList item as a StudentCompoiseRankPromotion.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class StudentCompoiseRankRoot {

    private List<StudentCompoiseRankBean> StudentList;
    private List<StudentCompoiseRankPromotion> PromotionSetList;

    /**
     * Either list is null, not empty, when its key is absent. Malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    public static StudentCompoiseRankRoot objectFromData(String str) {

        return new Gson().fromJson(str, StudentCompoiseRankRoot.class);
    }

    public List<StudentCompoiseRankBean> getStudentList() {
        return StudentList;
    }

    public void setStudentList(List<StudentCompoiseRankBean> StudentList) {
        this.StudentList = StudentList;
    }

    public List<StudentCompoiseRankPromotion> getPromotionSetList() {
        return PromotionSetList;
    }

    public void setPromotionSetList(List<StudentCompoiseRankPromotion> PromotionSetList) {
        this.PromotionSetList = PromotionSetList;
    }
}
