/*
 * Stands in for: the school's backend server, the club / after-school activity part of group "club"
 * (with the club attendance, the club report and the club evaluation submit) – see
 * schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
import schoolserver.Query;
import schoolserver.Routes;

/**
 * School-based activities (校本活动: 课辅活动 / clubs with ActivityType 1, 成长大展台 with ActivityType 3),
 * their members, groups, evaluations and attendance (SbaListRepository, ClubDetailRepository, ClubApi,
 * ClubInfoApi, ClubRepository, AfterSchoolApi, AttendanceApi, SelectReportRepository,
 * ThemeEvaluateApi.submitClubScore).
 * <p>
 * Tables:
 * <ul>
 * <li>clubs: Id, ActivityName, ActivityType, BeginDate, EndDate, TermId, SchoolId, CreateUserId/Name,
 * CreateTime, Logo, IsAudit (1 joining needs the leader's audit, 2 joins at once), PublicityStatus,
 * PeopleNumber (0 = no limit), LeaderIds, Remark. Answered as SbaListBean with DeclarationNumber
 * (members and applicants), IsStart / IsLate (1 yes, 2 no), Manager (1 for a leader), LeaderStr and, for a
 * pupil, StudentActiveState (0 none, else the pupil's MemberStatus) and AssociationMemberId.</li>
 * <li>clubMembers: Id, ActivityId, StudentId, TermId, SchoolId, GroupId, MemberStatus (1 applying,
 * 2 member, 3 refused), JoinDate, AuditorId/Name. Answered as ClubDetailBean (StudentName, Photograph,
 * class, GroupName, Score = the member's evaluation score).</li>
 * <li>clubGroups: Id, ActivityId, GroupName, TermId, SchoolId, CreateUserId, CreateTime.</li>
 * <li>clubEvaluations: one row per evaluated member (MemberType 1 pupil, 3 group) and index: Id,
 * ActivityId, MemberType, MemberId, MemberName, SchoolOrganizationId, ItemId, ItemName, Score (stars),
 * Remark, AttachmentList, CreateUserId/Name, CreateTime, TermId, SchoolId.</li>
 * <li>clubAttendance: Id, ActivityId, StudentId, TermId, AttendDate, Status (1 present, 2 absent,
 * 3 leave).</li>
 * </ul>
 */
public class ClubGroup implements Group {

    static final int APPLYING = 1;
    static final int MEMBER = 2;
    static final int REFUSED = 3;

    @Override
    public void register(Routes routes) {
        routes.post("v1/club/getSbaListSummary", this::pupilActivities)
                .post("v1/club/getSbaList", this::teacherActivities)
                .post("v1/club/getSbaListDetails", this::allActivities)
                .post("v1/club/submitSbaList", this::deleteActivity)
                .post("v1/club/getClubDetail", this::applyOrAudit)
                .post("v1/club/getClubDetailInfo", this::revokeApplication)
                .post("v1/club/getClubDetails_ClubDetailRequest", this::members)
                .post("v1/club/getClubRecords", this::groups)
                .post("v1/club/getClubSummary", this::addMembers)
                .post("v1/club/getClubStatus", this::removeMember)
                .post("v1/club/getClubNotice", this::deleteGroup)
                .post("v1/club/getClubCount", this::memberCount)
                .post("v1/club/getClubList", this::groupMembers)
                .post("v1/club/getClubTitle", this::leaveGroup)
                .post("v1/club/getClubSubtitle", this::joinGroup)
                .post("v1/club/getClubInfo", this::addGroup)
                .post("v1/club/getActivityStudents", this::activityStudents)
                .post("v1/club/getAfterSchoolReport", this::afterSchoolReport)
                .post("v1/attendance/a_AfterSchoolAttendancesRequest", this::attendance)
                .post("v1/report/getSelectReportDetails", this::ranking)
                .post("v1/theme/submitClubScore", this::evaluate);
    }

    // ------------------------------------------------------------------ activities

