/*
 * Stands in for: the school's backend server, group "fse" (family-school education) – see
 * schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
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
 * Family-school education (家校共育): growth plans a teacher sets for a class or a parent sets for the own
 * child ("饭后洗碗" from BeginDate to EndDate); the child's family checks in every day (api/FseApi,
 * api/PlanApi for FamilySchoolEducationActivity, FamilySchoolHistroyActivity, AddPlanActivity).
 * <p>
 * Tables: fsePlans (Id, ActivityName, PlanTypeId, ClassId, StudentId = the one child of a parent's plan,
 * SchoolId, TermId, BeginDate, EndDate, CreateUserId, CreateUserName, CreateTime), fseRecords (Id,
 * ActivityId = plan, StudentId, RecordDate, RecordStatus 1 done), planTypes (Id, TypeName, SchoolId,
 * OrderNumber). Counts are computed from the records: a plan day without a record before today is a
 * lag.
 */
public class FseGroup implements Group {

    @Override
    public void register(Routes routes) {
        routes.post("v1/fse/getFseList", this::plans)
                .post("v1/fse/getFseListByParent", this::childPlans)
                .post("v1/fse/getFseSummary", this::checkIn)
                .post("v1/fse/getFseText", this::delete)
                .post("v1/fse/getPlanTypes", this::planTypes)
                .post("v1/fse/addPlan", this::addPlan)
                .post("v1/fse/addParentPlan", this::addParentPlan);
    }

    // ---- plans and their counts ----

    /** The students a plan is for: the child of a parent's plan, else the class. */
    private static List<String> targets(Call call, JsonObject plan) {
        List<String> ids = new ArrayList<>();
        String child = Json.str(plan, "StudentId");
        if (child != null) {
            ids.add(child);
        } else {
            for (JsonObject s : call.model().studentsOfClass(Json.str(plan, "ClassId"))) {
                ids.add(Json.str(s, "Id"));
            }
        }
        return ids;
    }

    private static boolean isFor(Call call, JsonObject plan, JsonObject student) {
        String child = Json.str(plan, "StudentId");
        return child != null ? child.equals(Json.str(student, "Id"))
                : Json.str(student, "ClassId") != null && Json.str(student, "ClassId").equals(Json.str(plan, "ClassId"));
    }

    /** The plan's days from BeginDate to EndDate. */
    private static List<LocalDate> days(JsonObject plan) {
        List<LocalDate> days = new ArrayList<>();
        LocalDate begin = Dates.day(Json.str(plan, "BeginDate"));
        LocalDate end = Dates.day(Json.str(plan, "EndDate"));
        if (begin == null || end == null) {
            return days;
        }
        for (LocalDate d = begin; !d.isAfter(end); d = d.plusDays(1)) {
            days.add(d);
        }
        return days;
    }

    private static List<JsonObject> records(Call call, JsonObject plan, String studentId) {
        return call.store().query("fseRecords").eq("ActivityId", Json.str(plan, "Id")).eq("StudentId", studentId).list();
    }

    private static boolean doneOn(List<JsonObject> records, LocalDate day) {
        for (JsonObject r : records) {
            if (day.equals(Dates.day(Json.str(r, "RecordDate")))) {
                return true;
            }
        }
        return false;
    }

    /** The plan days before today without a record. */
    private static int missed(Call call, JsonObject plan, String studentId) {
        List<JsonObject> records = records(call, plan, studentId);
        int n = 0;
        for (LocalDate d : days(plan)) {
            if (d.isBefore(Dates.today()) && !doneOn(records, d)) {
                n++;
            }
        }
        return n;
    }

    /**
     * FseRequest {TermId, ClassId, StudentId, UserId} → the plans (FseListBean) of the class (ClassId, else
     * the student's class, else the caller's classes), newest first: TotalCount students, FinishedCount
     * those checked in today, NotFinishedCount the others, LagCount those who missed a day before today.
     * With StudentId, only the plans for that student.
     */
    private Object plans(Call call) {
        JsonObject user = call.requireUser();
        Model m = call.model();
        JsonObject student = m.student(call.str("StudentId"));
        Query q = call.store().query("fsePlans").match(call, "TermId");
        if (student != null) {
            q.filter(p -> isFor(call, p, student));
        } else if (call.given("ClassId")) {
            q.eq("ClassId", call.str("ClassId"));
        } else {
            q.in("ClassId", m.classIdsOf(user));
        }
        return q.newestFirst("CreateTime").map(p -> {
            List<String> targets = targets(call, p);
            int finished = 0;
            int lag = 0;
            for (String id : targets) {
                if (doneOn(records(call, p, id), Dates.today())) {
                    finished++;
                }
                if (missed(call, p, id) > 0) {
                    lag++;
                }
            }
            return Json.obj("Id", Json.str(p, "Id"), "ActivityName", Json.str(p, "ActivityName"),
                    "CreateUserName", Json.str(p, "CreateUserName"), "TotalCount", targets.size(),
                    "FinishedCount", finished, "NotFinishedCount", targets.size() - finished, "LagCount", lag);
        });
    }

    /**
     * FseRequest {TermId, StudentId} → the plans for the student (FseListbyParentBean), newest first:
     * TotalCount plan days, FinishedCount days checked in, LagCount days missed before today,
     * RecordStatus 1 checked in today / 2 not yet.
     */
    private Object childPlans(Call call) {
        JsonObject student = child(call);
        return call.store().query("fsePlans").match(call, "TermId").filter(p -> isFor(call, p, student))
                .newestFirst("CreateTime").map(p -> {
                    String sid = Json.str(student, "Id");
                    List<JsonObject> records = records(call, p, sid);
                    return Json.obj("Id", Json.str(p, "Id"), "ActivityName", Json.str(p, "ActivityName"),
                            "CreateUserName", Json.str(p, "CreateUserName"), "BeginDate", Json.str(p, "BeginDate"),
                            "TotalCount", days(p).size(), "FinishedCount", records.size(), "LagCount", missed(call, p, sid),
                            "RecordStatus", doneOn(records, Dates.today()) ? 1 : 2);
                });
    }

