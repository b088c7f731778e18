/*
 * Stands in for: the school's backend server, group "studies" (star ratings of practice activities:
 * research study 研究性学习 and the other practice activities) and revoking those ratings in group "theme"
 * (life practice) – see schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import schoolserver.ApiError;
import schoolserver.Call;
import schoolserver.Dates;
import schoolserver.Group;
import schoolserver.Json;
import schoolserver.Model;
import schoolserver.Query;
import schoolserver.Routes;

/**
 * Table studiesEvaluations, one row per rating: Id, CreateUserId, CreateUserName, CreateTime, TermId,
 * SchoolId, StudentId (the rated pupil), SchoolOrganizationId (class), ResearchActivityType (1 research
 * study, 2-4 other practice activities), ResearchType (who rates: 1 teacher, 2 own research group, 3
 * classmate), Description, AttachmentList, IndexList [{Index, Stars}]. A rater's new rating of a pupil in
 * research study replaces the old one; ratings of the other activities add up.
 */
public class StudiesGroup implements Group {

    static final String TABLE = "studiesEvaluations";

    @Override
    public void register(Routes routes) {
        routes.post("v1/studies/getActiveStudents", this::activeStudents)
                .post("v1/studies/getActiveStudentList", this::activeStudentList)
                .post("v1/studies/saveActiveStatus", c -> save(c, true))
                .post("v1/studies/saveEndedActiveStatus", c -> save(c, false))
                .post("v1/studies/getEvaluateStudents", this::evaluateStudents)
                .post("v1/studies/getEvaluateStudentList", this::evaluateStudents)
                .post("v1/studies/getEvaluateRoots", this::roots)
                .post("v1/studies/getEvaluateRootList", this::roots)
                .post("v1/theme/getLifePracticeRevokes", this::revocable)
                .post("v1/theme/submitLifePracticeRevoke", this::revoke);
    }

    /** Ratings of the request's term and activity type. */
    private static Query ratings(Call call) {
        return call.store().query(TABLE).match(call, "TermId", "ResearchActivityType");
    }

    private static int stars(JsonObject rating) {
        int sum = 0;
        for (JsonObject i : Json.objects(rating, "IndexList")) {
            sum += Json.integer(i, "Stars");
        }
        return sum;
    }

    /** The pupils of the request's class (ClassId, else the caller's class). */
    private static List<JsonObject> pupils(Call call) {
        Model m = call.model();
        String classId = call.str("ClassId");
        if (classId == null) {
            JsonObject c = m.mainClassOf(call.requireUser());
            classId = Json.str(c, "Id");
        }
        return m.studentsOfClass(classId);
    }

    /** Star totals of a pupil: per rater type (ClassTeacherCount 1, StudentCount 2, StudentMutualCount 3) and TotalCount. */
    private static JsonObject counts(JsonObject bean, List<JsonObject> ratings, String pupilId) {
        int[] byType = new int[4];
        for (JsonObject r : ratings) {
            if (pupilId.equals(Json.str(r, "StudentId"))) {
                int type = Json.integer(r, "ResearchType");
                byType[type >= 1 && type <= 3 ? type : 0] += stars(r);
            }
        }
        bean.addProperty("ClassTeacherCount", byType[1]);
        bean.addProperty("StudentCount", byType[2]);
        bean.addProperty("StudentMutualCount", byType[3]);
        bean.addProperty("TotalCount", byType[0] + byType[1] + byType[2] + byType[3]);
        return bean;
    }

    private static JsonObject pupilBean(Call call, JsonObject pupil) {
        return Json.obj("Id", Json.str(pupil, "Id"), "XM", Json.str(pupil, "XM"), "ZP", call.url(Json.str(pupil, "ZP")));
    }