    /**
     * SbaListRequest {SchoolId, TermId, SchoolActivity (= ActivityType), StudentId, UserId} → the school's
     * activities of the term with the pupil's state (StudentId, else the caller's pupil).
     */
    private Object pupilActivities(Call call) {
        String studentId = call.str("StudentId");
        if (studentId == null) {
            studentId = Json.str(call.requireUser(), "StudentId");
        }
        String pupil = studentId;
        return activities(call).map(c -> activityView(call, c, pupil));
    }

    /** The same list restricted to the activities the caller created or leads. */
    private Object teacherActivities(Call call) {
        String userId = Json.str(call.requireUser(), "Id");
        return activities(call)
                .filter(c -> userId.equals(Json.str(c, "CreateUserId")) || Json.strings(c, "LeaderIds").contains(userId))
                .map(c -> activityView(call, c, null));
    }

    /** All the school's activities of the term and type. */
    private Object allActivities(Call call) {
        return activities(call).map(c -> activityView(call, c, null));
    }

    private Query activities(Call call) {
        Query q = call.store().query("clubs").eq("SchoolId", call.schoolId()).match(call, "TermId");
        if (call.given("SchoolActivity")) {
            q.eq("ActivityType", call.integer("SchoolActivity"));
        }
        return q.newestFirst("BeginDate");
    }

    /** SbaListRequest {Id}: a leader deletes an activity that has not started, with its members and groups. */
    private Object deleteActivity(Call call) {
        JsonObject club = requireClub(call, call.require("Id"));
        String userId = Json.str(call.requireUser(), "Id");
        if (!userId.equals(Json.str(club, "CreateUserId")) && !Json.strings(club, "LeaderIds").contains(userId)) {
            throw new ApiError("没有权限删除该活动");
        }
        if (started(club)) {
            throw new ApiError("活动已开始，不能删除");
        }
        String id = Json.str(club, "Id");
        call.store().table("clubMembers").removeIf(m -> id.equals(Json.str(m, "ActivityId")));
        call.store().table("clubGroups").removeIf(g -> id.equals(Json.str(g, "ActivityId")));
        call.store().delete("clubs", id);
        call.message("删除成功");
        return "删除成功";
    }

    private JsonObject activityView(Call call, JsonObject club, String studentId) {
        JsonObject v = Json.copy(club);
        String id = Json.str(club, "Id");
        v.addProperty("Logo", call.url(Json.str(club, "Logo")));
        v.addProperty("DeclarationNumber", call.store().query("clubMembers").eq("ActivityId", id)
                .filter(m -> Json.integer(m, "MemberStatus") == APPLYING || Json.integer(m, "MemberStatus") == MEMBER).count());
        v.addProperty("IsStart", started(club) ? 1 : 2);
        v.addProperty("IsLate", ended(club) ? 1 : 2);
        JsonObject user = call.currentUser();
        List<String> leaders = Json.strings(club, "LeaderIds");
        v.addProperty("Manager", user != null && leaders.contains(Json.str(user, "Id")) ? 1 : 0);
        List<String> names = new ArrayList<>();
        for (String leader : leaders) {
            String name = call.model().nameOf(call.model().user(leader));
            if (name != null) {
                names.add(name);
            }
        }
        v.addProperty("LeaderStr", String.join(",", names));
        if (studentId != null) {
            JsonObject m = memberOf(call, id, studentId);
            v.addProperty("StudentActiveState", m == null ? 0 : Json.integer(m, "MemberStatus"));
            if (m != null) {
                v.addProperty("AssociationMemberId", Json.str(m, "Id"));
            }
        }
        v.remove("LeaderIds");
        return v;
    }

    private static boolean started(JsonObject club) {
        return Dates.compare(Json.str(club, "BeginDate"), Dates.nowText()) <= 0;
    }

    private static boolean ended(JsonObject club) {
        return Dates.compare(Json.str(club, "EndDate"), Dates.nowText()) < 0;
    }

    // ------------------------------------------------------------------ applications

