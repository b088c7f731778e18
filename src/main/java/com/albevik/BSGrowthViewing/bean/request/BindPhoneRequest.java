/*
 * Pairs a user with a phone number and the verification code for it; all three values are kept as
 * strings.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 绑定手机号请求
 */
public class BindPhoneRequest extends BaseRequest {

    private String UserId;
    private String PhoneNumber;
    /**
     * Because the code is a string, any leading zeros in it are kept.
     */
    private String VerifyCode;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getVerifyCode() {
        return VerifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        VerifyCode = verifyCode;
    }
}
