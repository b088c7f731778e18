/*
 * Stands in for: the school's backend server (part of the stand-in in stubs/server, see SchoolServer).
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The school's data model over the store's tables, shared by all endpoint groups: lookups (users,
 * schools, grades, classes, students, teachers, courses, terms, weeks) and the views the app's beans
 * read (UserBean, TermBean/WeekBean, Organization/GradeBean/ClassBean, MemberBean/StudentInfo).
 * <p>
 * Tables used here (keys as in the data file): schools, grades (SchoolId), classes (GradeId, SchoolId,
 * HeadTeacherId), courses, teachers (SchoolId), teachings (TeacherId, ClassId, CourseId), students
 * (ClassId, SchoolId), users (UserType 1 teacher / 2 parent / 3 student / 4 admin; TeacherId or
 * StudentId; Permissions), terms (SchoolId, BeginDay, EndDay) and weeks (made from the terms when the
 * data file has none).
 */
public final class Model {

    public static final int TEACHER = 1;
    public static final int PARENT = 2;
    public static final int STUDENT = 3;
    public static final int ADMIN = 4;

    private final SchoolServer server;

    Model(SchoolServer server) {
        this.server = server;
    }

    private Store store() {
        return server.store();
    }

    // ---- load-time preparation ----

    /** Completes the seeded terms (name, year, type, week count, months) and makes their weeks. */
    static void prepare(Store store) {
        List<JsonObject> weeks = store.table("weeks");
        for (JsonObject term : store.table("terms")) {
            LocalDate begin = Dates.day(Json.str(term, "BeginDay"));
            LocalDate end = Dates.day(Json.str(term, "EndDay"));
            if (begin == null || end == null) {
                continue;
            }
            boolean autumn = begin.getMonthValue() >= 7 || begin.getMonthValue() == 1;
            int schoolYear = begin.getMonthValue() >= 7 ? begin.getYear() : begin.getYear() - 1;
            if (!term.has("TermType")) {
                term.addProperty("TermType", autumn ? 1 : 2);
            }
            if (!term.has("TermYear")) {
                term.addProperty("TermYear", schoolYear);
            }
            if (!term.has("TermName")) {
                term.addProperty("TermName", schoolYear + "-" + (schoolYear + 1) + "学年"
                        + (Json.integer(term, "TermType") == 1 ? "第一学期" : "第二学期"));
            }
            String termId = Json.str(term, "Id");
            if (store.where("weeks", "TermId", termId).isEmpty()) {
                LocalDate monday = Dates.monday(begin);
                int no = 1;
                while (!monday.isAfter(end)) {
                    JsonObject week = new JsonObject();
                    week.addProperty("Id", termId + "-w" + no);
                    week.addProperty("TermId", termId);
                    week.addProperty("WeekNo", no);
                    week.addProperty("BeginDay", Dates.format(monday));
                    week.addProperty("EndDay", Dates.format(monday.plusDays(6).atTime(23, 59, 59)));
                    week.addProperty("BlongToMonth", monday.plusDays(3).getMonthValue());
                    week.addProperty("MultiSchoolType", Json.integer(term, "MultiSchoolType"));
                    weeks.add(week);
                    monday = monday.plusWeeks(1);
                    no++;
                }
            }
            if (!term.has("Weeks")) {
                term.addProperty("Weeks", store.where("weeks", "TermId", termId).size());
            }
            if (!term.has("TermMonthList")) {
                JsonArray months = new JsonArray();
                for (LocalDate m = begin.withDayOfMonth(1); !m.isAfter(end); m = m.plusMonths(1)) {
                    months.add(String.format("%d-%02d", m.getYear(), m.getMonthValue()));
                }
                term.add("TermMonthList", months);
            }
        }
    }

    // ---- lookups ----

    public JsonObject user(String id) {
        return store().byId("users", id);
    }

