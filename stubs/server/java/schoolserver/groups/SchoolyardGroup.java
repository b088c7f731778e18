/*
 * Stands in for: the school's backend server, the schoolyard (校园活动) part of group "club" – see
 * schoolserver.SchoolServer.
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
import schoolserver.Query;
import schoolserver.Routes;

/**
 * Schoolyard evaluations: any teacher rates any pupil of the school on the schoolyard indexes
 * (api/SchoolyardRepository for ui/schoolyard).
 * <p>
 * Tables: schoolyardIndexes (Id, IndexName, IndexType, Score, HighestScore, SchoolId, OrderNumber);
 * schoolyardEvaluations, one row per rated pupil and index (Id, MemberId, MemberName, SchoolOrganizationId,
 * ItemId, ItemName, Score = stars, Remark, AttachmentList, CreateUserId/Name, CreateTime, TermId, SchoolId).
 */
public class SchoolyardGroup implements Group {

    @Override
    public void register(Routes routes) {
        routes.post("v1/club/getSchoolyardStudents", this::students)
                .post("v1/club/getSchoolyardIndexes", this::indexes)
                .post("v1/club/submitSchoolyard", this::evaluate)
                .post("v1/club/getSchoolyardEvaluates", this::ownEvaluations)
                .post("v1/club/submitSchoolyardEvaluate", this::revoke)
                .post("v1/club/getSchoolyards", this::records)
                .post("v1/club/getEvaluateMaterials_SchoolyardRequest", this::materials);
    }

