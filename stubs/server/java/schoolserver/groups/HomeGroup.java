/*
 * Stands in for: the school's backend server, group "home" (banners, home preview counts, messages,
 * notices, new-message tips) – see schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import schoolserver.ApiError;
import schoolserver.Call;
import schoolserver.Dates;
import schoolserver.Group;
import schoolserver.Json;
import schoolserver.Model;
import schoolserver.Query;
import schoolserver.Routes;

/**
 * What the home screens ask on start (api/HomeMessageApi, NoticeRepository, NoticeApi, VersionTipModel):
 * banners, the preview counts, the message lists of the two fixed paths, a message's detail, the
 * school notices (paged) and publishing one, and the new-message tip.
 * <p>
 * Tables: banners (AreaSchoolId, ReceptionType, IsShow, IsDelete, StartTime, EndTime, OrderNumber,
 * Cover), messages (MessageType, Extras, SchoolId, GradeId, ClassId, UserId, UserType, CreateTime),
 * notices (Title, Content, UserId, CreateTime, SchoolId, ClassIds, UserTypes, InformationType,
 * H5PageUrl, AttachmentList), dynamics (class circle posts: SchoolId, ClassId, CreateTime),
 * evaluations, sportRecords, readRecords, prizes (counted by the preview).
 */
public class HomeGroup implements Group {

    @Override
    public void register(Routes routes) {
        routes.post("v1/home/a_BannerRequest", this::banners)
                .post("v1/home/a_HomePreviewRequest", this::preview)
                .post("v1/common/getmessagelist", this::messages)
                .post("v1/common/getmainpagemessagelist", this::messages)
                .post("v1/home/a_FeatureDetailRequest", this::messageDetail)
                .post("v1/home/getNotices", this::notices)
                .post("v1/home/addNotice", this::addNotice)
                .post("v1/auth/sendTip", this::tip);
    }

    /**
     * BannerRequest {UserId} → the shown banners of the user's school for its user type, running now,
     * by OrderNumber; Cover as an absolute URL.
     */
    private Object banners(Call call) {
        JsonObject user = call.requireUser();
        String schoolId = call.model().schoolIdOf(user);
        String type = String.valueOf(call.model().userType(user));
        String now = Dates.nowText();
        return call.store().query("banners")
                .filter(b -> Json.integer(b, "IsDelete") == 0 && Json.integer(b, "IsShow") == 1)
                .filter(b -> Json.str(b, "AreaSchoolId") == null || schoolId.equals(Json.str(b, "AreaSchoolId")))
                .filter(b -> {
                    List<String> types = Json.strings(b, "ReceptionType");
                    return types.isEmpty() || types.contains("0") || types.contains(type);
                })
                .filter(b -> Dates.within(now, Json.str(b, "StartTime"), Json.str(b, "EndTime")))
                .byNumber("OrderNumber")
                .map(b -> {
                    JsonObject v = Json.copy(b);
                    v.addProperty("Cover", call.url(Json.str(b, "Cover")));
                    return v;
                });
    }

    /**
     * HomePreviewRequest {TermId, SchoolId, GetEvaluation, GetRead, GetSport, GetStudentSystem,
     * GetClassSystem} → HomePreviewBean; each asked part is a PreviewBean {TotalCount, TodayCount,
     * Remark} counted from the records of the school in the term: evaluations (count; Remark = pupils
     * evaluated today), sport and read minutes (sum of Duration), prizes, pupils (total; today = pupils
     * evaluated today), classes (total; today = classes with an evaluation today).
     */
    private Object preview(Call call) {
        String schoolId = call.schoolId();
        String termId = GrowthGroup.termId(call);
        List<JsonObject> evaluations = call.store().query("evaluations").eq("SchoolId", schoolId).eq("TermId", termId).list();
        Set<String> pupilsToday = new HashSet<>();
        Set<String> classesToday = new HashSet<>();
        int evaluationsToday = 0;
        for (JsonObject e : evaluations) {
            if (Dates.isToday(Json.str(e, "EvaluationTime"))) {
                evaluationsToday++;
                pupilsToday.add(Json.str(e, "ObjectId"));
                classesToday.add(Json.str(e, "ClassId"));
            }
        }
        JsonObject bean = new JsonObject();
        if (call.integer("GetEvaluation") == 1) {
            bean.add("PreviewEvaluationCountInfo", previewBean(evaluations.size(), evaluationsToday, "覆盖" + pupilsToday.size() + "人"));
        }
        if (call.integer("GetSport") == 1) {
            bean.add("PreviewSportCountInfo", minutes(call, "sportRecords", schoolId, termId));
        }
        if (call.integer("GetRead") == 1) {
            bean.add("PreviewReadCountInfo", minutes(call, "readRecords", schoolId, termId));
        }
        List<JsonObject> prizes = call.store().query("prizes").eq("SchoolId", schoolId).eq("TermId", termId).list();
        int prizesToday = 0;
        for (JsonObject p : prizes) {
            if (Dates.isToday(Json.str(p, "CreateTime"))) {
                prizesToday++;
            }
        }
        bean.add("PreviewAwardCountInfo", previewBean(prizes.size(), prizesToday, ""));
        if (call.integer("GetStudentSystem") == 1) {
            bean.add("PreviewStudentSystemCountInfo", previewBean(call.model().studentsOf(schoolId).size(), pupilsToday.size(), ""));
        }
        if (call.integer("GetClassSystem") == 1) {
            bean.add("PreviewClassSystemCountInfo", previewBean(call.model().classesOf(schoolId).size(), classesToday.size(), ""));
        }
        return bean;
    }