    public JsonObject userByName(String userName) {
        return store().first("users", "UserName", userName);
    }

    public JsonObject school(String id) {
        return store().byId("schools", id);
    }

    /** The first school of the data file. */
    public String defaultSchoolId() {
        List<JsonObject> schools = store().table("schools");
        return schools.isEmpty() ? null : Json.str(schools.get(0), "Id");
    }

    public JsonObject grade(String id) {
        return store().byId("grades", id);
    }

    /** The class with that Id. */
    public JsonObject clazz(String id) {
        return store().byId("classes", id);
    }

    public JsonObject course(String id) {
        return store().byId("courses", id);
    }

    public JsonObject student(String id) {
        return store().byId("students", id);
    }

    public JsonObject teacher(String id) {
        return store().byId("teachers", id);
    }

    public List<JsonObject> gradesOf(String schoolId) {
        return store().query("grades").eq("SchoolId", schoolId).byNumber("OrderNumber").list();
    }

    public List<JsonObject> classesOfGrade(String gradeId) {
        return store().query("classes").eq("GradeId", gradeId).byNumber("OrderNumber").list();
    }

    public List<JsonObject> classesOf(String schoolId) {
        return store().query("classes").eq("SchoolId", schoolId).byNumber("OrderNumber").list();
    }

    public List<JsonObject> studentsOfClass(String classId) {
        return store().where("students", "ClassId", classId);
    }

    public List<JsonObject> studentsOf(String schoolId) {
        return store().where("students", "SchoolId", schoolId);
    }

    public List<JsonObject> teachersOf(String schoolId) {
        return store().where("teachers", "SchoolId", schoolId);
    }

    /** The teaching rows (TeacherId, ClassId, CourseId) of a teacher. */
    public List<JsonObject> teachings(String teacherId) {
        return store().where("teachings", "TeacherId", teacherId);
    }

    /** The classes a teacher heads. */
    public List<JsonObject> headClasses(String teacherId) {
        return store().where("classes", "HeadTeacherId", teacherId);
    }

    public int userType(JsonObject user) {
        return Json.integer(user, "UserType");
    }

    /** The teacher record of a teacher/admin user (its TeacherId, else its Id), or null. */
    public JsonObject teacherOf(JsonObject user) {
        return teacher(Json.str(user, "TeacherId", Json.str(user, "Id")));
    }

    /** The student record of a parent/student user (its StudentId), or null. */
    public JsonObject studentOf(JsonObject user) {
        return student(Json.str(user, "StudentId"));
    }

    /** The school of a user: its SchoolId, or its student's/teacher's school. */
    public String schoolIdOf(JsonObject user) {
        String id = Json.str(user, "SchoolId");
        if (id == null) {
            JsonObject person = studentOf(user);
            if (person == null) {
                person = teacherOf(user);
            }
            id = Json.str(person, "SchoolId");
        }
        return id != null ? id : defaultSchoolId();
    }

    /** True when the teacher heads a class. */
    public boolean isHeadTeacher(JsonObject user) {
        return userType(user) == TEACHER && !headClasses(teacherIdOf(user)).isEmpty();
    }

    /** True when the teacher teaches a course. */
    public boolean isCourseTeacher(JsonObject user) {
        return userType(user) == TEACHER && !teachings(teacherIdOf(user)).isEmpty();
    }

    public String teacherIdOf(JsonObject user) {
        return Json.str(user, "TeacherId", Json.str(user, "Id"));
    }