    /** The student of the request (StudentId), else the caller's child. */
    private static JsonObject child(Call call) {
        String id = call.str("StudentId");
        if (id == null) {
            id = Json.str(call.requireUser(), "StudentId");
        }
        JsonObject student = call.model().student(id);
        if (student == null) {
            throw new ApiError("学生不存在");
        }
        return student;
    }

    /** FseRequest {Id, StudentId}: the child checks in today (once a day, only within the plan's days). */
    private Object checkIn(Call call) {
        JsonObject plan = plan(call);
        JsonObject student = child(call);
        if (!isFor(call, plan, student)) {
            throw new ApiError("该计划不属于该学生");
        }
        LocalDate today = Dates.today();
        List<LocalDate> days = days(plan);
        if (days.isEmpty() || today.isBefore(days.get(0))) {
            throw new ApiError("计划未开始");
        }
        if (today.isAfter(days.get(days.size() - 1))) {
            throw new ApiError("计划已结束");
        }
        String sid = Json.str(student, "Id");
        if (doneOn(records(call, plan, sid), today)) {
            throw new ApiError("今日已完成");
        }
        JsonObject record = Json.obj("ActivityId", Json.str(plan, "Id"), "StudentId", sid,
                "RecordDate", Dates.nowText(), "RecordStatus", 1, "CreateTime", Dates.nowText());
        call.store().insert("fseRecords", record);
        call.message("打卡成功");
        return "打卡成功";
    }

    /** FseRequest {Id}: the plan's author or a teacher deletes the plan with its records. */
    private Object delete(Call call) {
        JsonObject plan = plan(call);
        JsonObject user = call.requireUser();
        int type = call.model().userType(user);
        if (type != Model.TEACHER && type != Model.ADMIN && !Json.str(user, "Id").equals(Json.str(plan, "CreateUserId"))) {
            throw new ApiError("没有删除权限");
        }
        for (JsonObject r : call.store().query("fseRecords").eq("ActivityId", Json.str(plan, "Id")).list()) {
            call.store().delete("fseRecords", Json.str(r, "Id"));
        }
        call.store().delete("fsePlans", Json.str(plan, "Id"));
        call.message("删除成功");
        return "删除成功";
    }

    private static JsonObject plan(Call call) {
        JsonObject plan = call.store().byId("fsePlans", call.require("Id"));
        if (plan == null) {
            throw new ApiError("计划不存在");
        }
        return plan;
    }

    // ---- adding plans ----

    /** AddPlanRequest {TermId} → the school's plan types (FamilyTypeBean: Id, TypeName). */
    private Object planTypes(Call call) {
        return call.store().query("planTypes").eq("SchoolId", call.schoolId()).byNumber("OrderNumber")
                .map(t -> Json.pick(t, "Id", "TypeName"));
    }

    /** A plan from AddPlanRequest {TermId, ActivityName, PlanTypeId, BeginDate, EndDate}, checked. */
    private static JsonObject newPlan(Call call, JsonObject author) {
        String name = call.str("ActivityName");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiError("请输入计划名称");
        }
        if (call.store().byId("planTypes", call.str("PlanTypeId")) == null) {
            throw new ApiError("请选择计划类型");
        }
        LocalDateTime begin = Dates.parse(call.str("BeginDate"));
        LocalDateTime end = Dates.parse(call.str("EndDate"));
        if (begin == null || end == null) {
            throw new ApiError("请选择计划日期");
        }
        if (end.isBefore(begin)) {
            throw new ApiError("结束日期不能早于开始日期");
        }
        return Json.obj("ActivityName", name.trim(), "PlanTypeId", call.str("PlanTypeId"),
                "SchoolId", call.model().schoolIdOf(author), "TermId", GrowthGroup.termId(call),
                "BeginDate", Dates.format(begin), "EndDate", Dates.format(end),
                "CreateUserId", Json.str(author, "Id"), "CreateUserName", call.model().nameOf(author), "CreateTime", Dates.nowText());
    }

    /** A teacher's plan for a class (ClassId, else his main class). */
    private Object addPlan(Call call) {
        JsonObject user = call.requireUser();
        int type = call.model().userType(user);
        if (type != Model.TEACHER && type != Model.ADMIN) {
            throw new ApiError("只有教师可以为班级发起计划");
        }
        String classId = MemberGroup.classOf(call);
        JsonObject plan = newPlan(call, user);
        plan.addProperty("ClassId", classId);
        call.store().insert("fsePlans", plan);
        call.message("添加成功");
        return "添加成功";
    }

    /** A parent's plan for the own child; answers the child's record of it (FseListbyActivityBean). */
    private Object addParentPlan(Call call) {
        JsonObject user = call.requireUser();
        JsonObject student = child(call);
        JsonObject plan = newPlan(call, user);
        plan.addProperty("ClassId", Json.str(student, "ClassId"));
        plan.addProperty("StudentId", Json.str(student, "Id"));
        call.store().insert("fsePlans", plan);
        call.message("添加成功");
        JsonObject record = Json.obj("BeginDate", Json.str(plan, "BeginDate"), "EndDate", Json.str(plan, "EndDate"),
                "RecordStatus", 2);
        record.add("StudentInfo", call.model().studentView(student));
        return record;
    }
}
