/*
 * Holds a phone number, a user id and a source string for a request built on BaseRequest, each
 * with a plain getter and setter; the package-access fields stay null until set.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class CodeRequest extends BaseRequest {
    String  PhoneNumber;
    String  UserId;
    String  Source;


    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }
}