    /**
     * The classes a user deals with: a teacher's headed and taught classes, a parent's/student's class,
     * an admin's whole school.
     */
    public List<String> classIdsOf(JsonObject user) {
        Set<String> ids = new LinkedHashSet<>();
        int type = userType(user);
        if (type == TEACHER) {
            for (JsonObject c : headClasses(teacherIdOf(user))) {
                ids.add(Json.str(c, "Id"));
            }
            for (JsonObject t : teachings(teacherIdOf(user))) {
                ids.add(Json.str(t, "ClassId"));
            }
        } else if (type == PARENT || type == STUDENT) {
            JsonObject s = studentOf(user);
            if (s != null) {
                ids.add(Json.str(s, "ClassId"));
            }
        } else {
            for (JsonObject c : classesOf(schoolIdOf(user))) {
                ids.add(Json.str(c, "Id"));
            }
        }
        ids.remove(null);
        return new ArrayList<>(ids);
    }

    /** The class a user is shown under: the student's class, a teacher's headed or first taught class. */
    public JsonObject mainClassOf(JsonObject user) {
        int type = userType(user);
        if (type == PARENT || type == STUDENT) {
            JsonObject s = studentOf(user);
            return s == null ? null : clazz(Json.str(s, "ClassId"));
        }
        if (type == TEACHER) {
            List<JsonObject> head = headClasses(teacherIdOf(user));
            if (!head.isEmpty()) {
                return head.get(0);
            }
            for (JsonObject t : teachings(teacherIdOf(user))) {
                return clazz(Json.str(t, "ClassId"));
            }
        }
        return null;
    }

    /** A display name: the user's TrueName, or the person's XM. */
    public String nameOf(JsonObject user) {
        String name = Json.str(user, "TrueName");
        if (name == null) {
            JsonObject person = userType(user) == PARENT || userType(user) == STUDENT ? studentOf(user) : teacherOf(user);
            name = Json.str(person, "XM");
        }
        return name;
    }

    // ---- terms and weeks ----

    public JsonObject term(String id) {
        return store().byId("terms", id);
    }

    /** The school's terms, newest first. */
    public List<JsonObject> termsOf(String schoolId) {
        return store().query("terms").filter(t -> schoolId == null || Json.str(t, "SchoolId") == null
                || schoolId.equals(Json.str(t, "SchoolId"))).newestFirst("BeginDay").list();
    }

    /** True when today lies in the term. */
    public boolean isCurrent(JsonObject term) {
        return Dates.within(Dates.nowText(), Json.str(term, "BeginDay"), Json.str(term, "EndDay"));
    }

    /** The term holding today, else the latest begun one, else the first; null when there are none. */
    public JsonObject currentTerm(String schoolId) {
        List<JsonObject> terms = termsOf(schoolId);
        for (JsonObject t : terms) {
            if (isCurrent(t)) {
                return t;
            }
        }
        for (JsonObject t : terms) {
            LocalDateTime begin = Dates.parse(Json.str(t, "BeginDay"));
            if (begin != null && !begin.isAfter(Dates.now())) {
                return t;
            }
        }
        return terms.isEmpty() ? null : terms.get(0);
    }

    /** The term's weeks by WeekNo. */
    public List<JsonObject> weeksOf(String termId) {
        return store().query("weeks").eq("TermId", termId).byNumber("WeekNo").list();
    }

    /** The week of the term holding the given time, or null. */
    public JsonObject weekAt(String termId, String time) {
        for (JsonObject w : weeksOf(termId)) {
            if (Dates.within(time, Json.str(w, "BeginDay"), Json.str(w, "EndDay"))) {
                return w;
            }
        }
        return null;
    }

    /** The week of the term by its number, or null. */
    public JsonObject week(String termId, int weekNo) {
        for (JsonObject w : weeksOf(termId)) {
            if (Json.integer(w, "WeekNo") == weekNo) {
                return w;
            }
        }
        return null;
    }

    // ---- views (what the app's beans read) ----

    /** A TermBean: the term with IsCurrentTerm, and its WeekSetInfoList when withWeeks. */
    public JsonObject termView(JsonObject term, boolean withWeeks) {
        JsonObject v = Json.copy(term);
        v.addProperty("IsCurrentTerm", isCurrent(term) ? 1 : 0);
        if (withWeeks) {
            v.add("WeekSetInfoList", Json.arrayOf(weeksOf(Json.str(term, "Id"))));
        }
        return v;
    }

