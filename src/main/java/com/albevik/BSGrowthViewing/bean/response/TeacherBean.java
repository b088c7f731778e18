/*
 * Holds a teacher record of string, int and Object-typed fields, plus a boolean select flag and a
 * nested list of further TeacherBean instances. It extends BaseBean and implements Serializable,
 * so a whole instance, including its nested list, can pass through Java serialization. Each
 * accessor reads or writes one field directly, with no validation, conversion or copying, and no
 * field depends on another.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the JVM derives one from the class structure, so adding,
 * removing or retyping a field makes previously serialized instances fail to read back with
 * InvalidClassException.
 */
public class TeacherBean extends BaseBean implements Serializable{


    private String Id;
    private String GH;
    private String XM;
    /**
     * XBM and the other int fields start at 0, so a value that was never set reads the same as an
     * explicit 0.
     */
    private int XBM;
    private int AssistTeacher;
    private String TitleOfTechnology;
    /**
     * TitleTime and the other time fields are plain strings; nothing here parses them or checks a
     * date format.
     */
    private String TitleTime;
    private String MZM;
    private String CSRQ;
    /**
     * SFZJH and the other Object-typed fields accept any value; serializing the bean throws
     * NotSerializableException if one holds an object that is not Serializable.
     */
    private Object SFZJH;
    private Object Qualifications;
    private Object ContactTel;
    private String ZP;
    /**
     * The accessors keep this exact spelling, getAauthorized and setAauthorized, so callers must
     * use it as written.
     */
    private String Aauthorized;
    private String WorkTime;
    private String ToSchoolTime;
    private String InSchoolTime;
    private Object ZZMMM;
    private String PartyTime;
    private Object Democracy;
    private String DemocracyTime;
    private Object FamilyAddress;
    private Object ContactAddress;
    private Object Subject;
    private Object Remark;
    private Object FullTeacher;
    private Object TeacherAge;
    private Object Doctoral;
    /**
     * These fields are lower-case while most others are capitalised, so any name-based binding
     * reads them from lower-case keys.
     */
    private Object zhiwu;
    private Object waiyu;
    private Object xinxi;
    private Object putonghua;
    private Object gugan;
    private String gugandate;
    private Object TeacherType;
    private Object PRTitleOfTechnology;
    private String PRTitleTime;
    private Object TeacherQualificationType;
    private String zhiwuRzTime;
    private Object TeachingSubjects;
    private Object JG;
    private int Auditing;
    private int IsDelete;
    private int IsEdit;
    private int RegisterType;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String AreaSchoolId;
    private String AreaSchoolName;
    private Object Email;
    /**
     * IsChoose and select are separate fields; setting one never updates the other.
     */
    private int IsChoose;

    /**
     * Starts false and is not transient, so Java serialization carries it along with the record
     * data.
     */
    private boolean select;

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen through this bean.
     */
    public List<TeacherBean> getSendData() {
        return sendData;
    }

    /**
     * Keeps the caller's list by reference without copying; null is accepted and later returned as
     * null.
     */
    public void setSendData(List<TeacherBean> sendData) {
        this.sendData = sendData;
    }

    /**
     * Serializing a bean also writes every listed bean and their own sendData lists; a bean that
     * appears more than once is written once and referenced afterwards.
     */
    private List<TeacherBean> sendData;
    public boolean isSelect() {
        return select;
    }

    /**
     * Only the flag changes; nothing is notified, so code that reads it must read it again after
     * this call.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }



    /**
     * Returns null until set, since no code in this class initializes any field.
     */
    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getGH() {
        return GH;
    }

