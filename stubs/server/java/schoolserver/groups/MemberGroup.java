/*
 * Stands in for: the school's backend server, the class members part of group "member" (pupils and
 * evaluation groups of a class, teachers of the school) – see schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import schoolserver.ApiError;
import schoolserver.Call;
import schoolserver.Dates;
import schoolserver.Group;
import schoolserver.Json;
import schoolserver.Model;
import schoolserver.Routes;

/**
 * A class's pupils and evaluation groups (EvaluationMemberApi, MemberModel, StudentGroupApi,
 * GroupStudentApi, GroupMemberModel for DailyMenmberFragment, MemberManagerActivity, AddedMember*,
 * GroupMemberFragment, StudentFragment, TeacherFragment).
 * <p>
 * Tables: students (new pupils are added there); {@value #GROUPS}: Id, Name, ClassId, OrderNumber, Logo,
 * CreateUserId, CreateTime; {@value #GROUP_STUDENTS}: GroupId, StudentId (a pupil is in one group of a class
 * at most); {@value #REMOVED}: ClassId, StudentId, CreateUserId (pupils a teacher took off the class's
 * evaluation list). Scores are the sums of the EvalGroup evaluations of the member.
 */
public class MemberGroup implements Group {

    static final String GROUPS = "evaluationGroups";
    static final String GROUP_STUDENTS = "groupStudents";
    static final String REMOVED = "removedMembers";

    @Override
    public void register(Routes routes) {
        routes.post("v1/member/getEvaluationMembers", this::evaluationMembers)
                .post("v1/member/getEvaluationMemberList", this::evaluationGroups)
                .post("v1/member/getMembers", this::members)
                .post("v1/member/getMembersBySchool", this::teachers)
                .post("v1/member/removeStudentMember", this::remove)
                .post("v1/member/createStudent", this::createStudent)
                .post("v1/member/createGroup", this::createGroup)
                .post("v1/member/getGroupStudents", this::groupStudents)
                .post("v1/member/addGroupStudents", this::addGroupStudents)
                .post("v1/member/deleteGroupStudent", this::deleteGroupStudent)
                .post("v1/member/getGroupMembers", this::orderGroups);
    }

