/*
 * Stands in for: the school's backend server, the parts behind the start, account, home, contacts,
 * album, circle and assistant screens (groups member, album, diary, exam aides, "my" page) – see
 * schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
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
 * What the contacts, teacher picker, album, circle/diary, aides and "my" screens ask
 * (api/ContactsApi, TeacherRepository, AlbumApi, DiaryDynamicApi, MyAidesModel, MyAidesApi, MineModel).
 * <p>
 * Tables: students, teachers, teachings, users (parents by StudentId), albums (ClassId, TermId, Path,
 * Description), dynamics (UserId, ClassId, Content, DynamicType, AttachmentList), dynamicActions
 * (ObjectId, UserId, ActionType 1 thumb-up / 2 collect), aides (TeacherId, StudentId, ClassId,
 * CourseId, PermissionType, TermId), evaluations, stars, sportRecords, readRecords (counted for "my").
 */
public class StartGroup implements Group {

    /** Minutes of sport / reading and stars a pupil needs for the "my" page's level items. */
    private static final int LEVEL_MINUTES = 60;
    private static final int LEVEL_STARS = 5;

    @Override
    public void register(Routes routes) {
        routes.post("v1/member/getContacts", this::contacts)
                .post("v1/member/getTeachers", this::teachers)
                .post("v1/album/a_AlbumRequest", this::albumClasses)
                .post("v1/album/b_AlbumRequest", this::albumPhotos)
                .post("v1/diary/getDynamicList", this::dynamics)
                .post("v1/diary/dynamicActionRecord", this::dynamicAction)
                .post("v1/exam/a_MyAidesRequest", this::aides)
                .post("v1/exam/b_MyAidesRequest", this::aidesOfStudent)
                .post("v1/exam/c_MyAidesRequest", this::addAides)
                .post("v1/exam/d_MyAidesRequest", this::deleteAide)
                .post("v1/growth/getMine", this::mine)
                .post("v1/growth/getMineSummary", this::mineSummary)
                .post("v1/honour/getStudentLevels", this::studentLevels)
                .post("v1/growth/getGrowthBooth", this::boothPupil);
    }

    // ---- contacts and teachers ----

