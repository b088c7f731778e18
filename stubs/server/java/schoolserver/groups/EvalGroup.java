/*
 * Stands in for: the school's backend server, the evaluation part of group "eval" (activities,
 * indexes, evaluating, records, results, revoking, materials) – see schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import schoolserver.ApiError;
import schoolserver.Call;
import schoolserver.Dates;
import schoolserver.Group;
import schoolserver.Json;
import schoolserver.Model;
import schoolserver.Query;
import schoolserver.Routes;

/**
 * Index evaluations of pupils, groups and classes (MoralEducationActivity, DailyManagerActivity and
 * their fragments, CustomIndex*, FirstIndexsActivity, EvaluationRecordBy*, the result and revoke
 * fragments, EvaluateMaterialActivity).
 * <p>
 * Table activities: Id, ActivityName, ActivityType (1 classroom, 2 青雅班级, 3 daily management, 4 雅行七礼,
 * 5 教务评价, 6 实小好集体), TermId, SchoolId. Table indexes: Id, ZBMC, LSZB ("0" for a first-level index,
 * else its parent's Id), Score (signed: negative for MarkType 2, deduct), FullScore, MarkType, OrderNumber,
 * ActivityType, SchoolId; custom indexes also IndexType 2, CreateUserId/Name, AttendId (the grade or class
 * a moral custom index belongs to). Table evaluations (one row per evaluated object and index): Id,
 * ActivityId, ActivityType, IndexId, ObjectId, EvaluationObjectType (1 pupil, 2 class, 3 group), TeacherId,
 * CreateUserId/Name, ClassId, CourseId, TermId, SchoolId, EvaluationNumber (signed score), EvaluationTime,
 * CreateTime, Description, Content, IsPublic, AttachmentList, WeekDay, LessionCount (a pupil's scan: no activity
 * and index, its CollectType). Reports (another group) read the same table.
 */
public class EvalGroup implements Group {

    /** Evaluations younger than this many days can be revoked by their author. */
    static final int REVOKE_DAYS = 7;

    @Override
    public void register(Routes routes) {
        routes.post("v1/eval/getActivities", this::activity)
                .post("v1/eval/getIndexes", this::indexes)
                .post("v1/eval/getTeacherIndexes", this::teacherIndexes)
                .post("v1/eval/getGradeIndexes", this::gradeIndexes)
                .post("v1/eval/getFirstIndexes", this::firstIndexes)
                .post("v1/eval/createCustomIndex", this::createCustomIndex)
                .post("v1/eval/saveIndex", this::deleteCustomIndex)
                .post("v1/eval/createEvaluation", this::createEvaluation)
                .post("v1/eval/getEvaluationRecords_EvaluationRecordRequest", this::recordsByUser)
                .post("v1/eval/getEvaluationRecordsByClass", this::recordsByClass)
                .post("v1/eval/getEvaluationResults", c -> results(c, false))
                .post("v1/eval/getMoralEvaluationResults", c -> results(c, true))
                .post("v1/eval/getEvaluationRevokes", this::revocable)
                .post("v1/eval/revokeEvaluation", this::revoke)
                .post("v1/eval/getEvaluateMaterials_EvaluateMaterialRequest", this::materials);
    }

    // ---- activities ----

    /**
     * EvaluationRequest {UserId, ActivityType, TermId (default current), SchoolOrganizationId, CourseId}
     * → ActiveRoot {Id, EvaluationActivityId, ActivityName, ActivityType}: the school's activity of that
     * type in the term.
     */
    private Object activity(Call call) {
        JsonObject user = call.requireUser();
        String schoolId = call.model().schoolIdOf(user);
        String termId = termOf(call, schoolId);
        int type = call.integer("ActivityType");
        JsonObject act = call.store().query("activities").eq("ActivityType", type).eq("TermId", termId)
                .filter(a -> schoolId.equals(Json.str(a, "SchoolId"))).first();
        if (act == null) {
            throw new ApiError("本学期没有该评价活动");
        }
        return Json.obj("Id", Json.str(act, "Id"), "EvaluationActivityId", Json.str(act, "Id"),
                "ActivityName", Json.str(act, "ActivityName"), "ActivityType", type);
    }

