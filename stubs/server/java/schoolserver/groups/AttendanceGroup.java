/*
 * Stands in for: the school's backend server, the pupils' attendance part of group "attendance" – see
 * schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import schoolserver.ApiError;
import schoolserver.Call;
import schoolserver.Dates;
import schoolserver.Group;
import schoolserver.Json;
import schoolserver.Model;
import schoolserver.Routes;

/**
 * Pupils' school-gate attendance (api/AttendanceRequester for StudentAttendanceFragment and
 * StudentAttendanceReportFragment).
 * <p>
 * Table attendance: Id, StudentId, ClassId, SchoolId, TermId, AttendTime (when the pupil passed),
 * RecordType (1 came to school, 2 left school), SourceType (1 the gate, 2 signed by a teacher),
 * CreateUserId, CreateUserName. A pupil counts as in (or out) on a day when a record of that type
 * lies on the day.
 */
public class AttendanceGroup implements Group {

    @Override
    public void register(Routes routes) {
        routes.post("v1/attendance/getStudentAttendance", this::students)
                .post("v1/attendance/getAttendanceStatus", this::sign)
                .post("v1/attendance/getStudentAttendanceReport", this::report);
    }

    /**
     * AttendanceRequest {ClassId, RecordType, AttendDate (default today)} → the class's pupils
     * (StudentAttendanceBean: Id, XM, ZP, XH) by number, each with isInSchool / isLeaveSchool (1 when
     * signed that day), RecordType as asked and the asked type's record (AttendTime, SourceType,
     * CreateUserName).
     */
    private Object students(Call call) {
        String classId = MemberGroup.classOf(call);
        int type = recordType(call);
        LocalDate day = dayOf(call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject student : pupils(call, classId)) {
            String id = Json.str(student, "Id");
            JsonObject in = record(call, id, 1, day);
            JsonObject out = record(call, id, 2, day);
            JsonObject v = Json.pick(call.model().studentView(student), "Id", "StudentId", "XM", "ZP", "XH");
            v.addProperty("RecordType", type);
            v.addProperty("isInSchool", in != null ? 1 : 0);
            v.addProperty("isLeaveSchool", out != null ? 1 : 0);
            JsonObject own = type == 1 ? in : out;
            if (own != null) {
                v.addProperty("AttendTime", Json.str(own, "AttendTime"));
                v.addProperty("SourceType", Json.integer(own, "SourceType"));
                v.addProperty("CreateUserName", Json.str(own, "CreateUserName"));
            }
            rows.add(v);
        }
        return rows;
    }

