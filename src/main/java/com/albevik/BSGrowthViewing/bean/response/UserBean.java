/*
 * Carries a user's profile and token as Gson reads them from JSON. Most fields take the key
 * spelled exactly like the field name, while userId, ClazzName and PhotoURL are renamed through
 * @SerializedName. The class only stores and returns values, and no method checks or derives
 * anything except toString, which hides the password. Fields declared without private, such as
 * CachedVersion, StudentGender, permissions and IsCoureTeacher, are still read and written by
 * Gson, since it binds every non-static, non-transient field whatever its access.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.annotations.SerializedName;
import com.albevik.BSGrowthViewing.bean.BaseBean;

public class UserBean extends BaseBean{

    /**
     * Has no annotation, so the JSON key must be the lower-case "token"; Gson matches keys
     * case-sensitively.
     */
    private String token;

    /**
     * Filled from the JSON key "Id" and written back under "Id", so a key named "userId" is not
     * bound to this field.
     */
    @SerializedName("Id")
    private String userId;
    private String UserName;
    private String Password;
    private String TrueName;
    /**
     * UserType, IsActivity, Logins and the other int fields stay 0 when their keys are missing,
     * which looks the same as a real 0.
     */
    private int UserType;
    private int IsActivity;
    private int Logins;
    private String EndLoginTime;
    private String OrganizationId;
    private String OrganizationName;
    private String GradeId;
    private String GradeName;
    private String ClassId;

    /**
     * One of two setters for ClazzName. setClassName makes the same assignment, and getClazzName
     * reads the field back.
     */
    public void setClazzName(String clazzName) {
        ClazzName = clazzName;
    }

    /**
     * Bound to the JSON key "ClassName" rather than the field name, and toString also prints it
     * under the "ClassName" label.
     */
    @SerializedName("ClassName")
    private String ClazzName;
    private String JoinSchoolTime;
    private String StudentGroupId;
    private String StudentGroupName;
    private String StudentName;
    private String Email;

    /**
     * Gson reads this field from "photoUrl", "PhotoURL" or "ZP" but writes only "photoUrl". When
     * several of these keys appear, each one read overwrites the field, so the one later in the
     * text wins.
     */
    @SerializedName(value = "photoUrl", alternate = {"PhotoURL", "ZP"})
    private String PhotoURL;
    private String WebFilePath;
    private String FileServerApiPath;
    private String WebHtml5Path;
    //学籍号
    private String StudentId;
    private int IsMultiStudent;
    private int MultiSchoolType;
    private int RegisterType;

    public String getCachedVersion() {
        return CachedVersion;
    }

    public void setCachedVersion(String cachedVersion) {
        CachedVersion = cachedVersion;
    }

    /**
     * Package-private and unannotated, so it maps to the key "CachedVersion" just like the private
     * fields map to their names.
     */
    String CachedVersion;
    /**
     * Stored apart from Sex; nothing in this class copies one into the other.
     */
    int StudentGender;



    /**
     * Kept as a single String under the lower-case key "permissions"; reading anything inside it
     * is left to callers.
     */
    String  permissions;
    private int Sex;

    public int getStudentGender() {
        return StudentGender;
    }

    public void setStudentGender(int studentGender) {
        StudentGender = studentGender;
    }


    /**
     * Separate from PhotoURL and not covered by its alternate keys; only the key "StudentPhotoURL"
     * fills it.
     */
    private String StudentPhotoURL;

    public String getStudentPhotoURL() {
        return StudentPhotoURL;
    }

    public void setStudentPhotoURL(String studentPhotoURL) {
        StudentPhotoURL = studentPhotoURL;
    }

    /**
     * The accessors drop the Is prefix, but Gson goes by the field, so the JSON key stays
     * "IsCoureTeacher".
     */
    public boolean isCoureTeacher() {
        return IsCoureTeacher;
    }

    public void setCoureTeacher(boolean coureTeacher) {
        IsCoureTeacher = coureTeacher;
    }

    boolean IsCoureTeacher;

    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    //联系住址
    private String ContactAddress;
    //联系电话
    private String ContactTel;
                                                          //是否班主任
    private String IsHeadMaster;
    private String CellPhone;//手机号

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    /**
     * Returns the stored value as given by the JSON or the setter; toString is the one place it is
     * masked.
     */
    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
    }

    public int getIsActivity() {
        return IsActivity;
    }

    public void setIsActivity(int IsActivity) {
        this.IsActivity = IsActivity;
    }

    public int getLogins() {
        return Logins;
    }

    public void setLogins(int Logins) {
        this.Logins = Logins;
    }

    public String getEndLoginTime() {
        return EndLoginTime;
    }

    public void setEndLoginTime(String EndLoginTime) {
        this.EndLoginTime = EndLoginTime;
    }

    public String getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(String OrganizationId) {
        this.OrganizationId = OrganizationId;
    }

    public String getOrganizationName() {
        return OrganizationName;
    }

    public void setOrganizationName(String OrganizationName) {
        this.OrganizationName = OrganizationName;
    }

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String GradeId) {
        this.GradeId = GradeId;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String GradeName) {
        this.GradeName = GradeName;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    public String getClazzName() {
        return ClazzName;
    }

    /**
     * Despite its name, this writes ClazzName, the same field that setClazzName writes.
     */
    public void setClassName(String ClassName) {
        this.ClazzName = ClassName;
    }

    public String getJoinSchoolTime() {
        return JoinSchoolTime;
    }

    public void setJoinSchoolTime(String JoinSchoolTime) {
        this.JoinSchoolTime = JoinSchoolTime;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String StudentName) {
        this.StudentName = StudentName;
    }

    public int getIsMultiStudent() {
        return IsMultiStudent;
    }

    public void setIsMultiStudent(int IsMultiStudent) {
        this.IsMultiStudent = IsMultiStudent;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getPhotoURL() {
        return PhotoURL;
    }

    public void setPhotoURL(String PhotoURL) {
        this.PhotoURL = PhotoURL;
    }

    public String getWebFilePath() {
        return WebFilePath;
    }

    public void setWebFilePath(String WebFilePath) {
        this.WebFilePath = WebFilePath;
    }

    public String getFileServerApiPath() {
        return FileServerApiPath;
    }

    public void setFileServerApiPath(String FileServerApiPath) {
        this.FileServerApiPath = FileServerApiPath;
    }

    public String getWebHtml5Path() {
        return WebHtml5Path;
    }

    public void setWebHtml5Path(String WebHtml5Path) {
        this.WebHtml5Path = WebHtml5Path;
    }

    public int getRegisterType() {
        return RegisterType;
    }

    public void setRegisterType(int RegisterType) {
        this.RegisterType = RegisterType;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }
    public String getContactAddress() {
        return ContactAddress;
    }

    public void setContactAddress(String ContactAddress) {
        this.ContactAddress = ContactAddress;
    }

    public String getContactTel() {
        return ContactTel;
    }

    public void setContactTel(String ContactTel) {
        this.ContactTel = ContactTel;
    }

    public String getStudentGroupId() {
        return StudentGroupId;
    }

    public void setStudentGroupId(String StudentGroupId) {
        this.StudentGroupId = StudentGroupId;
    }

    public String getStudentGroupName() {
        return StudentGroupName;
    }

    public void setStudentGroupName(String StudentGroupName) {
        this.StudentGroupName = StudentGroupName;
    }

    public int getMultiSchoolType() {
        return MultiSchoolType;
    }

    public void setMultiSchoolType(int MultiSchoolType) {
        this.MultiSchoolType = MultiSchoolType;
    }

    /**
     * Returns the raw String, not a boolean, so callers compare its text instead of testing it as
     * a flag.
     */
    public String getIsHeadMaster() {
        return IsHeadMaster;
    }

    public void setIsHeadMaster(String isHeadMaster) {
        IsHeadMaster = isHeadMaster;
    }

    public String getCellPhone() {
        return CellPhone;
    }

    public void setCellPhone(String cellPhone) {
        CellPhone = cellPhone;
    }

    @Override
    public String toString() {
        // Prints userId through StudentName in declaration order. Password shows as "***" whenever
        // it is set and as null when it is null. token, Email, PhotoURL, the path fields and every
        // field declared after StudentName are left out.
        return "UserBean{" +
                "userId='" + userId + '\'' +
                ", UserName='" + UserName + '\'' +
                ", Password='" + (Password == null ? null : "***") + '\'' +
                ", TrueName='" + TrueName + '\'' +
                ", UserType=" + UserType +
                ", IsActivity=" + IsActivity +
                ", Logins=" + Logins +
                ", EndLoginTime='" + EndLoginTime + '\'' +
                ", OrganizationId='" + OrganizationId + '\'' +
                ", OrganizationName='" + OrganizationName + '\'' +
                ", GradeId='" + GradeId + '\'' +
                ", GradeName='" + GradeName + '\'' +
                ", ClassId='" + ClassId + '\'' +
                ", ClassName='" + ClazzName + '\'' +
                ", JoinSchoolTime='" + JoinSchoolTime + '\'' +
                ", StudentId='" + StudentId + '\'' +
                ", StudentName='" + StudentName + '\'' +
                '}';
    }
}
