/*
 * Holds the ParamsType switch, the ParamsObject id it governs and a UserType int. Because
 * ParamsType defaults to 0, an unset request falls under the user-id branch of the rule in the
 * class comment.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 组织机构请求，ParamsType 1 时 ParamsObject 为机构 id，否则为用户 id
 */
public class OrganizationRequest extends BaseRequest {

    private int ParamsType;
    private String ParamsObject;
    private int UserType;

    public int getParamsType() {
        return ParamsType;
    }

    public void setParamsType(int paramsType) {
        ParamsType = paramsType;
    }

    public String getParamsObject() {
        return ParamsObject;
    }

    public void setParamsObject(String paramsObject) {
        ParamsObject = paramsObject;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }
}