    /**
     * AttendanceRequest {ClassId, RecordType, AttendDate (default today), StudentIds}: a teacher signs
     * the pupils in (or out) for the day; pupils already signed are left as they are. Target: the
     * message "签到成功，共N人".
     */
    private Object sign(Call call) {
        JsonObject user = call.requireUser();
        Model m = call.model();
        if (m.userType(user) != Model.TEACHER && m.userType(user) != Model.ADMIN) {
            throw new ApiError("没有考勤权限");
        }
        String classId = MemberGroup.classOf(call);
        int type = recordType(call);
        LocalDate day = dayOf(call);
        List<String> ids = call.strings("StudentIds");
        if (ids.isEmpty()) {
            throw new ApiError("请选择学生");
        }
        for (String id : ids) {
            JsonObject student = m.student(id);
            if (student == null || !classId.equals(Json.str(student, "ClassId"))) {
                throw new ApiError("学生不在该班级");
            }
        }
        String schoolId = Json.str(m.clazz(classId), "SchoolId");
        JsonObject term = call.given("TermId") ? m.term(call.str("TermId")) : m.currentTerm(schoolId);
        int signed = 0;
        for (String id : ids) {
            if (record(call, id, type, day) != null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("StudentId", id);
            row.addProperty("ClassId", classId);
            row.addProperty("SchoolId", schoolId);
            row.addProperty("TermId", Json.str(term, "Id"));
            row.addProperty("AttendTime", Dates.format(day.atTime(Dates.now().toLocalTime())));
            row.addProperty("RecordType", type);
            row.addProperty("SourceType", 2);
            row.addProperty("CreateUserId", Json.str(user, "Id"));
            row.addProperty("CreateUserName", m.nameOf(user));
            call.store().insert("attendance", row);
            signed++;
        }
        String text = "签到成功，共" + signed + "人";
        call.message(text);
        return text;
    }

    /**
     * StudentAttendanceRequest {ClassId, TermId, BeginTime, EndTime} → per pupil of the class (by
     * number): StudentInfo {Id, XM, XH, ZP}, InSchoolCount / LeaveSchoolCount (days with such a record
     * in the range), non_InSchoolCount (school days Monday–Friday of the range up to today without
     * an in-school record; within the term when TermId is sent).
     */
    private Object report(Call call) {
        String classId = MemberGroup.classOf(call);
        String begin = call.str("BeginTime");
        String end = call.str("EndTime");
        LocalDate from = Dates.day(begin);
        LocalDate to = Dates.day(end);
        LocalDate last = to == null || to.isAfter(Dates.today()) ? Dates.today() : to;
        JsonObject term = call.model().term(call.str("TermId"));
        if (term != null) {
            LocalDate termBegin = Dates.day(Json.str(term, "BeginDay"));
            LocalDate termEnd = Dates.day(Json.str(term, "EndDay"));
            if (termBegin != null && (from == null || from.isBefore(termBegin))) {
                from = termBegin;
            }
            if (termEnd != null && last.isAfter(termEnd)) {
                last = termEnd;
            }
        }
        Set<LocalDate> schoolDays = new HashSet<>();
        if (from != null) {
            for (LocalDate d = from; !d.isAfter(last); d = d.plusDays(1)) {
                if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) {
                    schoolDays.add(d);
                }
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject student : pupils(call, classId)) {
            String id = Json.str(student, "Id");
            Set<LocalDate> in = days(call, id, 1, begin, end);
            Set<LocalDate> out = days(call, id, 2, begin, end);
            Set<LocalDate> absent = new HashSet<>(schoolDays);
            absent.removeAll(in);
            JsonObject v = new JsonObject();
            v.add("StudentInfo", Json.pick(call.model().studentView(student), "Id", "XM", "XH", "ZP"));
            v.addProperty("InSchoolCount", in.size());
            v.addProperty("non_InSchoolCount", absent.size());
            v.addProperty("LeaveSchoolCount", out.size());
            rows.add(v);
        }
        return rows;
    }

    private static int recordType(Call call) {
        int type = call.given("RecordType") ? call.integer("RecordType") : 1;
        if (type != 1 && type != 2) {
            throw new ApiError("考勤类型错误");
        }
        return type;
    }

    private static LocalDate dayOf(Call call) {
        LocalDate day = Dates.day(call.str("AttendDate"));
        return day != null ? day : Dates.today();
    }

    private static List<JsonObject> pupils(Call call, String classId) {
        List<JsonObject> list = new ArrayList<>(call.model().studentsOfClass(classId));
        list.sort(Comparator.comparing(s -> Json.str(s, "XH", "")));
        return list;
    }

    /** The pupil's record of the type on the day, or null. */
    private static JsonObject record(Call call, String studentId, int type, LocalDate day) {
        return call.store().query("attendance").eq("StudentId", studentId).eq("RecordType", type)
                .filter(r -> day.equals(Dates.day(Json.str(r, "AttendTime")))).first();
    }

    /** The days in [begin, end] on which the pupil has a record of the type. */
    private static Set<LocalDate> days(Call call, String studentId, int type, String begin, String end) {
        Set<LocalDate> days = new HashSet<>();
        for (JsonObject r : call.store().query("attendance").eq("StudentId", studentId).eq("RecordType", type)
                .match(call, "TermId").between("AttendTime", begin, end).list()) {
            LocalDateTime t = Dates.parse(Json.str(r, "AttendTime"));
            if (t != null) {
                days.add(t.toLocalDate());
            }
        }
        return days;
    }
}
