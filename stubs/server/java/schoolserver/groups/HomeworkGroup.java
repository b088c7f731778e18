/*
 * Stands in for: the school's backend server, group "homework" – see schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import schoolserver.ApiError;
import schoolserver.Call;
import schoolserver.Dates;
import schoolserver.Group;
import schoolserver.Json;
import schoolserver.Model;
import schoolserver.Routes;
import schoolserver.Store;

/**
 * Homework (api/HomeworkApi for HomeworkListFragment, AddedHomeworkFragment, HomeworkDetailFragment,
 * HomeWorkReportActivity and its fragments).
 * <p>
 * Table homework: Id, Content, CourseId, CourseName, CreateUserId, CreateUserName, TermId, SchoolId,
 * ClassIds, CreateTime, DeadLine, AttachmentList. Table studentHomework: Id, AssignmentId, StudentId,
 * TermId, SchoolId, AssignmentStatus (1 finished), VerifyStatus. A pupil of a homework's class without a
 * studentHomework row has not finished it; his record is named "homeworkId/studentId" until a state is
 * written for him (the row is made then). Counts per class: Ywc = pupils finished, Wwc = the other pupils.
 */
public class HomeworkGroup implements Group {

    private static final String HOMEWORK = "homework";
    private static final String RECORDS = "studentHomework";

    @Override
    public void register(Routes routes) {
        routes.post("v1/homework/getCourses", this::courses)
                .post("v1/homework/getHomeworks", this::teacherList)
                .post("v1/homework/getStudentHomeworks", this::pupilList)
                .post("v1/homework/getHomeworkStatus", this::finish)
                .post("v1/homework/saveHomework", this::save)
                .post("v1/homework/getHomeworkStudents", this::students)
                .post("v1/homework/getHomeworkState", this::check)
                .post("v1/homework/getHomeworkReport", this::report)
                .post("v1/homework/getHomeworkReportSummary", this::reportSummary)
                .post("v1/homework/getHomeworkReportDetails", this::reportDetails);
    }

    /**
     * CourseRequest {TeacherId} → the teacher's courses (CourseBean: CourseId, CourseName, ClassList of
     * CourseClassBean {OrganizationId, OrganizationName}), from the teaching table.
     */
    private Object courses(Call call) {
        Model m = call.model();
        String teacherId = call.str("TeacherId");
        if (teacherId == null) {
            teacherId = m.teacherIdOf(call.requireUser());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : m.teachings(teacherId)) {
            String courseId = Json.str(t, "CourseId");
            JsonObject course = null;
            for (JsonObject c : out) {
                if (courseId.equals(Json.str(c, "CourseId"))) {
                    course = c;
                }
            }
            if (course == null) {
                course = Json.obj("CourseId", courseId, "CourseName", Json.str(m.course(courseId), "CourseName"),
                        "ClassList", new JsonArray());
                out.add(course);
            }
            String classId = Json.str(t, "ClassId");
            course.getAsJsonArray("ClassList").add(Json.obj("OrganizationId", classId,
                    "OrganizationName", Json.str(m.clazz(classId), "ClassName")));
        }
        return out;
    }

    /**
     * HomeworkListRequest {CreateUserId, TermId, BeginTime, EndTime, PagerInfo} → the teacher's homework
     * made in the period, newest first, paged; each with its classes' counts.
     */
    private Object teacherList(Call call) {
        call.requireUser();
        List<JsonObject> rows = call.store().query(HOMEWORK)
                .match(call, "TermId", "CreateUserId", "ClassId=ClassIds")
                .between("CreateTime", call.str("BeginTime"), call.str("EndTime"))
                .newestFirst("CreateTime")
                .map(hw -> homeworkView(call, hw, null));
        return call.page(rows);
    }

    /**
     * HomeworkListRequest {StudentId (a pupil, or a parent's user id), ClassId, TermId, DateTime (a day:
     * the homework given that day), PagerInfo} → the pupil's homework with his state (StudentHomewordBean),
     * newest first, paged.
     */
    private Object pupilList(Call call) {
        JsonObject student = pupil(call, call.str("StudentId"));
        String classId = Json.str(student, "ClassId");
        String day = call.str("DateTime");
        List<JsonObject> rows = call.store().query(HOMEWORK)
                .match(call, "TermId")
                .filter(hw -> Json.strings(hw, "ClassIds").contains(classId))
                .between("CreateTime", day, day)
                .newestFirst("CreateTime")
                .map(hw -> pupilView(call, hw, student));
        return call.page(rows);
    }