    private static JsonObject minutes(Call call, String table, String schoolId, String termId) {
        Query q = call.store().query(table).eq("SchoolId", schoolId).eq("TermId", termId);
        int total = (int) Math.round(q.sum("Duration"));
        int today = (int) Math.round(q.filter(r -> Dates.isToday(Json.str(r, "RecordDate"))).sum("Duration"));
        return previewBean(total, today, "");
    }

    private static JsonObject previewBean(int total, int today, String remark) {
        return Json.obj("TotalCount", total, "TodayCount", today, "Remark", remark);
    }

    /**
     * FeatureRequest {UserType, SchoolId, ClassId, GradeId, UserId, ChannelId, PagerInfo} on
     * /v1/common/getmessagelist (teachers) or /v1/common/getmainpagemessagelist (others) → the messages
     * (FeatureRoot {Id, MessageType, Extras}) the user may see, newest first, paged.
     */
    private Object messages(Call call) {
        JsonObject asked = call.model().user(call.str("UserId"));
        JsonObject user = asked != null ? asked : call.requireUser();
        List<String> classIds = call.model().classIdsOf(user);
        if (call.given("ClassId") && !classIds.contains(call.str("ClassId"))) {
            classIds.add(call.str("ClassId"));
        }
        List<JsonObject> rows = visibleMessages(call, user, classIds).newestFirst("CreateTime").map(HomeGroup::withTitle);
        return call.page(rows);
    }

    /** FeatureRoot's Title: the row's own, else the Title its Extras carry (as in a push message). */
    private static JsonObject withTitle(JsonObject m) {
        JsonObject v = Json.copy(m);
        if (Json.str(m, "Title") == null && Json.str(m, "Extras") != null) {
            v.addProperty("Title", Json.str(JsonParser.parseString(Json.str(m, "Extras")).getAsJsonObject(), "Title"));
        }
        return v;
    }

    private static Query visibleMessages(Call call, JsonObject user, List<String> classIds) {
        String userId = Json.str(user, "Id");
        String schoolId = call.model().schoolIdOf(user);
        int type = call.model().userType(user);
        JsonObject mainClass = call.model().mainClassOf(user);
        String gradeId = Json.str(mainClass, "GradeId");
        return call.store().query("messages").filter(m -> {
            String to = Json.str(m, "UserId");
            if (to != null) {
                return to.equals(userId);
            }
            if (Json.str(m, "SchoolId") != null && !Json.str(m, "SchoolId").equals(schoolId)) {
                return false;
            }
            int toType = Json.integer(m, "UserType");
            if (toType != 0 && toType != type) {
                return false;
            }
            String classId = Json.str(m, "ClassId");
            if (classId != null && !classIds.contains(classId)) {
                return false;
            }
            String grade = Json.str(m, "GradeId");
            return grade == null || type == Model.TEACHER || type == Model.ADMIN || grade.equals(gradeId);
        });
    }

    /** FeatureDetailRequest {Id, SchoolId} → the message (FeatureRoot). */
    private Object messageDetail(Call call) {
        JsonObject m = call.store().byId("messages", call.require("Id"));
        if (m == null) {
            throw new ApiError("消息不存在");
        }
        return Json.copy(m);
    }

