/*
 * Carries one student's duration figures for a term and school, paired with a nested StudentBean
 * that holds the student's profile fields. Every value lives in a private field behind a plain
 * getter and setter pair. No method computes, converts or checks anything, so a getter returns
 * exactly what the last setter stored. The class extends BaseApi, so an instance also carries
 * whatever members BaseApi declares.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.api.BaseApi;

/**
 * Only the implicit no-argument constructor exists, so a fresh instance has every String and
 * StudentBean field null and every int and double field at 0. Nothing records whether a setter was
 * called, so a reader cannot tell a stored 0 from a value that was never set; getDuration()
 * returns 0 in both cases.
 */
public class MotionBean extends BaseApi{

    /**
     * Id identifies this record and is separate from StudentId; both are free-form Strings with no
     * format check, and either may be null.
     */
    private String Id;
    /**
     * StudentId is stored apart from Student, and nothing keeps it equal to Student.getId(). After
     * setStudent with a different student the two can disagree, so code that relies on them
     * matching must set both.
     */
    private String StudentId;
    /**
     * Student is a nested StudentBean held by reference; it stays null until setStudent runs, so
     * callers must null-check getStudent() before reading profile fields from it.
     */
    private StudentBean Student;
    private String TermId;
    private String SchoolId;
    /**
     * SchoolOrganizationId here is a separate field from StudentBean's own SchoolOrganizationId,
     * and this class never keeps the two in step.
     */
    private String SchoolOrganizationId;
    /**
     * CreateTime, ApproachDate and StopDate are kept as raw Strings without parsing, so their
     * format is whatever was stored. Ordering or subtracting them needs parsing first, since
     * String comparison goes character by character rather than by time.
     */
    private String CreateTime;
    /**
     * Duration is a plain int with no unit attached and no lower bound, so a negative value set by
     * a caller is kept as is.
     */
    private int Duration;
    private String ApproachDate;
    private String StopDate;
    /**
     * isSported is the only field here whose name starts in lower case, yet its accessors are
     * still named getIsSported and setIsSported. It is an int, not a boolean, so any integer, not
     * just 0 or 1, can be stored.
     */
    private int isSported;
    /**
     * TotalDuration and MaxDuration are independent stored ints. Nothing derives them from
     * Duration or checks that MaxDuration does not exceed TotalDuration.
     */
    private int TotalDuration;
    private int MaxDuration;
    /**
     * AvgDuration is a double, so a fractional value such as 3.5 is kept intact, whereas putting
     * it into one of the int fields would need a cast that truncates it to 3.
     */
    private double AvgDuration;

    public String getId() {
        return Id;
    }