    /**
     * HomeworkListRequest {Id (the pupil's record), AssignmentStatus}: a pupil (or his parent) marks his
     * homework finished.
     */
    private Object finish(Call call) {
        JsonObject user = call.requireUser();
        JsonObject record = record(call, call.require("Id"));
        int type = call.model().userType(user);
        if ((type == Model.PARENT || type == Model.STUDENT)
                && !Json.str(record, "StudentId").equals(Json.str(call.model().studentOf(user), "Id"))) {
            throw new ApiError("只能完成自己的作业");
        }
        record.addProperty("AssignmentStatus", call.integer("AssignmentStatus"));
        record.addProperty("FinishTime", Dates.nowText());
        return "操作成功";
    }

    /**
     * HomeworkBean {CourseId, Content, DeadLine, TermId, CreateUserId, ClassAssignmentStateList (the
     * classes: OrganizationId), AttachmentList}: a teacher gives homework. Answers the new Id.
     */
    private Object save(Call call) {
        JsonObject user = call.requireUser();
        Model m = call.model();
        int type = m.userType(user);
        if (type != Model.TEACHER && type != Model.ADMIN) {
            throw new ApiError("只有老师可以布置作业");
        }
        JsonObject course = m.course(call.str("CourseId"));
        if (course == null) {
            throw new ApiError("请选择课程");
        }
        Set<String> classIds = new LinkedHashSet<>();
        for (JsonObject c : call.objects("ClassAssignmentStateList")) {
            if (m.clazz(Json.str(c, "OrganizationId")) != null) {
                classIds.add(Json.str(c, "OrganizationId"));
            }
        }
        if (classIds.isEmpty()) {
            throw new ApiError("请选择班级");
        }
        if (!call.given("Content")) {
            throw new ApiError("请输入作业内容");
        }
        LocalDateTime deadLine = Dates.parse(call.str("DeadLine"));
        if (deadLine == null) {
            throw new ApiError("请选择截止日期");
        }
        String termId = call.str("TermId");
        if (termId == null) {
            termId = Json.str(m.currentTerm(m.schoolIdOf(user)), "Id");
        }
        JsonObject hw = Json.obj(
                "Content", call.str("Content"),
                "CourseId", Json.str(course, "Id"),
                "CourseName", Json.str(course, "CourseName"),
                "CreateUserId", Json.str(user, "Id"),
                "CreateUserName", m.nameOf(user),
                "TermId", termId,
                "SchoolId", m.schoolIdOf(user),
                "ClassIds", Json.stringArray(classIds),
                "CreateTime", Dates.nowText(),
                "DeadLine", Dates.format(deadLine),
                "AttachmentList", Json.array(call.body(), "AttachmentList"));
        call.store().insert(HOMEWORK, hw);
        call.message("布置成功");
        return Json.str(hw, "Id");
    }

    /**
     * HomeworkBean {Id, ClassAssignmentStateList (the classes to list; none = all its classes)} → the
     * pupils with their state (HomeworkStudentBean: Id = record, StudentId, StudentName,
     * SchoolOrganizationId, AssignmentStatus), by class and school number.
     */
    private Object students(Call call) {
        JsonObject hw = homework(call, call.require("Id"));
        List<String> classIds = new ArrayList<>();
        for (JsonObject c : call.objects("ClassAssignmentStateList")) {
            if (Json.strings(hw, "ClassIds").contains(Json.str(c, "OrganizationId"))) {
                classIds.add(Json.str(c, "OrganizationId"));
            }
        }
        if (classIds.isEmpty()) {
            classIds = Json.strings(hw, "ClassIds");
        }
        List<JsonObject> out = new ArrayList<>();
        for (String classId : classIds) {
            for (JsonObject s : call.store().query("students").eq("ClassId", classId).sort(
                    (a, b) -> Json.str(a, "XH", "").compareTo(Json.str(b, "XH", ""))).list()) {
                JsonObject r = find(call.store(), Json.str(hw, "Id"), Json.str(s, "Id"));
                out.add(Json.obj("Id", recordId(hw, s, r),
                        "StudentId", Json.str(s, "Id"),
                        "StudentName", Json.str(s, "XM"),
                        "SchoolOrganizationId", classId,
                        "AssignmentStatus", Json.integer(r, "AssignmentStatus")));
            }
        }
        return out;
    }