    // ---- indexes ----

    /**
     * IndexRequest {ActivityId or ActivityType} → the school's common second-level indexes of the
     * activity's type, each with ParentInfo (its first-level index), by order.
     */
    private Object indexes(Call call) {
        int type = typeOf(call);
        String schoolId = call.schoolId();
        return call.store().query("indexes").eq("ActivityType", type)
                .filter(i -> !isFirstLevel(i) && !isCustom(i) && enabled(i) && inSchool(i, schoolId))
                .byNumber("OrderNumber").map(i -> indexView(call, i));
    }

    /** IndexRequest {TeacherId, ActivityType or ActivityId} → the teacher's custom indexes (with ParentInfo). */
    private Object teacherIndexes(Call call) {
        String teacherId = call.str("TeacherId");
        if (teacherId == null) {
            teacherId = Json.str(call.requireUser(), "Id");
        }
        int type = typeOf(call);
        String owner = teacherId;
        return call.store().query("indexes").eq("ActivityType", type)
                .filter(i -> isCustom(i) && owner.equals(Json.str(i, "CreateUserId")))
                .byNumber("OrderNumber").map(i -> indexView(call, i));
    }

    /** IndexRequest {ActivityId, GradeId} → the custom indexes added for that grade (or class). */
    private Object gradeIndexes(Call call) {
        int type = typeOf(call);
        String gradeId = call.str("GradeId");
        return call.store().query("indexes").eq("ActivityType", type)
                .filter(i -> isCustom(i) && gradeId != null && gradeId.equals(Json.str(i, "AttendId")))
                .byNumber("OrderNumber").map(i -> indexView(call, i));
    }

    /** FirstIndexRequest {ActivityType, SchoolId} → the school's first-level indexes of the type, by order. */
    private Object firstIndexes(Call call) {
        int type = call.integer("ActivityType");
        String schoolId = call.schoolId();
        return call.store().query("indexes").eq("ActivityType", type)
                .filter(i -> isFirstLevel(i) && enabled(i) && inSchool(i, schoolId))
                .byNumber("OrderNumber").map(i -> indexView(call, i));
    }

    /**
     * CustomIndexRequest {SchoolId, EvaluationIndexCustomizeInfo: ZBMC, LSZB (first-level parent), Score,
     * FullScore, MarkType, PictureUrl, AttendId, ActivityType, CreateUserId/Name, dimension} → the stored
     * custom index (with ParentInfo). The score may not exceed the parent's full score.
     */
    private Object createCustomIndex(Call call) {
        JsonObject info = call.obj("EvaluationIndexCustomizeInfo");
        if (info == null || Json.str(info, "ZBMC") == null) {
            throw new ApiError("请输入指标名称");
        }
        JsonObject parent = call.store().byId("indexes", Json.str(info, "LSZB"));
        if (parent == null || !isFirstLevel(parent)) {
            throw new ApiError("一级指标不存在");
        }
        double score = Math.abs(Json.number(info, "Score"));
        if (score <= 0) {
            throw new ApiError("分值必须大于0");
        }
        if (score > Json.number(parent, "FullScore")) {
            throw new ApiError("分值不能超过" + Json.number(parent, "FullScore") + "分");
        }
        JsonObject user = call.requireUser();
        int markType = Json.integer(info, "MarkType") == 0 ? 1 : Json.integer(info, "MarkType");
        JsonObject row = new JsonObject();
        row.addProperty("ZBMC", Json.str(info, "ZBMC"));
        row.addProperty("LSZB", Json.str(parent, "Id"));
        row.addProperty("Score", markType == 2 ? -score : score);
        row.addProperty("FullScore", score);
        row.addProperty("DefaultScore", markType == 2 ? -score : score);
        row.addProperty("MarkType", markType);
        row.addProperty("IndexType", 2);
        row.addProperty("IsEnabled", 1);
        row.addProperty("OrderNumber", 100 + call.store().query("indexes").eq("LSZB", Json.str(parent, "Id")).count());
        int type = Json.integer(info, "ActivityType");
        row.addProperty("ActivityType", type != 0 ? type : Json.integer(parent, "ActivityType"));
        row.addProperty("SchoolId", Json.str(parent, "SchoolId"));
        row.addProperty("PictureUrl", Json.str(info, "PictureUrl"));
        row.addProperty("AttendId", Json.str(info, "AttendId"));
        row.addProperty("LifeTimeType", Json.integer(info, "LifeTimeType"));
        row.addProperty("EvaluationDimensionalityId", Json.str(parent, "EvaluationDimensionalityId"));
        row.addProperty("EvaluationDimensionalityName", Json.str(parent, "EvaluationDimensionalityName"));
        row.addProperty("CreateUserId", Json.str(user, "Id"));
        row.addProperty("CreateUserName", call.model().nameOf(user));
        row.addProperty("CreateTime", Dates.nowText());
        call.store().insert("indexes", row);
        call.message("添加成功");
        return indexView(call, row);
    }

