/*
 * Holds a user name, a contact telephone and a combined user-name-or-phone value. It does not
 * extend BaseRequest.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class VertifyRequest {
    /**
     * UserName and ContactTel are public, so callers may bypass the setters, while
     * UserNameOrPhoneNumber is package-private.
     */
    public String UserName;
    public String ContactTel;
    String UserNameOrPhoneNumber;

    public String getUserNameOrPhoneNumber() {
        return UserNameOrPhoneNumber;
    }

    public void setUserNameOrPhoneNumber(String userNameOrPhoneNumber) {
        UserNameOrPhoneNumber = userNameOrPhoneNumber;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getContactTel() {
        return ContactTel;
    }

    public void setContactTel(String contactTel) {
        ContactTel = contactTel;
    }

}
