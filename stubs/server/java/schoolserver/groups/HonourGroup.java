/*
 * Stands in for: the school's backend server, group "honour" (prizes and the honour report) – see
 * schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
 * Prizes and the honour report (api/GrowthModel for PrizeAddedFragment, PrizeListFragment,
 * PrizeVertifyFragment, PrizeSearchListFragment, PrizeDetailFragment; api/HonourApi for
 * HonourReportFragment, HonourStarsFragment, HonourPrizeFragment).
 * <p>
 * Table prizes: Id, TitleName, TitleLevel (a levels Id), TitleCategories (a dimensions Id), TitleType,
 * MemberType (1 pupil, 2 class, 3 teacher, 4 team = a club), MemberId, ClassId, SchoolId, TermId,
 * TitleStatus (1 unreviewed, 2 passed, 3 not passed), Score, Description, AttachmentList, CreateUserId,
 * CreateUserName, CreateTime, VerifyUserId, VerifyUserName, VerifyDescription, VerifyDate. Table levels:
 * Id, LevelName, Score, SchoolId, TitleMemberType. Stars: table stars (StudentId, ClassId, TermId,
 * GrowthSetId, StarCount, CreateTime) with the names of table growthSystems.
 */
public class HonourGroup implements Group {

    private static final String PRIZES = "prizes";

    @Override
    public void register(Routes routes) {
        routes.post("v1/honour/getLevels", this::levels)
                .post("v1/honour/addPrize", this::add)
                .post("v1/honour/getPrizeList", this::memberPrizes)
                .post("v1/honour/getPrizeRecords", this::pupilPrizes)
                .post("v1/honour/getPrizeHistory", this::teacherPrizes)
                .post("v1/honour/getPrizeStatistics", this::teamPrizes)
                .post("v1/honour/getPrizeSummary", this::reviewList)
                .post("v1/honour/getPrizeDetail", this::detail)
                .post("v1/honour/verifyPrize", this::verify)
                .post("v1/honour/searchPrizes", this::search)
                .post("v1/honour/getHonourReportStars", this::starCounts)
                .post("v1/honour/getHonourReportSummary", this::starDetails)
                .post("v1/honour/getHonourReportPrizes", this::prizeCounts)
                .post("v1/honour/getHonourPrizes", this::honourPrizes);
    }

    /** LevelRequest {SchoolId, TitleMemberType} → the prize levels for that kind of winner. */
    private Object levels(Call call) {
        return call.store().query("levels")
                .eq("SchoolId", call.schoolId())
                .match(call, "TitleMemberType")
                .sort((a, b) -> Double.compare(Json.number(b, "Score"), Json.number(a, "Score")))
                .list();
    }

    /**
     * PrizeAddedRequest {StudentTitlesInfo {SchoolId, TermId, TitleName, TitleLevel, TitleCategories,
     * MemberId, MemberType, ClassId, Description, CreateUserId, CreateUserName}, Attachments}: a new prize,
     * unreviewed.
     */
    private Object add(Call call) {
        JsonObject user = call.requireUser();
        JsonObject info = call.obj("StudentTitlesInfo");
        if (info == null || !Json.given(info, "TitleName")) {
            throw new ApiError("请输入获奖名称");
        }
        int memberType = Json.integer(info, "MemberType");
        if (memberType < 1 || memberType > 4) {
            throw new ApiError("获奖类型错误");
        }
        if (!Json.given(info, "MemberId") || memberName(call, memberType, Json.str(info, "MemberId")) == null) {
            throw new ApiError("未选择获奖人");
        }
        Model m = call.model();
        JsonObject prize = Json.obj(
                "TitleName", Json.str(info, "TitleName"),
                "TitleLevel", Json.str(info, "TitleLevel"),
                "TitleCategories", Json.str(info, "TitleCategories"),
                "TitleType", Json.integer(info, "TitleType"),
                "MemberType", memberType,
                "MemberId", Json.str(info, "MemberId"),
                "ClassId", Json.str(info, "ClassId"),
                "SchoolId", m.schoolIdOf(user),
                "TermId", Json.str(info, "TermId", Json.str(m.currentTerm(m.schoolIdOf(user)), "Id")),
                "TitleStatus", 1,
                "Score", 0,
                "Description", Json.str(info, "Description", ""),
                "AttachmentList", Json.array(call.body(), "Attachments"),
                "CreateUserId", Json.str(user, "Id"),
                "CreateUserName", m.nameOf(user),
                "CreateTime", Dates.nowText());
        call.store().insert(PRIZES, prize);
        call.message("提交成功");
        return Json.str(prize, "Id");
    }

