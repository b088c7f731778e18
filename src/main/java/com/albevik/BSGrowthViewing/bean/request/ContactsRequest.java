/*
 * Holds search inputs, namely a name, a user-name-or-phone string, an OrgnizationId and a user
 * type, for a request on top of BaseRequest, each with a plain getter and setter.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class ContactsRequest extends BaseRequest {
     /**
      * SearchName and UserNameOrPhoneNumber are separate fields; setting one leaves the other as
      * it was.
      */
     String SearchName;
    private String UserNameOrPhoneNumber;
    String OrgnizationId;
    /**
     * An int, so it reads 0 until set.
     */
    private int UserType;


    public String getSearchName() {
        return SearchName;
    }

    public void setSearchName(String searchName) {
        SearchName = searchName;
    }

    public String getOrgnizationId() {
        return OrgnizationId;
    }

    public void setOrgnizationId(String orgnizationId) {
        OrgnizationId = orgnizationId;
    }

    public String getUserNameOrPhoneNumber() {
        return UserNameOrPhoneNumber;
    }

    public void setUserNameOrPhoneNumber(String userNameOrPhoneNumber) {
        UserNameOrPhoneNumber = userNameOrPhoneNumber;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }
}
