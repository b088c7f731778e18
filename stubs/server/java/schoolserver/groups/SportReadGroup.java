/*
 * Stands in for: the school's backend server, group "growth", the sport and reading minutes part – see
 * schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import schoolserver.ApiError;
import schoolserver.Call;
import schoolserver.Dates;
import schoolserver.Group;
import schoolserver.Json;
import schoolserver.Query;
import schoolserver.Routes;

/**
 * Sport and reading minutes (api/ReadReportModel and api/MotionModel for MotionActivity,
 * ReadReportActivity, SportTheDataReportActivity and the growth report's reading page;
 * api/SportAndReadRequester for SportAndReadAnalyzeActivity).
 * <p>
 * Tables sportRecords and readRecords: Id, StudentId, ClassId, SchoolId, TermId, RecordDate, Duration
 * (minutes). Every answer is summed from them; a pupil without records has 0 minutes. Days are bounded
 * by bare dates ("yyyy-MM-dd"), which cover the whole day.
 */
public class SportReadGroup implements Group {

    private static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @Override
    public void register(Routes routes) {
        routes.post("v1/growth/getMotions", this::motions)
                .post("v1/growth/getStudentSport", this::pupilSport)
                .post("v1/growth/getReadReports", this::readings)
                .post("v1/growth/getSportAndReadAnalyze", this::analyze);
    }

    /**
     * MotionRequest {TermId, ClassId, Date (a day; none = the term)} → each pupil of the class
     * (MotionBean): Duration = minutes of the day (or the term), TotalDuration = minutes of the term,
     * MaxDuration / AvgDuration of the class for the same period as Duration.
     */
    private Object motions(Call call) {
        String termId = GrowthGroup.termId(call);
        String day = call.str("Date");
        List<JsonObject> pupils = pupils(call);
        List<JsonObject> out = new ArrayList<>();
        double max = 0;
        double sum = 0;
        for (JsonObject s : pupils) {
            String sid = Json.str(s, "Id");
            int total = (int) records(call, "sportRecords", termId).eq("StudentId", sid).sum("Duration");
            int duration = day == null ? total
                    : (int) records(call, "sportRecords", termId).eq("StudentId", sid).between("RecordDate", day, day).sum("Duration");
            max = Math.max(max, duration);
            sum += duration;
            out.add(Json.obj("Id", sid,
                    "StudentId", sid,
                    "Student", call.model().studentView(s),
                    "TermId", termId,
                    "SchoolId", Json.str(s, "SchoolId"),
                    "SchoolOrganizationId", Json.str(s, "ClassId"),
                    "CreateTime", day,
                    "Duration", duration,
                    "TotalDuration", total,
                    "isSported", duration > 0 ? 1 : 0));
        }
        double avg = pupils.isEmpty() ? 0 : Math.round(sum * 10 / pupils.size()) / 10.0;
        for (JsonObject o : out) {
            o.addProperty("MaxDuration", (int) max);
            o.addProperty("AvgDuration", avg);
        }
        return out;
    }

    /**
     * MotionRequest {TermId, StudentId} → StudentSportBean: minutes today, in the term, and per week of the
     * term up to this week (WeekNoStr "第N周").
     */
    private Object pupilSport(Call call) {
        String termId = GrowthGroup.termId(call);
        String sid = call.str("StudentId");
        if (sid == null) {
            sid = Json.str(call.model().studentOf(call.requireUser()), "Id");
        }
        if (call.model().student(sid) == null) {
            throw new ApiError("学生不存在");
        }
        String today = Dates.today().toString();
        JsonArray weeks = new JsonArray();
        for (JsonObject w : call.model().weeksOf(termId)) {
            if (Dates.compare(Json.str(w, "BeginDay"), Dates.nowText()) > 0) {
                break;
            }
            weeks.add(Json.obj("WeekNoStr", "第" + Json.integer(w, "WeekNo") + "周",
                    "Duration", (int) records(call, "sportRecords", termId).eq("StudentId", sid)
                            .between("RecordDate", Json.str(w, "BeginDay"), Json.str(w, "EndDay")).sum("Duration")));
        }
        return Json.obj("CurrentDayDuration", (int) records(call, "sportRecords", termId).eq("StudentId", sid)
                        .between("RecordDate", today, today).sum("Duration"),
                "CurrentTermDuration", (int) records(call, "sportRecords", termId).eq("StudentId", sid).sum("Duration"),
                "CurrentWeekDurationList", weeks);
    }