    /**
     * PrizeListRequest {MemberType, ClassId, OrgId (a class, grade or school), AwardHonorType (= TitleType),
     * BeginDate, EndDate, TermId, SearchName, PagerInfo} → pupils' or classes' prizes, newest first, paged.
     */
    private Object memberPrizes(Call call) {
        Query q = prizes(call).match(call, "MemberType", "ClassId", "AwardHonorType=TitleType");
        String orgId = call.str("OrgId");
        if (orgId != null) {
            List<String> classIds = classesOfOrg(call, orgId);
            q.filter(p -> classIds.contains(Json.str(p, "ClassId")) || classIds.contains(Json.str(p, "MemberId")));
        }
        return page(call, q);
    }

    /** PrizeListRequest {StudentId, ClassId, dates / TermId} → one pupil's prizes. */
    private Object pupilPrizes(Call call) {
        String studentId = call.str("StudentId");
        if (studentId == null) {
            studentId = Json.str(call.model().studentOf(call.requireUser()), "Id");
        }
        return page(call, prizes(call).eq("MemberType", 1).eq("MemberId", studentId));
    }

    /** PrizeListRequest {TeacherId, dates / TermId} → one teacher's prizes. */
    private Object teacherPrizes(Call call) {
        String teacherId = call.str("TeacherId");
        if (teacherId == null) {
            teacherId = call.model().teacherIdOf(call.requireUser());
        }
        return page(call, prizes(call).eq("MemberType", 3).eq("MemberId", teacherId));
    }

    /** PrizeListRequest {dates / TermId} → the school's team prizes. */
    private Object teamPrizes(Call call) {
        return page(call, prizes(call).eq("MemberType", 4));
    }

    /**
     * PrizeListRequest {TitleStatus 1 (unreviewed: of ClassId when given; prizes without a class are
     * everyone's) or 4 (reviewed by TeacherId), TitleMemberType, dates, TermId} → prizes to review or
     * reviewed.
     */
    private Object reviewList(Call call) {
        Query q = prizes(call).match(call, "TitleMemberType=MemberType");
        if (call.integer("TitleStatus") == 4) {
            q.filter(p -> Json.integer(p, "TitleStatus") == 2 || Json.integer(p, "TitleStatus") == 3)
                    .eq("VerifyUserId", call.str("TeacherId"));
        } else {
            String classId = call.str("ClassId");
            q.eq("TitleStatus", 1).filter(p -> classId == null || Json.str(p, "ClassId") == null
                    || classId.equals(Json.str(p, "ClassId")));
        }
        return page(call, q);
    }

    /** PrizeListRequest {Id} → the prize (PrizeListBean). */
    private Object detail(Call call) {
        return view(call, prize(call, call.require("Id")));
    }

    /**
     * PrizeVertifyRequest {Id, TitleStatus 2 (passed) / 3 (not passed, needs VerifyDescription),
     * VerifyUserId, VerifyUserName, Score (none = the level's score when passed)}: a teacher reviews an
     * unreviewed prize.
     */
    private Object verify(Call call) {
        JsonObject prize = prize(call, call.require("Id"));
        int status = call.integer("TitleStatus");
        if (status != 2 && status != 3) {
            throw new ApiError("审核状态错误");
        }
        if (Json.integer(prize, "TitleStatus") != 1) {
            throw new ApiError("该记录已审核");
        }
        if (status == 3 && !call.given("VerifyDescription")) {
            throw new ApiError("请输入不通过的原因");
        }
        Model m = call.model();
        JsonObject reviewer = m.user(call.str("VerifyUserId"));
        if (reviewer == null) {
            reviewer = call.requireUser();
        }
        if (m.userType(reviewer) != Model.TEACHER && m.userType(reviewer) != Model.ADMIN) {
            throw new ApiError("没有审核权限");
        }
        double score = 0;
        if (status == 2) {
            score = call.given("Score") ? call.number("Score")
                    : Json.number(call.store().byId("levels", Json.str(prize, "TitleLevel")), "Score");
        }
        prize.addProperty("TitleStatus", status);
        prize.addProperty("Score", score);
        prize.addProperty("VerifyUserId", Json.str(reviewer, "Id"));
        prize.addProperty("VerifyUserName", call.str("VerifyUserName", m.nameOf(reviewer)));
        prize.addProperty("VerifyDescription", call.str("VerifyDescription", ""));
        prize.addProperty("VerifyDate", Dates.nowText());
        call.message("审核成功");
        return "审核成功";
    }

