/*
 * Stands in for: the school's backend server, the evaluation reports and analysis (group "report"
 * and the moral-report part of group "eval") – see schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import schoolserver.Call;
import schoolserver.Dates;
import schoolserver.Group;
import schoolserver.Json;
import schoolserver.Model;
import schoolserver.Query;
import schoolserver.Routes;

/**
 * Reports computed from the stored evaluation records (table evaluations: Id, ActivityId, ActivityType,
 * IndexId, ObjectId, EvaluationObjectType (1 pupil, 2 class, 3 group), TeacherId (or CreateUserId),
 * ClassId, CourseId, TermId, SchoolId, EvaluationNumber (the score, negative for a deduction),
 * EvaluationTime, CreateTime, Description, optional UnitNum, PictureUrl / AttachmentList) and the
 * index tree (table indexes: Id, ZBMC, LSZB = parent, "0" for a first-level index, ActivityType,
 * MarkType, FullScore, EvaluationDimensionalityId/Name). Nothing is stored here; every answer is a sum,
 * count or ranking of the records that match the request.
 * <p>
 * Common filters: TermId, ClassId, CourseId (also "courseId"), ActivityType, IndexId (the index or a
 * child of it), the time range of PeriodType (2 this week, 3 last week, 4 this month, 5 / 0 the whole
 * term) or StartDate..EndDate, UnitNum (> 0: records of that teaching unit).
 */
public class ReportGroup implements Group {

    static final int PUPIL = 1;
    static final int CLASS = 2;
    static final int GROUP = 3;

    @Override
    public void register(Routes routes) {
        routes.post("v1/report/getTeacherCourses", this::teacherCourses)
                .post("v1/report/getLessonReportIndex", this::lessonOverview)
                .post("v1/report/getLessonReportIndexList", this::lessonGroups)
                .post("v1/report/getLessonReportIndexes", this::lessonObjects)
                .post("v1/report/getDailyReports", this::dailyChart)
                .post("v1/report/getDailyReportContents", this::dailyContents)
                .post("v1/report/getDailyReportGroups", this::dailyObjects)
                .post("v1/report/getDailyReportGroupList", this::dailyGroupsByIndex)
                .post("v1/report/getDailyReportGroupSummary", this::dailyGroupSummary)
                .post("v1/report/getPersonReports", this::personReports)
                .post("v1/report/getReportTops", this::reportTops)
                .post("v1/report/getTeacherReport", this::teacherReport)
                .post("v1/report/getTeacherComposite", this::teacherComposite)
                .post("v1/report/b_AnalysisReportRequest", this::teacherCounts)
                .post("v1/report/c_AnalysisReportRequest", this::classDimensions)
                .post("v1/report/a_TanyaPersonalRequest", this::tanyaReport)
                .post("v1/report/b_TanyaPersonalRequest", this::tanyaDetails)
                .post("v1/report/c_TanyaPersonalRequest", this::researchGroups)
                .post("v1/report/d_TanyaPersonalRequest", this::classEvaluationAnalysis)
                .post("v1/eval/getMoralReports", this::moralReports)
                .post("v1/eval/getEvaluationRecords_MoralEvaluationReportRequest", this::moralRecords)
                .post("v1/eval/getDefaultScore", this::defaultScore)
                .post("v1/eval/getMoralTopList", this::pupilTop)
                .post("v1/eval/getTopList", this::classTop);
    }

    // ======================================================================================
    // scope of records
    // ======================================================================================

    /**
     * The records of the request's school filtered by the common keys; activityType is used when the
     * request gives none (0 = any; -1 = any, whatever the request gives: ActivityType means something
     * else there).
     */
    static Query records(Call call, int activityType) {
        Query q = call.store().query("evaluations").eq("SchoolId", call.schoolId());
        String termId = call.str("TermId");
        if (termId != null) {
            q.eq("TermId", termId);
        }
        q.match(call, "ClassId");
        String courseId = call.first("CourseId", "courseId");
        if (courseId != null) {
            q.eq("CourseId", courseId);
        }
        int type = call.given("ActivityType") && activityType >= 0 ? call.integer("ActivityType") : activityType;
        if (type > 0) {
            q.eq("ActivityType", type);
        }
        String indexId = call.first("IndexId", "EvaluationIndexId");
        if (indexId != null) {
            q.filter(r -> indexId.equals(Json.str(r, "IndexId")) || indexId.equals(parentOf(call, Json.str(r, "IndexId"))));
        }
        int unit = call.integer("UnitNum");
        if (unit > 0) {
            q.filter(r -> Json.integer(r, "UnitNum") == unit);
        }
        String[] range = range(call, termId);
        return q.between("EvaluationTime", range[0], range[1]);
    }

    /** [from, to] of the request: StartDate..EndDate, else its PeriodType, else open. */
    static String[] range(Call call, String termId) {
        String from = call.str("StartDate");
        String to = call.str("EndDate");
        if (from != null || to != null) {
            return new String[]{from, to};
        }
        int periodType = call.integer("PeriodType");
        if (periodType >= 2 && periodType <= 4) {
            return EvalGroup.period(periodType);
        }
        JsonObject term = termId == null ? null : call.model().term(termId);
        return term == null ? new String[]{null, null}
                : new String[]{Json.str(term, "BeginDay"), Json.str(term, "EndDay")};
    }

    static JsonObject index(Call call, String id) {
        return id == null ? null : call.store().byId("indexes", id);
    }

    /** The parent index id, or null for a first-level index. */
    static String parentOf(Call call, String indexId) {
        String parent = Json.str(index(call, indexId), "LSZB");
        return parent == null || "0".equals(parent) ? null : parent;
    }