    /**
     * EvaluationMemberRequest {ClassId, TermId, EvaluationId (activity), CourseId} → the class's pupils on
     * its evaluation list (EvaluationMember: Id, XM, XH, ZP, Score = the pupil's evaluations in the
     * activity, term and course).
     */
    private Object evaluationMembers(Call call) {
        String classId = classOf(call);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : studentsOf(call, classId)) {
            JsonObject v = Json.pick(call.model().studentView(s), "Id", "XM", "XH", "ZP", "XBM");
            v.addProperty("Score", score(call, Json.str(s, "Id")));
            out.add(v);
        }
        return out;
    }

    /** EvaluationMemberRequest {ClassId, ...} → the class's groups by order (EvaluationMember: Id, Name, logo, Score). */
    private Object evaluationGroups(Call call) {
        String classId = classOf(call);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : groupsOf(call, classId)) {
            out.add(groupView(call, g));
        }
        return out;
    }

    /**
     * MemberRequest {ClassId (default the caller's class), SearchName, PagerInfo} → the class's pupils
     * (MemberBean keys: Id, StudentId, XM, ZP, XBM, XH, SchoolOrganizationId/Name, GroupId...) by number.
     */
    private Object members(Call call) {
        String classId = classOf(call);
        String search = call.str("SearchName");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : studentsOf(call, classId)) {
            if (search != null && !Json.str(s, "XM", "").contains(search)) {
                continue;
            }
            JsonObject v = call.model().studentView(s);
            JsonObject link = call.store().first(GROUP_STUDENTS, "StudentId", Json.str(s, "Id"));
            if (link != null) {
                v.addProperty("GroupId", Json.str(link, "GroupId"));
            }
            out.add(v);
        }
        return call.page(out);
    }

    /** MemberRequest {SearchName, PagerInfo} → the caller's school's teachers (MemberBean keys: Id, XM, ZP, XBM). */
    private Object teachers(Call call) {
        String schoolId = call.schoolId();
        String search = call.str("SearchName");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : call.model().teachersOf(schoolId)) {
            if (search != null && !Json.str(t, "XM", "").contains(search)) {
                continue;
            }
            out.add(Json.pick(call.model().teacherView(t), "Id", "XM", "ZP", "XBM", "GH"));
        }
        return call.page(out);
    }

    /**
     * StudentMemberRequest {Ids (pupils, comma list) or Id (a group), UserId}: takes the pupils off their
     * class's evaluation list (and out of their groups), or deletes the group. Only the head teacher of the
     * class (or an admin) may.
     */
    private Object remove(Call call) {
        JsonObject user = call.requireUser();
        List<String> ids = call.strings("Ids");
        if (!ids.isEmpty()) {
            for (String id : ids) {
                JsonObject s = call.model().student(id);
                if (s == null) {
                    throw new ApiError("学生不存在");
                }
                requireHead(call, user, Json.str(s, "ClassId"));
            }
            for (String id : ids) {
                JsonObject s = call.model().student(id);
                call.store().insert(REMOVED, Json.obj("ClassId", Json.str(s, "ClassId"), "StudentId", id,
                        "CreateUserId", Json.str(user, "Id"), "CreateTime", Dates.nowText()));
                for (JsonObject link : call.store().where(GROUP_STUDENTS, "StudentId", id)) {
                    call.store().delete(GROUP_STUDENTS, Json.str(link, "Id"));
                }
            }
            call.message("移除成功");
            return "移除成功";
        }
        JsonObject group = call.store().byId(GROUPS, call.require("Id"));
        if (group == null) {
            throw new ApiError("小组不存在");
        }
        requireHead(call, user, Json.str(group, "ClassId"));
        for (JsonObject link : call.store().where(GROUP_STUDENTS, "GroupId", Json.str(group, "Id"))) {
            call.store().delete(GROUP_STUDENTS, Json.str(link, "Id"));
        }
        call.store().delete(GROUPS, Json.str(group, "Id"));
        call.message("删除成功");
        return "删除成功";
    }

    /**
     * StudentRequest {StudentInfo: XM, XH, XJH, XBM, ZP, SchoolOrganizationId (class), JoinDateTime,
     * StudyType, ...} → a new pupil of the class (EvaluationMember). Name, number and registration number
     * are required; the number must be new in the school.
     */
    private Object createStudent(Call call) {
        JsonObject info = call.obj("StudentInfo");
        if (info == null || Json.str(info, "XM") == null) {
            throw new ApiError("学生姓名不能为空");
        }
        if (Json.str(info, "XH") == null || Json.str(info, "XJH") == null) {
            throw new ApiError("学号和学籍号不能为空");
        }
        JsonObject clazz = call.model().clazz(Json.str(info, "SchoolOrganizationId"));
        if (clazz == null) {
            throw new ApiError("班级不存在");
        }
        String schoolId = Json.str(clazz, "SchoolId");
        for (JsonObject s : call.model().studentsOf(schoolId)) {
            if (Json.str(info, "XH").equals(Json.str(s, "XH"))) {
                throw new ApiError("学号已存在");
            }
        }
        JsonObject row = Json.copy(info);
        row.remove("SchoolOrganizationId");
        row.remove("SchoolOrganizationName");
        row.addProperty("ClassId", Json.str(clazz, "Id"));
        row.addProperty("SchoolId", schoolId);
        row.addProperty("CreateTime", Dates.nowText());
        call.store().insert("students", row);
        call.message("添加成功");
        JsonObject v = Json.pick(call.model().studentView(row), "Id", "XM", "XH", "ZP", "XBM");
        v.addProperty("Score", 0);
        return v;
    }

    /** GroupMemberRequest {OrganizationId (class), GroupName} → the new group (EvaluationMember). */
    private Object createGroup(Call call) {
        JsonObject user = call.requireUser();
        String classId = call.str("OrganizationId");
        if (classId == null || call.model().clazz(classId) == null) {
            throw new ApiError("班级不存在");
        }
        String name = call.str("GroupName");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiError("小组名称不能为空");
        }
        for (JsonObject g : groupsOf(call, classId)) {
            if (name.trim().equals(Json.str(g, "Name"))) {
                throw new ApiError("小组名称已存在");
            }
        }
        JsonObject row = Json.obj("Name", name.trim(), "ClassId", classId, "OrderNumber", groupsOf(call, classId).size() + 1,
                "CreateUserId", Json.str(user, "Id"), "CreateTime", Dates.nowText());
        call.store().insert(GROUPS, row);
        call.message("添加成功");
        return groupView(call, row);
    }

    /**
     * GroupMemberRequest {OrganizationId (the group)} → its pupils (PersonBean: Id, StudentId, StudentName,
     * Gender, Photograph, SchoolOrganizationId/Name).
     */
    private Object groupStudents(Call call) {
        JsonObject group = requireGroup(call, call.first("OrganizationId", "GroupId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject link : call.store().where(GROUP_STUDENTS, "GroupId", Json.str(group, "Id"))) {
            JsonObject s = call.model().student(Json.str(link, "StudentId"));
            if (s == null) {
                continue;
            }
            JsonObject sv = call.model().studentView(s);
            out.add(Json.obj("Id", Json.str(s, "Id"), "StudentId", Json.str(s, "Id"), "StudentName", Json.str(s, "XM"),
                    "Gender", Json.integer(s, "XBM"), "Photograph", Json.str(sv, "ZP"),
                    "SchoolOrganizationId", Json.str(sv, "SchoolOrganizationId"),
                    "SchoolOrganizationName", Json.str(sv, "SchoolOrganizationName")));
        }
        out.sort(Comparator.comparing(p -> Json.str(call.model().student(Json.str(p, "Id")), "XH", "")));
        return out;
    }

    /** GroupMemberRequest {GroupId, StudentIds (comma)}: puts pupils of the group's class into it (out of other groups). */
    private Object addGroupStudents(Call call) {
        JsonObject group = requireGroup(call, call.require("GroupId"));
        List<String> ids = call.strings("StudentIds");
        if (ids.isEmpty()) {
            throw new ApiError("请选择学生");
        }
        for (String id : ids) {
            JsonObject s = call.model().student(id);
            if (s == null || !Json.str(group, "ClassId").equals(Json.str(s, "ClassId"))) {
                throw new ApiError("学生不在该班级");
            }
        }
        for (String id : ids) {
            for (JsonObject link : call.store().where(GROUP_STUDENTS, "StudentId", id)) {
                call.store().delete(GROUP_STUDENTS, Json.str(link, "Id"));
            }
            call.store().insert(GROUP_STUDENTS, Json.obj("GroupId", Json.str(group, "Id"), "StudentId", id));
        }
        call.message("添加成功");
        return "添加成功";
    }

    /** GroupMemberRequest {GroupId, StudentId}: takes a pupil out of the group. */
    private Object deleteGroupStudent(Call call) {
        JsonObject group = requireGroup(call, call.require("GroupId"));
        String studentId = call.require("StudentId");
        JsonObject link = call.store().query(GROUP_STUDENTS).eq("GroupId", Json.str(group, "Id")).eq("StudentId", studentId).first();
        if (link == null) {
            throw new ApiError("该学生不在小组中");
        }
        call.store().delete(GROUP_STUDENTS, Json.str(link, "Id"));
        call.message("删除成功");
        return "删除成功";
    }

    /** GroupMemberRequest {Ids (groups in their new order)}: renumbers the groups. */
    private Object orderGroups(Call call) {
        List<String> ids = call.strings("Ids");
        if (ids.isEmpty()) {
            throw new ApiError("请选择小组");
        }
        for (String id : ids) {
            requireGroup(call, id);
        }
        for (int i = 0; i < ids.size(); i++) {
            call.store().byId(GROUPS, ids.get(i)).addProperty("OrderNumber", i + 1);
        }
        call.message("排序成功");
        return "排序成功";
    }

    // ---- helpers ----

    /** The request's ClassId, else the caller's class; a failure "班级不存在" when there is none. */
    static String classOf(Call call) {
        String classId = call.str("ClassId");
        if (classId == null) {
            classId = Json.str(call.model().mainClassOf(call.requireUser()), "Id");
        }
        if (classId == null || call.model().clazz(classId) == null) {
            throw new ApiError("班级不存在");
        }
        return classId;
    }

    /** The pupils of a class still on its evaluation list, by number. */
    static List<JsonObject> studentsOf(Call call, String classId) {
        Set<String> removed = new HashSet<>();
        for (JsonObject r : call.store().query(REMOVED).eq("ClassId", classId).list()) {
            removed.add(Json.str(r, "StudentId"));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : call.model().studentsOfClass(classId)) {
            if (!removed.contains(Json.str(s, "Id"))) {
                list.add(s);
            }
        }
        list.sort(Comparator.comparing(s -> Json.str(s, "XH", "")));
        return list;
    }

    private static List<JsonObject> groupsOf(Call call, String classId) {
        return call.store().query(GROUPS).eq("ClassId", classId).byNumber("OrderNumber").list();
    }

    private static JsonObject requireGroup(Call call, String id) {
        JsonObject group = call.store().byId(GROUPS, id);
        if (group == null) {
            throw new ApiError("小组不存在");
        }
        return group;
    }

    private static void requireHead(Call call, JsonObject user, String classId) {
        Model m = call.model();
        if (m.userType(user) == Model.ADMIN) {
            return;
        }
        JsonObject clazz = m.clazz(classId);
        if (clazz == null || !m.teacherIdOf(user).equals(Json.str(clazz, "HeadTeacherId"))) {
            throw new ApiError("只有班主任可以管理班级成员");
        }
    }

    private static JsonObject groupView(Call call, JsonObject g) {
        JsonObject v = Json.obj("Id", Json.str(g, "Id"), "Name", Json.str(g, "Name"));
        if (Json.str(g, "Logo") != null) {
            v.addProperty("logo", call.url(Json.str(g, "Logo")));
        }
        v.addProperty("Score", score(call, Json.str(g, "Id")));
        return v;
    }

    /** Sum of an object's evaluations, limited by the request's EvaluationId (activity), TermId, CourseId. */
    private static double score(Call call, String objectId) {
        return call.store().query("evaluations").eq("ObjectId", objectId)
                .match(call, "EvaluationId=ActivityId", "TermId", "CourseId").sum("EvaluationNumber");
    }
}