    /**
     * PrizeListRequest {TermId (none = all terms), MemberType (0 = all), OrgId (a class), SearchName,
     * PagerInfo} → PrizeSearchListBean rows (AwardName, MemberName, MemberPhoto, AwardType...).
     */
    private Object search(Call call) {
        Query q = call.store().query(PRIZES)
                .eq("SchoolId", call.schoolId())
                .match(call, "TermId", "MemberType");
        String orgId = call.str("OrgId");
        if (orgId != null) {
            List<String> classIds = classesOfOrg(call, orgId);
            q.filter(p -> classIds.contains(Json.str(p, "ClassId")) || classIds.contains(Json.str(p, "MemberId")));
        }
        String text = call.str("SearchName");
        if (text != null) {
            q.filter(p -> Json.str(p, "TitleName", "").contains(text)
                    || String.valueOf(memberName(call, Json.integer(p, "MemberType"), Json.str(p, "MemberId"))).contains(text));
        }
        List<JsonObject> rows = q.newestFirst("CreateTime").map(p -> Json.obj(
                "Id", Json.str(p, "Id"),
                "AwardName", Json.str(p, "TitleName"),
                "AwardContent", Json.str(p, "Description"),
                "AwardType", Json.integer(p, "MemberType"),
                "MemberId", Json.str(p, "MemberId"),
                "MemberName", memberName(call, Json.integer(p, "MemberType"), Json.str(p, "MemberId")),
                "MemberPhoto", call.url(memberPhoto(call, Json.integer(p, "MemberType"), Json.str(p, "MemberId"))),
                "CreateUserName", Json.str(p, "CreateUserName"),
                "CreateTime", Json.str(p, "CreateTime")));
        return call.page(rows);
    }

    // ---- honour report ----