    /** The first-level index of a record's index. */
    static String firstLevelOf(Call call, String indexId) {
        String parent = parentOf(call, indexId);
        return parent == null ? indexId : parent;
    }

    static String indexName(Call call, String indexId) {
        return Json.str(index(call, indexId), "ZBMC", "");
    }

    static int objectType(JsonObject r) {
        int t = Json.integer(r, "EvaluationObjectType");
        return t == 0 ? PUPIL : t;
    }

    static String teacherOf(JsonObject r) {
        return Json.str(r, "TeacherId", Json.str(r, "CreateUserId"));
    }

    static double score(JsonObject r) {
        return Json.number(r, "EvaluationNumber");
    }

    /** Name of an evaluated object: a pupil's XM, a class's name, else an evaluation group's Name. */
    static String objectName(Call call, String id, int type) {
        Model m = call.model();
        if (type == PUPIL && m.student(id) != null) {
            return Json.str(m.student(id), "XM");
        }
        if (m.clazz(id) != null) {
            return Json.str(m.clazz(id), "ClassName");
        }
        JsonObject group = call.store().byId(MemberGroup.GROUPS, id);
        if (group != null) {
            return Json.str(group, "Name");
        }
        return m.student(id) != null ? Json.str(m.student(id), "XM") : id;
    }