    /** A ClassBean (Id, ClassName, MatriculationYear, GradeId, HeadTeacherId...). */
    public JsonObject classView(JsonObject clazz) {
        JsonObject v = Json.copy(clazz);
        JsonObject grade = grade(Json.str(clazz, "GradeId"));
        if (grade != null) {
            v.addProperty("GradeName", Json.str(grade, "GradeName"));
        }
        return v;
    }

    /**
     * Organizations: per school type of the school, its grades (GradeBean: Id, GradeName,
     * MatriculationYear, ClassList) under "GradeInformationModelList". With classIds, only those classes
     * (and the grades holding them) are listed.
     */
    public List<JsonObject> organizations(String schoolId, Collection<String> classIds) {
        JsonObject school = school(schoolId);
        Map<Integer, JsonObject> byType = new LinkedHashMap<>();
        for (JsonObject grade : gradesOf(schoolId)) {
            JsonArray classes = new JsonArray();
            for (JsonObject c : classesOfGrade(Json.str(grade, "Id"))) {
                if (classIds == null || classIds.contains(Json.str(c, "Id"))) {
                    classes.add(classView(c));
                }
            }
            if (classIds != null && classes.size() == 0) {
                continue;
            }
            int type = grade.has("MultiSchoolType") ? Json.integer(grade, "MultiSchoolType")
                    : Json.integer(school, "MultiSchoolType");
            JsonObject org = byType.get(type);
            if (org == null) {
                org = new JsonObject();
                org.addProperty("MultiSchoolType", type);
                org.addProperty("MultiSchoolTypeName", typeName(school, type));
                org.add("GradeInformationModelList", new JsonArray());
                byType.put(type, org);
            }
            JsonObject g = Json.copy(grade);
            g.add("ClassList", classes);
            org.getAsJsonArray("GradeInformationModelList").add(g);
        }
        return new ArrayList<>(byType.values());
    }

    private static String typeName(JsonObject school, int type) {
        for (JsonObject t : Json.objects(school, "MultiSchoolTypes")) {
            if (Json.integer(t, "Type") == type) {
                return Json.str(t, "Name");
            }
        }
        return Json.str(school, "MultiSchoolTypeName");
    }

    /**
     * A student as the member/student beans read it (MemberBean, StudentInfo, ClubDetailBean...): Id,
     * StudentId, XM, ZP (absolute URL), XBM, XH, XJH, SchoolOrganizationId/Name (class), ClassId,
     * ClassName, GradeId, GradeName, SchoolId, AreaSchoolId/Name, plus the record's other keys.
     */
    public JsonObject studentView(JsonObject student) {
        JsonObject v = Json.copy(student);
        v.addProperty("StudentId", Json.str(student, "Id"));
        v.addProperty("ZP", server.url(Json.str(student, "ZP")));
        JsonObject c = clazz(Json.str(student, "ClassId"));
        if (c != null) {
            v.addProperty("SchoolOrganizationId", Json.str(c, "Id"));
            v.addProperty("SchoolOrganizationName", Json.str(c, "ClassName"));
            v.addProperty("ClassName", Json.str(c, "ClassName"));
            JsonObject g = grade(Json.str(c, "GradeId"));
            if (g != null) {
                v.addProperty("GradeId", Json.str(g, "Id"));
                v.addProperty("GradeName", Json.str(g, "GradeName"));
            }
        }
        JsonObject school = school(Json.str(student, "SchoolId"));
        if (school != null) {
            v.addProperty("AreaSchoolId", Json.str(school, "Id"));
            v.addProperty("AreaSchoolName", Json.str(school, "Name"));
        }
        return v;
    }

