/*
 * Stands in for: the school's backend server, group "weektime" (teachers' week duty) – see
 * schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import schoolserver.ApiError;
import schoolserver.Call;
import schoolserver.Dates;
import schoolserver.Group;
import schoolserver.Json;
import schoolserver.Query;
import schoolserver.Routes;

/**
 * Week duty (值周): each week of a term some teachers are on duty, and the duty teachers' attendance
 * is taken three times a day (api/WeekTimeApi for TeacherAttendanceActivity, WeekTimeReportApi,
 * WeekTimeSourceApi, WeekTimeTeacherApi, WeekTimeTeacherListApi for the WeekTime* screens).
 * <p>
 * Table dutyTeachers: Id, SchoolId, TermId, WeekNo, TeacherId, DutyType (1 值周领导, 2 值周负责人,
 * 3 值周教师 – only these have their attendance taken).
 * Table dutyRecords: Id, SchoolId, TermId, WeekNo, TeacherId, AttendType (1 morning, 2 noon, 3 leaving
 * school), AttendStatus (1 on duty, 2 absent, 3 late), LateMin, AttendTime (the day, 00:00:00),
 * CreateUserId, CreateUserName, CreateTime. One record per teacher, day and AttendType.
 */
public class WeekTimeGroup implements Group {

    @Override
    public void register(Routes routes) {
        routes.post("v1/weektime/getTeacherTimes", this::teacherTimes)
                .post("v1/weektime/setTeacherWeekDuty", this::setDuty)
                .post("v1/weektime/getWeekTimeReport", this::report)
                .post("v1/weektime/getWeekTimeSource", this::source)
                .post("v1/weektime/getWeekTimeTeachers", this::dutyTeachers)
                .post("v1/weektime/getWeekTimeTeachersByStatus", this::byStatus);
    }

    /**
     * WeekTimeRequest {TermId, WeekNo, AttendType, Date (default today)} → the week's duty teachers
     * (DutyType 3) as TeacherTimeBean (TeacherId, TeacherName, Photo, TermId, SchoolId) with the
     * AttendStatus / LateMin of their record for that day and AttendType (0 = not taken yet).
     */
    private Object teacherTimes(Call call) {
        String termId = termOf(call);
        LocalDate day = dayOf(call);
        int weekNo = weekOf(call, termId, day);
        int attendType = attendType(call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject duty : duties(call, termId, weekNo).eq("DutyType", 3).list()) {
            String teacherId = Json.str(duty, "TeacherId");
            JsonObject teacher = call.model().teacher(teacherId);
            JsonObject record = record(call, teacherId, day, attendType);
            JsonObject v = new JsonObject();
            v.addProperty("TeacherId", teacherId);
            v.addProperty("TeacherName", Json.str(teacher, "XM"));
            v.addProperty("Photo", call.url(Json.str(teacher, "ZP")));
            v.addProperty("TermId", termId);
            v.addProperty("SchoolId", Json.str(duty, "SchoolId"));
            v.addProperty("AttendStatus", Json.integer(record, "AttendStatus"));
            v.addProperty("LateMin", Json.integer(record, "LateMin"));
            rows.add(v);
        }
        return rows;
    }

