/*
 * Wraps a title text and a list of StarsBean records. When Gson fills it, the field names must
 * match the JSON keys TitleText and StudentAllStartsDetailInfoList exactly, case included.
 */
package com.albevik.BSGrowthViewing.bean.response;

import java.util.List;

public class StarsRoot {
    String TitleText;

    public String getTitleText() {
        return TitleText;
    }

    public void setTitleText(String titleText) {
        TitleText = titleText;
    }

    public List<StarsBean> getStudentAllStartsDetailInfoList() {
        return StudentAllStartsDetailInfoList;
    }

    public void setStudentAllStartsDetailInfoList(List<StarsBean> studentAllStartsDetailInfoList) {
        StudentAllStartsDetailInfoList = studentAllStartsDetailInfoList;
    }

    List<StarsBean> StudentAllStartsDetailInfoList;


}