    /**
     * ContactsRequest {OrgnizationId (class), SearchName, UserType} → ContactsBean list: the class's
     * teachers (UserType 1; Remark = 班主任 / their courses) then its pupils (UserType 3; Phone and
     * Patriarch* of the first parent account), by name; SearchName filters the names.
     */
    private Object contacts(Call call) {
        Model m = call.model();
        String classId = call.str("OrgnizationId");
        if (classId == null) {
            JsonObject main = m.mainClassOf(call.requireUser());
            classId = Json.str(main, "Id");
        }
        JsonObject clazz = m.clazz(classId);
        if (clazz == null) {
            throw new ApiError("班级不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        Set<String> teacherIds = new LinkedHashSet<>();
        if (Json.str(clazz, "HeadTeacherId") != null) {
            teacherIds.add(Json.str(clazz, "HeadTeacherId"));
        }
        for (JsonObject t : call.store().where("teachings", "ClassId", classId)) {
            teacherIds.add(Json.str(t, "TeacherId"));
        }
        for (String teacherId : teacherIds) {
            JsonObject teacher = m.teacher(teacherId);
            if (teacher == null) {
                continue;
            }
            List<String> remark = new ArrayList<>();
            if (teacherId.equals(Json.str(clazz, "HeadTeacherId"))) {
                remark.add("班主任");
            }
            for (JsonObject t : m.teachings(teacherId)) {
                if (classId.equals(Json.str(t, "ClassId"))) {
                    remark.add(Json.str(m.course(Json.str(t, "CourseId")), "CourseName", ""));
                }
            }
            rows.add(Json.obj("Id", teacherId, "Name", Json.str(teacher, "XM"), "UserType", Model.TEACHER,
                    "PhotoUrl", call.url(Json.str(teacher, "ZP")), "Phone", Json.str(teacher, "ContactTel"),
                    "Remark", String.join(" ", remark)));
        }
        for (JsonObject student : new Query(m.studentsOfClass(classId)).byNumber("XH").list()) {
            JsonObject row = Json.obj("Id", Json.str(student, "Id"), "Name", Json.str(student, "XM"),
                    "UserType", Model.STUDENT, "PhotoUrl", call.url(Json.str(student, "ZP")), "Remark", "学生");
            JsonObject parent = call.store().query("users").eq("StudentId", Json.str(student, "Id"))
                    .eq("UserType", Model.PARENT).first();
            if (parent != null) {
                row.addProperty("PatriarchId", Json.str(parent, "Id"));
                row.addProperty("PatriarchName", m.nameOf(parent));
                row.addProperty("PatriarchPicture", call.url(Json.str(parent, "PhotoURL")));
                row.addProperty("Phone", Json.str(parent, "ContactTel"));
            }
            rows.add(row);
        }
        String search = call.str("SearchName");
        if (search != null && !search.isEmpty()) {
            rows.removeIf(r -> !Json.str(r, "Name", "").contains(search));
        }
        return rows;
    }

    /** TeacherRequest {SchoolId, PagerInfo} → the school's teachers (TeacherBean), paged, by number. */
    private Object teachers(Call call) {
        List<JsonObject> list = call.store().query("teachers").eq("SchoolId", call.schoolId())
                .filter(t -> Json.integer(t, "IsDelete") == 0).byNumber("GH").map(call.model()::teacherView);
        return call.page(list);
    }

    // ---- album ----

    /** AlbumRequest {UserId} → the user's classes that have photos: ClassAlbumBean {ClassId, ClassName}. */
    private Object albumClasses(Call call) {
        JsonObject user = call.model().user(call.str("UserId"));
        if (user == null) {
            user = call.requireUser();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String classId : call.model().classIdsOf(user)) {
            if (!call.store().where("albums", "ClassId", classId).isEmpty()) {
                rows.add(Json.obj("ClassId", classId, "ClassName", Json.str(call.model().clazz(classId), "ClassName")));
            }
        }
        return rows;
    }

    /** AlbumRequest {Classid, TermId} → the class's photos of the term (AlbumBean, Path absolute), newest first. */
    private Object albumPhotos(Call call) {
        return call.store().query("albums").eq("ClassId", call.require("Classid")).eq("TermId", call.str("TermId"))
                .newestFirst("CreateTime").map(a -> {
                    JsonObject v = Json.pick(a, "Id", "Description", "CreateUserName", "CreateTime");
                    v.addProperty("Path", call.url(Json.str(a, "Path")));
                    return v;
                });
    }

    // ---- circle / diaries ----

    /**
     * WriteDynamicRequest {UserId, UserType, IsClique, IsCollection, PagerInfo} → DiaryInfo list, newest
     * first, paged: IsCollection 1 = the diaries the user collected; IsClique 2 = the diaries written by
     * UserId; else the class circle of the calling user's classes. IsLike / IsThumbUp are the calling
     * user's own collect / thumb-up, LikeNum / ThumbNum the counts.
     */
    private Object dynamics(Call call) {
        JsonObject caller = call.requireUser();
        String callerId = Json.str(caller, "Id");
        Query q = call.store().query("dynamics");
        if (call.integer("IsCollection") == 1) {
            Set<String> collected = new LinkedHashSet<>();
            for (JsonObject a : actions(call, null, callerId, 2)) {
                collected.add(Json.str(a, "ObjectId"));
            }
            q.filter(d -> collected.contains(Json.str(d, "Id")));
        } else if (call.integer("IsClique") == 2) {
            q.eq("UserId", call.require("UserId"));
        } else {
            List<String> classIds = call.model().classIdsOf(caller);
            q.in("ClassId", classIds);
        }
        List<JsonObject> rows = q.newestFirst("CreateTime").map(d -> diaryView(call, d, callerId));
        return call.page(rows);
    }

    private JsonObject diaryView(Call call, JsonObject d, String callerId) {
        Model m = call.model();
        JsonObject v = Json.copy(d);
        String id = Json.str(d, "Id");
        JsonObject author = m.user(Json.str(d, "UserId"));
        if (author != null) {
            v.addProperty("UserType", m.userType(author));
            v.addProperty("UserName", m.nameOf(author));
            v.addProperty("Photo", call.url(Json.str(author, "PhotoURL")));
            v.addProperty("ContactTel", Json.str(author, "ContactTel"));
            v.addProperty("StudentId", Json.str(author, "StudentId"));
        }
        v.addProperty("ClassIds", Json.str(d, "ClassId"));
        v.addProperty("ClassName", Json.str(m.clazz(Json.str(d, "ClassId")), "ClassName"));
        v.addProperty("ThumbNum", actions(call, id, null, 1).size());
        v.addProperty("LikeNum", actions(call, id, null, 2).size());
        v.addProperty("IsThumbUp", actions(call, id, callerId, 1).isEmpty() ? 0 : 1);
        v.addProperty("IsLike", actions(call, id, callerId, 2).isEmpty() ? 0 : 1);
        return v;
    }

    private static List<JsonObject> actions(Call call, String objectId, String userId, int type) {
        Query q = call.store().query("dynamicActions").eq("ActionType", type);
        if (objectId != null) {
            q.eq("ObjectId", objectId);
        }
        if (userId != null) {
            q.eq("UserId", userId);
        }
        return q.list();
    }

    /**
     * WriteDynamicRequest {ActionType 1 thumb-up / 2 collect, UserId, ObjectId, ...}: toggles the
     * user's action on the diary (a second one takes it back).
     */
    private Object dynamicAction(Call call) {
        JsonObject user = call.requireUser();
        String userId = Json.str(user, "Id");
        String objectId = call.require("ObjectId");
        int type = call.integer("ActionType");
        if (type != 1 && type != 2) {
            throw new ApiError("操作类型有误");
        }
        if (call.store().byId("dynamics", objectId) == null) {
            throw new ApiError("日志不存在");
        }
        List<JsonObject> mine = actions(call, objectId, userId, type);
        String what = type == 1 ? "点赞" : "收藏";
        if (!mine.isEmpty()) {
            for (JsonObject a : mine) {
                call.store().delete("dynamicActions", Json.str(a, "Id"));
            }
            return "取消" + what;
        }
        call.store().insert("dynamicActions", Json.obj("ObjectId", objectId, "UserId", userId, "ActionType", type,
                "ObjecType", call.integer("ObjecType"), "TermId", call.str("TermId"), "CreateTime", Dates.nowText()));
        return what + "成功";
    }

    // ---- aides ----

    /** MyAidesRequest {TeacherId, TermId, PermissionType} → the teacher's aides of that type (MyAidesBean). */
    private Object aides(Call call) {
        String teacherId = call.str("TeacherId");
        if (teacherId == null) {
            teacherId = call.model().teacherIdOf(call.requireUser());
        }
        Query q = call.store().query("aides").eq("TeacherId", teacherId).eq("PermissionType", call.integer("PermissionType"));
        if (call.given("TermId")) {
            q.eq("TermId", call.str("TermId"));
        }
        return q.oldestFirst("CreateTime").map(a -> aideView(call, a));
    }

    /** MyAidesRequest {StudentId, PermissionType 0 = all} → the aide roles of the pupil this term. */
    private Object aidesOfStudent(Call call) {
        String studentId = call.require("StudentId");
        JsonObject student = call.model().student(studentId);
        if (student == null) {
            throw new ApiError("学生不存在");
        }
        String termId = Json.str(call.model().currentTerm(Json.str(student, "SchoolId")), "Id");
        Query q = call.store().query("aides").eq("StudentId", studentId).eq("TermId", termId);
        if (call.integer("PermissionType") != 0) {
            q.eq("PermissionType", call.integer("PermissionType"));
        }
        return q.oldestFirst("CreateTime").map(a -> aideView(call, a));
    }

    /** MyAidesRequest {TeacherId, TermId, PermissionType, ClassId, CourseId, StudentIds "a,b"} → adds them; answers the list. */
    private Object addAides(Call call) {
        JsonObject user = call.requireUser();
        String teacherId = call.str("TeacherId", call.model().teacherIdOf(user));
        String termId = GrowthGroup.termId(call);
        int type = call.integer("PermissionType");
        List<String> ids = call.strings("StudentIds");
        if (ids.isEmpty()) {
            throw new ApiError("请选择学生");
        }
        for (String studentId : ids) {
            JsonObject student = call.model().student(studentId);
            if (student == null) {
                throw new ApiError("学生不存在");
            }
            boolean exists = call.store().query("aides").eq("TeacherId", teacherId).eq("StudentId", studentId)
                    .eq("PermissionType", type).eq("TermId", termId).count() > 0;
            if (!exists) {
                String courseId = call.str("CourseId");
                if (courseId == null) {
                    for (JsonObject t : call.model().teachings(teacherId)) {
                        if (Json.str(student, "ClassId").equals(Json.str(t, "ClassId"))) {
                            courseId = Json.str(t, "CourseId");
                        }
                    }
                }
                call.store().insert("aides", Json.obj("TeacherId", teacherId, "StudentId", studentId,
                        "ClassId", Json.str(student, "ClassId"), "CourseId", courseId, "PermissionType", type,
                        "TermId", termId, "SchoolId", Json.str(student, "SchoolId"), "CreateTime", Dates.nowText()));
            }
        }
        call.message("添加成功");
        return call.store().query("aides").eq("TeacherId", teacherId).eq("PermissionType", type).eq("TermId", termId)
                .oldestFirst("CreateTime").map(a -> aideView(call, a));
    }

    /** MyAidesRequest {Id, or TeacherId + StudentId + PermissionType (+ TermId)} → removes the aide. */
    private Object deleteAide(Call call) {
        List<JsonObject> rows;
        if (call.given("Id")) {
            JsonObject row = call.store().byId("aides", call.str("Id"));
            rows = row == null ? new ArrayList<>() : List.of(row);
        } else {
            Query q = call.store().query("aides").eq("TeacherId", call.require("TeacherId"))
                    .eq("StudentId", call.require("StudentId")).eq("PermissionType", call.integer("PermissionType"));
            if (call.given("TermId")) {
                q.eq("TermId", call.str("TermId"));
            }
            rows = q.list();
        }
        if (rows.isEmpty()) {
            throw new ApiError("助手不存在");
        }
        for (JsonObject row : rows) {
            call.store().delete("aides", Json.str(row, "Id"));
        }
        return "删除成功";
    }

    private JsonObject aideView(Call call, JsonObject a) {
        Model m = call.model();
        JsonObject v = Json.pick(a, "Id", "TeacherId", "CourseId", "PermissionType");
        v.addProperty("CourseName", Json.str(m.course(Json.str(a, "CourseId")), "CourseName"));
        JsonObject teacher = m.teacher(Json.str(a, "TeacherId"));
        v.add("TeacherInfo", Json.obj("XM", Json.str(teacher, "XM")));
        JsonObject student = m.student(Json.str(a, "StudentId"));
        if (student != null) {
            v.add("StudentInfo", m.studentView(student));
        }
        return v;
    }

    // ---- "my" page ----

    /** MineRequest {StudentId} → MineBean {TotalStarts}: the pupil's stars this term. */
    private Object mine(Call call) {
        JsonObject student = call.model().student(call.require("StudentId"));
        if (student == null) {
            throw new ApiError("学生不存在");
        }
        String termId = call.str("TermId", Json.str(call.model().currentTerm(Json.str(student, "SchoolId")), "Id"));
        double stars = call.store().query("stars").eq("StudentId", Json.str(student, "Id")).eq("TermId", termId).sum("StarCount");
        return Json.obj("TotalStarts", (int) stars);
    }

    /**
     * MineRequest {SchoolId, TeacherId, TermId} → the teacher's evaluation work in the term: pupils of the
     * teacher's classes (Total, the week's target too), distinct pupils evaluated in the term (Finish)
     * and this week (ByWeekFinish), evaluations given today (ByToday).
     */
    private Object mineSummary(Call call) {
        Model m = call.model();
        String teacherId = call.str("TeacherId", m.teacherIdOf(call.requireUser()));
        JsonObject teacherUser = m.user(teacherId);
        String termId = GrowthGroup.termId(call);
        int pupils = 0;
        if (teacherUser != null) {
            for (String classId : m.classIdsOf(teacherUser)) {
                pupils += m.studentsOfClass(classId).size();
            }
        }
        List<JsonObject> evaluations = call.store().query("evaluations").eq("TeacherId", teacherId).eq("TermId", termId).list();
        LocalDate monday = Dates.monday(Dates.today());
        Set<String> term = new LinkedHashSet<>();
        Set<String> week = new LinkedHashSet<>();
        int today = 0;
        for (JsonObject e : evaluations) {
            String time = Json.str(e, "EvaluationTime", Json.str(e, "CreateTime"));
            term.add(Json.str(e, "ObjectId"));
            LocalDate day = Dates.day(time);
            if (day != null && !day.isBefore(monday) && !day.isAfter(Dates.today())) {
                week.add(Json.str(e, "ObjectId"));
            }
            if (Dates.isToday(time)) {
                today++;
            }
        }
        return Json.obj("TeacherAchievementByToday", today, "TeacherAchievementByWeekFinish", week.size(),
                "TeacherAchievementByWeekTotal", pupils, "TeacherAchievementFinish", term.size(),
                "TeacherAchievementTotal", pupils);
    }

    /**
     * MineRequest {StudentId} → the level items the pupil has earned (StudentSystemLevelBean):
     * "yundong" at LEVEL_MINUTES of sport, "yuedu" at LEVEL_MINUTES of reading, "deyu" at LEVEL_STARS
     * stars; CreateTime = the day of the record that reached it, Number = the total.
     */
    private Object studentLevels(Call call) {
        String studentId = call.require("StudentId");
        JsonArray items = new JsonArray();
        addLevel(items, call.store().query("sportRecords").eq("StudentId", studentId).oldestFirst("RecordDate").list(),
                "Duration", "RecordDate", LEVEL_MINUTES, "yundong");
        addLevel(items, call.store().query("readRecords").eq("StudentId", studentId).oldestFirst("RecordDate").list(),
                "Duration", "RecordDate", LEVEL_MINUTES, "yuedu");
        addLevel(items, call.store().query("stars").eq("StudentId", studentId).oldestFirst("CreateTime").list(),
                "StarCount", "CreateTime", LEVEL_STARS, "deyu");
        return items;
    }

    private static void addLevel(JsonArray items, List<JsonObject> records, String amountKey, String timeKey,
                                 int needed, String series) {
        double total = 0;
        String reachedAt = null;
        for (JsonObject r : records) {
            total += Json.number(r, amountKey);
            if (reachedAt == null && total >= needed) {
                reachedAt = Json.str(r, timeKey);
            }
        }
        if (reachedAt != null) {
            items.add(Json.obj("SeriesNumber", series, "CreateTime", Dates.format(Dates.parse(reachedAt)),
                    "Number", String.valueOf((int) total)));
        }
    }

    // ---- growth booth (scanner) ----

    /**
     * GrowthBoothRequest {ActivityId, StudentId, OrgId}: the scanned pupil (StudentInfo) when the pupil is a
     * member of the activity (clubMembers, MemberStatus 2 = joined), else no Target.
     */
    private Object boothPupil(Call call) {
        String studentId = call.require("StudentId");
        boolean member = call.store().query("clubMembers").eq("ActivityId", call.require("ActivityId"))
                .eq("StudentId", studentId).eq("MemberStatus", 2).count() > 0;
        JsonObject student = call.model().student(studentId);
        return member && student != null ? call.model().studentView(student) : null;
    }
}