    /**
     * WeekTimeRequest {TermId, WeekNo, Date (default today), AttendType, AttendStatus, LateMinutes
     * (needed when late), TeacherIds, CreateUserId, CreateUserName}: records (or changes) the
     * attendance of the chosen duty teachers for that day and AttendType.
     */
    private Object setDuty(Call call) {
        JsonObject user = call.requireUser();
        String termId = termOf(call);
        LocalDate day = dayOf(call);
        int weekNo = weekOf(call, termId, day);
        int attendType = attendType(call);
        int status = call.integer("AttendStatus");
        if (status < 1 || status > 3) {
            throw new ApiError("考勤状态错误");
        }
        int late = call.integer("LateMinutes");
        if (status == 3 && late <= 0) {
            throw new ApiError("请填写迟到分钟数");
        }
        List<String> ids = call.strings("TeacherIds");
        if (ids.isEmpty()) {
            throw new ApiError("请选择教师");
        }
        for (String id : ids) {
            if (duties(call, termId, weekNo).eq("DutyType", 3).eq("TeacherId", id).first() == null) {
                throw new ApiError(Json.str(call.model().teacher(id), "XM", id) + "不是本周值周教师");
            }
        }
        for (String id : ids) {
            JsonObject row = record(call, id, day, attendType);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("SchoolId", Json.str(call.model().teacher(id), "SchoolId"));
                row.addProperty("TermId", termId);
                row.addProperty("WeekNo", weekNo);
                row.addProperty("TeacherId", id);
                row.addProperty("AttendType", attendType);
                row.addProperty("AttendTime", Dates.format(day));
                call.store().insert("dutyRecords", row);
            }
            row.addProperty("AttendStatus", status);
            row.addProperty("LateMin", status == 3 ? late : 0);
            row.addProperty("CreateUserId", Json.str(user, "Id"));
            row.addProperty("CreateUserName", call.str("CreateUserName", call.model().nameOf(user)));
            row.addProperty("CreateTime", Dates.nowText());
        }
        call.message("考勤成功");
        return "考勤成功";
    }

    /**
     * WeekTimeRequest {TermId} (the TeacherId sent is the viewer, not a filter) → WeekTimeReportBean:
     * DutyRecordByWeekList, per week with duty teachers: WeekId, WeekNo, DutyTeacherCount (people on
     * duty), AttendCount / AbsenceCount / LateCount (teachers with such a record that week);
     * DutyRecordByTeacherList, per duty teacher of the term: TeacherId, TeacherName, WeekNo 0 (the
     * term) and the numbers of their records on duty / absent / late.
     */
    private Object report(Call call) {
        String termId = termOf(call);
        String schoolId = call.schoolId();
        Set<Integer> weekNos = new TreeSet<>();
        Set<String> teacherIds = new LinkedHashSet<>();
        for (JsonObject duty : duties(call, termId, 0).list()) {
            weekNos.add(Json.integer(duty, "WeekNo"));
            if (Json.integer(duty, "DutyType") == 3) {
                teacherIds.add(Json.str(duty, "TeacherId"));
            }
        }
        JsonArray byWeek = new JsonArray();
        for (int weekNo : weekNos) {
            JsonObject w = new JsonObject();
            w.addProperty("WeekId", Json.str(call.model().week(termId, weekNo), "Id"));
            w.addProperty("WeekNo", weekNo);
            w.addProperty("DutyTeacherCount", duties(call, termId, weekNo).count());
            w.addProperty("AttendCount", teachersWith(call, termId, weekNo, 1).size());
            w.addProperty("AbsenceCount", teachersWith(call, termId, weekNo, 2).size());
            w.addProperty("LateCount", teachersWith(call, termId, weekNo, 3).size());
            byWeek.add(w);
        }
        JsonArray byTeacher = new JsonArray();
        for (String teacherId : teacherIds) {
            JsonObject t = new JsonObject();
            t.addProperty("TeacherId", teacherId);
            t.addProperty("TeacherName", Json.str(call.model().teacher(teacherId), "XM"));
            t.addProperty("WeekNo", 0);
            t.addProperty("AttendCount", records(call, termId, 0).eq("TeacherId", teacherId).eq("AttendStatus", 1).count());
            t.addProperty("AbsenceCount", records(call, termId, 0).eq("TeacherId", teacherId).eq("AttendStatus", 2).count());
            t.addProperty("LateCount", records(call, termId, 0).eq("TeacherId", teacherId).eq("AttendStatus", 3).count());
            byTeacher.add(t);
        }
        JsonObject report = new JsonObject();
        report.addProperty("SchoolId", schoolId);
        report.add("DutyRecordByWeekList", byWeek);
        report.add("DutyRecordByTeacherList", byTeacher);
        return report;
    }

    /**
     * WeekTimeRequest {TermId, TeacherId, WeekNo (0 = the whole term)} → WeekTimeSourceBean: TeacherId,
     * TeacherName, AttendCount / AbsenceCount / LateCount (records on duty / absent / late) and
     * DutyTeacherRecordList (AttendStatus, AttendType, AttendTime, LateMin) by day and AttendType.
     */
    private Object source(Call call) {
        String termId = termOf(call);
        String teacherId = call.require("TeacherId");
        List<JsonObject> list = records(call, termId, call.integer("WeekNo")).eq("TeacherId", teacherId)
                .sort(Comparator.<JsonObject, String>comparing(r -> Dates.format(Dates.parse(Json.str(r, "AttendTime"))))
                        .thenComparingInt(r -> Json.integer(r, "AttendType"))).list();
        JsonObject v = new JsonObject();
        v.addProperty("TeacherId", teacherId);
        v.addProperty("TeacherName", Json.str(call.model().teacher(teacherId), "XM"));
        int[] counts = new int[4];
        JsonArray rows = new JsonArray();
        for (JsonObject r : list) {
            int status = Json.integer(r, "AttendStatus");
            if (status >= 1 && status <= 3) {
                counts[status]++;
            }
            rows.add(Json.pick(r, "AttendStatus", "AttendType", "AttendTime", "LateMin"));
        }
        v.addProperty("AttendCount", counts[1]);
        v.addProperty("AbsenceCount", counts[2]);
        v.addProperty("LateCount", counts[3]);
        v.add("DutyTeacherRecordList", rows);
        return v;
    }

    /**
     * WeekTimeRequest {TermId, WeekNo} → the week's people on duty (WeekTimeTeacherBean: Id, TeacherId,
     * TeacherName, TeacherInfo, DutyType, TermId, SchoolId) by DutyType.
     */
    private Object dutyTeachers(Call call) {
        String termId = termOf(call);
        int weekNo = call.integer("WeekNo");
        if (weekNo <= 0) {
            throw new ApiError("请选择周次");
        }
        return duties(call, termId, weekNo).byNumber("DutyType").map(d -> teacherView(call, d));
    }

    /**
     * WeekTimeRequest {TermId, WeekNo, AttendStatus 1 on duty / 2 absent / 3 late} → the duty teachers
     * with at least one record of that status in the week (WeekTimeTeacherBean with RecordStatus =
     * the status and LateMinutes = their late minutes summed).
     */
    private Object byStatus(Call call) {
        String termId = termOf(call);
        int weekNo = call.integer("WeekNo");
        int status = call.integer("AttendStatus");
        if (status < 1 || status > 3) {
            throw new ApiError("考勤状态错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String teacherId : teachersWith(call, termId, weekNo, status)) {
            JsonObject duty = duties(call, termId, weekNo).eq("TeacherId", teacherId).first();
            JsonObject v = teacherView(call, duty != null ? duty : Json.obj("TeacherId", teacherId, "TermId", termId));
            v.addProperty("RecordStatus", status);
            v.addProperty("LateMinutes", (int) records(call, termId, weekNo).eq("TeacherId", teacherId)
                    .eq("AttendStatus", 3).sum("LateMin"));
            rows.add(v);
        }
        return rows;
    }

    // ---- helpers ----

    private static JsonObject teacherView(Call call, JsonObject duty) {
        JsonObject v = Json.copy(duty);
        JsonObject teacher = call.model().teacher(Json.str(duty, "TeacherId"));
        v.addProperty("TeacherName", Json.str(teacher, "XM"));
        if (teacher != null) {
            v.add("TeacherInfo", call.model().teacherView(teacher));
        }
        return v;
    }

    /** The request's TermId, else the school's current term. */
    private static String termOf(Call call) {
        String termId = GrowthGroup.termId(call);
        if (termId == null || call.model().term(termId) == null) {
            throw new ApiError("学期不存在");
        }
        return termId;
    }

    private static LocalDate dayOf(Call call) {
        LocalDate day = Dates.day(call.str("Date"));
        return day != null ? day : Dates.today();
    }

    /** The request's WeekNo, else the week of the term holding the day. */
    private static int weekOf(Call call, String termId, LocalDate day) {
        if (call.given("WeekNo")) {
            return call.integer("WeekNo");
        }
        JsonObject week = call.model().weekAt(termId, Dates.format(day));
        if (week == null) {
            throw new ApiError("不在学期周次内");
        }
        return Json.integer(week, "WeekNo");
    }

    private static int attendType(Call call) {
        int type = call.integer("AttendType");
        if (type < 1 || type > 3) {
            throw new ApiError("考勤类型错误");
        }
        return type;
    }

    /** The duty rows of the caller's school in the term and week (0 = every week). */
    private static Query duties(Call call, String termId, int weekNo) {
        return call.store().query("dutyTeachers").eq("SchoolId", call.schoolId()).eq("TermId", termId)
                .eq("WeekNo", weekNo);
    }

    /** The attendance records of the caller's school in the term and week (0 = every week). */
    private static Query records(Call call, String termId, int weekNo) {
        return call.store().query("dutyRecords").eq("SchoolId", call.schoolId()).eq("TermId", termId)
                .eq("WeekNo", weekNo);
    }

    private static JsonObject record(Call call, String teacherId, LocalDate day, int attendType) {
        return call.store().query("dutyRecords").eq("TeacherId", teacherId).eq("AttendType", attendType)
                .filter(r -> day.equals(Dates.day(Json.str(r, "AttendTime")))).first();
    }

    /** The teachers with at least one record of the status in the week (0 = every week). */
    private static Set<String> teachersWith(Call call, String termId, int weekNo, int status) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject r : records(call, termId, weekNo).eq("AttendStatus", status).list()) {
            ids.add(Json.str(r, "TeacherId"));
        }
        return ids;
    }
}