    /** IndexRequest {Id}: deletes the caller's own custom index. */
    private Object deleteCustomIndex(Call call) {
        JsonObject index = call.store().byId("indexes", call.require("Id"));
        if (index == null || !isCustom(index)) {
            throw new ApiError("只能删除自定义指标");
        }
        if (!Json.str(call.requireUser(), "Id").equals(Json.str(index, "CreateUserId"))) {
            throw new ApiError("只能删除自己添加的指标");
        }
        call.store().delete("indexes", Json.str(index, "Id"));
        call.message("删除成功");
        return "删除成功";
    }

    // ---- evaluating ----

    /**
     * CreateEvaluationRequest {objectids (comma) or IsWholeClassStudent + ClassId, EvaluationObjectType,
     * IndexIds (JSON list of {IndexId, Content, IsPublic, AttachmentList}), ActivityId, TermId, ClassId,
     * CourseId, TeacherId, UserId/UserName, Description, WeekDay, LessionCount} → one evaluation per object
     * and index, scored with the index's score. Target: "评价成功，共N条".
     */
    private Object createEvaluation(Call call) {
        JsonObject user = call.requireUser();
        Model m = call.model();
        if (!call.given("ActivityId")) {
            return scanEvaluation(call, user);
        }
        JsonObject act = call.store().byId("activities", call.require("ActivityId"));
        if (act == null) {
            throw new ApiError("评价活动不存在");
        }
        int objectType = call.integer("EvaluationObjectType");
        List<String> objects;
        if (call.bool("IsWholeClassStudent")) {
            objects = new ArrayList<>();
            for (JsonObject s : MemberGroup.studentsOf(call, call.require("ClassId"))) {
                objects.add(Json.str(s, "Id"));
            }
            objectType = 1;
        } else {
            objects = call.strings("objectids");
        }
        if (objects.isEmpty()) {
            throw new ApiError("请选择评价对象");
        }
        List<JsonObject> items = new ArrayList<>();
        String indexIds = call.str("IndexIds");
        if (indexIds != null) {
            JsonElement parsed = JsonParser.parseString(indexIds);
            if (parsed.isJsonArray()) {
                for (JsonElement e : parsed.getAsJsonArray()) {
                    if (e.isJsonObject() && Json.str(e.getAsJsonObject(), "IndexId") != null) {
                        items.add(e.getAsJsonObject());
                    }
                }
            }
        }
        if (items.isEmpty()) {
            throw new ApiError("请选择评价指标");
        }
        String now = Dates.nowText();
        int count = 0;
        for (JsonObject item : items) {
            JsonObject index = call.store().byId("indexes", Json.str(item, "IndexId"));
            if (index == null) {
                throw new ApiError("评价指标不存在");
            }
            for (String objectId : objects) {
                String classId = classOfObject(call, objectId, objectType, call.str("ClassId"));
                JsonObject row = new JsonObject();
                row.addProperty("ActivityId", Json.str(act, "Id"));
                row.addProperty("ActivityType", Json.integer(act, "ActivityType"));
                row.addProperty("IndexId", Json.str(index, "Id"));
                row.addProperty("ObjectId", objectId);
                row.addProperty("EvaluationObjectType", objectType);
                row.addProperty("TeacherId", Json.str(user, "Id"));
                row.addProperty("CreateUserId", Json.str(user, "Id"));
                row.addProperty("CreateUserName", m.nameOf(user));
                row.addProperty("ClassId", classId);
                row.addProperty("CourseId", call.str("CourseId", ""));
                row.addProperty("TermId", call.str("TermId", Json.str(act, "TermId")));
                row.addProperty("SchoolId", Json.str(act, "SchoolId"));
                row.addProperty("EvaluationNumber", Json.number(index, "Score"));
                row.addProperty("MarkType", Json.integer(index, "MarkType"));
                row.addProperty("EvaluationTime", now);
                row.addProperty("CreateTime", now);
                row.addProperty("Description", call.str("Description", ""));
                row.addProperty("Content", Json.str(item, "Content"));
                row.addProperty("IsPublic", Json.integer(item, "IsPublic"));
                row.add("AttachmentList", Json.array(item, "AttachmentList").deepCopy());
                row.addProperty("WeekDay", call.integer("WeekDay"));
                row.addProperty("LessionCount", call.integer("LessionCount"));
                call.store().insert("evaluations", row);
                count++;
            }
        }
        String text = "评价成功，共" + count + "条";
        call.message(text);
        return text;
    }