    /**
     * MotionRequest {ClassId / ClassIds, TermId, WeekNo (none = the term), SchoolId} → each pupil of the
     * class (ReadReportBean: Id = the pupil, XM, ZP, Duration = reading minutes of the week) with the class's
     * Max and Avg.
     */
    private Object readings(Call call) {
        String termId = GrowthGroup.termId(call);
        JsonObject week = call.integer("WeekNo") == 0 ? null : call.model().week(termId, call.integer("WeekNo"));
        List<JsonObject> out = new ArrayList<>();
        int max = 0;
        int sum = 0;
        for (JsonObject s : pupils(call)) {
            Query q = records(call, "readRecords", termId).eq("StudentId", Json.str(s, "Id"));
            if (week != null) {
                q.between("RecordDate", Json.str(week, "BeginDay"), Json.str(week, "EndDay"));
            }
            int duration = (int) q.sum("Duration");
            max = Math.max(max, duration);
            sum += duration;
            out.add(Json.obj("Id", Json.str(s, "Id"), "XM", Json.str(s, "XM"), "ZP", call.url(Json.str(s, "ZP")),
                    "Duration", duration));
        }
        int avg = out.isEmpty() ? 0 : Math.round((float) sum / out.size());
        for (JsonObject o : out) {
            o.addProperty("Max", max);
            o.addProperty("Avg", avg);
        }
        return out;
    }

    /**
     * SportAndReadAnalyzeRequest {TermId, ActivityType (3 sport, else reading), PeriodType (2 this week,
     * 5 the term)} → the school's minutes per day of the week (or per week of the term), the average per
     * pupil of each grade, and a comment on each.
     */
    private Object analyze(Call call) {
        String termId = GrowthGroup.termId(call);
        boolean sport = call.integer("ActivityType") == 3;
        String table = sport ? "sportRecords" : "readRecords";
        String what = sport ? "运动" : "阅读";
        boolean week = call.integer("PeriodType") != 5;
        String schoolId = call.schoolId();
        List<JsonObject> periods = new ArrayList<>();
        String from;
        String to;
        if (week) {
            LocalDate monday = Dates.monday(Dates.today());
            for (int i = 0; i < 7; i++) {
                String day = monday.plusDays(i).toString();
                periods.add(Json.obj("AxisX", WEEK_DAYS[i], "From", day, "To", day));
            }
            from = monday.toString();
            to = monday.plusDays(6).toString();
        } else {
            for (JsonObject w : call.model().weeksOf(termId)) {
                if (Dates.compare(Json.str(w, "BeginDay"), Dates.nowText()) > 0) {
                    break;
                }
                periods.add(Json.obj("AxisX", "第" + Json.integer(w, "WeekNo") + "周",
                        "From", Json.str(w, "BeginDay"), "To", Json.str(w, "EndDay")));
            }
            JsonObject term = call.model().term(termId);
            from = Json.str(term, "BeginDay");
            to = Json.str(term, "EndDay");
        }
        JsonArray byPeriod = new JsonArray();
        int total = 0;
        for (JsonObject p : periods) {
            int minutes = (int) records(call, table, termId).eq("SchoolId", schoolId)
                    .between("RecordDate", Json.str(p, "From"), Json.str(p, "To")).sum("Duration");
            total += minutes;
            byPeriod.add(Json.obj("AxisX", Json.str(p, "AxisX"), "AxisY", minutes));
        }
        JsonArray byGrade = new JsonArray();
        String bestGrade = null;
        double best = -1;
        for (JsonObject g : call.model().gradesOf(schoolId)) {
            List<String> classIds = new ArrayList<>();
            for (JsonObject c : call.model().classesOfGrade(Json.str(g, "Id"))) {
                classIds.add(Json.str(c, "Id"));
            }
            int pupils = call.store().query("students").in("ClassId", classIds).count();
            double minutes = records(call, table, termId).in("ClassId", classIds).between("RecordDate", from, to).sum("Duration");
            double avg = pupils == 0 ? 0 : Math.round(minutes * 10 / pupils) / 10.0;
            byGrade.add(Json.obj("AxisX", Json.str(g, "GradeName"), "AxisY", avg));
            if (avg > best) {
                best = avg;
                bestGrade = Json.str(g, "GradeName");
            }
        }
        String period = week ? "本周" : "本期";
        int average = periods.isEmpty() ? 0 : Math.round((float) total / periods.size());
        return Json.obj("CommentByPeriod", period + "在校" + what + "总时长" + total + "分钟，"
                        + (week ? "日均" : "周均") + average + "分钟",
                "CommentByGrade", bestGrade == null ? "暂无数据"
                        : period + "人均" + what + "时长最长的是" + bestGrade + "（" + best + "分钟）",
                "DurationListByPeriod", byPeriod,
                "DurationListByGrade", byGrade);
    }

    private static Query records(Call call, String table, String termId) {
        return call.store().query(table).eq("TermId", termId);
    }

    /** The pupils of the request's ClassId (or first of ClassIds, or the caller's class), by school number. */
    private static List<JsonObject> pupils(Call call) {
        String classId = call.str("ClassId");
        if (classId == null && !call.strings("ClassIds").isEmpty()) {
            classId = call.strings("ClassIds").get(0);
        }
        if (classId == null) {
            JsonObject c = call.model().mainClassOf(call.requireUser());
            classId = Json.str(c, "Id");
        }
        if (classId == null) {
            throw new ApiError("没有班级");
        }
        return call.store().query("students").eq("ClassId", classId)
                .sort((a, b) -> Json.str(a, "XH", "").compareTo(Json.str(b, "XH", ""))).list();
    }
}
