/*
 * Stands in for: the school's backend server, the autonomous management (自主管理) part of group "theme" –
 * see schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonObject;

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
 * Autonomous management (自主管理): teachers rate students' attitude and quality (1–5 stars) in 个人管理
 * (ObjType 1), 服务班级 (2) and 学校管理 (3); students declare the posts they serve (服务他人), which a
 * teacher approves (api ThemeStudentModel, OwnStatusModel, DutyModel.getOwnEvaluation, OwnMsModel,
 * OwnInfoModel for OwnManageActivity, OwnCommitActivity, OwnMSActivity). The growth report reads both
 * (GrowthGroup: 自主管理 and 加分项).
 * <p>
 * Tables: ownEvaluations (Id, StudentId, ObjType, CommentType 1 teacher, Attitude, Quality, Score =
 * Attitude + Quality, CreateUserId, CreateUserName, CreateTime, TermId, SchoolId, SchoolOrganizationId),
 * ownDuties (Id, StudentId, ClassId, SchoolId, TermId, DutyType 1 school / 2 class, DutyName, DutyCount,
 * Description, CreateUserId, CreateUserName, CreateTime, VerifyStatus 1 unreviewed / 2 approved / 3
 * rejected, VerifyUserId, VerifiedTime).
 */
public class OwnGroup implements Group {

    @Override
    public void register(Routes routes) {
        routes.post("v1/theme/a_OwnRequest", this::students)
                .post("v1/theme/h", this::rate)
                .post("v1/theme/d_OwnRequest", this::evaluation)
                .post("v1/theme/e_OwnRequest", this::duties)
                .post("v1/theme/f_OwnRequest", this::declare)
                .post("v1/theme/g", this::review);
    }

    private static JsonObject teacher(Call call) {
        JsonObject user = call.requireUser();
        int type = call.model().userType(user);
        if (type != Model.TEACHER && type != Model.ADMIN) {
            throw new ApiError("没有操作权限");
        }
        return user;
    }

    /** The ratings of a student of one kind in a term, newest first. */
    private static Query ratings(Call call, String studentId, int objType, String term) {
        return call.store().query("ownEvaluations").eq("StudentId", studentId).eq("ObjType", objType)
                .eq("TermId", term).newestFirst("CreateTime");
    }

