/*
 * Carries a password change: user name, old and new password, and a verification code, and
 * objectFromData can build one from JSON via Gson. No field is checked or compared here, including
 * whether the old and new passwords differ.
 */
package com.albevik.BSGrowthViewing.bean.request;

import com.google.gson.Gson;

public class UpdatePwdRequest extends BaseRequest {
    private String NewPassword;
    private String OldPassword;
    private String UserName;
    private String VerifyCode;

    /**
     * Keys must match the capitalized field names exactly, and malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    public static UpdatePwdRequest objectFromData(String str) {

        return new Gson().fromJson(str, UpdatePwdRequest.class);
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getOldPassword() {
        return OldPassword;
    }

    public void setOldPassword(String OldPassword) {
        this.OldPassword = OldPassword;
    }

    public String getNewPassword() {
        return NewPassword;
    }

    public void setNewPassword(String NewPassword) {
        this.NewPassword = NewPassword;
    }

    public String getVerifyCode() {
        return VerifyCode;
    }

    public void setVerifyCode(String VerifyCode) {
        this.VerifyCode = VerifyCode;
    }
}