    /**
     * ClubDetailRequest with Id: a leader audits an application (MemberStatus 2 pass, 3 refuse;
     * AuditorId/Name). Without Id: a pupil applies (ActivityIds, StudentId, CreateUserId, TermId): the
     * record is a member at once when the activity needs no audit (IsAudit 2), else an applicant.
     * Answers the record (ClubDetailBean).
     */
    private Object applyOrAudit(Call call) {
        if (call.given("Id")) {
            JsonObject m = call.store().byId("clubMembers", call.str("Id"));
            if (m == null) {
                throw new ApiError("申请不存在");
            }
            int status = call.integer("MemberStatus");
            if (status != MEMBER && status != REFUSED) {
                throw new ApiError("审核状态错误");
            }
            if (Json.integer(m, "MemberStatus") != APPLYING) {
                throw new ApiError("该申请已审核");
            }
            if (status == MEMBER) {
                checkRoom(call, requireClub(call, Json.str(m, "ActivityId")));
            }
            m.addProperty("MemberStatus", status);
            m.addProperty("AuditorId", call.str("AuditorId", Json.str(call.requireUser(), "Id")));
            m.addProperty("AuditorName", call.str("AuditorName"));
            m.addProperty("AuditTime", Dates.nowText());
            call.message("审核成功");
            return memberView(call, m);
        }
        JsonObject club = requireClub(call, call.first("ActivityIds", "ActivityId"));
        String studentId = call.require("StudentId");
        if (call.model().student(studentId) == null) {
            throw new ApiError("学生不存在");
        }
        if (ended(club)) {
            throw new ApiError("活动已结束");
        }
        JsonObject m = memberOf(call, Json.str(club, "Id"), studentId);
        if (m != null && Json.integer(m, "MemberStatus") != REFUSED) {
            throw new ApiError("已报名该活动");
        }
        checkRoom(call, club);
        int status = Json.integer(club, "IsAudit") == 2 ? MEMBER : APPLYING;
        if (m == null) {
            m = call.store().insert("clubMembers", Json.obj("ActivityId", Json.str(club, "Id"), "StudentId", studentId,
                    "TermId", call.str("TermId", Json.str(club, "TermId")), "SchoolId", Json.str(club, "SchoolId"),
                    "GroupId", ""));
        }
        m.addProperty("MemberStatus", status);
        m.addProperty("JoinDate", Dates.nowText());
        call.message(status == MEMBER ? "加入成功" : "申请成功");
        return memberView(call, m);
    }

    /** ClubDetailRequest {Ids (member records), RevocationType, UserId}: pupils withdraw pending applications. */
    private Object revokeApplication(Call call) {
        List<String> ids = call.strings("Ids");
        if (ids.isEmpty()) {
            throw new ApiError("缺少参数 Ids");
        }
        for (String id : ids) {
            JsonObject m = call.store().byId("clubMembers", id);
            if (m == null || Json.integer(m, "MemberStatus") != APPLYING) {
                throw new ApiError("只能撤销待审核的申请");
            }
        }
        for (String id : ids) {
            call.store().delete("clubMembers", id);
        }
        call.message("撤销成功");
        return "撤销成功";
    }

    private void checkRoom(Call call, JsonObject club) {
        int limit = Json.integer(club, "PeopleNumber");
        if (limit > 0 && call.store().query("clubMembers").eq("ActivityId", Json.str(club, "Id"))
                .eq("MemberStatus", MEMBER).count() >= limit) {
            throw new ApiError("活动人数已满");
        }
    }

    // ------------------------------------------------------------------ members and groups

    /**
     * ClubDetailRequest {ActivityId, TermId, MemberStatus} → the activity's records of that status
     * (default: members), each with the member's evaluation score in the term.
     */
    private Object members(Call call) {
        int status = call.given("MemberStatus") ? call.integer("MemberStatus") : MEMBER;
        return call.store().query("clubMembers").eq("ActivityId", call.require("ActivityId"))
                .eq("MemberStatus", status).oldestFirst("JoinDate").map(m -> memberView(call, m));
    }