    /**
     * OwnRequest {UserId, ObjType, TermId, ClassId} → the students of the class (ClassId, else the
     * teacher's main class) as ThemeStudentBean with their newest rating of that kind (Score 0 = none).
     */
    private Object students(Call call) {
        JsonObject user = call.requireUser();
        String classId = call.str("ClassId");
        if (classId == null) {
            classId = Json.str(call.model().mainClassOf(user), "Id");
        }
        String term = GrowthGroup.termId(call);
        int objType = Math.max(1, call.integer("ObjType"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : call.model().studentsOfClass(classId)) {
            JsonObject rating = ratings(call, Json.str(s, "Id"), objType, term).first();
            list.add(Json.obj("Id", Json.str(s, "Id"), "XM", Json.str(s, "XM"), "XH", Json.str(s, "XH"),
                    "ZP", call.url(Json.str(s, "ZP")), "Score", Json.number(rating, "Score"),
                    "Attitude", Json.number(rating, "Attitude"), "Quality", Json.number(rating, "Quality"),
                    "IsEvaluate", rating != null));
        }
        return list;
    }

    /** OwnRequest {UserId, ObjType, TermId, StudentIds, Attitude, Quality}: a teacher rates the students. */
    private Object rate(Call call) {
        JsonObject user = teacher(call);
        List<String> ids = call.strings("StudentIds");
        if (ids.isEmpty()) {
            throw new ApiError("请选择学生");
        }
        int attitude = call.integer("Attitude");
        int quality = call.integer("Quality");
        if (attitude < 1 || attitude > 5 || quality < 1 || quality > 5) {
            throw new ApiError("星级应为1到5星");
        }
        String term = GrowthGroup.termId(call);
        for (String id : ids) {
            JsonObject student = call.model().student(id);
            if (student == null) {
                throw new ApiError("学生不存在");
            }
            call.store().insert("ownEvaluations", Json.obj("StudentId", id, "ObjType", Math.max(1, call.integer("ObjType")),
                    "CommentType", 1, "Attitude", attitude, "Quality", quality, "Score", attitude + quality,
                    "CreateUserId", Json.str(user, "Id"), "CreateUserName", call.model().nameOf(user), "CreateTime", Dates.nowText(),
                    "TermId", term, "SchoolId", Json.str(student, "SchoolId"), "SchoolOrganizationId", Json.str(student, "ClassId")));
        }
        call.message("评价成功");
        return "评价成功";
    }

    /** OwnRequest {StudentId, ObjType, TermId} → the newest rating (OwnEvaluateBean), or none. */
    private Object evaluation(Call call) {
        return ratings(call, call.require("StudentId"), Math.max(1, call.integer("ObjType")), GrowthGroup.termId(call)).first();
    }

    private static JsonObject dutyView(Call call, JsonObject row) {
        JsonObject v = Json.copy(row);
        v.addProperty("StudentZP", call.url(Json.str(call.model().student(Json.str(row, "StudentId")), "ZP")));
        return v;
    }

    /**
     * OwnRequest {StudentId | ClassId, TermId} → the post declarations (OwnMsBean) of the student, else of
     * the class, else of the caller's classes, newest first.
     */
    private Object duties(Call call) {
        JsonObject user = call.requireUser();
        Query q = call.store().query("ownDuties").match(call, "TermId");
        if (call.given("StudentId")) {
            q.eq("StudentId", call.str("StudentId"));
        } else if (call.given("ClassId")) {
            q.eq("ClassId", call.str("ClassId"));
        } else {
            q.in("ClassId", call.model().classIdsOf(user));
        }
        return q.newestFirst("CreateTime").map(r -> dutyView(call, r));
    }

    /**
     * OwnRequest {Id, StudentId, TermId, DutyType, DutyName, DutyCount, Description}: a student declares a
     * post, or changes an own declaration not yet approved (it is then reviewed again).
     */
    private Object declare(Call call) {
        JsonObject user = call.requireUser();
        String studentId = call.str("StudentId", Json.str(user, "StudentId"));
        JsonObject student = call.model().student(studentId);
        if (student == null || !studentId.equals(Json.str(user, "StudentId"))) {
            throw new ApiError("只能申报自己的岗位");
        }
        String name = call.str("DutyName");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiError("请输入岗位名称");
        }
        if (call.integer("DutyCount") <= 0) {
            throw new ApiError("请输入服务次数");
        }
        JsonObject row;
        if (call.given("Id")) {
            row = call.store().byId("ownDuties", call.str("Id"));
            if (row == null || !studentId.equals(Json.str(row, "StudentId"))) {
                throw new ApiError("申报不存在");
            }
            if (Json.integer(row, "VerifyStatus") == 2) {
                throw new ApiError("已审核通过的申报不能修改");
            }
            call.message("修改成功");
        } else {
            row = call.store().insert("ownDuties", Json.obj("StudentId", studentId, "ClassId", Json.str(student, "ClassId"),
                    "SchoolId", Json.str(student, "SchoolId"), "TermId", GrowthGroup.termId(call),
                    "CreateUserId", Json.str(user, "Id"), "CreateUserName", Json.str(student, "XM")));
            call.message("提交成功");
        }
        row.addProperty("DutyType", call.integer("DutyType") == 2 ? 2 : 1);
        row.addProperty("DutyName", name.trim());
        row.addProperty("DutyCount", call.integer("DutyCount"));
        row.addProperty("Description", call.str("Description", ""));
        row.addProperty("CreateTime", Dates.nowText());
        row.addProperty("VerifyStatus", 1);
        row.remove("VerifiedTime");
        return dutyView(call, row);
    }

    /** OwnRequest {Id, VerifyStatus 2 approved / 3 rejected}: a teacher reviews an unreviewed declaration. */
    private Object review(Call call) {
        JsonObject user = teacher(call);
        JsonObject row = call.store().byId("ownDuties", call.require("Id"));
        if (row == null) {
            throw new ApiError("申报不存在");
        }
        int status = call.integer("VerifyStatus");
        if (status != 2 && status != 3) {
            throw new ApiError("审核状态错误");
        }
        if (Json.integer(row, "VerifyStatus") != 1) {
            throw new ApiError("该申报已审核");
        }
        row.addProperty("VerifyStatus", status);
        row.addProperty("VerifyUserId", Json.str(user, "Id"));
        row.addProperty("VerifiedTime", Dates.nowText());
        call.message("审核成功");
        return dutyView(call, row);
    }
}