    public void setGH(String GH) {
        this.GH = GH;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    public int getXBM() {
        return XBM;
    }

    public void setXBM(int XBM) {
        this.XBM = XBM;
    }

    public int getAssistTeacher() {
        return AssistTeacher;
    }

    public void setAssistTeacher(int AssistTeacher) {
        this.AssistTeacher = AssistTeacher;
    }

    public String getTitleOfTechnology() {
        return TitleOfTechnology;
    }

    public void setTitleOfTechnology(String TitleOfTechnology) {
        this.TitleOfTechnology = TitleOfTechnology;
    }

    public String getTitleTime() {
        return TitleTime;
    }

    public void setTitleTime(String TitleTime) {
        this.TitleTime = TitleTime;
    }

    public String getMZM() {
        return MZM;
    }

    public void setMZM(String MZM) {
        this.MZM = MZM;
    }

    /**
     * CSRQ is a plain string like the other text fields; it is returned without trimming or format
     * checks.
     */
    public String getCSRQ() {
        return CSRQ;
    }

    public void setCSRQ(String CSRQ) {
        this.CSRQ = CSRQ;
    }

    /**
     * Returns Object, so callers must check the runtime type before casting; a wrong cast fails
     * with ClassCastException.
     */
    public Object getSFZJH() {
        return SFZJH;
    }

    /**
     * Nothing checks the value here, and a non-Serializable one only fails once the bean is
     * serialized.
     */
    public void setSFZJH(Object SFZJH) {
        this.SFZJH = SFZJH;
    }

    public Object getQualifications() {
        return Qualifications;
    }

    public void setQualifications(Object Qualifications) {
        this.Qualifications = Qualifications;
    }

    public Object getContactTel() {
        return ContactTel;
    }

    public void setContactTel(Object ContactTel) {
        this.ContactTel = ContactTel;
    }

    public String getZP() {
        return ZP;
    }

    public void setZP(String ZP) {
        this.ZP = ZP;
    }

    public String getAauthorized() {
        return Aauthorized;
    }

    public void setAauthorized(String Aauthorized) {
        this.Aauthorized = Aauthorized;
    }

    public String getWorkTime() {
        return WorkTime;
    }

    public void setWorkTime(String WorkTime) {
        this.WorkTime = WorkTime;
    }

    public String getToSchoolTime() {
        return ToSchoolTime;
    }

    public void setToSchoolTime(String ToSchoolTime) {
        this.ToSchoolTime = ToSchoolTime;
    }

    public String getInSchoolTime() {
        return InSchoolTime;
    }

    public void setInSchoolTime(String InSchoolTime) {
        this.InSchoolTime = InSchoolTime;
    }

    public Object getZZMMM() {
        return ZZMMM;
    }

    public void setZZMMM(Object ZZMMM) {
        this.ZZMMM = ZZMMM;
    }

    public String getPartyTime() {
        return PartyTime;
    }

    public void setPartyTime(String PartyTime) {
        this.PartyTime = PartyTime;
    }

    /**
     * Democracy is Object-typed while DemocracyTime is a string, so the two are read with
     * different handling.
     */
    public Object getDemocracy() {
        return Democracy;
    }

    public void setDemocracy(Object Democracy) {
        this.Democracy = Democracy;
    }

    public String getDemocracyTime() {
        return DemocracyTime;
    }

    public void setDemocracyTime(String DemocracyTime) {
        this.DemocracyTime = DemocracyTime;
    }

    public Object getFamilyAddress() {
        return FamilyAddress;
    }

    public void setFamilyAddress(Object FamilyAddress) {
        this.FamilyAddress = FamilyAddress;
    }

    public Object getContactAddress() {
        return ContactAddress;
    }

    public void setContactAddress(Object ContactAddress) {
        this.ContactAddress = ContactAddress;
    }

    public Object getSubject() {
        return Subject;
    }

    public void setSubject(Object Subject) {
        this.Subject = Subject;
    }

    public Object getRemark() {
        return Remark;
    }

    public void setRemark(Object Remark) {
        this.Remark = Remark;
    }

    public Object getFullTeacher() {
        return FullTeacher;
    }

    public void setFullTeacher(Object FullTeacher) {
        this.FullTeacher = FullTeacher;
    }

    public Object getTeacherAge() {
        return TeacherAge;
    }

    public void setTeacherAge(Object TeacherAge) {
        this.TeacherAge = TeacherAge;
    }

    public Object getDoctoral() {
        return Doctoral;
    }

    public void setDoctoral(Object Doctoral) {
        this.Doctoral = Doctoral;
    }

    public Object getZhiwu() {
        return zhiwu;
    }

    public void setZhiwu(Object zhiwu) {
        this.zhiwu = zhiwu;
    }

    public Object getWaiyu() {
        return waiyu;
    }

    public void setWaiyu(Object waiyu) {
        this.waiyu = waiyu;
    }

    public Object getXinxi() {
        return xinxi;
    }

    public void setXinxi(Object xinxi) {
        this.xinxi = xinxi;
    }

    public Object getPutonghua() {
        return putonghua;
    }

    public void setPutonghua(Object putonghua) {
        this.putonghua = putonghua;
    }

    public Object getGugan() {
        return gugan;
    }

    public void setGugan(Object gugan) {
        this.gugan = gugan;
    }

    public String getGugandate() {
        return gugandate;
    }

    public void setGugandate(String gugandate) {
        this.gugandate = gugandate;
    }

    /**
     * TeacherType is Object-typed; compare it only after checking whether it holds a string, a
     * number or another kind of value.
     */
    public Object getTeacherType() {
        return TeacherType;
    }

    public void setTeacherType(Object TeacherType) {
        this.TeacherType = TeacherType;
    }

    public Object getPRTitleOfTechnology() {
        return PRTitleOfTechnology;
    }

    public void setPRTitleOfTechnology(Object PRTitleOfTechnology) {
        this.PRTitleOfTechnology = PRTitleOfTechnology;
    }

    public String getPRTitleTime() {
        return PRTitleTime;
    }

    public void setPRTitleTime(String PRTitleTime) {
        this.PRTitleTime = PRTitleTime;
    }

    public Object getTeacherQualificationType() {
        return TeacherQualificationType;
    }

    public void setTeacherQualificationType(Object TeacherQualificationType) {
        this.TeacherQualificationType = TeacherQualificationType;
    }

    public String getZhiwuRzTime() {
        return zhiwuRzTime;
    }

    public void setZhiwuRzTime(String zhiwuRzTime) {
        this.zhiwuRzTime = zhiwuRzTime;
    }

    public Object getTeachingSubjects() {
        return TeachingSubjects;
    }

    public void setTeachingSubjects(Object TeachingSubjects) {
        this.TeachingSubjects = TeachingSubjects;
    }

    public Object getJG() {
        return JG;
    }

    public void setJG(Object JG) {
        this.JG = JG;
    }

    /**
     * Auditing is a plain int with no allowed range enforced here; any value, including negatives,
     * is kept.
     */
    public int getAuditing() {
        return Auditing;
    }

    public void setAuditing(int Auditing) {
        this.Auditing = Auditing;
    }

    /**
     * Returned as stored; this bean attaches no behaviour to the value.
     */
    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
    }

