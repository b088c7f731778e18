/*
 * Stands in for: the school's backend server, the activity evaluation records (groups "club", "theme"
 * and "growth": non-club evaluations, evaluation history and details, revoking club and theme
 * evaluations, the growth booth stars, head teachers' comments) – see schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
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
 * Star evaluations in school-based activities (EvaluateActivity, PracticeEvaluateActivity,
 * EvaluatRecordActivity, EvaluateDetailActivity, RevokeActivity, GrowthBoothReportActivity) and the head
 * teacher's comments (CommentsManagerActivity).
 * <p>
 * Reads and writes ClubGroup's table clubEvaluations (ActivityId = a clubs row, MemberType 1 pupil, 2 class,
 * 3 group; MemberId, MemberName, SchoolOrganizationId, ItemId, ItemName, Score = stars, Remark,
 * AttachmentList, CreateUserId/Name, CreateTime, TermId, SchoolId; a non-club evaluation also keeps
 * VerifyStatus and DataSourcesType; its ActivityId may also name a row of table nonClubActivities: Id,
 * ActivityName, ActivityType 2 (the type EvaluateActivity asks the scoring of), BeginDate, EndDate, TermId,
 * SchoolId), ThemeGroup's themeContents and activityIndexes, and
 * GrowthDialogueGroup's growthComments (comments of CommentType 1; CommentPeriodType 3 = a whole year).
 */
public class ActivityEvalGroup implements Group {

    static final String CLUB_EVALUATIONS = "clubEvaluations";

    @Override
    public void register(Routes routes) {
        routes.post("v1/club/a_NonClubEvaluateRequest", this::evaluate)
                .post("v1/club/getClubScore", this::scoreSetting)
                .post("v1/club/getClubEvaluatRecord", this::history)
                .post("v1/club/getClubCheckRecord", this::history)
                .post("v1/club/getClubEvaluatDetails", this::details)
                .post("v1/club/getClubCheckDetails", this::themeDetails)
                .post("v1/theme/getRevokeList", c -> revocable(c, false))
                .post("v1/theme/submitRevoke", this::revoke)
                .post("v1/theme/getRevokeStatus", c -> revocable(c, true))
                .post("v1/theme/submitRevokeStatus", this::revoke)
                .post("v1/theme/getRevokeRecords", this::revocableThemeContents)
                .post("v1/theme/submitRevokeRecords", this::revokeThemeContents)
                .post("v1/growth/a_GrowthBoothRequest", this::boothStars)
                .post("v1/growth/getCommentEnable", this::commentEnable)
                .post("v1/growth/getCommentStudents", this::commentStudents)
                .post("v1/growth/getCommentText", this::generateComments);
    }

    /**
     * NonClubEvaluateRequest {ActivityId (a clubs or nonClubActivities row), MemberType (1 pupils, 2 a class or group), MemberList [MemberId,
     * MemberName], SchoolOrganizationId/Name, Score (stars, 1..5), EvluationContent, AttachmentList,
     * CreateUserId/Name, TermId, SchoolId, VerifyStatus, DataSourcesType} → one clubEvaluations row per
     * member. Target: the request.
     */
    private Object evaluate(Call call) {
        JsonObject user = call.requireUser();
        JsonObject club = call.store().byId("clubs", call.require("ActivityId"));
        if (club == null) {
            club = call.store().byId("nonClubActivities", call.str("ActivityId"));
        }
        if (club == null) {
            throw new ApiError("活动不存在");
        }
        List<JsonObject> members = call.objects("MemberList");
        if (members.isEmpty()) {
            throw new ApiError("请选择评价对象");
        }
        String content = call.str("EvluationContent");
        if (content == null) {
            throw new ApiError("请输入评价内容");
        }
        int score = call.integer("Score");
        if (call.integer("DataSourcesType") != 2 && (score < 1 || score > 5)) {
            throw new ApiError("请选择评分");
        }
        int memberType = call.integer("MemberType") == 0 ? 1 : call.integer("MemberType");
        String now = Dates.nowText();
        for (JsonObject member : members) {
            String memberId = Json.str(member, "MemberId");
            String classId = call.str("SchoolOrganizationId");
            if (memberType == 1) {
                JsonObject s = call.model().student(memberId);
                if (s == null) {
                    throw new ApiError("学生不存在");
                }
                classId = Json.str(s, "ClassId");
            }
            call.store().insert(CLUB_EVALUATIONS, Json.obj("ActivityId", Json.str(club, "Id"), "MemberType", memberType,
                    "MemberId", memberId, "MemberName", Json.str(member, "MemberName"),
                    "SchoolOrganizationId", classId, "ItemName", Json.str(club, "ActivityName"),
                    "Score", score, "Remark", content,
                    "AttachmentList", Json.array(call.body(), "AttachmentList").deepCopy(),
                    "CreateUserId", Json.str(user, "Id"), "CreateUserName", call.model().nameOf(user),
                    "CreateTime", now, "TermId", call.str("TermId", Json.str(club, "TermId")),
                    "SchoolId", Json.str(club, "SchoolId"), "VerifyStatus", call.integer("VerifyStatus"),
                    "DataSourcesType", call.integer("DataSourcesType")));
        }
        call.message("评价成功");
        return Json.copy(call.body());
    }