    /**
     * Like every setter in this class, setId assigns the argument directly with no validation, so
     * null or an empty String is accepted and replaces the previous value.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public StudentBean getStudent() {
        return Student;
    }

    /**
     * setStudent stores the given reference itself, so later changes made through that StudentBean
     * are visible through getStudent(), and passing null detaches the student.
     */
    public void setStudent(StudentBean student) {
        Student = student;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * getDuration returns the primitive int directly, so a record that never had setDuration
     * called reports 0 rather than null.
     */
    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public String getApproachDate() {
        return ApproachDate;
    }

    public void setApproachDate(String approachDate) {
        ApproachDate = approachDate;
    }

    public String getStopDate() {
        return StopDate;
    }

    public void setStopDate(String stopDate) {
        StopDate = stopDate;
    }

    public int getIsSported() {
        return isSported;
    }

    /**
     * The this. qualifier is required because the parameter has the same name as the field;
     * without it the assignment would set the parameter to itself and leave the field unchanged.
     */
    public void setIsSported(int isSported) {
        this.isSported = isSported;
    }

    public int getTotalDuration() {
        return TotalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        TotalDuration = totalDuration;
    }

    public int getMaxDuration() {
        return MaxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        MaxDuration = maxDuration;
    }

    public double getAvgDuration() {
        return AvgDuration;
    }

    /**
     * setAvgDuration accepts any double, including NaN or infinity, and stores it without
     * rounding.
     */
    public void setAvgDuration(double avgDuration) {
        AvgDuration = avgDuration;
    }

    /**
     * StudentBean is a static nested class, so it holds no reference to an enclosing MotionBean
     * and can be created on its own before being attached with setStudent. Like the outer class it
     * has only fields and accessors. Its fields are typed String, int or Object, and each keeps
     * the Java default, null or 0, until set.
     */
    public static class StudentBean {

        /**
         * Id is the student's own identifier; no code here ties it to MotionBean's StudentId
         * field.
         */
        private String Id;
        private String XM;
        /**
         * XBM is stored as an int, so an unset value reads as 0 through getXBM.
         */
        private int XBM;
        private String XH;
        private String SchoolOrganizationId;
        /**
         * Fields declared as Object, such as XSLBM, accept any value. Their getters return Object,
         * so a caller must check the runtime type with instanceof before casting, or a wrong cast
         * throws ClassCastException.
         */
        private Object XSLBM;
        private String JoinDateTime;
        private Object JoinType;
        private Object JoinMode;
        private Object StudyType;
        private Object StudentStatus;
        private Object XJH;
        private Object SFZJH;
        /**
         * CSRQ, JoinDateTime, JoinPoliticsDate and CreateTime are Strings holding whatever text
         * was stored, with no date parsing or checking done here.
         */
        private String CSRQ;
        private Object XXM;
        private String JG;
        private Object MZM;
        private Object GJDQM;
        private String JKZKM;
        private String FamilyAddress;
        private String LXDH;
        private String TXDZ;
        private Object ResidenceType;
        private Object HKSZD;
        private Object CSDM;
        private Object GraduateSchool;
        private Object GraduateSchoolNo;
        private Object JoinNo;
        private Object BH;
        private Object StudyLanguage;
        /**
         * SFLDRK and the int fields named Is... below are ints rather than booleans, so they can
         * hold any integer. Code reading them must decide for itself which values count as set.
         */
        private int SFLDRK;
        private Object CivilianAddress;
        private int IsCivilian;
        private int IsSoldier;
        private Object GATQWM;
        private int IsTeacherChild;
        private Object ZZMMM;
        private Object PoliticsNo;
        private String JoinPoliticsDate;
        private Object MidExamNo;
        private Object HuiExamNo;
        private Object XMPY;
        private Object CYM;
        private Object TC;
        private Object XYZJM;
        private String YZBM;
        private Object DZXX;
        private Object ZYDZ;
        /**
         * Parents is a single String, not a collection, so any structure inside it is left for the
         * caller to interpret.
         */
        private String Parents;
        private Object BirthPlaceDivisionCode;
        private Object HKXZM;
        private int DSZYBZ;
        private int IsPreschoolEducation;
        private int IsChildrenLeftBehind;
        private int IsNeedApplyDunding;
        private int IsEnjoyAComplement;
        private int IsOrphan;
        private Object DistanceToSchool;
        private Object WayGoSchool;
        private int IsTakeSchoolBus;
        private Object SFZJYXQ;
        private Object TypeOfDisability;
        private int DegreeInGovernmentPurchases;
        private int IsWithClass;
        private int IsMartyrSun;
        private Object XZZ;
        private Object Code;
        /**
         * ZP is stored as a String with no length or content check.
         */
        private String ZP;
        /**
         * IsDelete is only a stored int; nothing in this class filters or hides a StudentBean
         * because of its value.
         */
        private int IsDelete;
        private int Auditing;
        private int IsResidentStudent;
        /**
         * SchoolOrganizationName is stored apart from SchoolOrganizationId and is never looked up
         * or checked against it.
         */
        private String SchoolOrganizationName;
        private int RegisterType;
        private Object CreateUserId;
        private Object CreateUserName;
        /**
         * This CreateTime belongs to the student record and is independent of MotionBean's own
         * CreateTime field.
         */
        private String CreateTime;
        private Object GradeId;
        private Object GradeName;
        private Object GroupId;
        private Object GroupName;
        private Object IDCode;
        private String AreaSchoolId;
        private String AreaSchoolName;
        private int IsGraduated;
        /**
         * EvaluationContentInfoList is typed Object rather than List, so a caller must check and
         * cast it before iterating; it is null until set.
         */
        private Object EvaluationContentInfoList;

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
         * setXM works without the this. qualifier because the parameter xm differs in case from
         * the field XM. Java names are case-sensitive, so XM here can only mean the field.
         */
        public void setXM(String xm) {
            XM = xm;
        }

        public int getXBM() {
            return XBM;
        }

        public void setXBM(int xbm) {
            XBM = xbm;
        }

        public String getXH() {
            return XH;
        }

        public void setXH(String xh) {
            XH = xh;
        }

        public String getSchoolOrganizationId() {
            return SchoolOrganizationId;
        }

        public void setSchoolOrganizationId(String schoolOrganizationId) {
            SchoolOrganizationId = schoolOrganizationId;
        }

        /**
         * getXSLBM returns the stored object reference itself, so if that object is mutable,
         * changes made through the returned value also affect this StudentBean.
         */
        public Object getXSLBM() {
            return XSLBM;
        }

        public void setXSLBM(Object XSLBM) {
            this.XSLBM = XSLBM;
        }

        public String getJoinDateTime() {
            return JoinDateTime;
        }

        public void setJoinDateTime(String joinDateTime) {
            JoinDateTime = joinDateTime;
        }

        public Object getJoinType() {
            return JoinType;
        }

        public void setJoinType(Object joinType) {
            JoinType = joinType;
        }

        public Object getJoinMode() {
            return JoinMode;
        }

        public void setJoinMode(Object joinMode) {
            JoinMode = joinMode;
        }

        public Object getStudyType() {
            return StudyType;
        }

        public void setStudyType(Object studyType) {
            StudyType = studyType;
        }

        public Object getStudentStatus() {
            return StudentStatus;
        }

        public void setStudentStatus(Object studentStatus) {
            StudentStatus = studentStatus;
        }

        public Object getXJH() {
            return XJH;
        }

        public void setXJH(Object XJH) {
            this.XJH = XJH;
        }

        public Object getSFZJH() {
            return SFZJH;
        }

        public void setSFZJH(Object SFZJH) {
            this.SFZJH = SFZJH;
        }

        public String getCSRQ() {
            return CSRQ;
        }

        public void setCSRQ(String CSRQ) {
            this.CSRQ = CSRQ;
        }

        public Object getXXM() {
            return XXM;
        }

        public void setXXM(Object XXM) {
            this.XXM = XXM;
        }

        public String getJG() {
            return JG;
        }

        public void setJG(String JG) {
            this.JG = JG;
        }

        public Object getMZM() {
            return MZM;
        }

        public void setMZM(Object MZM) {
            this.MZM = MZM;
        }

        public Object getGJDQM() {
            return GJDQM;
        }

        public void setGJDQM(Object GJDQM) {
            this.GJDQM = GJDQM;
        }

        public String getJKZKM() {
            return JKZKM;
        }

        public void setJKZKM(String JKZKM) {
            this.JKZKM = JKZKM;
        }

        public String getFamilyAddress() {
            return FamilyAddress;
        }

        public void setFamilyAddress(String familyAddress) {
            FamilyAddress = familyAddress;
        }

        public String getLXDH() {
            return LXDH;
        }

        public void setLXDH(String LXDH) {
            this.LXDH = LXDH;
        }

        public String getTXDZ() {
            return TXDZ;
        }

        public void setTXDZ(String TXDZ) {
            this.TXDZ = TXDZ;
        }

        public Object getResidenceType() {
            return ResidenceType;
        }

        public void setResidenceType(Object residenceType) {
            ResidenceType = residenceType;
        }

        public Object getHKSZD() {
            return HKSZD;
        }

        public void setHKSZD(Object HKSZD) {
            this.HKSZD = HKSZD;
        }

        public Object getCSDM() {
            return CSDM;
        }

        public void setCSDM(Object CSDM) {
            this.CSDM = CSDM;
        }

        public Object getGraduateSchool() {
            return GraduateSchool;
        }

        public void setGraduateSchool(Object graduateSchool) {
            GraduateSchool = graduateSchool;
        }

        public Object getGraduateSchoolNo() {
            return GraduateSchoolNo;
        }

        public void setGraduateSchoolNo(Object graduateSchoolNo) {
            GraduateSchoolNo = graduateSchoolNo;
        }

        public Object getJoinNo() {
            return JoinNo;
        }

        public void setJoinNo(Object joinNo) {
            JoinNo = joinNo;
        }

        public Object getBH() {
            return BH;
        }

        public void setBH(Object BH) {
            this.BH = BH;
        }

        public Object getStudyLanguage() {
            return StudyLanguage;
        }

        public void setStudyLanguage(Object studyLanguage) {
            StudyLanguage = studyLanguage;
        }

        public int getSFLDRK() {
            return SFLDRK;
        }

        public void setSFLDRK(int SFLDRK) {
            this.SFLDRK = SFLDRK;
        }

        public Object getCivilianAddress() {
            return CivilianAddress;
        }

        public void setCivilianAddress(Object civilianAddress) {
            CivilianAddress = civilianAddress;
        }

        public int getIsCivilian() {
            return IsCivilian;
        }

        public void setIsCivilian(int isCivilian) {
            IsCivilian = isCivilian;
        }

        public int getIsSoldier() {
            return IsSoldier;
        }

        public void setIsSoldier(int isSoldier) {
            IsSoldier = isSoldier;
        }

        public Object getGATQWM() {
            return GATQWM;
        }

        public void setGATQWM(Object GATQWM) {
            this.GATQWM = GATQWM;
        }

        public int getIsTeacherChild() {
            return IsTeacherChild;
        }

        public void setIsTeacherChild(int isTeacherChild) {
            IsTeacherChild = isTeacherChild;
        }

        public Object getZZMMM() {
            return ZZMMM;
        }

        public void setZZMMM(Object ZZMMM) {
            this.ZZMMM = ZZMMM;
        }

        public Object getPoliticsNo() {
            return PoliticsNo;
        }

        public void setPoliticsNo(Object politicsNo) {
            PoliticsNo = politicsNo;
        }

        public String getJoinPoliticsDate() {
            return JoinPoliticsDate;
        }

        public void setJoinPoliticsDate(String joinPoliticsDate) {
            JoinPoliticsDate = joinPoliticsDate;
        }

        public Object getMidExamNo() {
            return MidExamNo;
        }

        public void setMidExamNo(Object midExamNo) {
            MidExamNo = midExamNo;
        }

        public Object getHuiExamNo() {
            return HuiExamNo;
        }

        public void setHuiExamNo(Object huiExamNo) {
            HuiExamNo = huiExamNo;
        }

        public Object getXMPY() {
            return XMPY;
        }

        public void setXMPY(Object XMPY) {
            this.XMPY = XMPY;
        }

        public Object getCYM() {
            return CYM;
        }

        public void setCYM(Object CYM) {
            this.CYM = CYM;
        }

        public Object getTC() {
            return TC;
        }

        public void setTC(Object TC) {
            this.TC = TC;
        }

        public Object getXYZJM() {
            return XYZJM;
        }

        public void setXYZJM(Object XYZJM) {
            this.XYZJM = XYZJM;
        }

        public String getYZBM() {
            return YZBM;
        }

        public void setYZBM(String YZBM) {
            this.YZBM = YZBM;
        }

        public Object getDZXX() {
            return DZXX;
        }

        public void setDZXX(Object DZXX) {
            this.DZXX = DZXX;
        }

        public Object getZYDZ() {
            return ZYDZ;
        }

        public void setZYDZ(Object ZYDZ) {
            this.ZYDZ = ZYDZ;
        }

        public String getParents() {
            return Parents;
        }

        public void setParents(String parents) {
            Parents = parents;
        }

        public Object getBirthPlaceDivisionCode() {
            return BirthPlaceDivisionCode;
        }

        public void setBirthPlaceDivisionCode(Object birthPlaceDivisionCode) {
            BirthPlaceDivisionCode = birthPlaceDivisionCode;
        }

        public Object getHKXZM() {
            return HKXZM;
        }

        public void setHKXZM(Object HKXZM) {
            this.HKXZM = HKXZM;
        }

        public int getDSZYBZ() {
            return DSZYBZ;
        }

        public void setDSZYBZ(int DSZYBZ) {
            this.DSZYBZ = DSZYBZ;
        }

        public int getIsPreschoolEducation() {
            return IsPreschoolEducation;
        }

        public void setIsPreschoolEducation(int isPreschoolEducation) {
            IsPreschoolEducation = isPreschoolEducation;
        }

        public int getIsChildrenLeftBehind() {
            return IsChildrenLeftBehind;
        }

        public void setIsChildrenLeftBehind(int isChildrenLeftBehind) {
            IsChildrenLeftBehind = isChildrenLeftBehind;
        }

        public int getIsNeedApplyDunding() {
            return IsNeedApplyDunding;
        }

        public void setIsNeedApplyDunding(int isNeedApplyDunding) {
            IsNeedApplyDunding = isNeedApplyDunding;
        }

        public int getIsEnjoyAComplement() {
            return IsEnjoyAComplement;
        }

        public void setIsEnjoyAComplement(int isEnjoyAComplement) {
            IsEnjoyAComplement = isEnjoyAComplement;
        }

        public int getIsOrphan() {
            return IsOrphan;
        }

        public void setIsOrphan(int isOrphan) {
            IsOrphan = isOrphan;
        }

        public Object getDistanceToSchool() {
            return DistanceToSchool;
        }

        public void setDistanceToSchool(Object distanceToSchool) {
            DistanceToSchool = distanceToSchool;
        }

        public Object getWayGoSchool() {
            return WayGoSchool;
        }

        public void setWayGoSchool(Object wayGoSchool) {
            WayGoSchool = wayGoSchool;
        }

        public int getIsTakeSchoolBus() {
            return IsTakeSchoolBus;
        }

        public void setIsTakeSchoolBus(int isTakeSchoolBus) {
            IsTakeSchoolBus = isTakeSchoolBus;
        }

        public Object getSFZJYXQ() {
            return SFZJYXQ;
        }

        public void setSFZJYXQ(Object SFZJYXQ) {
            this.SFZJYXQ = SFZJYXQ;
        }

        public Object getTypeOfDisability() {
            return TypeOfDisability;
        }

        public void setTypeOfDisability(Object typeOfDisability) {
            TypeOfDisability = typeOfDisability;
        }

        public int getDegreeInGovernmentPurchases() {
            return DegreeInGovernmentPurchases;
        }

        public void setDegreeInGovernmentPurchases(int degreeInGovernmentPurchases) {
            DegreeInGovernmentPurchases = degreeInGovernmentPurchases;
        }

        public int getIsWithClass() {
            return IsWithClass;
        }

        public void setIsWithClass(int isWithClass) {
            IsWithClass = isWithClass;
        }

        public int getIsMartyrSun() {
            return IsMartyrSun;
        }

        public void setIsMartyrSun(int isMartyrSun) {
            IsMartyrSun = isMartyrSun;
        }

        public Object getXZZ() {
            return XZZ;
        }

        public void setXZZ(Object XZZ) {
            this.XZZ = XZZ;
        }

        public Object getCode() {
            return Code;
        }

        public void setCode(Object code) {
            Code = code;
        }

        public String getZP() {
            return ZP;
        }

        public void setZP(String ZP) {
            this.ZP = ZP;
        }

        public int getIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(int isDelete) {
            IsDelete = isDelete;
        }

        public int getAuditing() {
            return Auditing;
        }

        public void setAuditing(int auditing) {
            Auditing = auditing;
        }

        public int getIsResidentStudent() {
            return IsResidentStudent;
        }

        public void setIsResidentStudent(int isResidentStudent) {
            IsResidentStudent = isResidentStudent;
        }

        public String getSchoolOrganizationName() {
            return SchoolOrganizationName;
        }

        public void setSchoolOrganizationName(String schoolOrganizationName) {
            SchoolOrganizationName = schoolOrganizationName;
        }

        /**
         * RegisterType is an int code with no range check, so whatever integer is set is returned
         * unchanged.
         */
        public int getRegisterType() {
            return RegisterType;
        }

        public void setRegisterType(int registerType) {
            RegisterType = registerType;
        }

        public Object getCreateUserId() {
            return CreateUserId;
        }

        public void setCreateUserId(Object createUserId) {
            CreateUserId = createUserId;
        }

        public Object getCreateUserName() {
            return CreateUserName;
        }

        public void setCreateUserName(Object createUserName) {
            CreateUserName = createUserName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public Object getGradeId() {
            return GradeId;
        }

        public void setGradeId(Object gradeId) {
            GradeId = gradeId;
        }

        public Object getGradeName() {
            return GradeName;
        }

        public void setGradeName(Object gradeName) {
            GradeName = gradeName;
        }

        public Object getGroupId() {
            return GroupId;
        }

        public void setGroupId(Object groupId) {
            GroupId = groupId;
        }

        public Object getGroupName() {
            return GroupName;
        }

        public void setGroupName(Object groupName) {
            GroupName = groupName;
        }

        public Object getIDCode() {
            return IDCode;
        }

        public void setIDCode(Object IDCode) {
            this.IDCode = IDCode;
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

        public int getIsGraduated() {
            return IsGraduated;
        }

        public void setIsGraduated(int isGraduated) {
            IsGraduated = isGraduated;
        }

        public Object getEvaluationContentInfoList() {
            return EvaluationContentInfoList;
        }

        public void setEvaluationContentInfoList(Object evaluationContentInfoList) {
            EvaluationContentInfoList = evaluationContentInfoList;
        }
    }
}