    /** Groups rows by a key, keeping the first-seen order. */
    static Map<String, List<JsonObject>> groupBy(List<JsonObject> rows, Function<JsonObject, String> key) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonObject r : rows) {
            String k = key.apply(r);
            if (k != null) {
                out.computeIfAbsent(k, x -> new ArrayList<>()).add(r);
            }
        }
        return out;
    }

    static double sum(List<JsonObject> rows) {
        double s = 0;
        for (JsonObject r : rows) {
            s += score(r);
        }
        return s;
    }

    /**
     * ReportIndexBean per first-level index (or, below parentId, per child index): IndexId, IndexName,
     * Score (sum), Count, MarkType, ChildrenIndexList (the children's sums).
     */
    static JsonArray indexSums(Call call, List<JsonObject> rows, String parentId) {
        Map<String, List<JsonObject>> byIndex = groupBy(rows, r -> parentId == null
                ? firstLevelOf(call, Json.str(r, "IndexId")) : Json.str(r, "IndexId"));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byIndex.entrySet()) {
            JsonObject bean = new JsonObject();
            bean.addProperty("IndexId", e.getKey());
            bean.addProperty("IndexName", indexName(call, e.getKey()));
            bean.addProperty("Score", sum(e.getValue()));
            bean.addProperty("Count", e.getValue().size());
            bean.addProperty("MarkType", Json.integer(index(call, e.getKey()), "MarkType"));
            if (parentId == null) {
                bean.add("ChildrenIndexList", indexSums(call, e.getValue(), e.getKey()));
            }
            out.add(bean);
        }
        return out;
    }

    /** A record as ReportIndexBean (one evaluation, shown in the detail lists). */
    static JsonObject recordBean(Call call, JsonObject r) {
        JsonObject bean = new JsonObject();
        bean.addProperty("IndexId", Json.str(r, "IndexId"));
        bean.addProperty("IndexName", indexName(call, Json.str(r, "IndexId")));
        bean.addProperty("Score", score(r));
        bean.addProperty("Count", 1);
        bean.addProperty("EvaluationTime", Json.str(r, "EvaluationTime"));
        JsonObject course = call.model().course(Json.str(r, "CourseId"));
        bean.addProperty("CourseId", Json.str(r, "CourseId"));
        bean.addProperty("CourseName", Json.str(course, "CourseName"));
        JsonObject teacher = call.model().teacher(teacherOf(r));
        bean.addProperty("EvaluationByName", Json.str(teacher, "XM"));
        String picture = Json.str(r, "PictureUrl");
        if (picture != null) {
            bean.addProperty("Picture", call.url(picture));
        }
        return bean;
    }

    /** A ReportIndexRoot for one object (or the whole scope when objectId is null). */
    static JsonObject root(Call call, String objectId, String name, List<JsonObject> rows) {
        JsonObject root = new JsonObject();
        root.addProperty("ObjectId", objectId);
        root.addProperty("ObjectName", name);
        root.addProperty("ClassId", call.str("ClassId"));
        root.addProperty("TotalScore", sum(rows));
        root.add("list", indexSums(call, rows, null));
        return root;
    }

    static Comparator<JsonObject> byTotal(String key) {
        return (a, b) -> Double.compare(Json.number(b, key), Json.number(a, key));
    }

    // ======================================================================================
    // lesson reports (课堂表现)
    // ======================================================================================

    /**
     * TeacherCourseRequest {TeacherId, ClassId} → the courses taught (all teachers of the class when no
     * TeacherId): TeacherCourseBean {Id, RKKCH (course id), KCMC (name), SKJSGH (teacher), TeacherName,
     * SKBJ / SchoolOrganizationId (class), CourseForEvaluation (2 = by teaching unit), AttendCount,
     * AttendName}.
     */
    private Object teacherCourses(Call call) {
        Model m = call.model();
        List<JsonObject> out = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        Query q = call.store().query("teachings").match(call, "TeacherId", "ClassId");
        for (JsonObject t : q.list()) {
            String courseId = Json.str(t, "CourseId");
            if (!seen.add(courseId + "/" + Json.str(t, "TeacherId"))) {
                continue;
            }
            JsonObject course = m.course(courseId);
            JsonObject teacher = m.teacher(Json.str(t, "TeacherId"));
            JsonObject bean = new JsonObject();
            bean.addProperty("Id", courseId);
            bean.addProperty("RKKCH", courseId);
            bean.addProperty("KCMC", Json.str(course, "CourseName"));
            bean.addProperty("SKJSGH", Json.str(t, "TeacherId"));
            bean.addProperty("TeacherName", Json.str(teacher, "XM"));
            bean.addProperty("SKBJ", Json.str(t, "ClassId"));
            bean.addProperty("SchoolOrganizationId", Json.str(t, "ClassId"));
            int byUnit = Json.integer(course, "CourseForEvaluation");
            bean.addProperty("CourseForEvaluation", byUnit == 0 ? 1 : byUnit);
            bean.addProperty("AttendCount", Json.integer(course, "AttendCount"));
            bean.addProperty("AttendName", Json.str(course, "AttendName", ""));
            out.add(bean);
        }
        return out;
    }

    /**
     * LessonReportRequest → ReportIndexRoot of the class and course: TotalScore and list = sums per
     * first-level index; with IndexId, list = the sums and counts per index below (or equal to) it.
     */
    private Object lessonOverview(Call call) {
        List<JsonObject> rows = records(call, 1).list();
        JsonObject root = root(call, call.str("ClassId"), null, rows);
        String indexId = call.str("IndexId");
        if (indexId != null) {
            root.add("list", indexSums(call, rows, indexId));
        }
        return root;
    }

    /** LessonReportRequest → one ReportIndexRoot per evaluated group, highest TotalScore first. */
    private Object lessonGroups(Call call) {
        List<JsonObject> rows = records(call, 1).filter(r -> objectType(r) == GROUP).list();
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : groupBy(rows, r -> Json.str(r, "ObjectId")).entrySet()) {
            out.add(root(call, e.getKey(), objectName(call, e.getKey(), GROUP), e.getValue()));
        }
        out.sort(byTotal("TotalScore"));
        return out;
    }

    /**
     * LessonReportRequest {MemberType 1 pupils / 2 groups, StudentId, PagerInfo...} → one
     * ReportIndexRoot per object (all pupils of the class, highest TotalScore first). With StudentId:
     * that object alone, its ChildrenIndexList = its records, newest first, paged.
     */
    private Object lessonObjects(Call call) {
        String objectId = call.first("StudentId", "ObjectId");
        int memberType = call.integer("MemberType");
        int type = memberType == 2 ? GROUP : PUPIL;
        Query q = records(call, 1).filter(r -> objectType(r) == type);
        if (objectId != null) {
            List<JsonObject> rows = q.eq("ObjectId", objectId).newestFirst("EvaluationTime").list();
            if (rows.isEmpty()) {
                return new ArrayList<>();
            }
            JsonObject root = root(call, objectId, objectName(call, objectId, type), rows);
            List<JsonObject> details = new ArrayList<>();
            for (JsonObject r : rows) {
                details.add(recordBean(call, r));
            }
            root.add("ChildrenIndexList", call.page(details));
            List<JsonObject> out = new ArrayList<>();
            out.add(root);
            return out;
        }
        Map<String, List<JsonObject>> byObject = groupBy(q.list(), r -> Json.str(r, "ObjectId"));
        if (type == PUPIL && call.str("ClassId") != null) {
            Map<String, List<JsonObject>> all = new LinkedHashMap<>();
            for (JsonObject s : call.model().studentsOfClass(call.str("ClassId"))) {
                all.put(Json.str(s, "Id"), byObject.getOrDefault(Json.str(s, "Id"), new ArrayList<>()));
            }
            byObject = all;
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byObject.entrySet()) {
            out.add(root(call, e.getKey(), objectName(call, e.getKey(), type), e.getValue()));
        }
        out.sort(byTotal("TotalScore"));
        return out;
    }

    // ======================================================================================
    // daily reports (日常表现, activity type 3 unless the request gives one)
    // ======================================================================================

    /** Daily records of the request's object: StudentId with EvaluationObjectType (1 pupil, 3 group). */
    private static Query dailyRecords(Call call) {
        Query q = records(call, 3);
        String objectId = call.first("StudentId", "ObjectId");
        if (objectId != null) {
            int type = call.given("EvaluationObjectType") ? call.integer("EvaluationObjectType") : PUPIL;
            q.eq("ObjectId", objectId).filter(r -> objectType(r) == type);
        }
        return q;
    }

    /**
     * DailyReportRequest → ReportDailyBean per first-level index: IndexId, IndexName, sumNumber (score
     * sum), IndexScore, MarkType, ClassSecondIndexInfoList (per child index: IndexScore = the number of
     * evaluations).
     */
    private Object dailyChart(Call call) {
        List<JsonObject> rows = dailyRecords(call).list();
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : groupBy(rows, r -> firstLevelOf(call, Json.str(r, "IndexId"))).entrySet()) {
            JsonObject bean = new JsonObject();
            bean.addProperty("IndexId", e.getKey());
            bean.addProperty("IndexName", indexName(call, e.getKey()));
            bean.addProperty("sumNumber", sum(e.getValue()));
            bean.addProperty("IndexScore", sum(e.getValue()));
            bean.addProperty("MarkType", Json.integer(index(call, e.getKey()), "MarkType"));
            JsonArray second = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> c : groupBy(e.getValue(), r -> Json.str(r, "IndexId")).entrySet()) {
                JsonObject child = new JsonObject();
                child.addProperty("IndexId", c.getKey());
                child.addProperty("IndexName", indexName(call, c.getKey()));
                child.addProperty("IndexScore", c.getValue().size());
                child.addProperty("sumNumber", sum(c.getValue()));
                second.add(child);
            }
            bean.add("ClassSecondIndexInfoList", second);
            out.add(bean);
        }
        return out;
    }

    /**
     * DailyReportRequest {PagerInfo...} → the evaluations, newest first, paged: DailyReportContentBean
     * {EvaluationIndexName, EvaluationNumber, MarkType, CreatTime, PictureUrl}.
     */
    private Object dailyContents(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : dailyRecords(call).newestFirst("EvaluationTime").list()) {
            JsonObject bean = new JsonObject();
            bean.addProperty("Id", Json.str(r, "Id"));
            bean.addProperty("EvaluationIndexName", indexName(call, Json.str(r, "IndexId")));
            bean.addProperty("EvaluationNumber", score(r));
            bean.addProperty("MarkType", Json.integer(index(call, Json.str(r, "IndexId")), "MarkType"));
            bean.addProperty("CreatTime", Json.str(r, "EvaluationTime"));
            String picture = Json.str(r, "PictureUrl");
            if (picture != null) {
                bean.addProperty("PictureUrl", call.url(picture));
            }
            out.add(bean);
        }
        return call.page(out);
    }

    /** DailyReportGroupBean {EvaluationedObjectId, Name, Number (score sum)} per object of a type. */
    private static List<JsonObject> objectSums(Call call, List<JsonObject> rows, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : groupBy(rows, r -> objectType(r) == type ? Json.str(r, "ObjectId") : null).entrySet()) {
            JsonObject bean = new JsonObject();
            bean.addProperty("EvaluationedObjectId", e.getKey());
            bean.addProperty("Name", objectName(call, e.getKey(), type));
            bean.addProperty("Number", sum(e.getValue()));
            out.add(bean);
        }
        out.sort(byTotal("Number"));
        return out;
    }

    /** DailyReportRequest {ClassId, IndexId...} → the score of every evaluated pupil of the class. */
    private Object dailyObjects(Call call) {
        return objectSums(call, records(call, 3).list(), PUPIL);
    }

    /**
     * DailyReportRequest {ClassId, IndexId...} → the groups' scores, one row per group and child index
     * (the screen adds the rows of one group up).
     */
    private Object dailyGroupsByIndex(Call call) {
        List<JsonObject> out = new ArrayList<>();
        Map<String, List<JsonObject>> byIndex = groupBy(records(call, 3).list(), r -> Json.str(r, "IndexId"));
        for (List<JsonObject> rows : byIndex.values()) {
            out.addAll(objectSums(call, rows, GROUP));
        }
        return out;
    }

    /** DailyReportRequest {TermId, PeriodType, IndexId, UnitNum} → the groups' score sums. */
    private Object dailyGroupSummary(Call call) {
        return objectSums(call, records(call, 0).list(), GROUP);
    }

    /**
     * PersonReportRequest {SchoolId, TermId, ClassId, PeriodType, ActivityType} → PersonReportBean per
     * pupil (all pupils of the class): StudentId, StudentName, ZP, ClassId, ClassName, Score; highest first.
     */
    private Object personReports(Call call) {
        Map<String, List<JsonObject>> byPupil = groupBy(records(call, 0).filter(r -> objectType(r) == PUPIL).list(),
                r -> Json.str(r, "ObjectId"));
        Model m = call.model();
        List<JsonObject> pupils = call.str("ClassId") != null ? m.studentsOfClass(call.str("ClassId")) : m.studentsOf(call.schoolId());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : pupils) {
            JsonObject bean = new JsonObject();
            bean.addProperty("StudentId", Json.str(s, "Id"));
            bean.addProperty("StudentName", Json.str(s, "XM"));
            bean.addProperty("ZP", call.url(Json.str(s, "ZP")));
            bean.addProperty("ClassId", Json.str(s, "ClassId"));
            bean.addProperty("ClassName", Json.str(m.clazz(Json.str(s, "ClassId")), "ClassName"));
            bean.addProperty("Score", sum(byPupil.getOrDefault(Json.str(s, "Id"), new ArrayList<>())));
            out.add(bean);
        }
        out.sort(byTotal("Score"));
        return out;
    }

    // ======================================================================================
    // comprehensive and teacher reports
    // ======================================================================================

    /**
     * ComprehensiveReport {SchoolId, TermId} → the three best classes (Type 1, Name) and the three best
     * pupils (Type 2, Name, Url = photo) of the school by score sum in the term.
     */
    private Object reportTops(Call call) {
        List<JsonObject> rows = records(call, 0).list();
        Model m = call.model();
        List<JsonObject> classes = new ArrayList<>();
        Map<String, List<JsonObject>> byClass = groupBy(rows, r -> Json.str(r, "ClassId"));
        for (JsonObject c : m.classesOf(call.schoolId())) {
            classes.add(Json.obj("Name", Json.str(c, "ClassName"), "Type", 1,
                    "Score", sum(byClass.getOrDefault(Json.str(c, "Id"), new ArrayList<>()))));
        }
        classes.sort(byTotal("Score"));
        List<JsonObject> pupils = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : groupBy(rows, r -> objectType(r) == PUPIL ? Json.str(r, "ObjectId") : null).entrySet()) {
            JsonObject s = m.student(e.getKey());
            if (s != null) {
                pupils.add(Json.obj("Name", Json.str(s, "XM"), "Type", 2, "Url", call.url(Json.str(s, "ZP")), "Score", sum(e.getValue())));
            }
        }
        pupils.sort(byTotal("Score"));
        List<JsonObject> out = new ArrayList<>(classes.subList(0, Math.min(3, classes.size())));
        out.addAll(pupils.subList(0, Math.min(3, pupils.size())));
        return out;
    }

    /**
     * TeacherReportRequest {TeacherId, TermId, ClassId} → TeacherReportBean of the teacher's term:
     * EvaluationCount (evaluations given) with EvaluationRemark (how many teachers gave fewer),
     * StudentByEvaluationCount (pupils evaluated) with its remark, NoEvaluationCount (pupils of the
     * teacher's classes not evaluated), MoralByEvaluationScore (moral scores given), ProprietyByEvaluationCount
     * (daily-management evaluations), AwardAuditCount (prizes of the classes waiting for review),
     * SchoolActivityAuditCountList (clubs led by the teacher with applications waiting).
     */
    private Object teacherReport(Call call) {
        Model m = call.model();
        JsonObject user = call.requireUser();
        String teacherId = call.str("TeacherId", m.teacherIdOf(user));
        List<JsonObject> all = call.store().query("evaluations").eq("SchoolId", call.schoolId())
                .match(call, "TermId").list();
        Map<String, List<JsonObject>> byTeacher = groupBy(all, ReportGroup::teacherOf);
        List<JsonObject> mine = byTeacher.getOrDefault(teacherId, new ArrayList<>());
        Set<String> pupils = new LinkedHashSet<>();
        double moral = 0;
        int daily = 0;
        for (JsonObject r : mine) {
            if (objectType(r) == PUPIL) {
                pupils.add(Json.str(r, "ObjectId"));
            }
            if (Json.integer(r, "ActivityType") == 2) {
                moral += score(r);
            }
            if (Json.integer(r, "ActivityType") == 3) {
                daily++;
            }
        }
        JsonObject teacherUser = m.user(teacherId);
        List<String> classIds = teacherUser != null ? m.classIdsOf(teacherUser) : new ArrayList<>();
        int notEvaluated = 0;
        for (String classId : classIds) {
            for (JsonObject s : m.studentsOfClass(classId)) {
                if (!pupils.contains(Json.str(s, "Id"))) {
                    notEvaluated++;
                }
            }
        }
        int fewerEvaluations = 0;
        int fewerPupils = 0;
        for (JsonObject t : m.teachersOf(call.schoolId())) {
            String id = Json.str(t, "Id");
            if (id.equals(teacherId)) {
                continue;
            }
            List<JsonObject> theirs = byTeacher.getOrDefault(id, new ArrayList<>());
            if (theirs.size() < mine.size()) {
                fewerEvaluations++;
            }
            Set<String> theirPupils = new LinkedHashSet<>();
            for (JsonObject r : theirs) {
                if (objectType(r) == PUPIL) {
                    theirPupils.add(Json.str(r, "ObjectId"));
                }
            }
            if (theirPupils.size() < pupils.size()) {
                fewerPupils++;
            }
        }
        int awards = call.store().query("prizes").match(call, "TermId").in("ClassId", classIds).eq("TitleStatus", 1).count();
        JsonArray audits = new JsonArray();
        for (JsonObject club : call.store().query("clubs").eq("CreateUserId", teacherId).match(call, "TermId").list()) {
            int waiting = call.store().query("clubMembers").eq("ActivityId", Json.str(club, "Id")).eq("MemberStatus", 1).count();
            if (waiting > 0) {
                audits.add(Json.obj("Id", Json.str(club, "Id"), "Name", Json.str(club, "ActivityName"), "Count", waiting));
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("EvaluationCount", mine.size());
        bean.addProperty("EvaluationRemark", "打败了" + fewerEvaluations + "位老师");
        bean.addProperty("StudentByEvaluationCount", pupils.size());
        bean.addProperty("StudentByEvaluationRemark", "超越了" + fewerPupils + "位老师");
        bean.addProperty("NoEvaluationCount", notEvaluated);
        bean.addProperty("MoralByEvaluationScore", moral);
        bean.addProperty("ProprietyByEvaluationCount", daily);
        bean.addProperty("AwardAuditCount", awards);
        bean.add("SchoolActivityAuditCountList", audits);
        return bean;
    }

    /**
     * TeacherReportRequest {SchoolId, TermId, GradeId} → TeacherCompoiseRoot of the grade: ClassDataList
     * (per class TotalScore, OffsetScore = TotalScore − the grade's average, ClassDimDataList = per
     * evaluation dimension Score and the grade's AverageScore; best class first) and MonthlyFocusList
     * (per month of the term: Name "N月", Value = the best class that month, OrderNumber).
     */
    private Object teacherComposite(Call call) {
        Model m = call.model();
        List<JsonObject> classes = call.str("GradeId") != null ? m.classesOfGrade(call.str("GradeId")) : m.classesOf(call.schoolId());
        Set<String> classIds = new LinkedHashSet<>();
        for (JsonObject c : classes) {
            classIds.add(Json.str(c, "Id"));
        }
        List<JsonObject> rows = records(call, 0).in("ClassId", classIds).list();
        Map<String, List<JsonObject>> byClass = groupBy(rows, r -> Json.str(r, "ClassId"));
        Map<String, List<JsonObject>> byDimension = groupBy(rows, r -> dimensionOf(call, r));
        double average = classes.isEmpty() ? 0 : sum(rows) / classes.size();
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject c : classes) {
            List<JsonObject> own = byClass.getOrDefault(Json.str(c, "Id"), new ArrayList<>());
            JsonArray dims = new JsonArray();
            Map<String, List<JsonObject>> ownByDimension = groupBy(own, r -> dimensionOf(call, r));
            for (Map.Entry<String, List<JsonObject>> d : byDimension.entrySet()) {
                dims.add(Json.obj("DimensionalityName", d.getKey(),
                        "Score", sum(ownByDimension.getOrDefault(d.getKey(), new ArrayList<>())),
                        "AverageScore", sum(d.getValue()) / classes.size()));
            }
            double total = sum(own);
            data.add(Json.obj("ClassId", Json.str(c, "Id"), "ClassName", Json.str(c, "ClassName"),
                    "TotalScore", total, "OffsetScore", total - average, "ClassDimDataList", dims));
        }
        data.sort(byTotal("TotalScore"));
        JsonArray months = new JsonArray();
        Map<String, List<JsonObject>> byMonth = groupBy(rows, r -> {
            LocalDate d = Dates.day(Json.str(r, "EvaluationTime"));
            return d == null ? null : d.getMonthValue() + "月";
        });
        int order = 1;
        for (Map.Entry<String, List<JsonObject>> e : byMonth.entrySet()) {
            String best = null;
            double bestScore = Double.NEGATIVE_INFINITY;
            for (Map.Entry<String, List<JsonObject>> c : groupBy(e.getValue(), r -> Json.str(r, "ClassId")).entrySet()) {
                if (sum(c.getValue()) > bestScore) {
                    bestScore = sum(c.getValue());
                    best = Json.str(m.clazz(c.getKey()), "ClassName");
                }
            }
            months.add(Json.obj("Name", e.getKey(), "Value", best, "OrderNumber", order++));
        }
        JsonObject root = new JsonObject();
        root.add("ClassDataList", Json.arrayOf(data));
        root.add("MonthlyFocusList", months);
        return root;
    }

    static String dimensionOf(Call call, JsonObject r) {
        JsonObject idx = index(call, firstLevelOf(call, Json.str(r, "IndexId")));
        return Json.str(idx, "EvaluationDimensionalityName", "其他");
    }

    // ======================================================================================
    // analysis
    // ======================================================================================

    /**
     * AnalysisReportRequest {SchoolId, TermId, GradeId} → AnalysisEvaluationDetailBean per teacher of the
     * school: TeacherName, TotalCount (evaluations given, in the grade's classes when GradeId), Rank
     * (1 = most; equal counts share a rank).
     */
    private Object teacherCounts(Call call) {
        Model m = call.model();
        Query q = records(call, 0);
        if (call.str("GradeId") != null) {
            Set<String> classIds = new LinkedHashSet<>();
            for (JsonObject c : m.classesOfGrade(call.str("GradeId"))) {
                classIds.add(Json.str(c, "Id"));
            }
            q.in("ClassId", classIds);
        }
        Map<String, List<JsonObject>> byTeacher = groupBy(q.list(), ReportGroup::teacherOf);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : m.teachersOf(call.schoolId())) {
            out.add(Json.obj("TeacherId", Json.str(t, "Id"), "TeacherName", Json.str(t, "XM"),
                    "TotalCount", byTeacher.getOrDefault(Json.str(t, "Id"), new ArrayList<>()).size()));
        }
        out.sort(byTotal("TotalCount"));
        rank(out, "TotalCount", "Rank");
        return out;
    }

    /** Sets a competition rank (1, 1, 3...) by a number key on rows sorted highest first. */
    static void rank(List<JsonObject> sorted, String key, String rankKey) {
        for (int i = 0; i < sorted.size(); i++) {
            boolean tie = i > 0 && Json.number(sorted.get(i), key) == Json.number(sorted.get(i - 1), key);
            sorted.get(i).addProperty(rankKey, tie ? Json.integer(sorted.get(i - 1), rankKey) : i + 1);
        }
    }

    /**
     * AnalysisReportRequest {SchoolId, TermId, GradeId} → AnalysisReportByClassBean per class of the grade:
     * ClassId, ClassName, EDList = per evaluation dimension of the school (same order for every class):
     * EvaluationDimensionalityId, EvaluationDimensionalityName, Score (sum of the class's records).
     */
    private Object classDimensions(Call call) {
        Model m = call.model();
        List<JsonObject> classes = call.str("GradeId") != null ? m.classesOfGrade(call.str("GradeId")) : m.classesOf(call.schoolId());
        List<JsonObject> dimensions = call.store().query("dimensions").eq("SchoolId", call.schoolId()).list();
        Map<String, List<JsonObject>> byClass = groupBy(records(call, 0).list(), r -> Json.str(r, "ClassId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : classes) {
            Map<String, List<JsonObject>> byDimension = groupBy(byClass.getOrDefault(Json.str(c, "Id"), new ArrayList<>()),
                    r -> Json.str(index(call, firstLevelOf(call, Json.str(r, "IndexId"))), "EvaluationDimensionalityId"));
            JsonArray ed = new JsonArray();
            for (JsonObject d : dimensions) {
                ed.add(Json.obj("EvaluationDimensionalityId", Json.str(d, "Id"),
                        "EvaluationDimensionalityName", Json.str(d, "Name"),
                        "Score", sum(byDimension.getOrDefault(Json.str(d, "Id"), new ArrayList<>()))));
            }
            out.add(Json.obj("ClassId", Json.str(c, "Id"), "ClassName", Json.str(c, "ClassName"), "EDList", ed));
        }
        return out;
    }

    /** Records of a week (WeekNo > 0) of the request's term, or of the whole term; any activity type. */
    static Query weekRecords(Call call) {
        Query q = records(call, -1);
        int weekNo = call.integer("WeekNo");
        JsonObject week = weekNo > 0 && call.str("TermId") != null ? call.model().week(call.str("TermId"), weekNo) : null;
        return week == null ? q : q.between("EvaluationTime", Json.str(week, "BeginDay"), Json.str(week, "EndDay"));
    }

    /** Sorts rows by EvaluationCount (OrderType 1 ascending, otherwise descending) and numbers them. */
    static List<JsonObject> ordered(Call call, List<JsonObject> rows) {
        rows.sort(byTotal("EvaluationCount"));
        if (call.integer("OrderType") == 1) {
            java.util.Collections.reverse(rows);
        }
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("IndexNum", i + 1);
        }
        return rows;
    }

    /**
     * TanyaPersonalRequest {TermId, WeekNo, ActivityType 1 by index / 2 by class / 3 by pupil, OrderType}
     * → AnalysisReportTanyaBean rows with the number of evaluations (EvaluationCount) and IndexNum.
     */
    private Object tanyaReport(Call call) {
        int by = call.integer("ActivityType");
        List<JsonObject> rows = weekRecords(call).list();
        Model m = call.model();
        List<JsonObject> out = new ArrayList<>();
        Function<JsonObject, String> key = by == 2 ? r -> Json.str(r, "ClassId")
                : by == 3 ? r -> objectType(r) == PUPIL ? Json.str(r, "ObjectId") : null
                : r -> firstLevelOf(call, Json.str(r, "IndexId"));
        for (Map.Entry<String, List<JsonObject>> e : groupBy(rows, key).entrySet()) {
            JsonObject bean = new JsonObject();
            if (by == 2) {
                bean.addProperty("ClassId", e.getKey());
                bean.addProperty("ClassName", Json.str(m.clazz(e.getKey()), "ClassName"));
            } else if (by == 3) {
                JsonObject s = m.student(e.getKey());
                bean.addProperty("MemberId", e.getKey());
                bean.addProperty("MemberName", Json.str(s, "XM"));
                bean.addProperty("ClassId", Json.str(s, "ClassId"));
                bean.addProperty("ClassName", Json.str(m.clazz(Json.str(s, "ClassId")), "ClassName"));
            } else {
                bean.addProperty("IndexId", e.getKey());
                bean.addProperty("IndexName", indexName(call, e.getKey()));
            }
            bean.addProperty("EvaluationCount", e.getValue().size());
            out.add(bean);
        }
        return ordered(call, out);
    }

    /**
     * TanyaPersonalRequest with IndexId → per pupil (ClassName, MemberName) the evaluations on that index;
     * with ClassId → per index (IndexName) the evaluations in that class. Ordered as the report.
     */
    private Object tanyaDetails(Call call) {
        Model m = call.model();
        List<JsonObject> rows = weekRecords(call).list();
        List<JsonObject> out = new ArrayList<>();
        if (call.str("IndexId") != null) {
            for (Map.Entry<String, List<JsonObject>> e : groupBy(rows, r -> objectType(r) == PUPIL ? Json.str(r, "ObjectId") : null).entrySet()) {
                JsonObject s = m.student(e.getKey());
                out.add(Json.obj("MemberId", e.getKey(), "MemberName", Json.str(s, "XM"),
                        "ClassId", Json.str(s, "ClassId"), "ClassName", Json.str(m.clazz(Json.str(s, "ClassId")), "ClassName"),
                        "IndexId", call.str("IndexId"), "IndexName", indexName(call, call.str("IndexId")),
                        "EvaluationCount", e.getValue().size()));
            }
        } else {
            for (Map.Entry<String, List<JsonObject>> e : groupBy(rows, r -> Json.str(r, "IndexId")).entrySet()) {
                out.add(Json.obj("IndexId", e.getKey(), "IndexName", indexName(call, e.getKey()),
                        "ClassId", call.str("ClassId"), "EvaluationCount", e.getValue().size()));
            }
        }
        return ordered(call, out);
    }

    /**
     * TanyaPersonalRequest {SchoolId} → the school's teaching groups (ResearchGroupBean: one per course,
     * Id = course id, Name "<course>组", CourseId, CourseName, OrderNum).
     */
    private Object researchGroups(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : call.store().query("courses").eq("SchoolId", call.schoolId()).byNumber("OrderNumber").list()) {
            out.add(Json.obj("Id", Json.str(c, "Id"), "Name", Json.str(c, "CourseName") + "组",
                    "CourseId", Json.str(c, "Id"), "CourseName", Json.str(c, "CourseName"),
                    "OrderNum", Json.integer(c, "OrderNumber"), "Type", 1));
        }
        return out;
    }

    /**
     * TanyaPersonalRequest {TermId, WeekNo, GroupId (course), ActivityType, PagerInfo} → per teaching
     * (teacher and course) of the school: Count = lessons evaluated on time (same day), Count_Delay =
     * evaluated later, Count_No = the week's school days without an evaluation of that teaching. Paged.
     */
    private Object classEvaluationAnalysis(Call call) {
        Model m = call.model();
        List<JsonObject> rows = weekRecords(call).list();
        List<JsonObject> out = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject t : call.store().table("teachings")) {
            JsonObject teacher = m.teacher(Json.str(t, "TeacherId"));
            if (teacher == null || !call.schoolId().equals(Json.str(teacher, "SchoolId"))) {
                continue;
            }
            String courseId = Json.str(t, "CourseId");
            String groupId = call.str("GroupId");
            if ((groupId != null && !groupId.equals(courseId)) || !seen.add(Json.str(t, "TeacherId") + "/" + courseId)) {
                continue;
            }
            Set<LocalDate> onTime = new LinkedHashSet<>();
            int delayed = 0;
            for (JsonObject r : rows) {
                if (Json.str(t, "TeacherId").equals(teacherOf(r)) && courseId.equals(Json.str(r, "CourseId"))) {
                    LocalDate evaluated = Dates.day(Json.str(r, "EvaluationTime"));
                    LocalDate created = Dates.day(Json.str(r, "CreateTime", Json.str(r, "EvaluationTime")));
                    if (created != null && evaluated != null && created.isAfter(evaluated)) {
                        delayed++;
                    } else if (evaluated != null) {
                        onTime.add(evaluated);
                    }
                }
            }
            int schoolDays = call.integer("WeekNo") > 0 ? 5 : 0;
            out.add(Json.obj("TeacherId", Json.str(t, "TeacherId"), "TeacherName", Json.str(teacher, "XM"),
                    "CourseId", courseId, "CourseName", Json.str(m.course(courseId), "CourseName"),
                    "Count", onTime.size(), "Count_Delay", delayed, "Count_No", Math.max(0, schoolDays - onTime.size() - delayed)));
        }
        out.sort(byTotal("Count"));
        return call.page(out);
    }

    // ======================================================================================
    // moral reports (德育 2 / 教务 5 / 集体 6)
    // ======================================================================================

    /**
     * MoralEvaluationReportRequest {TermId, PeriodType, ClassId, ActivityType} → MoralReportBean per
     * first-level index of the activity type: Id, Name, Score (sum), SubList = per child index Id, Name,
     * Type 2, Score, SubList [] (every index of the type is listed, 0 when not evaluated).
     */
    private Object moralReports(Call call) {
        int type = call.integer("ActivityType") == 0 ? 2 : call.integer("ActivityType");
        List<JsonObject> rows = records(call, type).list();
        Map<String, List<JsonObject>> byIndex = groupBy(rows, r -> Json.str(r, "IndexId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject first : call.store().query("indexes").eq("SchoolId", call.schoolId()).eq("ActivityType", type)
                .eq("LSZB", "0").byNumber("OrderNumber").list()) {
            JsonArray subs = new JsonArray();
            double total = sum(byIndex.getOrDefault(Json.str(first, "Id"), new ArrayList<>()));
            for (JsonObject child : call.store().query("indexes").eq("LSZB", Json.str(first, "Id")).byNumber("OrderNumber").list()) {
                double s = sum(byIndex.getOrDefault(Json.str(child, "Id"), new ArrayList<>()));
                total += s;
                subs.add(Json.obj("Id", Json.str(child, "Id"), "Name", Json.str(child, "ZBMC"), "Type", 2,
                        "Score", s, "SubList", new JsonArray()));
            }
            out.add(Json.obj("Id", Json.str(first, "Id"), "Name", Json.str(first, "ZBMC"), "Type", 1,
                    "Score", total, "SubList", subs));
        }
        return out;
    }

    /**
     * MoralEvaluationReportRequest {TermId, PeriodType, ClassId, IndexId, ActivityType, PagerInfo} → the
     * records (EvaluationRecordBean), newest first, paged.
     */
    private Object moralRecords(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records(call, 0).newestFirst("EvaluationTime").list()) {
            int type = objectType(r);
            JsonObject idx = index(call, Json.str(r, "IndexId"));
            JsonArray attachments = Json.array(r, "AttachmentList");
            out.add(Json.obj("Id", Json.str(r, "Id"), "EvaluationIndexId", Json.str(r, "IndexId"),
                    "EvaluationIndexName", Json.str(idx, "ZBMC"),
                    "EvaluationedObjectId", Json.str(r, "ObjectId"),
                    "EvaluationObjectName", objectName(call, Json.str(r, "ObjectId"), type),
                    "EvaluationNumber", Math.abs(score(r)), "MarkType", Json.integer(idx, "MarkType"),
                    "ISMaterial", attachments != null && attachments.size() > 0 ? 1 : 0,
                    "Content", Json.str(r, "Description", ""),
                    "CreatTime", Json.str(r, "CreateTime", Json.str(r, "EvaluationTime")),
                    "EvaluationTime", Json.str(r, "EvaluationTime"),
                    "AttachmentList", attachments == null ? new JsonArray() : attachments));
        }
        return call.page(out);
    }

    /**
     * MoralEvaluationReportRequest {ActivityType} → MoralDefaultScoreBean {ScoreLimit}: the full scores of
     * the activity type's first-level indexes added up (the score a class starts from).
     */
    private Object defaultScore(Call call) {
        double limit = call.store().query("indexes").eq("SchoolId", call.schoolId())
                .eq("ActivityType", call.integer("ActivityType")).eq("LSZB", "0").sum("FullScore");
        return Json.obj("ScoreLimit", limit);
    }

    /**
     * MoralTopRequest {TermId, ActivityType 4, BeginDate, EndDate} → the three pupils of the school with
     * the highest score sum in the activity type (MoralTopBean {Name, ZP}).
     */
    private Object pupilTop(Call call) {
        Model m = call.model();
        List<JsonObject> rows = records(call, 4).between("EvaluationTime", call.str("BeginDate"), call.str("EndDate"))
                .filter(r -> objectType(r) == PUPIL).list();
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : groupBy(rows, r -> Json.str(r, "ObjectId")).entrySet()) {
            JsonObject s = m.student(e.getKey());
            out.add(Json.obj("Id", e.getKey(), "Name", Json.str(s, "XM"), "ZP", call.url(Json.str(s, "ZP")), "Score", sum(e.getValue())));
        }
        out.sort(byTotal("Score"));
        return new ArrayList<>(out.subList(0, Math.min(3, out.size())));
    }

    /**
     * MoralTopRequest {TermId, ActivityType (2, 5, 6...), BeginDate, EndDate} → the three classes of the
     * school with the highest score sum in the activity type (MoralTopBean {Name}).
     */
    private Object classTop(Call call) {
        Model m = call.model();
        Map<String, List<JsonObject>> byClass = groupBy(records(call, 2)
                .between("EvaluationTime", call.str("BeginDate"), call.str("EndDate")).list(), r -> Json.str(r, "ClassId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : m.classesOf(call.schoolId())) {
            List<JsonObject> rows = byClass.get(Json.str(c, "Id"));
            if (rows != null) {
                out.add(Json.obj("Id", Json.str(c, "Id"), "Name", Json.str(c, "ClassName"), "Score", sum(rows)));
            }
        }
        out.sort(byTotal("Score"));
        return new ArrayList<>(out.subList(0, Math.min(3, out.size())));
    }
}
