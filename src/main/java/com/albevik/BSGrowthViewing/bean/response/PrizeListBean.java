/*
 * Repeats the fields of PrizeBean except UserType and adds a TitleType code, a score, the
 * reviewer's id, name, note and date, the student, teacher, class, activity, dimension and level
 * info, and a list of attachments. Most accessors only read or write a field. The two date getters
 * instead ask DateUtils to move the stored text from the yyyy-MM-dd'T'HH:mm:ss pattern to
 * yyyy-MM-dd, and they fall back to the raw text if that throws. The getters never change the
 * stored strings, so a setter followed by its getter can return a different string from the one
 * that was set.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.Attachment;

import java.text.SimpleDateFormat;
import java.util.List;

public class PrizeListBean extends BaseBean<PrizeListBean> {

    private double Score;
    private String VerifyUserId;
    private String VerifyUserName;
    private String VerifyDescription;
    private String VerifyDate;
    private String ClassId;
    private String Id;
    /**
     * TitleType is an integer code that PrizeBean lacks. Its values are not defined in this class.
     */
    private int TitleType;
    private String TitleName;
    private String TitleLevel;
    private String TitleCategories;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String SchoolId;
    private int TitleStatus;
    private String TermId;
    private String Description;
    private int MemberType;
    private String MemberId;
    private UserInfo StudentInfo;
    /**
     * This field and SchoolActivitiesInfo each share a name with their own type. Inside
     * expressions such as the getter's return, the simple name resolves to the field.
     */
    private ClassInfo ClassInfo;
    private UserInfo TeacherInfo;
    private SchoolActivitiesInfo SchoolActivitiesInfo;
    /**
     * This is null when never set. The getter returns the list itself, so changes a caller makes
     * to it show up in this bean.
     */
    private List<Attachment> AttachmentList;
    private DimensionalityInfo EvaluationDimensionalityInfo;
    private TitlesLevelInfo StudentTitlesLevelInfo;

    public DimensionalityInfo getEvaluationDimensionalityInfo() {
        return EvaluationDimensionalityInfo;
    }

    public void setEvaluationDimensionalityInfo(DimensionalityInfo evaluationDimensionalityInfo) {
        EvaluationDimensionalityInfo = evaluationDimensionalityInfo;
    }

    public TitlesLevelInfo getStudentTitlesLevelInfo() {
        return StudentTitlesLevelInfo;
    }

    public void setStudentTitlesLevelInfo(TitlesLevelInfo studentTitlesLevelInfo) {
        StudentTitlesLevelInfo = studentTitlesLevelInfo;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getTitleType() {
        return TitleType;
    }

    public void setTitleType(int TitleType) {
        this.TitleType = TitleType;
    }

    public String getTitleName() {
        return TitleName;
    }

    public void setTitleName(String TitleName) {
        this.TitleName = TitleName;
    }

    public String getTitleLevel() {
        return TitleLevel;
    }

    public void setTitleLevel(String TitleLevel) {
        this.TitleLevel = TitleLevel;
    }

    public String getTitleCategories() {
        return TitleCategories;
    }

    public void setTitleCategories(String TitleCategories) {
        this.TitleCategories = TitleCategories;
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

        // Each call builds a new pair of formatters, so no SimpleDateFormat instance is shared
        // between calls or threads.
        try{
           SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");

            // The parse pattern includes the time, but the output pattern has only year, month and
            // day, so the time of day is dropped from the text that is returned.
            return  DateUtils.convertFormat(CreateTime,format1,format2);
        }catch (Exception e){
            // If the conversion throws for any reason, the stack trace is printed and the stored
            // text is returned unchanged, so the caller still gets a displayable value instead of
            // an exception.
            e.printStackTrace();
            return CreateTime;
        }

    }

    /**
     * This stores the text as given, and only getCreateTime reformats it. Code that reads the
     * field directly, including Gson when it serialises this bean, sees the full stored value.
     */
    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public int getTitleStatus() {
        return TitleStatus;
    }

    public void setTitleStatus(int TitleStatus) {
        this.TitleStatus = TitleStatus;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int MemberType) {
        this.MemberType = MemberType;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public UserInfo getStudentInfo() {
        return StudentInfo;
    }

    public void setStudentInfo(UserInfo StudentInfo) {
        this.StudentInfo = StudentInfo;
    }

    public ClassInfo getClassInfo() {
        return ClassInfo;
    }

    public void setClassInfo(ClassInfo ClassInfo) {
        this.ClassInfo = ClassInfo;
    }

    public UserInfo getTeacherInfo() {
        return TeacherInfo;
    }

    public void setTeacherInfo(UserInfo TeacherInfo) {
        this.TeacherInfo = TeacherInfo;
    }

    public SchoolActivitiesInfo getSchoolActivitiesInfo() {
        return SchoolActivitiesInfo;
    }

    public void setSchoolActivitiesInfo(SchoolActivitiesInfo SchoolActivitiesInfo) {
        this.SchoolActivitiesInfo = SchoolActivitiesInfo;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        this.ClassId = classId;
    }

    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        this.AttachmentList = attachmentList;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public String getVerifyUserId() {
        return VerifyUserId;
    }

    public void setVerifyUserId(String verifyUserId) {
        VerifyUserId = verifyUserId;
    }

    public String getVerifyUserName() {
        return VerifyUserName;
    }

    public void setVerifyUserName(String verifyUserName) {
        VerifyUserName = verifyUserName;
    }

    public String getVerifyDescription() {
        return VerifyDescription;
    }

    public void setVerifyDescription(String verifyDescription) {
        VerifyDescription = verifyDescription;
    }

    public String getVerifyDate() {
        // This does the same conversion as getCreateTime, applied to VerifyDate. The formatters
        // are rebuilt on each call, and any failure returns the stored text.
        try{
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");

            return  DateUtils.convertFormat(VerifyDate,format1,format2);
        }catch (Exception e){
            e.printStackTrace();
            return VerifyDate;
        }


    }

    public void setVerifyDate(String verifyDate) {
        VerifyDate = verifyDate;
    }
}