    /**
     * CreateEvaluationRequest as a pupil's scan sends it (RqCodeCaptureActivity): {UserId/UserName, TermId,
     * objectids (the pupil), IndexIds (JSON list of {CollectType})}, no activity and no index → one evaluation
     * per pupil and entry, kept with its CollectType, no score.
     */
    private Object scanEvaluation(Call call, JsonObject user) {
        List<String> objects = call.strings("objectids");
        if (objects.isEmpty()) {
            throw new ApiError("请选择评价对象");
        }
        JsonArray items = JsonParser.parseString(call.require("IndexIds")).getAsJsonArray();
        String now = Dates.nowText();
        int count = 0;
        for (String objectId : objects) {
            String classId = classOfObject(call, objectId, 1, null);
            for (JsonElement item : items) {
                JsonObject row = Json.obj("ObjectId", objectId, "EvaluationObjectType", 1,
                        "CollectType", Json.integer(item.getAsJsonObject(), "CollectType"),
                        "CreateUserId", Json.str(user, "Id"), "CreateUserName", call.model().nameOf(user),
                        "ClassId", classId, "TermId", call.require("TermId"), "SchoolId", call.schoolId(),
                        "EvaluationNumber", 0, "EvaluationTime", now, "CreateTime", now);
                call.store().insert("evaluations", row);
                count++;
            }
        }
        String text = "评价成功，共" + count + "条";
        call.message(text);
        return text;
    }

    // ---- records ----

    /**
     * EvaluationRecordRequest {UserId, TermId, ClassId, ActivityType, PagerInfo} → the user's evaluations,
     * newest first (EvaluationRecordBean: Id, index, object, EvaluationNumber as a positive value with
     * MarkType, ISMaterial, Content, CreatTime, EvaluationTime).
     */
    private Object recordsByUser(Call call) {
        String userId = call.str("UserId");
        if (userId == null) {
            userId = Json.str(call.requireUser(), "Id");
        }
        String owner = userId;
        List<JsonObject> rows = call.store().query("evaluations")
                .filter(r -> owner.equals(Json.str(r, "CreateUserId", Json.str(r, "TeacherId"))))
                .match(call, "TermId", "ClassId", "ActivityType").newestFirst("EvaluationTime")
                .map(r -> recordView(call, r));
        return call.page(rows);
    }

    /**
     * EvaluationRecordRequest {ClassId (a class, or one evaluated object), TermId, PagerInfo} → the
     * evaluations of the class's pupils, groups and the class itself, newest first
     * (EvaluationRecordByClassBean).
     */
    private Object recordsByClass(Call call) {
        String classId = call.require("ClassId");
        List<JsonObject> rows = call.store().query("evaluations")
                .filter(r -> classId.equals(Json.str(r, "ClassId")) || classId.equals(Json.str(r, "ObjectId")))
                .match(call, "TermId", "ActivityType").newestFirst("EvaluationTime")
                .map(r -> recordView(call, r));
        return call.page(rows);
    }

