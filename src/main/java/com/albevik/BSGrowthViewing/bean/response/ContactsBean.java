/*
 * Extends the index library's BaseIndexBean and overrides one hook, getOrderName, so the indexed
 * list files each contact under its Name. Every other member is a plain field with a getter and
 * setter, covering the contact's own data and the Patriarch fields.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.banzhi.indexrecyclerview.bean.BaseIndexBean;

/**
 * 通讯录中的一个联系人; students carry their parent (Patriarch*).
 * Given to the index bar, which groups by getOrderName().
 */
public class ContactsBean extends BaseIndexBean {

    private String Id;
    private String Name;
    private String PhotoUrl;
    private String Phone;
    private String Remark;
    /**
     * UserType is an int code stored as given; nothing here checks it, and the Patriarch fields
     * are filled independently of it.
     */
    private int UserType;
    private String PatriarchId;
    private String PatriarchName;
    private String PatriarchPicture;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String PhotoUrl) {
        this.PhotoUrl = PhotoUrl;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
    }

    public String getPatriarchId() {
        return PatriarchId;
    }

    public void setPatriarchId(String PatriarchId) {
        this.PatriarchId = PatriarchId;
    }

    public String getPatriarchName() {
        return PatriarchName;
    }

    public void setPatriarchName(String PatriarchName) {
        this.PatriarchName = PatriarchName;
    }

    public String getPatriarchPicture() {
        return PatriarchPicture;
    }

    public void setPatriarchPicture(String PatriarchPicture) {
        this.PatriarchPicture = PatriarchPicture;
    }

    /**
     * Overriding this hook decides where each contact is filed in the indexed list, so changing
     * the returned value moves every entry.
     */
    @Override
    public String getOrderName() {
        // Returns the raw Name, so a contact whose Name is null or empty hands that value straight
        // to the index logic.
        return Name;
    }
}