    /** ClubDetailRequest {StudentInfoStr [PersonBean {Id = pupil}], ActivityId, TermId}: a leader adds members. */
    private Object addMembers(Call call) {
        JsonObject club = requireClub(call, call.require("ActivityId"));
        List<JsonObject> persons = call.objects("StudentInfoStr");
        if (persons.isEmpty()) {
            throw new ApiError("请选择成员");
        }
        int added = 0;
        for (JsonObject p : persons) {
            String studentId = Json.str(p, "Id") != null ? Json.str(p, "Id") : Json.str(p, "StudentId");
            if (call.model().student(studentId) == null) {
                continue;
            }
            JsonObject m = memberOf(call, Json.str(club, "Id"), studentId);
            if (m == null) {
                m = call.store().insert("clubMembers", Json.obj("ActivityId", Json.str(club, "Id"), "StudentId", studentId,
                        "TermId", call.str("TermId", Json.str(club, "TermId")), "SchoolId", Json.str(club, "SchoolId"),
                        "GroupId", "", "JoinDate", Dates.nowText()));
            } else if (Json.integer(m, "MemberStatus") == MEMBER) {
                continue;
            }
            m.addProperty("MemberStatus", MEMBER);
            added++;
        }
        call.message("添加成功");
        return String.valueOf(added);
    }

    /** ClubDetailRequest {Id} or {ActivityId, StudentId}: a leader removes a member. */
    private Object removeMember(Call call) {
        JsonObject m = call.given("Id") ? call.store().byId("clubMembers", call.str("Id"))
                : memberOf(call, call.require("ActivityId"), call.require("StudentId"));
        if (m == null) {
            throw new ApiError("成员不存在");
        }
        call.store().delete("clubMembers", Json.str(m, "Id"));
        call.message("删除成功");
        return "删除成功";
    }

    /** ClubDetailRequest {ActivityId, StudentId...} → MemberStatus count (ActivityId, MemberStatus). */
    private Object memberCount(Call call) {
        return call.store().query("clubMembers").eq("ActivityId", call.require("ActivityId"))
                .eq("MemberStatus", call.given("MemberStatus") ? call.integer("MemberStatus") : APPLYING).count();
    }

    /** ClubDetailRequest {ActivityId, TermId} → the activity's groups with their evaluation score. */
    private Object groups(Call call) {
        String termId = call.str("TermId");
        return call.store().query("clubGroups").eq("ActivityId", call.require("ActivityId")).oldestFirst("CreateTime")
                .map(g -> {
                    JsonObject v = Json.copy(g);
                    v.addProperty("GroupId", Json.str(g, "Id"));
                    v.addProperty("Score", score(call, Json.str(g, "ActivityId"), 3, Json.str(g, "Id"), termId));
                    return v;
                });
    }