    /** A teacher as TeacherBean reads it (the record, ZP absolute, AreaSchoolId/Name). */
    public JsonObject teacherView(JsonObject teacher) {
        JsonObject v = Json.copy(teacher);
        v.addProperty("ZP", server.url(Json.str(teacher, "ZP")));
        JsonObject school = school(Json.str(teacher, "SchoolId"));
        if (school != null) {
            v.addProperty("AreaSchoolId", Json.str(school, "Id"));
            v.addProperty("AreaSchoolName", Json.str(school, "Name"));
        }
        return v;
    }

    /**
     * The UserBean of a login: identity, school, class/grade, the linked student (parents and
     * students), head/course teacher flags, photo, the file and H5 hosts (this server) and the token.
     */
    public JsonObject userView(JsonObject user, String token) {
        JsonObject v = new JsonObject();
        String schoolId = schoolIdOf(user);
        JsonObject school = school(schoolId);
        int type = userType(user);
        v.addProperty("Id", Json.str(user, "Id"));
        v.addProperty("UserName", Json.str(user, "UserName"));
        v.addProperty("TrueName", nameOf(user));
        v.addProperty("UserType", type);
        v.addProperty("IsActivity", user.has("IsActivity") ? Json.integer(user, "IsActivity") : 1);
        v.addProperty("Logins", Json.integer(user, "Logins"));
        v.addProperty("EndLoginTime", Json.str(user, "EndLoginTime"));
        v.addProperty("RegisterType", Json.integer(user, "RegisterType"));
        v.addProperty("OrganizationId", schoolId);
        v.addProperty("OrganizationName", Json.str(school, "Name"));
        v.addProperty("MultiSchoolType", Json.integer(school, "MultiSchoolType"));
        v.addProperty("Email", Json.str(user, "Email"));
        v.addProperty("ContactAddress", Json.str(user, "ContactAddress"));
        v.addProperty("ContactTel", Json.str(user, "ContactTel"));
        v.addProperty("CellPhone", Json.str(user, "CellPhone", Json.str(user, "ContactTel")));
        v.addProperty("Sex", Json.integer(user, "Sex"));
        v.addProperty("photoUrl", server.url(Json.str(user, "PhotoURL")));
        v.addProperty("WebFilePath", server.baseUrl());
        v.addProperty("FileServerApiPath", server.baseUrl());
        v.addProperty("WebHtml5Path", server.baseUrl() + "h5/");
        if (type == TEACHER) {
            v.addProperty("IsHeadMaster", isHeadTeacher(user) ? "headMaster" : "");
            v.addProperty("IsCoureTeacher", isCourseTeacher(user));
        } else {
            v.addProperty("IsHeadMaster", "");
            v.addProperty("IsCoureTeacher", false);
        }
        JsonObject student = type == PARENT || type == STUDENT ? studentOf(user) : null;
        if (student != null) {
            v.addProperty("StudentId", Json.str(student, "Id"));
            v.addProperty("StudentName", Json.str(student, "XM"));
            v.addProperty("StudentGender", Json.integer(student, "XBM"));
            v.addProperty("StudentPhotoURL", server.url(Json.str(student, "ZP")));
            v.addProperty("JoinSchoolTime", Json.str(student, "JoinDateTime"));
            v.addProperty("StudentGroupId", Json.str(student, "GroupId"));
            v.addProperty("StudentGroupName", Json.str(student, "GroupName"));
            v.addProperty("IsMultiStudent", 0);
        }
        JsonObject c = mainClassOf(user);
        if (c != null) {
            v.addProperty("ClassId", Json.str(c, "Id"));
            v.addProperty("ClassName", Json.str(c, "ClassName"));
            JsonObject g = grade(Json.str(c, "GradeId"));
            if (g != null) {
                v.addProperty("GradeId", Json.str(g, "Id"));
                v.addProperty("GradeName", Json.str(g, "GradeName"));
            }
        }
        if (token != null) {
            v.addProperty("token", token);
        }
        return v;
    }
}
