/*
 * Stands in for: the school's backend server, the theme activity part of group "theme" (and the
 * activity dimensions of group "eval" that creating a theme reads) – see schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import schoolserver.ApiError;
import schoolserver.Call;
import schoolserver.Dates;
import schoolserver.Group;
import schoolserver.Json;
import schoolserver.Model;
import schoolserver.Routes;

/**
 * Theme activities (主题活动: ThemeApi, ThemeStudentApi, ThemeEvaluateApi, ThemeReportApi;
 * EventModel.getDimensions).
 * <p>
 * Tables: themes (Id, ActivityName, Logo, DimensionalityId, BeginDate, EndDate, CreateUserId/Name,
 * CreateTime, TermId, SchoolId, ActionType, JoinGrade = grade numbers "1,2" as AddThemeActivity sends them,
 * "0" = every grade; a grade's number is its OrderNumber); themeContents (one evaluation of a pupil:
 * ActivityId, StudentId, IndexId (comma list), Score, Content, CreateUserId/Name, CreateTime, TermId,
 * SchoolId); activityIndexes (IndexName, IndexType 1 club / 2 theme, Score, HighestScore, SchoolId,
 * OrderNumber) and dimensions (Id, Name, SchoolId).
 */
public class ThemeGroup implements Group {

    @Override
    public void register(Routes routes) {
        routes.post("v1/theme/a_ThemeRequest", this::themes)
                .post("v1/theme/addTheme", this::addTheme)
                .post("v1/theme/getThemeStudents", this::students)
                .post("v1/theme/getThemeEvaluates", this::indexes)
                .post("v1/theme/submitThemeEvaluate", this::evaluate)
                .post("v1/theme/getThemeReports", this::ranking)
                .post("v1/eval/b_AddEventRequest", this::dimensions);
    }

    /**
     * ThemeRequest {TermId, UserId, SearchType (0 teacher, 1 pupil)} → the school's themes of the term,
     * for a pupil those open to the pupil's grade; newest first.
     */
    private Object themes(Call call) {
        JsonObject user = call.requireUser();
        Model m = call.model();
        String grade = null;
        if (call.integer("SearchType") == 1 || m.userType(user) == Model.PARENT || m.userType(user) == Model.STUDENT) {
            JsonObject clazz = m.mainClassOf(user);
            JsonObject g = clazz == null ? null : m.grade(Json.str(clazz, "GradeId"));
            grade = g == null ? "" : String.valueOf(Json.integer(g, "OrderNumber"));
        }
        String pupilGrade = grade;
        return call.store().query("themes").eq("SchoolId", m.schoolIdOf(user)).match(call, "TermId")
                .filter(t -> pupilGrade == null || opensTo(t, pupilGrade))
                .newestFirst("BeginDate").map(t -> view(call, t));
    }

    /**
     * AddThemeRequest {JoinGrade, Info {TermId, SchoolId, ActivityName, BeginDate, EndDate, Logo, CreateUserId/Name,
     * DimensionalityId}} → the new theme (ThemeBean).
     */
    private Object addTheme(Call call) {
        JsonObject info = call.obj("Info");
        if (info == null || Json.str(info, "ActivityName") == null) {
            throw new ApiError("活动名称不能为空");
        }
        if (!call.given("JoinGrade")) {
            throw new ApiError("请选择活动参与年级");
        }
        if (Dates.compare(Json.str(info, "BeginDate"), Json.str(info, "EndDate")) >= 0) {
            throw new ApiError("活动结束时间必须大于活动开始时间");
        }
        JsonObject user = call.requireUser();
        String grades = call.str("JoinGrade").replaceAll(",+$", "");
        JsonObject t = call.store().insert("themes", Json.obj("ActivityName", Json.str(info, "ActivityName"),
                "Logo", Json.str(info, "Logo", ""), "DimensionalityId", Json.str(info, "DimensionalityId"),
                "BeginDate", Json.str(info, "BeginDate"), "EndDate", Json.str(info, "EndDate") + "T23:59:59",
                "CreateUserId", Json.str(info, "CreateUserId", Json.str(user, "Id")),
                "CreateUserName", Json.str(info, "CreateUserName", call.model().nameOf(user)),
                "CreateTime", Dates.nowText(), "TermId", Json.str(info, "TermId"),
                "SchoolId", Json.str(info, "SchoolId", call.model().schoolIdOf(user)), "ActionType", 1,
                "JoinGrade", grades));
        call.message("添加成功");
        return view(call, t);
    }

    /**
     * ThemeRequest {ActivityId, TeacherId} → the pupils of the teacher's classes in the theme's grades
     * (ThemeStudentBean: Id, XM, XH, ZP, Score = their theme score, IsEvaluate).
     */
    private Object students(Call call) {
        JsonObject theme = requireTheme(call, call.require("ActivityId"));
        Model m = call.model();
        JsonObject teacher = m.user(call.str("TeacherId"));
        if (teacher == null) {
            teacher = call.requireUser();
        }
        List<JsonObject> out = new ArrayList<>();
        for (String classId : m.classIdsOf(teacher)) {
            JsonObject clazz = m.clazz(classId);
            JsonObject g = clazz == null ? null : m.grade(Json.str(clazz, "GradeId"));
            if (g == null || !opensTo(theme, String.valueOf(Json.integer(g, "OrderNumber")))) {
                continue;
            }
            for (JsonObject s : m.studentsOfClass(classId)) {
                JsonObject v = m.studentView(s);
                List<JsonObject> contents = call.store().query("themeContents").eq("ActivityId", Json.str(theme, "Id"))
                        .eq("StudentId", Json.str(s, "Id")).list();
                double score = 0;
                for (JsonObject c : contents) {
                    score += Json.number(c, "Score");
                }
                v.addProperty("Score", score);
                v.addProperty("IsEvaluate", !contents.isEmpty());
                out.add(v);
            }
        }
        return out;
    }