    /** HonourReportRequest {StudentId (none = the class), ClassId, TermId, StartDate, EndDate} → stars per growth system. */
    private Object starCounts(Call call) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject star : stars(call).list()) {
            counts.merge(systemName(call, star), Json.integer(star, "StarCount"), Integer::sum);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            out.add(Json.obj("StarsName", c.getKey(), "Stars", c.getValue()));
        }
        return out;
    }

    /**
     * HonourReportRequest {..., PagerInfo} → StarsRoot: TitleText (the total) and one row per star record
     * (PrizeName = growth system, Stars, CreatTime, xjtype 3 = a pupil's own star), newest first, paged.
     */
    private Object starDetails(Call call) {
        List<JsonObject> stars = stars(call).newestFirst("CreateTime").list();
        int total = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject star : stars) {
            total += Json.integer(star, "StarCount");
            rows.add(Json.obj("PrizeName", systemName(call, star),
                    "Stars", String.valueOf(Json.integer(star, "StarCount")),
                    "CreatTime", Json.str(star, "CreateTime"),
                    "xjtype", star.has("xjtype") ? Json.integer(star, "xjtype") : 3));
        }
        JsonArray page = call.page(rows);
        return Json.obj("TitleText", "共获得" + total + "颗星", "StudentAllStartsDetailInfoList", page);
    }

    /** HonourReportRequest → the pupil's (or class's) prizes counted by level. */
    private Object prizeCounts(Call call) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject p : honourPrizeRows(call).list()) {
            String level = Json.str(call.store().byId("levels", Json.str(p, "TitleLevel")), "LevelName");
            counts.merge(level == null ? "其它" : level, 1, Integer::sum);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            out.add(Json.obj("PrizeName", c.getKey(), "PrizeCount", c.getValue()));
        }
        return out;
    }

    /** HonourReportRequest {..., SearchName, PagerInfo} → the prizes (Id, WdName = the prize's name), newest first. */
    private Object honourPrizes(Call call) {
        List<JsonObject> rows = honourPrizeRows(call)
                .search(call.str("SearchName"), "TitleName")
                .newestFirst("CreateTime")
                .map(p -> Json.obj("Id", Json.str(p, "Id"), "WdName", Json.str(p, "TitleName")));
        return call.page(rows);
    }

    /** Star rows of the request's pupil (or class) in its term and dates. */
    private Query stars(Call call) {
        Query q = inPeriod(call, call.store().query("stars"));
        return call.given("StudentId") ? q.eq("StudentId", call.str("StudentId")) : q.eq("ClassId", call.str("ClassId"));
    }

    /** Passed prizes of the request's pupil (or of his class: its pupils and the class itself). */
    private Query honourPrizeRows(Call call) {
        Query q = inPeriod(call, call.store().query(PRIZES).eq("TitleStatus", 2));
        if (call.given("StudentId")) {
            return q.eq("MemberType", 1).eq("MemberId", call.str("StudentId"));
        }
        String classId = call.str("ClassId");
        return q.filter(p -> Json.integer(p, "MemberType") <= 2 && classId != null
                && (classId.equals(Json.str(p, "ClassId")) || classId.equals(Json.str(p, "MemberId"))));
    }

    /** Rows in the request's StartDate..EndDate (a term picked in the list), else of its TermId. */
    private static Query inPeriod(Call call, Query q) {
        if (call.given("StartDate") || call.given("EndDate")) {
            return q.between("CreateTime", call.str("StartDate"), call.str("EndDate"));
        }
        return q.match(call, "TermId");
    }

    private static String systemName(Call call, JsonObject star) {
        return Json.str(call.store().byId("growthSystems", Json.str(star, "GrowthSetId")), "Name", "其它");
    }

    // ---- prizes ----

    /** The school's prizes in the request's dates (else its TermId). */
    private static Query prizes(Call call) {
        Query q = call.store().query(PRIZES).eq("SchoolId", call.schoolId());
        if (call.given("BeginDate") || call.given("EndDate")) {
            return q.between("CreateTime", call.str("BeginDate"), call.str("EndDate"));
        }
        return q.match(call, "TermId");
    }

    private static Object page(Call call, Query q) {
        return call.page(q.newestFirst("CreateTime").map(p -> view(call, p)));
    }

    private static JsonObject prize(Call call, String id) {
        JsonObject prize = call.store().byId(PRIZES, id);
        if (prize == null) {
            throw new ApiError("记录不存在");
        }
        return prize;
    }

    /** The classes of an organisation id: a class, the classes of a grade, or of a school. */
    private static List<String> classesOfOrg(Call call, String orgId) {
        Model m = call.model();
        List<String> ids = new ArrayList<>();
        if (m.clazz(orgId) != null) {
            ids.add(orgId);
        } else {
            List<JsonObject> classes = m.grade(orgId) != null ? m.classesOfGrade(orgId) : m.classesOf(orgId);
            for (JsonObject c : classes) {
                ids.add(Json.str(c, "Id"));
            }
        }
        return ids;
    }

    private static String memberName(Call call, int memberType, String memberId) {
        Model m = call.model();
        switch (memberType) {
            case 1:
                return Json.str(m.student(memberId), "XM");
            case 2:
                return Json.str(m.clazz(memberId), "ClassName");
            case 3:
                return Json.str(m.teacher(memberId), "XM");
            case 4:
                return Json.str(call.store().byId("clubs", memberId), "ActivityName");
            default:
                return null;
        }
    }

    private static String memberPhoto(Call call, int memberType, String memberId) {
        Model m = call.model();
        switch (memberType) {
            case 1:
                return Json.str(m.student(memberId), "ZP");
            case 3:
                return Json.str(m.teacher(memberId), "ZP");
            case 4:
                return Json.str(call.store().byId("clubs", memberId), "Logo");
            default:
                return null;
        }
    }

    /**
     * PrizeListBean: the prize with its winner (StudentInfo / TeacherInfo as UserInfo reads them: Id, XM,
     * ZP..., ClassInfo {Id, Name, logo}, SchoolActivitiesInfo {Id, ActivityName, Logo}), level
     * (StudentTitlesLevelInfo) and type (EvaluationDimensionalityInfo).
     */
    private static JsonObject view(Call call, JsonObject p) {
        Model m = call.model();
        JsonObject v = Json.copy(p);
        String memberId = Json.str(p, "MemberId");
        int memberType = Json.integer(p, "MemberType");
        if (memberType == 1 && m.student(memberId) != null) {
            v.add("StudentInfo", m.studentView(m.student(memberId)));
        } else if (memberType == 3 && m.teacher(memberId) != null) {
            v.add("TeacherInfo", m.teacherView(m.teacher(memberId)));
        } else if (memberType == 2) {
            JsonObject clazz = m.clazz(memberId);
            if (clazz != null) {
                v.add("ClassInfo", Json.obj("Id", memberId, "Name", Json.str(clazz, "ClassName"),
                        "logo", call.url(Json.str(clazz, "Logo"))));
            }
        } else if (memberType == 4) {
            JsonObject club = call.store().byId("clubs", memberId);
            if (club != null) {
                v.add("SchoolActivitiesInfo", Json.obj("Id", memberId, "ActivityName", Json.str(club, "ActivityName"),
                        "Logo", call.url(Json.str(club, "Logo"))));
            }
        }
        JsonObject level = call.store().byId("levels", Json.str(p, "TitleLevel"));
        if (level != null) {
            v.add("StudentTitlesLevelInfo", Json.pick(level, "Id", "LevelName", "Score", "SchoolId"));
        }
        String category = Json.str(p, "TitleCategories");
        if (category != null) {
            JsonObject dimension = call.store().byId("dimensions", category);
            v.add("EvaluationDimensionalityInfo", Json.obj("Id", category,
                    "Name", dimension == null ? category : Json.str(dimension, "Name")));
        }
        if (!v.has("AttachmentList")) {
            v.add("AttachmentList", new JsonArray());
        }
        // PrizeAttachmentAdapter loads each Path as given: full addresses
        for (JsonElement a : v.getAsJsonArray("AttachmentList")) {
            a.getAsJsonObject().addProperty("Path", call.url(Json.str(a.getAsJsonObject(), "Path")));
        }
        return v;
    }
}