    /**
     * ClubDetailRequest {ActivityType, SchoolId} → the school's scoring setting of that activity type
     * (ClubScoreBean from ThemeGroup's activityIndexes: Id, IndexName, ItemName, Score, HighestScore), or
     * none.
     */
    private Object scoreSetting(Call call) {
        String schoolId = call.schoolId();
        JsonObject index = call.store().query("activityIndexes").eq("IndexType", call.integer("ActivityType"))
                .filter(i -> schoolId.equals(Json.str(i, "SchoolId", schoolId))).byNumber("OrderNumber").first();
        if (index == null) {
            return null;
        }
        JsonObject v = Json.copy(index);
        v.addProperty("ItemName", Json.str(index, "IndexName"));
        v.addProperty("ActivityType", call.integer("ActivityType"));
        return v;
    }

    /**
     * ClubDetailRequest {ActivityId, TermId, ObjectId (the member), BeginTime, EndTime} → EvaluatRecordBean:
     * SunScore (sum of stars) and ResultList [Id, CreateTime, Score] of the member's evaluations, newest
     * first, paged.
     */
    private Object history(Call call) {
        String memberId = call.require("ObjectId");
        List<JsonObject> rows = call.store().query(CLUB_EVALUATIONS).eq("MemberId", memberId)
                .match(call, "ActivityId", "TermId").between("CreateTime", call.str("BeginTime"), call.str("EndTime"))
                .newestFirst("CreateTime").list();
        double sum = 0;
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject r : rows) {
            sum += Json.number(r, "Score");
            results.add(Json.obj("Id", Json.str(r, "Id"), "CreateTime", Json.str(r, "CreateTime"), "Score", Json.integer(r, "Score")));
        }
        JsonObject v = new JsonObject();
        v.addProperty("SunScore", (int) sum);
        v.add("ResultList", call.page(results));
        return v;
    }

    /**
     * ClubDetailRequest {Id (one evaluation)} → that evaluation; or {ActivityId, TermId, MemberId, BeginTime,
     * EndTime, ItemId} → the member's evaluations, newest first (EvaluatDetail: Score, ItemName, Content,
     * CreateUserName, CreateTime, AttachmentInfoList).
     */
    private Object details(Call call) {
        List<JsonObject> rows;
        if (call.given("Id")) {
            JsonObject r = call.store().byId(CLUB_EVALUATIONS, call.str("Id"));
            if (r == null) {
                throw new ApiError("评价记录不存在");
            }
            rows = new ArrayList<>();
            rows.add(r);
        } else {
            rows = call.store().query(CLUB_EVALUATIONS).eq("ActivityId", call.require("ActivityId"))
                    .match(call, "TermId", "MemberId", "ItemId").between("CreateTime", call.str("BeginTime"), call.str("EndTime"))
                    .newestFirst("CreateTime").list();
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            out.add(detailView(r, Json.str(r, "ItemName"), Json.str(r, "Remark")));
        }
        return out;
    }

    /**
     * ClubDetailRequest {ThemeActivityId, StudentId, StartDate, EndDate} → the pupil's theme evaluations
     * (ThemeGroup's themeContents) as EvaluatDetail, ItemName = the index names, newest first.
     */
    private Object themeDetails(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : call.store().query("themeContents").eq("ActivityId", call.require("ThemeActivityId"))
                .match(call, "StudentId").between("CreateTime", call.str("StartDate"), call.str("EndDate"))
                .newestFirst("CreateTime").list()) {
            out.add(detailView(r, indexNames(call, r), Json.str(r, "Content")));
        }
        return out;
    }

    /**
     * RevokeRequest {ActivityId, UserId, MemberType (0 all), ActivityType (getRevokeStatus)} → the user's
     * evaluations in the activity, newest first (RevokeBean: Id, CreateTime, Score, MemberId, MemberName,
     * ItemId, ItemName, IsDelete 2).
     */
    private Object revocable(Call call, boolean byType) {
        String userId = call.str("UserId");
        if (userId == null) {
            userId = Json.str(call.requireUser(), "Id");
        }
        Query q = call.store().query(CLUB_EVALUATIONS).eq("CreateUserId", userId).match(call, "ActivityId", "MemberType");
        if (byType && call.given("ActivityType")) {
            int type = call.integer("ActivityType");
            q.filter(r -> Json.integer(call.store().byId("clubs", Json.str(r, "ActivityId")), "ActivityType") == type);
        }
        return q.newestFirst("CreateTime").map(r -> Json.obj("Id", Json.str(r, "Id"), "CreateTime", Json.str(r, "CreateTime"),
                "Score", Json.number(r, "Score"), "MemberId", Json.str(r, "MemberId"), "MemberName", Json.str(r, "MemberName"),
                "ItemId", Json.str(r, "ItemId"), "ItemName", Json.str(r, "ItemId") == null ? null : Json.str(r, "ItemName"),
                "IsDelete", 2));
    }

    /** RevokeRequest {Ids (comma), UserId}: deletes the user's own activity evaluations. */
    private Object revoke(Call call) {
        List<String> ids = call.strings("Ids");
        if (ids.isEmpty()) {
            throw new ApiError("请选择要撤销的数据");
        }
        String userId = call.str("UserId");
        if (userId == null) {
            userId = Json.str(call.requireUser(), "Id");
        }
        for (String id : ids) {
            JsonObject r = call.store().byId(CLUB_EVALUATIONS, id);
            if (r == null) {
                throw new ApiError("评价记录不存在");
            }
            if (!userId.equals(Json.str(r, "CreateUserId"))) {
                throw new ApiError("只能撤销自己的评价");
            }
        }
        for (String id : ids) {
            call.store().delete(CLUB_EVALUATIONS, id);
        }
        call.message("撤销成功");
        return "撤销成功";
    }

    /**
     * RevokeRequest {ThemeActivityId, UserId} → the user's theme evaluations of the activity, newest first
     * (RevokeBean: Id, CreateTime, Score, StudentId, StudentName, IndexName, IsDelete 2).
     */
    private Object revocableThemeContents(Call call) {
        String userId = call.str("UserId");
        if (userId == null) {
            userId = Json.str(call.requireUser(), "Id");
        }
        return call.store().query("themeContents").eq("ActivityId", call.require("ThemeActivityId")).eq("CreateUserId", userId)
                .newestFirst("CreateTime").map(r -> Json.obj("Id", Json.str(r, "Id"), "CreateTime", Json.str(r, "CreateTime"),
                        "Score", Json.number(r, "Score"), "StudentId", Json.str(r, "StudentId"),
                        "StudentName", Json.str(call.model().student(Json.str(r, "StudentId")), "XM"),
                        "IndexId", Json.str(r, "IndexId"), "IndexName", indexNames(call, r), "IsDelete", 2));
    }

    /** RevokeRequest {ActivityContentIds (comma)}: deletes the caller's own theme evaluations. */
    private Object revokeThemeContents(Call call) {
        List<String> ids = call.strings("ActivityContentIds");
        if (ids.isEmpty()) {
            throw new ApiError("请选择要撤销的数据");
        }
        String userId = Json.str(call.requireUser(), "Id");
        for (String id : ids) {
            JsonObject r = call.store().byId("themeContents", id);
            if (r == null || !userId.equals(Json.str(r, "CreateUserId"))) {
                throw new ApiError("只能撤销自己的评价");
            }
        }
        for (String id : ids) {
            call.store().delete("themeContents", id);
        }
        call.message("撤销成功");
        return "撤销成功";
    }

    /**
     * GrowthBoothRequest {StudentId, TermId, OrgId, ActivityId} → GrowthBoothReportBean: StarCount (the
     * pupil's stars in growth booths, clubs of ActivityType 3, of the term), ScoreType (the booth with the
     * most stars) and Remark (how many booth evaluations).
     */
    private Object boothStars(Call call) {
        String studentId = call.require("StudentId");
        Map<String, Double> byBooth = new LinkedHashMap<>();
        int count = 0;
        double total = 0;
        for (JsonObject r : call.store().query(CLUB_EVALUATIONS).eq("MemberId", studentId).match(call, "TermId", "ActivityId").list()) {
            JsonObject club = call.store().byId("clubs", Json.str(r, "ActivityId"));
            if (club == null || Json.integer(club, "ActivityType") != 3) {
                continue;
            }
            byBooth.merge(Json.str(club, "ActivityName"), Json.number(r, "Score"), Double::sum);
            total += Json.number(r, "Score");
            count++;
        }
        String best = null;
        for (Map.Entry<String, Double> e : byBooth.entrySet()) {
            if (best == null || e.getValue() > byBooth.get(best)) {
                best = e.getKey();
            }
        }
        return Json.obj("StarCount", (int) total, "ScoreType", best == null ? "暂无展台评价" : best,
                "Remark", "本学期共获得" + count + "次展台评价");
    }

    /**
     * CommentRequest {ClassId, TermId} → CommentEnable: CurrentTerm (the term is going on), CurrentYear (it
     * is going on and is the second term of the school year).
     */
    private Object commentEnable(Call call) {
        JsonObject term = termOf(call);
        boolean current = term != null && call.model().isCurrent(term);
        return Json.obj("CurrentTerm", current, "CurrentYear", current && Json.integer(term, "TermType") == 2);
    }

    /**
     * CommentRequest {ClassId, TermId, CommentType} → the class's pupils (CommentStudentBean: Id, XM, ZP,
     * IsTermCommented, IsYearCommented = a head teacher's comment of the term / of the year exists).
     */
    private Object commentStudents(Call call) {
        String classId = MemberGroup.classOf(call);
        String termId = Json.str(termOf(call), "Id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : MemberGroup.studentsOf(call, classId)) {
            String id = Json.str(s, "Id");
            JsonObject v = Json.pick(call.model().studentView(s), "Id", "XM", "ZP");
            v.addProperty("IsTermCommented", comment(call, id, termId, false) != null);
            v.addProperty("IsYearCommented", comment(call, id, termId, true) != null);
            out.add(v);
        }
        return out;
    }

    /**
     * CommentRequest {ClassId, TermId, CommentPeriodType (3 a year comment, else a term comment; 0 = not
     * allowed now), CreateUserId/Name}: writes a head teacher's comment for every pupil of the class who has
     * none of that period yet, made from the pupil's evaluations of the term (count, total, most frequent
     * index). Message: how many were written.
     */
    private Object generateComments(Call call) {
        JsonObject user = call.requireUser();
        int period = call.integer("CommentPeriodType");
        if (period == 0) {
            throw new ApiError("当前不能生成评语");
        }
        String classId = MemberGroup.classOf(call);
        JsonObject clazz = call.model().clazz(classId);
        Model m = call.model();
        if (m.userType(user) != Model.ADMIN && !m.teacherIdOf(user).equals(Json.str(clazz, "HeadTeacherId"))) {
            throw new ApiError("只有班主任可以生成评语");
        }
        String termId = Json.str(termOf(call), "Id");
        boolean year = period == 3;
        int written = 0;
        for (JsonObject s : MemberGroup.studentsOf(call, classId)) {
            String id = Json.str(s, "Id");
            if (comment(call, id, termId, year) != null) {
                continue;
            }
            call.store().insert("growthComments", Json.obj("Evaluated", id, "CommentType", 1, "CommentPeriodType", period,
                    "CommentContent", commentText(call, s, termId), "CreateUserId", Json.str(user, "Id"),
                    "CreateUserName", m.nameOf(user), "CreateTime", Dates.nowText(), "TermId", termId,
                    "SchoolId", Json.str(clazz, "SchoolId"), "SchoolOrganizationId", classId));
            written++;
        }
        String text = "已生成" + written + "名学生的" + (year ? "学年" : "学期") + "评语";
        call.message(text);
        return text;
    }

    // ---- helpers ----

    private static JsonObject detailView(JsonObject r, String itemName, String content) {
        JsonArray pictures = new JsonArray();
        for (JsonObject a : Json.objects(r, "AttachmentList")) {
            pictures.add(Json.pick(a, "Path"));
        }
        JsonObject v = Json.obj("Id", Json.str(r, "Id"), "Score", (int) Json.number(r, "Score"), "ItemName", itemName,
                "Content", content, "CreateUserName", Json.str(r, "CreateUserName"), "CreateTime", Json.str(r, "CreateTime"));
        v.add("AttachmentInfoList", pictures);
        return v;
    }

    /** The names of a theme evaluation's indexes (IndexId comma list, ThemeGroup's activityIndexes). */
    private static String indexNames(Call call, JsonObject r) {
        List<String> names = new ArrayList<>();
        for (String id : Json.strings(r, "IndexId")) {
            String name = Json.str(call.store().byId("activityIndexes", id), "IndexName");
            if (name != null) {
                names.add(name);
            }
        }
        return String.join("、", names);
    }

    private static JsonObject termOf(Call call) {
        JsonObject term = call.model().term(call.str("TermId"));
        return term != null ? term : call.model().currentTerm(call.schoolId());
    }

    /** The head teacher's comment on a pupil for the term (year = CommentPeriodType 3), or null. */
    private static JsonObject comment(Call call, String studentId, String termId, boolean year) {
        return call.store().query("growthComments").eq("Evaluated", studentId).eq("CommentType", 1).eq("TermId", termId)
                .filter(c -> (Json.integer(c, "CommentPeriodType") == 3) == year).first();
    }

    /** A comment made from the pupil's evaluations of the term. */
    private static String commentText(Call call, JsonObject student, String termId) {
        List<JsonObject> rows = call.store().query("evaluations").eq("ObjectId", Json.str(student, "Id")).eq("TermId", termId).list();
        Map<String, Integer> counts = new LinkedHashMap<>();
        double total = 0;
        for (JsonObject r : rows) {
            total += Json.number(r, "EvaluationNumber");
            counts.merge(Json.str(r, "IndexId"), 1, Integer::sum);
        }
        String name = Json.str(student, "XM");
        if (rows.isEmpty()) {
            return name + "同学本学期还没有评价记录，希望继续努力，争取更大进步。";
        }
        String best = null;
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            if (best == null || e.getValue() > counts.get(best)) {
                best = e.getKey();
            }
        }
        String index = Json.str(call.store().byId("indexes", best), "ZBMC", "");
        return name + "同学本学期共获得" + rows.size() + "次评价，累计" + (total == Math.rint(total) ? String.valueOf((long) total) : String.valueOf(total))
                + "分，其中\"" + index + "\"最为突出。";
    }
}