    /**
     * EvaluationResultRequest {ActivityId, TermId, ClassId, GradeId, IndexId} → per evaluated object of the
     * activity the sum of its scores, highest first (EvaluationResultBean: ClassId, ClassName, ObjectId,
     * ObjectName, TotalScore). Moral results rank every class of the school (classes without evaluations
     * count 0).
     */
    private Object results(Call call, boolean moral) {
        JsonObject act = call.store().byId("activities", call.require("ActivityId"));
        if (act == null) {
            throw new ApiError("评价活动不存在");
        }
        Query q = call.store().query("evaluations").eq("ActivityId", Json.str(act, "Id"))
                .match(call, "TermId", "ClassId", "IndexId");
        if (moral) {
            q.eq("EvaluationObjectType", 2);
        }
        Map<String, Double> sums = new LinkedHashMap<>();
        Map<String, JsonObject> firstRow = new LinkedHashMap<>();
        if (moral) {
            for (JsonObject c : call.model().classesOf(Json.str(act, "SchoolId"))) {
                sums.put(Json.str(c, "Id"), 0.0);
                firstRow.put(Json.str(c, "Id"), Json.obj("ObjectId", Json.str(c, "Id"), "EvaluationObjectType", 2,
                        "ClassId", Json.str(c, "Id")));
            }
        }
        for (JsonObject r : q.list()) {
            String id = Json.str(r, "ObjectId");
            sums.merge(id, Json.number(r, "EvaluationNumber"), Double::sum);
            firstRow.putIfAbsent(id, r);
        }
        String gradeId = call.str("GradeId");
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Double> e : sums.entrySet()) {
            JsonObject r = firstRow.get(e.getKey());
            JsonObject clazz = call.model().clazz(Json.str(r, "ClassId"));
            if (gradeId != null && (clazz == null || !gradeId.equals(Json.str(clazz, "GradeId")))) {
                continue;
            }
            JsonObject v = new JsonObject();
            v.addProperty("ClassId", Json.str(clazz, "Id"));
            v.addProperty("ClassName", Json.str(clazz, "ClassName"));
            v.addProperty("ObjectId", e.getKey());
            v.addProperty("ObjectName", Json.integer(r, "EvaluationObjectType") == 2 ? ""
                    : objectName(call, e.getKey(), Json.integer(r, "EvaluationObjectType")));
            v.addProperty("TotalScore", e.getValue());
            out.add(v);
        }
        out.sort(Comparator.comparingDouble((JsonObject v) -> -Json.number(v, "TotalScore")));
        return out;
    }

    // ---- revoking ----

    /**
     * EvaluationRevokeRequest {UserId, ActivityId, ClassId, TermId} → the user's evaluations of the last
     * {@link #REVOKE_DAYS} days, newest first (EvaluationRevokeBean: Id, Type 2, EvaluationTime,
     * SchoolOrganizationName, EvaluationObjectName, EvaluationIndexName, MarkType, EvaluationNumber).
     */
    private Object revocable(Call call) {
        String userId = call.str("UserId");
        if (userId == null) {
            userId = Json.str(call.requireUser(), "Id");
        }
        String owner = userId;
        LocalDateTime since = Dates.today().minusDays(REVOKE_DAYS - 1).atStartOfDay();
        return call.store().query("evaluations")
                .filter(r -> owner.equals(Json.str(r, "CreateUserId", Json.str(r, "TeacherId"))))
                .match(call, "ActivityId", "ClassId", "TermId")
                .filter(r -> {
                    LocalDateTime t = Dates.parse(Json.str(r, "EvaluationTime"));
                    return t != null && !t.isBefore(since);
                })
                .newestFirst("EvaluationTime").map(r -> {
                    JsonObject index = call.store().byId("indexes", Json.str(r, "IndexId"));
                    JsonObject clazz = call.model().clazz(Json.str(r, "ClassId"));
                    JsonObject v = new JsonObject();
                    v.addProperty("Id", Json.str(r, "Id"));
                    v.addProperty("Type", 2);
                    v.addProperty("EvaluationTime", Json.str(r, "EvaluationTime"));
                    v.addProperty("SchoolOrganizationName", Json.str(clazz, "ClassName"));
                    v.addProperty("EvaluationObjectName", objectName(call, Json.str(r, "ObjectId"), Json.integer(r, "EvaluationObjectType")));
                    v.addProperty("EvaluationIndexName", Json.str(index, "ZBMC"));
                    v.addProperty("MarkType", markType(r, index));
                    v.addProperty("EvaluationNumber", Math.abs(Json.number(r, "EvaluationNumber")));
                    return v;
                });
    }

    /** EvaluationRevokeRequest {Id (comma list), UserId}: deletes the user's own evaluations. */
    private Object revoke(Call call) {
        List<String> ids = call.strings("Id");
        if (ids.isEmpty()) {
            throw new ApiError("请选择要撤销的数据");
        }
        String userId = call.str("UserId");
        if (userId == null) {
            userId = Json.str(call.requireUser(), "Id");
        }
        for (String id : ids) {
            JsonObject r = call.store().byId("evaluations", id);
            if (r == null) {
                throw new ApiError("评价记录不存在");
            }
            if (!userId.equals(Json.str(r, "CreateUserId", Json.str(r, "TeacherId")))) {
                throw new ApiError("只能撤销自己的评价");
            }
        }
        for (String id : ids) {
            call.store().delete("evaluations", id);
        }
        String text = "撤销成功，共" + ids.size() + "条";
        call.message(text);
        return text;
    }

    // ---- materials ----

    /**
     * EvaluateMaterialRequest {ActivityType, PeriodType (2 this week, 3 last week, 4 this month, 5 term),
     * StudentId, ClassId, CourseId, TeacherId, ActivityId, TermId, PagerInfo} → the evaluations carrying a
     * remark or attachments ("素材"), newest first (EvaluateMaterialBean). ActivityType 1–6 are index
     * evaluations of that type, 7 club evaluations (clubs of ActivityType 1), 8 theme evaluations, 11 growth
     * booth evaluations (clubs of ActivityType 3); 0 all of them. UnitNum is not kept with an evaluation
     * and does not filter.
     */
    private Object materials(Call call) {
        String[] range = period(call.integer("PeriodType"));
        int type = call.integer("ActivityType");
        List<JsonObject> rows = new ArrayList<>();
        if (type == 0 || type <= 6) {
            for (JsonObject r : call.store().query("evaluations")
                    .match(call, "ActivityType", "StudentId=ObjectId", "ClassId", "CourseId", "TeacherId", "ActivityId", "TermId")
                    .between("EvaluationTime", range[0], range[1]).list()) {
                if (Json.str(r, "Content") == null && Json.array(r, "AttachmentList").size() == 0) {
                    continue;
                }
                JsonObject index = call.store().byId("indexes", Json.str(r, "IndexId"));
                JsonObject course = call.model().course(Json.str(r, "CourseId"));
                rows.add(material(Json.str(call.store().byId("activities", Json.str(r, "ActivityId")), "ActivityName"), null,
                        Json.str(r, "Content"), Json.str(course, "CourseName"), Json.str(index, "ZBMC"),
                        Json.str(r, "CreateUserName", Json.str(call.model().user(Json.str(r, "TeacherId")), "TrueName")),
                        Json.str(r, "EvaluationTime"), 0, Json.array(r, "AttachmentList")));
            }
        }
        if ((type == 0 || type == 7 || type == 11) && !call.given("CourseId")) {
            for (JsonObject r : call.store().query(ActivityEvalGroup.CLUB_EVALUATIONS)
                    .match(call, "StudentId=MemberId", "ClassId=SchoolOrganizationId", "TeacherId=CreateUserId", "ActivityId", "TermId")
                    .between("CreateTime", range[0], range[1]).list()) {
                JsonObject club = call.store().byId("clubs", Json.str(r, "ActivityId"));
                int clubType = Json.integer(club, "ActivityType");
                if (type == 7 && clubType != 1 || type == 11 && clubType != 3) {
                    continue;
                }
                rows.add(material(Json.str(club, "ActivityName"), Json.str(club, "Logo") == null ? null : call.url(Json.str(club, "Logo")),
                        Json.str(r, "Remark"), null, Json.str(r, "ItemId") == null ? null : Json.str(r, "ItemName"),
                        Json.str(r, "CreateUserName"), Json.str(r, "CreateTime"), Json.integer(r, "Score"), Json.array(r, "AttachmentList")));
            }
        }
        if ((type == 0 || type == 8) && !call.given("CourseId")) {
            for (JsonObject r : call.store().query("themeContents")
                    .match(call, "StudentId", "TeacherId=CreateUserId", "ActivityId", "TermId")
                    .between("CreateTime", range[0], range[1]).list()) {
                JsonObject student = call.model().student(Json.str(r, "StudentId"));
                if (call.given("ClassId") && (student == null || !call.str("ClassId").equals(Json.str(student, "ClassId")))) {
                    continue;
                }
                JsonObject theme = call.store().byId("themes", Json.str(r, "ActivityId"));
                rows.add(material(Json.str(theme, "ActivityName"), Json.str(theme, "Logo") == null ? null : call.url(Json.str(theme, "Logo")),
                        Json.str(r, "Content"), null, null, Json.str(r, "CreateUserName"), Json.str(r, "CreateTime"),
                        Json.integer(r, "Score"), Json.array(r, "AttachmentList")));
            }
        }
        rows.sort((a, b) -> Dates.compare(Json.str(b, "CreateTime"), Json.str(a, "CreateTime")));
        return call.page(rows);
    }

    private static JsonObject material(String activityName, String photo, String content, String courseName, String indexName,
                                       String teacherName, String time, int stars, JsonArray attachments) {
        JsonObject v = Json.obj("ActivityName", activityName, "Photo", photo, "Content", content, "CourseName", courseName,
                "IndexName", indexName, "TeacherName", teacherName, "CreateTime", time, "StarNum", stars);
        v.add("AttachmentList", attachments.deepCopy());
        return v;
    }

    /** [from, to] of a period type (2 this week, 3 last week, 4 this month, otherwise no bound). */
    static String[] period(int periodType) {
        LocalDate today = Dates.today();
        LocalDate monday = Dates.monday(today);
        switch (periodType) {
            case 2:
                return new String[]{Dates.format(monday), Dates.format(monday.plusDays(6).atTime(23, 59, 59))};
            case 3:
                return new String[]{Dates.format(monday.minusDays(7)), Dates.format(monday.minusDays(1).atTime(23, 59, 59))};
            case 4:
                LocalDate first = today.withDayOfMonth(1);
                return new String[]{Dates.format(first), Dates.format(first.plusMonths(1).minusDays(1).atTime(23, 59, 59))};
            default:
                return new String[]{null, null};
        }
    }

    // ---- helpers ----

    private static String termOf(Call call, String schoolId) {
        String termId = call.str("TermId");
        if (termId == null) {
            termId = Json.str(call.model().currentTerm(schoolId), "Id");
        }
        return termId;
    }

    /** The activity type of the request: its ActivityId's activity, else ActivityType. */
    private static int typeOf(Call call) {
        JsonObject act = call.store().byId("activities", call.str("ActivityId"));
        return act != null ? Json.integer(act, "ActivityType") : call.integer("ActivityType");
    }

    static boolean isFirstLevel(JsonObject index) {
        String parent = Json.str(index, "LSZB");
        return parent == null || "0".equals(parent);
    }

    static boolean isCustom(JsonObject index) {
        return Json.integer(index, "IndexType") == 2;
    }

    private static boolean enabled(JsonObject index) {
        return !index.has("IsEnabled") || Json.integer(index, "IsEnabled") == 1;
    }

    private static boolean inSchool(JsonObject index, String schoolId) {
        return schoolId == null || Json.str(index, "SchoolId") == null || schoolId.equals(Json.str(index, "SchoolId"));
    }

    /** An index as IndexBean reads it, with its parent as ParentInfo and the picture absolute. */
    static JsonObject indexView(Call call, JsonObject index) {
        JsonObject v = Json.copy(index);
        if (Json.str(index, "PictureUrl") != null) {
            v.addProperty("PictureUrl", call.url(Json.str(index, "PictureUrl")));
        }
        if (!isFirstLevel(index)) {
            JsonObject parent = call.store().byId("indexes", Json.str(index, "LSZB"));
            if (parent != null) {
                v.add("ParentInfo", Json.copy(parent));
            }
        }
        return v;
    }

    private static int markType(JsonObject record, JsonObject index) {
        if (Json.integer(record, "MarkType") != 0) {
            return Json.integer(record, "MarkType");
        }
        if (index != null && Json.integer(index, "MarkType") != 0) {
            return Json.integer(index, "MarkType");
        }
        return Json.number(record, "EvaluationNumber") < 0 ? 2 : 1;
    }

    /** The class an evaluated object belongs to (a pupil's or group's class, or the class itself). */
    private static String classOfObject(Call call, String objectId, int objectType, String fallback) {
        if (objectType == 1) {
            JsonObject s = call.model().student(objectId);
            if (s == null) {
                throw new ApiError("学生不存在");
            }
            return Json.str(s, "ClassId");
        }
        if (objectType == 3) {
            JsonObject g = call.store().byId(MemberGroup.GROUPS, objectId);
            if (g == null) {
                throw new ApiError("小组不存在");
            }
            return Json.str(g, "ClassId");
        }
        if (call.model().clazz(objectId) != null) {
            return objectId;
        }
        if (fallback == null) {
            throw new ApiError("班级不存在");
        }
        return fallback;
    }

    /** The name of an evaluated object (pupil XM, group Name, class ClassName). */
    static String objectName(Call call, String objectId, int objectType) {
        if (objectType == 3) {
            return Json.str(call.store().byId(MemberGroup.GROUPS, objectId), "Name");
        }
        JsonObject s = call.model().student(objectId);
        if (s != null) {
            return Json.str(s, "XM");
        }
        return Json.str(call.model().clazz(objectId), "ClassName");
    }

    /** One evaluation as the record beans read it. */
    private static JsonObject recordView(Call call, JsonObject r) {
        JsonObject index = call.store().byId("indexes", Json.str(r, "IndexId"));
        JsonObject parent = index == null ? null : call.store().byId("indexes", Json.str(index, "LSZB"));
        JsonObject act = call.store().byId("activities", Json.str(r, "ActivityId"));
        JsonObject clazz = call.model().clazz(Json.str(r, "ClassId"));
        JsonArray attachments = Json.array(r, "AttachmentList").deepCopy();
        JsonObject v = new JsonObject();
        v.addProperty("Id", Json.str(r, "Id"));
        v.addProperty("EvaluationId", Json.str(r, "ActivityId"));
        v.addProperty("EvaluationName", Json.str(act, "ActivityName"));
        v.addProperty("EvaluationType", Json.integer(r, "ActivityType"));
        v.addProperty("EvaluationDimensionalityId", Json.str(parent, "Id"));
        v.addProperty("EvaluationDimensionalityName", Json.str(parent, "ZBMC"));
        v.addProperty("EvaluationIndexId", Json.str(r, "IndexId"));
        v.addProperty("EvaluationIndexName", Json.str(index, "ZBMC"));
        v.addProperty("EvaluationedObjectId", Json.str(r, "ObjectId"));
        v.addProperty("EvaluationObjectName", objectName(call, Json.str(r, "ObjectId"), Json.integer(r, "EvaluationObjectType")));
        v.addProperty("SchoolOrganizationId", Json.str(clazz, "Id"));
        v.addProperty("SchoolOrganizationName", Json.str(clazz, "ClassName"));
        v.addProperty("EvaluationNumber", Math.abs(Json.number(r, "EvaluationNumber")));
        v.addProperty("MarkType", markType(r, index));
        v.addProperty("ISMaterial", attachments.size() > 0 ? 1 : 0);
        v.addProperty("UserId", Json.str(r, "CreateUserId", Json.str(r, "TeacherId")));
        v.addProperty("UserName", Json.str(r, "CreateUserName"));
        v.addProperty("Content", Json.str(r, "Content"));
        v.addProperty("CreatTime", Json.str(r, "CreateTime"));
        v.addProperty("EvaluationTime", Json.str(r, "EvaluationTime"));
        v.add("AttachmentInfoList", attachments);
        return v;
    }
}