    /** HomeworkStateRequest {Id (a pupil's record), AssignmentStatus}: a teacher checks a pupil's homework. */
    private Object check(Call call) {
        JsonObject user = call.requireUser();
        int type = call.model().userType(user);
        if (type != Model.TEACHER && type != Model.ADMIN) {
            throw new ApiError("只有老师可以检查作业");
        }
        JsonObject record = record(call, call.require("Id"));
        record.addProperty("AssignmentStatus", call.integer("AssignmentStatus"));
        record.addProperty("VerifyUserId", Json.str(user, "Id"));
        record.addProperty("VerifiedDate", Dates.nowText());
        return "操作成功";
    }

    /** HomeworkReportRequest → HomeworkReportBean of one class (and course) in the period. */
    private Object report(Call call) {
        return reportOf(call);
    }

    /**
     * HomeworkReportRequest {BeginTime, EndTime, ClassId (none = the user's class), CourseId (none = all),
     * UserId} → the report and OrgCourseList: the user's classes, each with the courses he may look at (a
     * head teacher all courses taught in his class, a course teacher his own).
     */
    private Object reportSummary(Call call) {
        JsonObject report = reportOf(call);
        JsonObject user = call.currentUser();
        Model m = call.model();
        JsonArray orgs = new JsonArray();
        if (user != null) {
            String teacherId = m.teacherIdOf(user);
            for (String classId : m.classIdsOf(user)) {
                boolean all = m.userType(user) == Model.ADMIN
                        || teacherId.equals(Json.str(m.clazz(classId), "HeadTeacherId"));
                Set<String> courseIds = new LinkedHashSet<>();
                for (JsonObject t : call.store().where("teachings", "ClassId", classId)) {
                    if (all || teacherId.equals(Json.str(t, "TeacherId"))) {
                        courseIds.add(Json.str(t, "CourseId"));
                    }
                }
                JsonArray courses = new JsonArray();
                for (String courseId : courseIds) {
                    courses.add(Json.obj("CourseId", courseId, "CourseName", Json.str(m.course(courseId), "CourseName")));
                }
                orgs.add(Json.obj("ClassId", classId, "ClassName", Json.str(m.clazz(classId), "ClassName"),
                        "CourseList", courses));
            }
        }
        report.add("OrgCourseList", orgs);
        return report;
    }

