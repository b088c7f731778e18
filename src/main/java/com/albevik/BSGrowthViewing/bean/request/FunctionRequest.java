/*
 * Asks for a user's function menu. Type picks which menu is returned, and the other fields add the
 * user, a school id and two int codes.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 功能菜单请求，Type：1 管理员菜单，2 其他用户菜单
 */
public class FunctionRequest extends BaseRequest {

    private String UserId;
    private String AreaProvinceSchoolId;
    /**
     * An unset Type reads 0, which is neither the admin value 1 nor the other-user value 2.
     */
    private int Type;
    private int UserType;
    /**
     * MultiSchoolType is an int code, so it reads 0 when unset.
     */
    private int MultiSchoolType;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getAreaProvinceSchoolId() {
        return AreaProvinceSchoolId;
    }

    public void setAreaProvinceSchoolId(String areaProvinceSchoolId) {
        AreaProvinceSchoolId = areaProvinceSchoolId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public int getMultiSchoolType() {
        return MultiSchoolType;
    }

    public void setMultiSchoolType(int multiSchoolType) {
        MultiSchoolType = multiSchoolType;
    }
}