    /**
     * Research study, StudiesActiveRequest {ClassId, TermId, ResearchActivityType, ResearchType,
     * CreateUserId (default the caller), StudentId (the rating pupil, left out of the list)} → the class's
     * pupils (StudiesActiveStudentBean) with ResearchActivitiesStatus = the rater has rated the pupil with
     * that ResearchType, ResearchActivitiesStars = those stars, and the pupil's star totals.
     */
    private Object activeStudents(Call call) {
        String rater = call.given("CreateUserId") ? call.str("CreateUserId") : Json.str(call.requireUser(), "Id");
        int type = call.integer("ResearchType");
        List<JsonObject> all = ratings(call).list();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : pupils(call)) {
            String id = Json.str(p, "Id");
            if (id.equals(call.str("StudentId"))) {
                continue;
            }
            int given = -1;
            for (JsonObject r : all) {
                if (id.equals(Json.str(r, "StudentId")) && rater.equals(Json.str(r, "CreateUserId"))
                        && (type == 0 || type == Json.integer(r, "ResearchType"))) {
                    given = Math.max(given, 0) + stars(r);
                }
            }
            JsonObject bean = counts(pupilBean(call, p), all, id);
            bean.addProperty("ResearchActivitiesStatus", given >= 0);
            bean.addProperty("ResearchActivitiesStars", Math.max(given, 0));
            out.add(bean);
        }
        return out;
    }

    /** Other practice activities, StudiesActiveRequest {ClassId, TermId, ResearchActivityType} → the class's pupils with their star totals. */
    private Object activeStudentList(Call call) {
        List<JsonObject> all = ratings(call).list();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : pupils(call)) {
            out.add(counts(pupilBean(call, p), all, Json.str(p, "Id")));
        }
        return out;
    }

    /**
     * StudiesActiveRequest {CreateUserId, CreateUserName, StudentId, ClassId, TermId, ResearchType,
     * ResearchActivityType, Data (JSON [{Index, Stars}]), Description, AttachmentList} → stores the rating.
     * At least one star is needed. research: a rater's earlier rating of the pupil (same type) is replaced.
     */
    private Object save(Call call, boolean research) {
        JsonObject user = call.requireUser();
        String pupilId = call.require("StudentId");
        if (call.model().student(pupilId) == null) {
            throw new ApiError("学生不存在");
        }
        JsonArray data;
        try {
            JsonElement parsed = JsonParser.parseString(call.require("Data"));
            data = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            throw new ApiError("评价数据格式错误");
        }
        JsonArray indexList = new JsonArray();
        int total = 0;
        for (JsonElement e : data) {
            JsonObject i = e.getAsJsonObject();
            indexList.add(Json.obj("Index", Json.integer(i, "Index"), "Stars", Json.integer(i, "Stars")));
            total += Json.integer(i, "Stars");
        }
        if (total <= 0) {
            throw new ApiError("至少评价一颗星!");
        }
        String rater = call.str("CreateUserId", Json.str(user, "Id"));
        int type = call.integer("ResearchType");
        int activityType = call.integer("ResearchActivityType");
        String termId = GrowthGroup.termId(call);
        if (research) {
            for (JsonObject old : call.store().query(TABLE).eq("StudentId", pupilId).eq("CreateUserId", rater)
                    .eq("ResearchType", type).eq("ResearchActivityType", activityType).eq("TermId", termId).list()) {
                call.store().delete(TABLE, Json.str(old, "Id"));
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("CreateUserId", rater);
        row.addProperty("CreateUserName", call.str("CreateUserName", call.model().nameOf(user)));
        row.addProperty("CreateTime", Dates.nowText());
        row.addProperty("TermId", termId);
        row.addProperty("SchoolId", call.schoolId());
        row.addProperty("StudentId", pupilId);
        row.addProperty("SchoolOrganizationId", call.str("ClassId", Json.str(call.model().student(pupilId), "ClassId")));
        row.addProperty("ResearchActivityType", activityType);
        row.addProperty("ResearchType", type);
        row.addProperty("Description", call.str("Description", ""));
        JsonArray attachments = Json.array(call.body(), "AttachmentList");
        row.add("AttachmentList", attachments == null ? new JsonArray() : attachments);
        row.add("IndexList", indexList);
        call.store().insert(TABLE, row);
        call.message("评价成功");
        return "评价成功";
    }

    /** StudiesActiveRequest {ClassId, TermId, ResearchActivityType} → StudiesEvaluateStudentBean per pupil of the class. */
    private Object evaluateStudents(Call call) {
        List<JsonObject> all = ratings(call).list();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : pupils(call)) {
            out.add(counts(pupilBean(call, p), all, Json.str(p, "Id")));
        }
        return out;
    }

    /**
     * StudiesActiveRequest {StudentId, TermId, ResearchActivityType, ResearchType (0 = all), PagerInfo} → the
     * pupil's ratings, newest first, as StudiesEvaluateRoot (CommentType = ResearchType) with IndexList
     * (StudiesEvaluateIndex: Index, Stars, the rater's name, picture and time).
     */
    private Object roots(Call call) {
        Query q = ratings(call).eq("StudentId", call.require("StudentId")).match(call, "ResearchType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : q.newestFirst("CreateTime").list()) {
            JsonObject root = Json.copy(r);
            root.addProperty("CommentType", Json.integer(r, "ResearchType"));
            JsonObject rater = call.model().user(Json.str(r, "CreateUserId"));
            String picture = call.url(Json.str(rater, "PhotoURL"));
            JsonArray indexList = new JsonArray();
            for (JsonObject i : Json.objects(r, "IndexList")) {
                JsonObject index = Json.copy(i);
                index.addProperty("CreateUserId", Json.str(r, "CreateUserId"));
                index.addProperty("CreateUserName", Json.str(r, "CreateUserName"));
                index.addProperty("CreateUserImage", picture);
                index.addProperty("CreateTime", Json.str(r, "CreateTime"));
                index.addProperty("StudentId", Json.str(r, "StudentId"));
                index.addProperty("ResearchType", Json.integer(r, "ResearchType"));
                index.addProperty("CommentType", Json.integer(r, "ResearchType"));
                indexList.add(index);
            }
            root.add("IndexList", indexList);
            out.add(root);
        }
        return call.page(out);
    }

    /**
     * LifePracticeRevokeRequest {UserId, TermId, ResearchActivityType, ResearchType} → the ratings of the
     * user's class of that term and activity type (and rater type when given), newest first, as
     * LifePracticeRevokeRoot (StudentName, CommentType = ResearchType, IndexList).
     */
    private Object revocable(Call call) {
        String classId = Json.str(call.model().mainClassOf(call.requireUser()), "Id");
        return ratings(call).match(call, "ResearchType").filter(r -> classId != null && classId.equals(Json.str(r, "SchoolOrganizationId")))
                .newestFirst("CreateTime").map(r -> {
                    JsonObject root = Json.copy(r);
                    root.addProperty("StudentName", Json.str(call.model().student(Json.str(r, "StudentId")), "XM"));
                    root.addProperty("CommentType", Json.integer(r, "ResearchType"));
                    return root;
                });
    }

    /** LifePracticeRevokeRequest {ContentIds (comma)}: deletes those ratings. */
    private Object revoke(Call call) {
        List<String> ids = call.strings("ContentIds");
        if (ids.isEmpty()) {
            throw new ApiError("请选择要撤销的数据");
        }
        for (String id : ids) {
            if (call.store().byId(TABLE, id) == null) {
                throw new ApiError("评价记录不存在");
            }
        }
        for (String id : ids) {
            call.store().delete(TABLE, id);
        }
        call.message("撤销成功");
        return "撤销成功";
    }
}