    public int getIsEdit() {
        return IsEdit;
    }

    public void setIsEdit(int IsEdit) {
        this.IsEdit = IsEdit;
    }

    public int getRegisterType() {
        return RegisterType;
    }

    /**
     * Any int is stored as given; there is no check against a set of allowed register types.
     */
    public void setRegisterType(int RegisterType) {
        this.RegisterType = RegisterType;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    /**
     * AreaSchoolId and AreaSchoolName are stored separately; setting one does not update the
     * other.
     */
    public String getAreaSchoolId() {
        return AreaSchoolId;
    }

    public void setAreaSchoolId(String AreaSchoolId) {
        this.AreaSchoolId = AreaSchoolId;
    }

    public String getAreaSchoolName() {
        return AreaSchoolName;
    }

    public void setAreaSchoolName(String AreaSchoolName) {
        this.AreaSchoolName = AreaSchoolName;
    }

    /**
     * Email is Object-typed like the other loosely typed fields, so callers check its runtime type
     * before use.
     */
    public Object getEmail() {
        return Email;
    }

    public void setEmail(Object Email) {
        this.Email = Email;
    }

    /**
     * Returns the int as stored; it is separate from isSelect, so callers choosing between them
     * must read the one they need.
     */
    public int getIsChoose() {
        return IsChoose;
    }

    public void setIsChoose(int IsChoose) {
        this.IsChoose = IsChoose;
    }
}
