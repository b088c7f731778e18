/*
 * Adds a single SearchName filter, null until set, to the BaseRequest members.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 首页列表
 */

public class SchoolListRequest extends BaseRequest{

    String SearchName;

    public String getSearchName() {
        return SearchName;
    }

    public void setSearchName(String searchName) {
        SearchName = searchName;
    }

}
