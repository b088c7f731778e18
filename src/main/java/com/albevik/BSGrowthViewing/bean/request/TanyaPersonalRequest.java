/*
 * Holds filter, search and sort parameters for a personal-results query: term, week, activity
 * type, scope identifiers from area down to class and group, a teacher or index identifier, and
 * ordering. It implements Serializable, and every field declared here is a String or an int, so
 * these fields need no extra handling to serialize.
 */
package com.albevik.BSGrowthViewing.bean.request;

import java.io.Serializable;

public class TanyaPersonalRequest extends BaseRequest implements Serializable {
    String TermId;
    /**
     * WeekNo and the other int fields read 0 until set. For OrderType that is the undefined code
     * listed in its note, so an unset order stays undefined rather than null.
     */
    int WeekNo;
    int ActivityType;
    String SearchName;//	搜索名字。导师1：导师，科研3：老师
    /**
     * The scope identifiers run from area/province/school level through school, class and group.
     * Each is an independent String, and nothing here checks that they agree with one another.
     */
    String AreaProvinceSchoolId;
    String SchoolId;
    String ClassId;
    String GroupId;//搜索的教研组或者任教科目Id
    String TeacherId;//对应类型老师Id（科研1：科研老师；课程3：上课老师）
    String IndexId;//辅导学生获得荣誉1：指标ID；，学生荣誉榜6：身份ID
    int OrderType;//	排序类型（0：未定义：1：升序；2：降序）
    int QYPersonReportType;//个人成果-传递类型：1：论文；2：课题；3：成果(默认：1)

    public int getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(int weekNo) {
        WeekNo = weekNo;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getAreaProvinceSchoolId() {
        return AreaProvinceSchoolId;
    }

    public void setAreaProvinceSchoolId(String areaProvinceSchoolId) {
        AreaProvinceSchoolId = areaProvinceSchoolId;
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

    public int getQYPersonReportType() {
        return QYPersonReportType;
    }

    public void setQYPersonReportType(int QYPersonReportType) {
        this.QYPersonReportType = QYPersonReportType;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public String getSearchName() {
        return SearchName;
    }

    public void setSearchName(String searchName) {
        SearchName = searchName;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }
}