    /**
     * SchoolyardRequest {SchoolId, TermId} → every pupil of the school with the sum of its schoolyard scores in
     * the term (SchoolyardStudentBean: Id, StudentId, StudentName, SchoolOrganizationId, SchoolId, Photograph, Score).
     */
    private Object students(Call call) {
        String schoolId = call.schoolId();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : call.model().studentsOf(schoolId)) {
            String id = Json.str(s, "Id");
            double score = evaluations(call).eq("MemberId", id).sum("Score");
            out.add(Json.obj("Id", id, "StudentId", id, "StudentName", Json.str(s, "XM"),
                    "SchoolOrganizationId", Json.str(s, "ClassId"), "SchoolId", schoolId,
                    "Photograph", call.url(Json.str(s, "ZP")), "Score", score));
        }
        return out;
    }

    /** SchoolyardRequest {IndexType} → the school's schoolyard indexes. */
    private Object indexes(Call call) {
        Query q = call.store().query("schoolyardIndexes").eq("SchoolId", call.schoolId());
        if (call.given("IndexType")) {
            q.eq("IndexType", call.integer("IndexType"));
        }
        return q.byNumber("OrderNumber").list();
    }

    /**
     * SchoolyardRequest {ObjectList [MemberId, MemberName, SchoolOrganizationId], EvaluationResultInfo {TermId,
     * SchoolId, CreateUserId/Name, Remark}, IndexStarList [ItemId, ItemName, StarNum], AttachmentInfoList}: one row
     * per pupil and rated index.
     */
    private Object evaluate(Call call) {
        JsonObject info = call.obj("EvaluationResultInfo");
        if (info == null) {
            throw new ApiError("缺少参数 EvaluationResultInfo");
        }
        List<JsonObject> members = call.objects("ObjectList");
        if (members.isEmpty()) {
            throw new ApiError("请选择评价学生");
        }
        List<JsonObject> stars = new ArrayList<>();
        for (JsonObject star : call.objects("IndexStarList")) {
            if (Json.number(star, "StarNum") > 0) {
                stars.add(star);
            }
        }
        if (stars.isEmpty()) {
            throw new ApiError("请先评分");
        }
        JsonArray attachments = call.body().has("AttachmentInfoList") && call.body().get("AttachmentInfoList").isJsonArray()
                ? call.body().getAsJsonArray("AttachmentInfoList") : new JsonArray();
        String now = Dates.nowText();
        for (JsonObject member : members) {
            if (call.model().student(Json.str(member, "MemberId")) == null) {
                throw new ApiError("学生不存在");
            }
            for (JsonObject star : stars) {
                call.store().insert("schoolyardEvaluations", Json.obj("MemberId", Json.str(member, "MemberId"),
                        "MemberName", Json.str(member, "MemberName"),
                        "SchoolOrganizationId", Json.str(member, "SchoolOrganizationId"),
                        "ItemId", Json.str(star, "ItemId"), "ItemName", Json.str(star, "ItemName"),
                        "Score", Json.number(star, "StarNum"), "Remark", Json.str(info, "Remark", ""),
                        "AttachmentList", attachments.deepCopy(),
                        "CreateUserId", Json.str(info, "CreateUserId"), "CreateUserName", Json.str(info, "CreateUserName"),
                        "CreateTime", now, "TermId", Json.str(info, "TermId"),
                        "SchoolId", Json.str(info, "SchoolId", call.schoolId())));
            }
        }
        call.message("评价成功");
        return "评价成功";
    }

    /** SchoolyardRequest {UserId} → the rows the user evaluated (SchoolyardEvaluateBean), newest first. */
    private Object ownEvaluations(Call call) {
        String userId = call.str("UserId", Json.str(call.requireUser(), "Id"));
        return call.store().query("schoolyardEvaluations").eq("CreateUserId", userId).newestFirst("CreateTime").list();
    }

    /** SchoolyardRequest {Ids, UserId, UserName}: the user revokes own rows. */
    private Object revoke(Call call) {
        List<String> ids = call.strings("Ids");
        if (ids.isEmpty()) {
            throw new ApiError("未选择撤销内容");
        }
        String userId = call.str("UserId", Json.str(call.requireUser(), "Id"));
        for (String id : ids) {
            JsonObject row = call.store().byId("schoolyardEvaluations", id);
            if (row == null || !userId.equals(Json.str(row, "CreateUserId"))) {
                throw new ApiError("只能撤销自己的评价");
            }
        }
        for (String id : ids) {
            call.store().delete("schoolyardEvaluations", id);
        }
        call.message("撤销成功");
        return "撤销成功";
    }

    /**
     * SchoolyardRequest {SchoolId, TermId} → each evaluated pupil with its score per index (all indexes, in
     * index order) and TotalPoints (SchoolyardBean), highest total first.
     */
    private Object records(Call call) {
        List<JsonObject> indexes = call.store().query("schoolyardIndexes").eq("SchoolId", call.schoolId())
                .byNumber("OrderNumber").list();
        Map<String, JsonObject> pupils = new LinkedHashMap<>();
        for (JsonObject e : evaluations(call).oldestFirst("CreateTime").list()) {
            JsonObject p = pupils.computeIfAbsent(Json.str(e, "MemberId"), k -> {
                JsonArray items = new JsonArray();
                for (JsonObject index : indexes) {
                    items.add(Json.obj("ItemId", Json.str(index, "Id"), "ItemName", Json.str(index, "IndexName"), "Score", 0));
                }
                return Json.obj("MemberId", k, "MemberName", Json.str(e, "MemberName"), "ItemScorList", items, "TotalPoints", 0);
            });
            for (JsonObject item : Json.objects(p, "ItemScorList")) {
                if (Json.str(item, "ItemId").equals(Json.str(e, "ItemId"))) {
                    item.addProperty("Score", Json.number(item, "Score") + Json.number(e, "Score"));
                }
            }
            p.addProperty("TotalPoints", Json.number(p, "TotalPoints") + Json.number(e, "Score"));
        }
        List<JsonObject> out = new ArrayList<>(pupils.values());
        out.sort((a, b) -> Double.compare(Json.number(b, "TotalPoints"), Json.number(a, "TotalPoints")));
        return out;
    }

    /**
     * SchoolyardRequest {MemberId, TermId, PagerInfo} → the pupil's schoolyard evaluations as materials
     * (EvaluateMaterialBean: ActivityName, Photo, Content, IndexName, TeacherName, CreateTime, StarNum,
     * AttachmentList), newest first, paged.
     */
    private Object materials(Call call) {
        String memberId = call.first("MemberId", "StudentId");
        JsonObject s = call.model().student(memberId);
        List<JsonObject> rows = evaluations(call).eq("MemberId", memberId).newestFirst("CreateTime").map(e ->
                Json.obj("ActivityName", "校园活动", "Photo", s == null ? null : call.url(Json.str(s, "ZP")),
                        "Content", Json.str(e, "Remark", ""), "IndexName", Json.str(e, "ItemName"),
                        "TeacherName", Json.str(e, "CreateUserName"), "CreateTime", Json.str(e, "CreateTime"),
                        "StarNum", Json.integer(e, "Score"), "AttachmentList", e.has("AttachmentList") ? e.get("AttachmentList") : new JsonArray()));
        return call.page(rows);
    }

    private static Query evaluations(Call call) {
        return call.store().query("schoolyardEvaluations").eq("SchoolId", call.schoolId()).match(call, "TermId");
    }
}
