/*
 * Describes one member entry: student, school, group, activity and term identifiers, a score, a
 * membership status and an embedded SchoolActivities record. It also nests a list of entries of
 * its own type in data, and carries a select flag that only its own accessors touch. The class is
 * Serializable, as is the inner SchoolActivities, so objects reached through data and
 * SchoolActivities are written along with it under Java serialization.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ClubDetailBean extends BaseBean implements Serializable {

    private String Id;
    private String StudentId;
    private String StudentName;
    private String SchoolOrganizationId;
    private String SchoolId;
    private String Photograph;
    private double Score;
    private String GroupName;
    private String ActivityId;
    private String TermId;
    /**
     * MemberStatus is a bare int whose values are not checked here. Score is a double, so it can
     * hold fractions, and JoinDate is held as an unparsed string.
     */
    private int MemberStatus;
    private String GroupId;
    private String JoinDate;
    private String SchoolOrganizationName;
    /**
     * The field's type and name are both SchoolActivities. It has no accessor in this class, so
     * outside code reaches it only through reflection, for instance a JSON mapper that fills
     * fields by name.
     */
    private SchoolActivities SchoolActivities;
    /**
     * Starts false in a newly constructed object; isSelect and setSelect are its only accessors.
     */
    private boolean select;
    /**
     * Holds entries of the same type, so one bean can act as a container of others, and each
     * nested bean can in turn hold its own data list. getData returns this list itself, not a
     * copy.
     */
    private List<ClubDetailBean> data;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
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

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public String getPhotograph() {
        return Photograph;
    }

    public void setPhotograph(String Photograph) {
        this.Photograph = Photograph;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public int getMemberStatus() {
        return MemberStatus;
    }

    public void setMemberStatus(int MemberStatus) {
        this.MemberStatus = MemberStatus;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    public List<ClubDetailBean> getData() {
        return data;
    }

    public void setData(List<ClubDetailBean> data) {
        this.data = data;
    }

    public String getJoinDate() {
        return JoinDate;
    }

    public void setJoinDate(String JoinDate) {
        this.JoinDate = JoinDate;
    }

    public String getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(String SchoolOrganizationName) {
        this.SchoolOrganizationName = SchoolOrganizationName;
    }


    /**
     * A non-static inner class, so each instance is bound to an enclosing ClubDetailBean and must
     * be created through one, as in outer.new SchoolActivities(). Serializing an instance also
     * writes that enclosing object.
     */
    public class SchoolActivities implements Serializable {
        private String Id;
        private String ActivityName;
        /**
         * ActivityType, PublicityStatus and IsAudit are ints stored as given, without range
         * checks. BeginDate, EndDate and CreateTime stay unparsed strings, so comparing them as
         * dates needs parsing elsewhere.
         */
        private int ActivityType;
        private String IndexId;
        private String BeginDate;
        private String EndDate;
        private String CreateUserId;
        private String CreateUserName;
        private String CreateTime;
        private String SchoolId;
        private int PublicityStatus;
        private String TermId;
        private String Logo;
        private int IsAudit;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getActivityName() {
            return ActivityName;
        }

        public void setActivityName(String activityName) {
            ActivityName = activityName;
        }

        public int getActivityType() {
            return ActivityType;
        }

        public void setActivityType(int activityType) {
            ActivityType = activityType;
        }

        public String getIndexId() {
            return IndexId;
        }

        public void setIndexId(String indexId) {
            IndexId = indexId;
        }

        public String getBeginDate() {
            return BeginDate;
        }

        public void setBeginDate(String beginDate) {
            BeginDate = beginDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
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

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getSchoolId() {
            return SchoolId;
        }

        public void setSchoolId(String schoolId) {
            SchoolId = schoolId;
        }

        public int getPublicityStatus() {
            return PublicityStatus;
        }

        public void setPublicityStatus(int publicityStatus) {
            PublicityStatus = publicityStatus;
        }

        public String getTermId() {
            return TermId;
        }

        public void setTermId(String termId) {
            TermId = termId;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String logo) {
            Logo = logo;
        }

        public int getIsAudit() {
            return IsAudit;
        }

        public void setIsAudit(int isAudit) {
            IsAudit = isAudit;
        }
    }
}
