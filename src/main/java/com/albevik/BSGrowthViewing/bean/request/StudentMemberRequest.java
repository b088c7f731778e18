/*
 * Adds Ids, Id, UserId and UserName strings to BaseRequest; all of them are null until set.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 学生
 */

public class StudentMemberRequest extends BaseRequest{

    /**
     * Ids : 1
     * UserId : 1
     * UserName : 1
     */

    String Ids;
    String UserId;
    String UserName;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * Id is declared after its accessors, which has no effect. Ids and Id are separate fields, so
     * setting one leaves the other unchanged.
     */
    String Id;

    public String getIds() {
        return Ids;
    }

    public void setIds(String Ids) {
        this.Ids = Ids;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

}