    /**
     * NoticeRequest {SchoolId, Code, UserId, UserType, RequestType, PagerInfo, Id} → SchoolNoticeBean list,
     * newest first, paged. RequestType "1": the notices the user published; otherwise the notices the
     * user receives: of the school, for the user's type (UserTypes empty = everyone) and class (ClassIds
     * empty = whole school; Code = the class of a parent/student; a teacher gets those of the classes
     * he deals with). With Id (the bundled detail page, html/views/InformationDetail.html) only that notice
     * among them, or a failure "通知不存在".
     */
    private Object notices(Call call) {
        JsonObject user = call.model().user(call.str("UserId"));
        if (user == null) {
            user = call.requireUser();
        }
        String userId = Json.str(user, "Id");
        Query q = call.store().query("notices");
        if ("1".equals(call.str("RequestType"))) {
            q.eq("UserId", userId);
        } else {
            String schoolId = call.schoolId();
            int type = call.model().userType(user);
            List<String> classIds = call.model().classIdsOf(user);
            if (call.given("Code")) {
                classIds.add(call.str("Code"));
            }
            q.eq("SchoolId", schoolId).filter(n -> {
                if (userId.equals(Json.str(n, "UserId")) || type == Model.ADMIN) {
                    return true;
                }
                List<String> types = Json.strings(n, "UserTypes");
                if (!types.isEmpty() && !types.contains(String.valueOf(type))) {
                    return false;
                }
                List<String> classes = Json.strings(n, "ClassIds");
                if (classes.isEmpty()) {
                    return true;
                }
                for (String c : classes) {
                    if (classIds.contains(c)) {
                        return true;
                    }
                }
                return false;
            });
        }
        if (call.given("Id")) {
            q.eq("Id", call.str("Id"));
            if (q.count() == 0) {
                throw new ApiError("通知不存在");
            }
        }
        List<JsonObject> rows = q.newestFirst("CreateTime").map(HomeGroup::noticeView);
        return call.page(rows);
    }

    private static JsonObject noticeView(JsonObject notice) {
        JsonObject v = Json.copy(notice);
        if (!v.has("AttachmentList")) {
            v.add("AttachmentList", new JsonArray());
        }
        if (!v.has("InformationType")) {
            v.addProperty("InformationType", 1);
        }
        return v;
    }

    /**
     * AddNoticeRequest {Title, Content, ClassIds (list or comma text; empty = whole school), UserTypes,
     * InformationType, H5PageUrl, AttachmentList} by the calling teacher/admin → the stored notice
     * (AddNoticeBean).
     */
    private Object addNotice(Call call) {
        JsonObject user = call.requireUser();
        int type = call.model().userType(user);
        if (type != Model.TEACHER && type != Model.ADMIN) {
            throw new ApiError("没有发布通知的权限");
        }
        if (!call.given("Title") && !call.given("Content")) {
            throw new ApiError("请填写通知标题或内容");
        }
        JsonObject row = new JsonObject();
        row.addProperty("Title", call.str("Title", ""));
        row.addProperty("Content", call.str("Content", ""));
        row.addProperty("UserId", Json.str(user, "Id"));
        row.addProperty("UserName", call.model().nameOf(user));
        row.addProperty("CreateTime", Dates.nowText());
        row.addProperty("SchoolId", call.model().schoolIdOf(user));
        row.add("ClassIds", Json.stringArray(call.strings("ClassIds")));
        row.add("UserTypes", Json.stringArray(call.strings("UserTypes")));
        row.addProperty("InformationType", call.given("InformationType") ? call.integer("InformationType") : 1);
        if (call.given("H5PageUrl")) {
            row.addProperty("H5PageUrl", call.str("H5PageUrl"));
        }
        row.add("AttachmentList", Json.array(call.body(), "AttachmentList"));
        call.store().insert("notices", row);
        call.message("发布成功");
        return noticeView(row);
    }

    /**
     * TipRequest {UserId, UserType, SchoolId, ClassId, GradeId, Src_CliqueId, Src_MsgId} → TipBean: the
     * messages the user may see that are newer than the message Src_MsgId (all when not given), the
     * class-circle posts (dynamics) of the user's classes newer than Src_CliqueId, and Timer =
     * settings.TipTimerSeconds.
     */
    private Object tip(Call call) {
        JsonObject asked = call.model().user(call.str("UserId"));
        JsonObject user = asked != null ? asked : call.requireUser();
        List<String> classIds = call.model().classIdsOf(user);
        JsonObject lastMsg = call.store().byId("messages", call.str("Src_MsgId"));
        String since = Json.str(lastMsg, "CreateTime");
        int messages = visibleMessages(call, user, classIds)
                .filter(m -> since == null || Dates.compare(Json.str(m, "CreateTime"), since) > 0).count();
        JsonObject lastPost = call.store().byId("dynamics", call.str("Src_CliqueId"));
        String postSince = Json.str(lastPost, "CreateTime");
        String schoolId = call.model().schoolIdOf(user);
        int posts = call.store().query("dynamics").eq("SchoolId", schoolId)
                .filter(d -> Json.str(d, "ClassId") == null || classIds.contains(Json.str(d, "ClassId")))
                .filter(d -> !Json.str(user, "Id").equals(Json.str(d, "UserId")))
                .filter(d -> postSince == null || Dates.compare(Json.str(d, "CreateTime"), postSince) > 0).count();
        int timer = Json.integer(call.store().settings(), "TipTimerSeconds");
        return Json.obj("HasNewMsg", messages > 0, "NewMsgCount", messages,
                "HasNewClique", posts > 0, "NewCliqueCount", posts, "Timer", timer > 0 ? timer : 60);
    }
}
