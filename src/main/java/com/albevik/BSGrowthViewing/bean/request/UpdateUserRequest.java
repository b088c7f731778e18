/*
 * Holds the same profile fields as UpdateUserInfoRequest plus HeadImgUrl, keyed by UserId and
 * UserType, with plain accessors and no validation.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class UpdateUserRequest extends BaseRequest {
    private String Name;
    /**
     * Gender and UserType are int codes without meanings defined in this class. An unset one reads
     * 0, which cannot be told apart from an explicit 0.
     */
    private int Gender;
    private String ContractTel;
    /**
     * ContractAdress keeps this exact name in the field and its accessors, so name-based JSON
     * mapping uses it as the key.
     */
    private String ContractAdress;
    private String Email;
    private String UserId;
    /**
     * HeadImgUrl is stored as a plain String, and nothing here checks that it is a well-formed
     * URL.
     */
    private String HeadImgUrl;
    private int UserType;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int Gender) {
        this.Gender = Gender;
    }

    public String getContractTel() {
        return ContractTel;
    }

    public void setContractTel(String ContractTel) {
        this.ContractTel = ContractTel;
    }

    public String getContractAdress() {
        return ContractAdress;
    }

    public void setContractAdress(String ContractAdress) {
        this.ContractAdress = ContractAdress;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getHeadImgUrl() {
        return HeadImgUrl;
    }

    public void setHeadImgUrl(String HeadImgUrl) {
        this.HeadImgUrl = HeadImgUrl;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
    }
}
