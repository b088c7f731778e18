/*
 * Groups two independent lists: one of class records and one of courses, where each course carries
 * its own list of school organizations. The nested types are static, so they can be built and
 * filled without an enclosing ClassOrCourseBean, as JSON mappers such as Gson do. No factory
 * method is given here, so whatever builds the object fills the lists through the setters or by
 * reflection. The getters return the stored lists themselves, not copies, so edits made through
 * them change this bean.
 */
package com.albevik.BSGrowthViewing.bean.response;

import java.util.List;

public class ClassOrCourseBean {
    /**
     * Null until set. An empty list and a missing list are different states, so check for null
     * before iterating.
     */
    private List<ClassListBean> ClassList;
    private List<CourseListBean> CourseList;

    public List<ClassListBean> getClassList() {
        return ClassList;
    }

    public void setClassList(List<ClassListBean> ClassList) {
        this.ClassList = ClassList;
    }

    public List<CourseListBean> getCourseList() {
        return CourseList;
    }

    public void setCourseList(List<CourseListBean> CourseList) {
        this.CourseList = CourseList;
    }

    /**
     * Holds the same nineteen fields, with the same names and types, as ClassInfo. It is still a
     * separate type, so neither can be assigned to the other, and a change to one field set leaves
     * the other untouched.
     */
    public static class ClassListBean {

        private String Id;
        private String Name;
        private String ParentCode;
        private String Alias;
        private int OrderNum;
        private String MatriculationYear;
        /**
         * These int flags take whole numbers. Under Gson, a JSON boolean in their place fails, and
         * an absent key leaves 0.
         */
        private int Israduation;
        private int Type;
        private int MultiSchoolType;
        /**
         * Object-typed, as is Remark. Under Gson the runtime value is a String, Double, map or
         * list depending on the JSON, so casts need a type check first.
         */
        private Object MultiSchoolId;
        private Object Remark;
        private int IsDelete;
        /**
         * Lower case, unlike the other fields, so a name-matched mapper fills it from a "logo" key
         * only.
         */
        private String logo;
        private String AreaSchoolId;
        private String AreaSchoolName;
        private String CreateUserId;
        private String CreateUserName;
        private String CreateTime;
        private int ClassNumber;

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

        public String getParentCode() {
            return ParentCode;
        }

        public void setParentCode(String ParentCode) {
            this.ParentCode = ParentCode;
        }

        public String getAlias() {
            return Alias;
        }

        public void setAlias(String Alias) {
            this.Alias = Alias;
        }

        public int getOrderNum() {
            return OrderNum;
        }

        public void setOrderNum(int OrderNum) {
            this.OrderNum = OrderNum;
        }

        public String getMatriculationYear() {
            return MatriculationYear;
        }

        public void setMatriculationYear(String MatriculationYear) {
            this.MatriculationYear = MatriculationYear;
        }

        public int getIsraduation() {
            return Israduation;
        }

        public void setIsraduation(int Israduation) {
            this.Israduation = Israduation;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public int getMultiSchoolType() {
            return MultiSchoolType;
        }

        public void setMultiSchoolType(int MultiSchoolType) {
            this.MultiSchoolType = MultiSchoolType;
        }

        public Object getMultiSchoolId() {
            return MultiSchoolId;
        }

        public void setMultiSchoolId(Object MultiSchoolId) {
            this.MultiSchoolId = MultiSchoolId;
        }

        public Object getRemark() {
            return Remark;
        }

        public void setRemark(Object Remark) {
            this.Remark = Remark;
        }

        public int getIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(int IsDelete) {
            this.IsDelete = IsDelete;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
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

        public int getClassNumber() {
            return ClassNumber;
        }

        public void setClassNumber(int ClassNumber) {
            this.ClassNumber = ClassNumber;
        }
    }

    /**
     * Links one course to the school organizations in ClassInfoList. The list is held as given, so
     * its order and any duplicates come straight from the source.
     */
    public static class CourseListBean {

        private String CourseId;
        private String CourseName;
        /**
         * Null until set, like the outer lists; getClassInfoList hands back this same list object.
         */
        private List<ClassInfoListBean> ClassInfoList;

        public String getCourseId() {
            return CourseId;
        }

        public void setCourseId(String CourseId) {
            this.CourseId = CourseId;
        }

        public String getCourseName() {
            return CourseName;
        }

        public void setCourseName(String CourseName) {
            this.CourseName = CourseName;
        }

        public List<ClassInfoListBean> getClassInfoList() {
            return ClassInfoList;
        }

        public void setClassInfoList(List<ClassInfoListBean> ClassInfoList) {
            this.ClassInfoList = ClassInfoList;
        }

        /**
         * Carries only an id and a name for one school organization. Nothing here ties
         * SchoolOrganizationId to an entry in the outer ClassList.
         */
        public static class ClassInfoListBean {

            private String SchoolOrganizationId;
            private String SchoolOrganizationName;

            public String getSchoolOrganizationId() {
                return SchoolOrganizationId;
            }

            public void setSchoolOrganizationId(String SchoolOrganizationId) {
                this.SchoolOrganizationId = SchoolOrganizationId;
            }

            public String getSchoolOrganizationName() {
                return SchoolOrganizationName;
            }

            public void setSchoolOrganizationName(String SchoolOrganizationName) {
                this.SchoolOrganizationName = SchoolOrganizationName;
            }
        }
    }
}