    /** ThemeRequest {IndexType} → the school's activity indexes of that type (1 club, 2 theme). */
    private Object indexes(Call call) {
        int type = call.given("IndexType") ? call.integer("IndexType") : 1;
        return call.store().query("activityIndexes").eq("SchoolId", call.schoolId()).eq("IndexType", type)
                .byNumber("OrderNumber").list();
    }

    /**
     * ThemeRequest {ActivityId, StudentIds, ThemeActivityContentInfo {ActivityId, SchoolId, CreateUserId/Name,
     * TermId, IndexId, Score, Content}}: one theme evaluation per pupil.
     */
    private Object evaluate(Call call) {
        JsonObject info = call.obj("ThemeActivityContentInfo");
        if (info == null) {
            throw new ApiError("缺少参数 ThemeActivityContentInfo");
        }
        JsonObject theme = requireTheme(call, Json.str(info, "ActivityId", call.str("ActivityId")));
        List<String> students = call.strings("StudentIds");
        if (students.isEmpty()) {
            throw new ApiError("请选择评价学生");
        }
        if (Json.str(info, "IndexId") == null || Json.integer(info, "Score") <= 0) {
            throw new ApiError("请先评分");
        }
        String now = Dates.nowText();
        for (String studentId : students) {
            if (call.model().student(studentId) == null) {
                throw new ApiError("学生不存在");
            }
            call.store().insert("themeContents", Json.obj("ActivityId", Json.str(theme, "Id"), "StudentId", studentId,
                    "IndexId", Json.str(info, "IndexId"), "Score", Json.integer(info, "Score"),
                    "Content", Json.str(info, "Content", ""), "CreateUserId", Json.str(info, "CreateUserId"),
                    "CreateUserName", Json.str(info, "CreateUserName"), "CreateTime", now,
                    "TermId", Json.str(info, "TermId", Json.str(theme, "TermId")), "SchoolId", Json.str(theme, "SchoolId")));
        }
        call.message("评价成功");
        return "评价成功";
    }

    /**
     * ThemeRequest {ThemeActivityId, StartDate, EndDate, UserId} → the pupils evaluated in the theme in that range
     * (of the user's classes when the user has classes), with SumScore and ClassRanking (rank in the class),
     * highest first (ThemeReportBean with Student {Id, XH, XM, SchoolOrganizationId/Name}).
     */
    private Object ranking(Call call) {
        String themeId = Json.str(requireTheme(call, call.require("ThemeActivityId")), "Id");
        Model m = call.model();
        JsonObject user = m.user(call.str("UserId"));
        if (user == null) {
            user = call.requireUser();
        }
        List<String> classIds = m.userType(user) == Model.TEACHER ? m.classIdsOf(user) : null;
        Map<String, Double> sums = new LinkedHashMap<>();
        for (JsonObject c : call.store().query("themeContents").eq("ActivityId", themeId)
                .between("CreateTime", call.str("StartDate"), call.str("EndDate")).list()) {
            sums.merge(Json.str(c, "StudentId"), Json.number(c, "Score"), Double::sum);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Double> e : sums.entrySet()) {
            JsonObject s = m.student(e.getKey());
            if (s == null || (classIds != null && !classIds.contains(Json.str(s, "ClassId")))) {
                continue;
            }
            JsonObject sv = m.studentView(s);
            rows.add(Json.obj("StudentId", e.getKey(), "ActivityId", themeId, "SumScore", e.getValue(),
                    "SchoolOrganizationId", Json.str(s, "ClassId"),
                    "Student", Json.pick(sv, "Id", "XH", "XM", "SchoolOrganizationId", "SchoolOrganizationName")));
        }
        rows.sort(Comparator.comparingDouble((JsonObject r) -> -Json.number(r, "SumScore")));
        Map<String, Integer> ranks = new HashMap<>();
        for (JsonObject r : rows) {
            int rank = ranks.merge(Json.str(r, "SchoolOrganizationId"), 1, Integer::sum);
            r.addProperty("ClassRanking", rank);
        }
        return rows;
    }

    /** AddEventRequest {SchoolId} → the school's evaluation dimensions (DimensionBean {Id, Name}). */
    private Object dimensions(Call call) {
        return call.store().query("dimensions").eq("SchoolId", call.schoolId()).list();
    }

    private static boolean opensTo(JsonObject theme, String gradeNumber) {
        List<String> grades = Json.strings(theme, "JoinGrade");
        return grades.contains("0") || grades.contains(gradeNumber);
    }

    private static JsonObject view(Call call, JsonObject theme) {
        JsonObject v = Json.copy(theme);
        v.addProperty("Logo", call.url(Json.str(theme, "Logo")));
        return v;
    }

    private static JsonObject requireTheme(Call call, String id) {
        JsonObject t = call.store().byId("themes", id);
        if (t == null) {
            throw new ApiError("主题活动不存在");
        }
        return t;
    }
}