    /** ClubDetailRequest {ActivityId, GraoupName, TermId, SchoolId, CreateUserId}: a leader adds a group → its Id. */
    private Object addGroup(Call call) {
        JsonObject club = requireClub(call, call.require("ActivityId"));
        String name = call.str("GraoupName");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiError("请输入小组名称");
        }
        String activityId = Json.str(club, "Id");
        if (call.store().query("clubGroups").eq("ActivityId", activityId).eq("GroupName", name.trim()).count() > 0) {
            throw new ApiError("小组名称已存在");
        }
        JsonObject g = call.store().insert("clubGroups", Json.obj("ActivityId", activityId, "GroupName", name.trim(),
                "TermId", call.str("TermId", Json.str(club, "TermId")), "SchoolId", Json.str(club, "SchoolId"),
                "CreateUserId", call.str("CreateUserId"), "CreateTime", Dates.nowText()));
        call.message("添加成功");
        return Json.str(g, "Id");
    }

    /** ClubDetailRequest {Id = group}: a leader deletes a group; its members stay in the activity. */
    private Object deleteGroup(Call call) {
        String id = call.require("Id");
        if (!call.store().delete("clubGroups", id)) {
            throw new ApiError("小组不存在");
        }
        for (JsonObject m : call.store().where("clubMembers", "GroupId", id)) {
            m.addProperty("GroupId", "");
        }
        call.message("删除成功");
        return "删除成功";
    }

    /** ClubDetailRequest {GroupId} → the group's members. */
    private Object groupMembers(Call call) {
        String groupId = call.require("GroupId");
        return call.store().query("clubMembers").eq("GroupId", groupId).eq("MemberStatus", MEMBER)
                .oldestFirst("JoinDate").map(m -> memberView(call, m));
    }

    /** ClubDetailRequest {Id = member record}: the member leaves its group. */
    private Object leaveGroup(Call call) {
        JsonObject m = call.store().byId("clubMembers", call.require("Id"));
        if (m == null) {
            throw new ApiError("成员不存在");
        }
        m.addProperty("GroupId", "");
        call.message("删除成功");
        return "删除成功";
    }

    /** ClubDetailRequest {Ids = pupils, GroupId}: members of the group's activity join the group. */
    private Object joinGroup(Call call) {
        JsonObject g = call.store().byId("clubGroups", call.require("GroupId"));
        if (g == null) {
            throw new ApiError("小组不存在");
        }
        int joined = 0;
        for (String studentId : call.strings("Ids")) {
            JsonObject m = memberOf(call, Json.str(g, "ActivityId"), studentId);
            if (m != null && Json.integer(m, "MemberStatus") == MEMBER) {
                m.addProperty("GroupId", Json.str(g, "Id"));
                joined++;
            }
        }
        if (joined == 0) {
            throw new ApiError("请选择社团成员");
        }
        call.message("添加成功");
        return String.valueOf(joined);
    }

    /** ActivityStudentRequest {ActivityId, MemberType, PagerInfo} → the members as pupils (MemberBean), paged. */
    private Object activityStudents(Call call) {
        List<JsonObject> rows = call.store().query("clubMembers").eq("ActivityId", call.require("ActivityId"))
                .eq("MemberStatus", MEMBER).oldestFirst("JoinDate").list();
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject m : rows) {
            JsonObject s = call.model().student(Json.str(m, "StudentId"));
            if (s != null) {
                views.add(call.model().studentView(s));
            }
        }
        return call.page(views);
    }

    private JsonObject memberView(Call call, JsonObject m) {
        JsonObject v = Json.copy(m);
        JsonObject s = call.model().student(Json.str(m, "StudentId"));
        if (s != null) {
            JsonObject sv = call.model().studentView(s);
            v.addProperty("StudentName", Json.str(sv, "XM"));
            v.addProperty("Photograph", Json.str(sv, "ZP"));
            v.addProperty("SchoolOrganizationId", Json.str(sv, "SchoolOrganizationId"));
            v.addProperty("SchoolOrganizationName", Json.str(sv, "SchoolOrganizationName"));
        }
        JsonObject g = call.store().byId("clubGroups", Json.str(m, "GroupId"));
        if (g != null) {
            v.addProperty("GroupName", Json.str(g, "GroupName"));
        }
        v.addProperty("Score", score(call, Json.str(m, "ActivityId"), 1, Json.str(m, "StudentId"), call.str("TermId")));
        return v;
    }

    // ------------------------------------------------------------------ evaluations, reports, attendance

    /**
     * ClubScoreRequest {ObjectList [MemberId, MemberName, SchoolOrganizationId], AssociationEvaluationResultInfo
     * {ActivityId, MemberType, TermId, SchoolId, CreateUserId/Name, Remark}, IndexStarList [ItemId, ItemName,
     * StarNum], AttachmentInfoList}: one evaluation row per object and starred index.
     */
    private Object evaluate(Call call) {
        JsonObject info = call.obj("AssociationEvaluationResultInfo");
        if (info == null) {
            throw new ApiError("缺少参数 AssociationEvaluationResultInfo");
        }
        JsonObject club = requireClub(call, Json.str(info, "ActivityId"));
        List<JsonObject> objects = call.objects("ObjectList");
        if (objects.isEmpty()) {
            throw new ApiError("请选择评价对象");
        }
        List<JsonObject> stars = new ArrayList<>();
        for (JsonObject star : call.objects("IndexStarList")) {
            if (Json.integer(star, "StarNum") > 0) {
                stars.add(star);
            }
        }
        if (stars.isEmpty()) {
            throw new ApiError("请先评分");
        }
        int memberType = Json.integer(info, "MemberType") == 0 ? 1 : Json.integer(info, "MemberType");
        JsonArray attachments = call.body().has("AttachmentInfoList") && call.body().get("AttachmentInfoList").isJsonArray()
                ? call.body().getAsJsonArray("AttachmentInfoList") : new JsonArray();
        String now = Dates.nowText();
        for (JsonObject o : objects) {
            for (JsonObject star : stars) {
                call.store().insert("clubEvaluations", Json.obj("ActivityId", Json.str(club, "Id"), "MemberType", memberType,
                        "MemberId", Json.str(o, "MemberId"), "MemberName", Json.str(o, "MemberName"),
                        "SchoolOrganizationId", Json.str(o, "SchoolOrganizationId"),
                        "ItemId", Json.str(star, "ItemId"), "ItemName", Json.str(star, "ItemName"),
                        "Score", Json.integer(star, "StarNum"), "Remark", Json.str(info, "Remark", ""),
                        "AttachmentList", attachments.deepCopy(),
                        "CreateUserId", Json.str(info, "CreateUserId"), "CreateUserName", Json.str(info, "CreateUserName"),
                        "CreateTime", now, "TermId", Json.str(info, "TermId", Json.str(club, "TermId")),
                        "SchoolId", Json.str(club, "SchoolId")));
            }
        }
        call.message("评价成功");
        return "评价成功";
    }

    /**
     * ClubDetailRequest {ActivityId, TermId, StudentId, BeginTime, EndTime, ItemId, PagerInfo} → AfterSchoolRoot:
     * TotalScore and ItemScorList (score per index) of the pupil's (or all pupils') evaluations in the range,
     * EvaItemDetailList = those of the chosen index (all when none), newest first, paged.
     */
    private Object afterSchoolReport(Call call) {
        Query q = call.store().query("clubEvaluations").eq("ActivityId", call.require("ActivityId")).eq("MemberType", 1)
                .match(call, "TermId", "StudentId=MemberId").between("CreateTime", call.str("BeginTime"), call.str("EndTime"));
        List<JsonObject> rows = q.oldestFirst("CreateTime").list();
        Map<String, JsonObject> items = new LinkedHashMap<>();
        double total = 0;
        for (JsonObject r : rows) {
            JsonObject item = items.computeIfAbsent(Json.str(r, "ItemId"),
                    k -> Json.obj("ItemId", k, "ItemName", Json.str(r, "ItemName"), "Score", 0));
            item.addProperty("Score", Json.number(item, "Score") + Json.number(r, "Score"));
            total += Json.number(r, "Score");
        }
        List<JsonObject> details = new ArrayList<>();
        String itemId = call.str("ItemId");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject r = rows.get(i);
            if (itemId != null && !itemId.equals(Json.str(r, "ItemId"))) {
                continue;
            }
            JsonObject s = call.model().student(Json.str(r, "MemberId"));
            details.add(Json.obj("StudentName", Json.str(r, "MemberName"), "Photo", s == null ? null : call.url(Json.str(s, "ZP")),
                    "ItemName", Json.str(r, "ItemName"), "Score", Json.number(r, "Score"),
                    "CreateUserName", Json.str(r, "CreateUserName"), "CreateTime", Json.str(r, "CreateTime")));
        }
        JsonArray page = call.page(details);
        return Json.obj("TotalScore", total, "ItemScorList", Json.arrayOf(new ArrayList<>(items.values())),
                "EvaItemDetailList", page);
    }

    /**
     * SelectReportRequest {ActivityId, TermId, MemberType (1 pupils, 3 groups), ItemId, BeginTime, EndTime} → every
     * member (or group) of the activity with its evaluation score (SelectReportBean), highest first.
     */
    private Object ranking(Call call) {
        String activityId = call.require("ActivityId");
        int memberType = call.integer("MemberType") == 3 ? 3 : 1;
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        if (memberType == 3) {
            for (JsonObject g : call.store().query("clubGroups").eq("ActivityId", activityId).oldestFirst("CreateTime").list()) {
                rows.put(Json.str(g, "Id"), Json.obj("MemberId", Json.str(g, "Id"), "MemberName", Json.str(g, "GroupName"),
                        "SchoolOrganizationName", "", "Score", 0));
            }
        } else {
            for (JsonObject m : call.store().query("clubMembers").eq("ActivityId", activityId).eq("MemberStatus", MEMBER)
                    .oldestFirst("JoinDate").list()) {
                JsonObject v = memberView(call, m);
                rows.put(Json.str(m, "StudentId"), Json.obj("MemberId", Json.str(m, "StudentId"), "MemberName",
                        Json.str(v, "StudentName"), "SchoolOrganizationName", Json.str(v, "SchoolOrganizationName"), "Score", 0));
            }
        }
        for (JsonObject e : call.store().query("clubEvaluations").eq("ActivityId", activityId).eq("MemberType", memberType)
                .match(call, "TermId", "ItemId").between("CreateTime", call.str("BeginTime"), call.str("EndTime")).list()) {
            JsonObject row = rows.get(Json.str(e, "MemberId"));
            if (row != null) {
                row.addProperty("Score", Json.number(row, "Score") + Json.number(e, "Score"));
            }
        }
        List<JsonObject> list = new ArrayList<>(rows.values());
        list.sort(Comparator.comparingDouble((JsonObject r) -> -Json.number(r, "Score")));
        return list;
    }

    /**
     * AfterSchoolAttendancesRequest {ActivityId, TermId} → every member with its counts of presences, absences
     * and leaves (AfterSchoolAttendancesBean).
     */
    private Object attendance(Call call) {
        String activityId = call.require("ActivityId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : call.store().query("clubMembers").eq("ActivityId", activityId).eq("MemberStatus", MEMBER)
                .oldestFirst("JoinDate").list()) {
            String studentId = Json.str(m, "StudentId");
            JsonObject s = call.model().student(studentId);
            List<JsonObject> records = call.store().query("clubAttendance").eq("ActivityId", activityId)
                    .eq("StudentId", studentId).match(call, "TermId").list();
            int[] counts = new int[4];
            for (JsonObject r : records) {
                int status = Json.integer(r, "Status");
                if (status >= 1 && status <= 3) {
                    counts[status]++;
                }
            }
            out.add(Json.obj("StudentId", studentId, "StudentName", Json.str(s, "XM"), "StudentNumber", Json.str(s, "XH"),
                    "InCount", counts[1], "AbsentCount", counts[2], "LeaveCount", counts[3]));
        }
        return out;
    }

    // ------------------------------------------------------------------ helpers

    static JsonObject requireClub(Call call, String id) {
        JsonObject club = call.store().byId("clubs", id);
        if (club == null) {
            throw new ApiError("活动不存在");
        }
        return club;
    }

    private static JsonObject memberOf(Call call, String activityId, String studentId) {
        return call.store().query("clubMembers").eq("ActivityId", activityId).eq("StudentId", studentId).first();
    }

    /** Sum of the evaluation scores of one member (MemberType 1 pupil, 3 group) in an activity (and term). */
    private static double score(Call call, String activityId, int memberType, String memberId, String termId) {
        Query q = call.store().query("clubEvaluations").eq("ActivityId", activityId).eq("MemberType", memberType)
                .eq("MemberId", memberId);
        if (termId != null) {
            q.eq("TermId", termId);
        }
        return q.sum("Score");
    }
}