    /** HomeworkReportRequest → one row per homework of the class (and course) in the period, newest first. */
    private Object reportDetails(Call call) {
        String classId = reportClass(call);
        Model m = call.model();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject hw : reportHomework(call, classId)) {
            int[] counts = counts(call, hw, classId);
            out.add(Json.obj("Id", Json.str(hw, "Id"),
                    "ClassName", Json.str(m.clazz(classId), "ClassName"),
                    "CourseName", Json.str(hw, "CourseName"),
                    "Content", Json.str(hw, "Content"),
                    "CreateTime", Json.str(hw, "CreateTime"),
                    "YwcCount", counts[0],
                    "WwcCount", counts[1]));
        }
        return out;
    }

    private JsonObject reportOf(Call call) {
        String classId = reportClass(call);
        String courseId = call.str("CourseId");
        int ywc = 0;
        int wwc = 0;
        List<JsonObject> homework = reportHomework(call, classId);
        for (JsonObject hw : homework) {
            int[] counts = counts(call, hw, classId);
            ywc += counts[0];
            wwc += counts[1];
        }
        Model m = call.model();
        return Json.obj("ClassId", classId,
                "ClassName", Json.str(m.clazz(classId), "ClassName"),
                "CourseId", courseId,
                "CourseName", courseId == null ? "全部" : Json.str(m.course(courseId), "CourseName"),
                "Amount", homework.size(),
                "YwcCount", ywc,
                "WwcCount", wwc);
    }

    private String reportClass(Call call) {
        String classId = call.str("ClassId");
        if (classId == null) {
            JsonObject c = call.model().mainClassOf(call.requireUser());
            if (c == null) {
                throw new ApiError("没有班级");
            }
            classId = Json.str(c, "Id");
        }
        return classId;
    }

    private List<JsonObject> reportHomework(Call call, String classId) {
        return call.store().query(HOMEWORK)
                .eq("CourseId", call.str("CourseId"))
                .filter(hw -> Json.strings(hw, "ClassIds").contains(classId))
                .between("CreateTime", call.str("BeginTime"), call.str("EndTime"))
                .newestFirst("CreateTime")
                .list();
    }

    // ---- records and views ----

    /** {finished, not finished} pupils of one class for a homework. */
    private static int[] counts(Call call, JsonObject hw, String classId) {
        int ywc = 0;
        int wwc = 0;
        for (JsonObject s : call.model().studentsOfClass(classId)) {
            JsonObject r = find(call.store(), Json.str(hw, "Id"), Json.str(s, "Id"));
            if (Json.integer(r, "AssignmentStatus") == 1) {
                ywc++;
            } else {
                wwc++;
            }
        }
        return new int[]{ywc, wwc};
    }

    private static JsonObject find(Store store, String homeworkId, String studentId) {
        return store.query(RECORDS).eq("AssignmentId", homeworkId).eq("StudentId", studentId).first();
    }

    private static String recordId(JsonObject hw, JsonObject student, JsonObject record) {
        return record != null ? Json.str(record, "Id") : Json.str(hw, "Id") + "/" + Json.str(student, "Id");
    }

    private static JsonObject homework(Call call, String id) {
        JsonObject hw = call.store().byId(HOMEWORK, id);
        if (hw == null) {
            throw new ApiError("作业不存在");
        }
        return hw;
    }

    /** The record named by id ("homeworkId/studentId" makes the row for a pupil of the homework's class). */
    private static JsonObject record(Call call, String id) {
        JsonObject r = call.store().byId(RECORDS, id);
        if (r != null) {
            return r;
        }
        int slash = id.indexOf('/');
        if (slash < 0) {
            throw new ApiError("记录不存在");
        }
        JsonObject hw = homework(call, id.substring(0, slash));
        JsonObject student = call.model().student(id.substring(slash + 1));
        if (student == null || !Json.strings(hw, "ClassIds").contains(Json.str(student, "ClassId"))) {
            throw new ApiError("记录不存在");
        }
        r = find(call.store(), Json.str(hw, "Id"), Json.str(student, "Id"));
        if (r == null) {
            r = call.store().insert(RECORDS, Json.obj("AssignmentId", Json.str(hw, "Id"),
                    "StudentId", Json.str(student, "Id"),
                    "TermId", Json.str(hw, "TermId"),
                    "SchoolId", Json.str(hw, "SchoolId"),
                    "AssignmentStatus", 0,
                    "VerifyStatus", "0"));
        }
        return r;
    }

    /** The pupil named by id, or the child of the parent/pupil user named by id, or the caller's child. */
    private static JsonObject pupil(Call call, String id) {
        Model m = call.model();
        JsonObject student = m.student(id);
        if (student == null && m.user(id) != null) {
            student = m.studentOf(m.user(id));
        }
        if (student == null) {
            student = m.studentOf(call.requireUser());
        }
        if (student == null) {
            throw new ApiError("学生不存在");
        }
        return student;
    }

    /** HomeworkBean: the row with ClassAssignmentStateList (all its classes, or only onlyClass). */
    private static JsonObject homeworkView(Call call, JsonObject hw, String onlyClass) {
        JsonObject v = Json.copy(hw);
        JsonArray states = new JsonArray();
        for (String classId : Json.strings(hw, "ClassIds")) {
            if (onlyClass != null && !onlyClass.equals(classId)) {
                continue;
            }
            int[] counts = counts(call, hw, classId);
            states.add(Json.obj("OrganizationId", classId,
                    "OrganizationName", Json.str(call.model().clazz(classId), "ClassName"),
                    "Ywc", counts[0],
                    "Wwc", counts[1]));
        }
        v.add("ClassAssignmentStateList", states);
        if (!v.has("AttachmentList")) {
            v.add("AttachmentList", new JsonArray());
        }
        return v;
    }

    /** StudentHomewordBean: the pupil's record of a homework, with the homework as SchoolAssignmentInfo. */
    private static JsonObject pupilView(Call call, JsonObject hw, JsonObject student) {
        Model m = call.model();
        JsonObject r = find(call.store(), Json.str(hw, "Id"), Json.str(student, "Id"));
        JsonObject clazz = m.clazz(Json.str(student, "ClassId"));
        return Json.obj("Id", recordId(hw, student, r),
                "AssignmentId", Json.str(hw, "Id"),
                "AssignmentStatus", Json.integer(r, "AssignmentStatus"),
                "VerifyStatus", Json.str(r, "VerifyStatus", "0"),
                "TermId", Json.str(hw, "TermId"),
                "SchoolId", Json.str(hw, "SchoolId"),
                "StudentId", Json.str(student, "Id"),
                "StudentName", Json.str(student, "XM"),
                "SchoolOrganizationId", Json.str(clazz, "Id"),
                "SchoolOrganizationName", Json.str(clazz, "ClassName"),
                "TeacherId", Json.str(hw, "CreateUserId"),
                "TeacherName", Json.str(hw, "CreateUserName"),
                "DeadLine", Json.str(hw, "DeadLine"),
                "SchoolAssignmentInfo", homeworkView(call, hw, Json.str(student, "ClassId")));
    }
}
