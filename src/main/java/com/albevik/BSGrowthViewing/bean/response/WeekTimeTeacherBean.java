/*
 * Holds one teacher's record as a mutable data bean. The top level carries a teacher id, term,
 * creator fields and several int codes, plus an optional nested TeacherInfoBean with a much larger
 * set of profile fields. Every accessor only reads or writes its own field, with no validation,
 * conversion or cross-field logic, so values come back exactly as stored and no call order is
 * required. The outer class extends BaseBean, while the nested class is static and extends
 * nothing, so it can be built and filled on its own and then attached through setTeacherInfo.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.bean.BaseBean;

public class WeekTimeTeacherBean extends BaseBean {

    private String TeacherId;
    /**
     * Null until setTeacherInfo is called, so callers must check it before reading any nested
     * field.
     */
    private TeacherInfoBean TeacherInfo;
    private String TermId;
    /**
     * SchoolId is typed Object, unlike the String ids around it, so any value or null can be
     * stored and readers must check its runtime type before casting.
     */
    private Object SchoolId;
    private String CreateUserId;
    private String CreateUserName;
    /**
     * Kept and returned as the raw string; unlike WeeklyBean.getCreateTime, no format conversion
     * is applied on read.
     */
    private String CreateTime;
    /**
     * Int fields start at 0 and String fields at null until set, so an AttendType, RecordStatus,
     * LateMinutes or DutyType that was never assigned reads as 0, which cannot be told apart from
     * a stored 0.
     */
    private int AttendType;
    private int RecordStatus;
    private int LateMinutes;
    private int DutyType;
    /**
     * Placing these accessors between field declarations has no effect, since Java fields may be
     * declared after the methods that use them.
     */
    public int getDutyType() {
        return DutyType;
    }

    /**
     * The parameter name differs from the field only by case, so the bare DutyType on the left is
     * the field; renaming the parameter to DutyType would turn this into a self-assignment of the
     * parameter and the field would never change.
     */
    public void setDutyType(int dutyType) {
        DutyType = dutyType;
    }
    /**
     * Independent of TeacherId and of TeacherInfoBean.Id; nothing copies between them, so the
     * three can hold different values.
     */
    private String Id;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * Stored separately from everything inside TeacherInfo; setting one never updates the other.
     */
    private String TeacherName;

    public String getTeacherId() {
        return TeacherId;
    }

    /**
     * The parameter shadows the field, so the this. prefix is what makes the value reach the
     * field; the same-named setters below rely on the same prefix.
     */
    public void setTeacherId(String TeacherId) {
        this.TeacherId = TeacherId;
    }

    public TeacherInfoBean getTeacherInfo() {
        return TeacherInfo;
    }

    /**
     * Stores the given reference itself, so later changes made through that TeacherInfoBean are
     * visible through getTeacherInfo, and passing null detaches it.
     */
    public void setTeacherInfo(TeacherInfoBean TeacherInfo) {
        this.TeacherInfo = TeacherInfo;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String TeacherName) {
        this.TeacherName = TeacherName;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public Object getSchoolId() {
        return SchoolId;
    }

    /**
     * Accepts any object, including null, with no type check.
     */
    public void setSchoolId(Object SchoolId) {
        this.SchoolId = SchoolId;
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

    public int getAttendType() {
        return AttendType;
    }

    public void setAttendType(int AttendType) {
        this.AttendType = AttendType;
    }

    public int getRecordStatus() {
        return RecordStatus;
    }

    public void setRecordStatus(int RecordStatus) {
        this.RecordStatus = RecordStatus;
    }

    public int getLateMinutes() {
        return LateMinutes;
    }

    /**
     * No range check is made: any int, negative included, is stored as given.
     */
    public void setLateMinutes(int LateMinutes) {
        this.LateMinutes = LateMinutes;
    }

    /**
     * Static, so instances need no enclosing WeekTimeTeacherBean; it does not extend BaseBean, so
     * nothing BaseBean supplies is available here.
     */
    public static class TeacherInfoBean {

        /**
         * A separate field from the outer bean's Id and TeacherId; no code here links them.
         */
        private String Id;
        private String GH;
        private String XM;
        /**
         * This and the other int fields (AssistTeacher, Auditing, IsDelete, IsEdit, RegisterType,
         * IsChoose) default to 0 when never set, which looks the same as an explicit 0.
         */
        private int XBM;
        private int AssistTeacher;
        /**
         * Object-typed fields like this one accept any value or null, so a reader must check the
         * runtime type before casting.
         */
        private Object TitleOfTechnology;
        /**
         * Fields ending in Time are plain strings; they are neither parsed nor format-checked on
         * set or get.
         */
        private String TitleTime;
        private Object MZM;
        private String CSRQ;
        private String SFZJH;
        private Object Qualifications;
        private String ContactTel;
        private String ZP;
        private Object Aauthorized;
        private String WorkTime;
        private String ToSchoolTime;
        private String InSchoolTime;
        private Object ZZMMM;
        private String PartyTime;
        private Object Democracy;
        private String DemocracyTime;
        private Object FamilyAddress;
        private String ContactAddress;
        private Object Subject;
        private Object Remark;
        private Object FullTeacher;
        private Object TeacherAge;
        private Object Doctoral;
        /**
         * These lower-case fields follow the same plain get/set pattern, with accessors that
         * capitalise only the first letter, as in getZhiwu.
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
        /**
         * Typed Object here but String in the outer class; values are neither shared nor converted
         * between the two levels.
         */
        private Object CreateUserId;
        private Object CreateUserName;
        private String CreateTime;
        private String AreaSchoolId;
        private String AreaSchoolName;
        private Object Email;
        private int IsChoose;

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

        public Object getTitleOfTechnology() {
            return TitleOfTechnology;
        }

        public void setTitleOfTechnology(Object TitleOfTechnology) {
            this.TitleOfTechnology = TitleOfTechnology;
        }

        public String getTitleTime() {
            return TitleTime;
        }

        public void setTitleTime(String TitleTime) {
            this.TitleTime = TitleTime;
        }

        public Object getMZM() {
            return MZM;
        }

        public void setMZM(Object MZM) {
            this.MZM = MZM;
        }

        public String getCSRQ() {
            return CSRQ;
        }

        public void setCSRQ(String CSRQ) {
            this.CSRQ = CSRQ;
        }

        public String getSFZJH() {
            return SFZJH;
        }

        public void setSFZJH(String SFZJH) {
            this.SFZJH = SFZJH;
        }

        public Object getQualifications() {
            return Qualifications;
        }

        public void setQualifications(Object Qualifications) {
            this.Qualifications = Qualifications;
        }

        public String getContactTel() {
            return ContactTel;
        }

        public void setContactTel(String ContactTel) {
            this.ContactTel = ContactTel;
        }

        public String getZP() {
            return ZP;
        }

        public void setZP(String ZP) {
            this.ZP = ZP;
        }

        public Object getAauthorized() {
            return Aauthorized;
        }

        public void setAauthorized(Object Aauthorized) {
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

        public String getContactAddress() {
            return ContactAddress;
        }

        public void setContactAddress(String ContactAddress) {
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

        /**
         * The parameter differs from the field by case, so no this. is needed; giving the
         * parameter the field's exact name would make this assign the parameter to itself.
         */
        public void setTeachingSubjects(Object teachingSubjects) {
            TeachingSubjects = teachingSubjects;
        }

        public Object getJG() {
            return JG;
        }

        public void setJG(Object JG) {
            this.JG = JG;
        }

        public int getAuditing() {
            return Auditing;
        }

        public void setAuditing(int Auditing) {
            this.Auditing = Auditing;
        }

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

        public void setRegisterType(int RegisterType) {
            this.RegisterType = RegisterType;
        }

        public Object getCreateUserId() {
            return CreateUserId;
        }

        public void setCreateUserId(Object CreateUserId) {
            this.CreateUserId = CreateUserId;
        }

        public Object getCreateUserName() {
            return CreateUserName;
        }

        public void setCreateUserName(Object CreateUserName) {
            this.CreateUserName = CreateUserName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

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

        public Object getEmail() {
            return Email;
        }

        public void setEmail(Object Email) {
            this.Email = Email;
        }

        public int getIsChoose() {
            return IsChoose;
        }

        public void setIsChoose(int IsChoose) {
            this.IsChoose = IsChoose;
        }
    }
}
