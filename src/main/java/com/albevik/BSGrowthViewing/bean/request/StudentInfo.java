/*
 * Holds one student's record: school, grade and organisation ids and names, creator, the ints
 * Auditing, IsDelete and RegisterType, and fields kept under short names such as XM, XH and XBM.
 * It extends nothing and can be built from JSON through objectFromData. There Gson matches keys to
 * these field names exactly, so renaming a field changes which key fills it.
 */
package com.albevik.BSGrowthViewing.bean.request;

import com.google.gson.Gson;

public class StudentInfo {

    /**
     * AreaSchoolId :
     * AreaSchoolName :
     * Auditing : 0
     * CreateUserId :
     * CreateUserName :
     * FamilyAddress : #维编码
     * Id :
     * RegisterType : 1
     * GradeId :
     * GradeName :
     * IDCode:身份证号码
     * ZP:照片
     * StudyType:就读方式
     * JG:籍贯
     * JoinDateTime:入学时间
     * LXDH：联系电话
     * MZM：民族码
     * XJH：学籍号
     * XH：学号
     * SFZJH：身份证件号
     * XBM：性别
     * SchoolOrganizationId :
     * SchoolOrganizationName :
     * XM：学生姓名
     */

    private String AreaSchoolId;
    private String AreaSchoolName;
    /**
     * Auditing, IsDelete, RegisterType and XBM are the only int fields; they read 0 until set or
     * parsed, while every String field reads null.
     */
    private int Auditing;
    private String CreateUserId;
    private String CreateUserName;
    private String FamilyAddress;
    private String GradeId;
    private String GradeName;
    private String SchoolOrganizationId;
    private String SchoolOrganizationName;
    private int IsDelete;
    private int RegisterType;
    /**
     * IDCode and SFZJH are separate String fields, and nothing here keeps them in step.
     */
    private String IDCode;
    private String ZP;
    private String StudyType;
    private String JG;
    private String JoinDateTime;
    private String LXDH;
    private String MZM;
    private String XJH;
    private String XH;
    private String SFZJH;
    private int    XBM;
    private String XM;
    /**
     * Id alone is package-private, and Gson still fills it because Gson reads fields of any access
     * level.
     */
    String Id;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getXM() {
        return XM;
    }

    /**
     * setXM, setFamilyAddress and setZP need this. because their parameters share the fields'
     * names; the other setters take lower-case parameters and assign directly.
     */
    public void setXM(String XM) {
        this.XM = XM;
    }
    /**
     * Creates a new Gson per call and maps each JSON key onto the field of the same name, case
     * included. Missing keys leave null or 0, extra keys are skipped, and malformed JSON throws
     * JsonSyntaxException. For example, {"XM":"a","XBM":1} gives XM "a", XBM 1, and null or 0
     * everywhere else. A non-numeric value for an int field such as XBM also makes parsing fail.
     */
    public static StudentInfo objectFromData(String str) {

        return new Gson().fromJson(str, StudentInfo.class);
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }

    public String getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(String schoolOrganizationName) {
        SchoolOrganizationName = schoolOrganizationName;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int isDelete) {
        IsDelete = isDelete;
    }

    public int getRegisterType() {
        return RegisterType;
    }

    public void setRegisterType(int registerType) {
        RegisterType = registerType;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getAreaSchoolId() {
        return AreaSchoolId;
    }

    public void setAreaSchoolId(String areaSchoolId) {
        AreaSchoolId = areaSchoolId;
    }

    public String getAreaSchoolName() {
        return AreaSchoolName;
    }

    public void setAreaSchoolName(String areaSchoolName) {
        AreaSchoolName = areaSchoolName;
    }

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String gradeId) {
        GradeId = gradeId;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public int getAuditing() {
        return Auditing;
    }

    public void setAuditing(int auditing) {
        Auditing = auditing;
    }

    public int getXBM() {
        return XBM;
    }

    /**
     * XBM is an int while the other short-named fields are Strings, so it cannot hold null and
     * defaults to 0.
     */
    public void setXBM(int xbm) {
        XBM = xbm;
    }

    public String getSFZJH() {
        return SFZJH;
    }

    public void setSFZJH(String sfzjh) {
        SFZJH = sfzjh;
    }

    public String getXH() {
        return XH;
    }

    public void setXH(String xh) {
        XH = xh;
    }

    public String getXJH() {
        return XJH;
    }

    public void setXJH(String xjh) {
        XJH = xjh;
    }

    public String getMZM() {
        return MZM;
    }

    public void setMZM(String mzm) {
        MZM = mzm;
    }

    public String getLXDH() {
        return LXDH;
    }

    public void setLXDH(String lxdh) {
        LXDH = lxdh;
    }

    public String getJoinDateTime() {
        return JoinDateTime;
    }

    public void setJoinDateTime(String joinDateTime) {
        JoinDateTime = joinDateTime;
    }

    public String getJG() {
        return JG;
    }

    public void setJG(String jg) {
        JG = jg;
    }

    public String getFamilyAddress() {
        return FamilyAddress;
    }

    public void setFamilyAddress(String FamilyAddress) {
        this.FamilyAddress = FamilyAddress;
    }

    public String getStudyType() {
        return StudyType;
    }

    public void setStudyType(String studyType) {
        StudyType = studyType;
    }

    public String getIDCode() {
        return IDCode;
    }

    public void setIDCode(String idCode) {
        IDCode = idCode;
    }

    public String getZP() {
        return ZP;
    }

    public void setZP(String ZP) {
        this.ZP = ZP;
    }
}
