/*
 * Holds the editable profile fields of one user (name, gender, contact telephone and address,
 * email), keyed by UserId and UserType, with accessors only.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class UpdateUserInfoRequest extends BaseRequest {
    private String Name;
    /**
     * Gender and UserType are int codes whose meanings are not defined here. Both read 0 until
     * set.
     */
    private int Gender;
    private String ContractTel;
    /**
     * The field and its accessors share the name ContractAdress, so a name-based JSON mapper
     * writes that exact key.
     */
    private String ContractAdress;
    private String Email;
    private String UserId;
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

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
    }
}
