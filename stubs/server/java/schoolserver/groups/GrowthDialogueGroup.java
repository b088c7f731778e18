/*
 * Stands in for: the school's backend server, the growth dialogue part of group "growth" – see
 * schoolserver.SchoolServer.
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
 * Growth dialogue (成长对话): comments on a student for a term – CommentType 1 the head teacher's comment
 * (评语), 4 the student's self evaluation (自评), any other type a classmate's (互评); CommentPeriodType 3
 * marks a whole-year comment (api/GrowthDialogueApi for GrowthDialogueActivity and its fragments).
 * <p>
 * Table growthComments: Id, Evaluated (student), CommentType, CommentPeriodType, CommentContent,
 * CreateUserId, CreateUserName, CreateTime, TermId, SchoolId, SchoolOrganizationId (class). GrowthGroup
 * shows the newest ones in the growth report.
 */
public class GrowthDialogueGroup implements Group {

    @Override
    public void register(Routes routes) {
        routes.post("v1/growth/a_GrowthDialogueRequest", this::students)
                .post("v1/growth/b_GrowthDialogueRequest", this::detail)
                .post("v1/growth/a_GrowthDialogueCreateRequest", this::save);
    }

    /**
     * GrowthDialogueRequest {TermId, CommentType} → the students the caller may see (GrowthDialogueStudent:
     * StudentId, XM, ZP, IsComment, IsOwn). A teacher gets the students of his classes, IsComment 2 when
     * the student already has a comment of that type; a student or parent gets the classmates of the
     * child, IsComment 2 when the caller has already commented on them, IsOwn 1 for the child.
     */
    private Object students(Call call) {
        JsonObject user = call.requireUser();
        Model m = call.model();
        String term = GrowthGroup.termId(call);
        int type = call.integer("CommentType");
        boolean teacher = m.userType(user) == Model.TEACHER || m.userType(user) == Model.ADMIN;
        String own = Json.str(user, "StudentId");
        List<JsonObject> list = new ArrayList<>();
        for (String classId : m.classIdsOf(user)) {
            for (JsonObject s : m.studentsOfClass(classId)) {
                String sid = Json.str(s, "Id");
                Query q = comments(call, sid, term, type);
                if (!teacher && type != GrowthGroup.SELF_COMMENT) {
                    q.eq("CreateUserId", Json.str(user, "Id"));
                }
                list.add(Json.obj("StudentId", sid, "XM", Json.str(s, "XM"), "ZP", call.url(Json.str(s, "ZP")),
                        "IsComment", q.count() == 0 ? 1 : 2, "IsOwn", sid.equals(own) ? 1 : 0));
            }
        }
        return list;
    }

    /** The comments of a kind on a student in a term (peer: every type but teacher and self). */
    static Query comments(Call call, String studentId, String term, int type) {
        return call.store().query("growthComments").eq("Evaluated", studentId).eq("TermId", term)
                .filter(r -> isPeer(type) ? isPeer(Json.integer(r, "CommentType")) : Json.integer(r, "CommentType") == type);
    }

    static boolean isPeer(int type) {
        return type != GrowthGroup.TEACHER_COMMENT && type != GrowthGroup.SELF_COMMENT;
    }

    /**
     * GrowthDialogueRequest {TermId, StudentId, CommentType, CommentPeriodType} → the newest such comment
     * (a peer comment of the caller first), or none.
     */
    private Object detail(Call call) {
        String studentId = call.require("StudentId");
        int type = call.integer("CommentType");
        boolean year = call.integer("CommentPeriodType") == 3;
        List<JsonObject> rows = comments(call, studentId, GrowthGroup.termId(call), type)
                .filter(r -> (Json.integer(r, "CommentPeriodType") == 3) == year).newestFirst("CreateTime").list();
        JsonObject user = call.currentUser();
        if (isPeer(type) && user != null) {
            for (JsonObject r : rows) {
                if (Json.str(user, "Id").equals(Json.str(r, "CreateUserId"))) {
                    return r;
                }
            }
        }
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * GrowthDialogueCreateRequest: with Id, changes that comment's CommentContent; otherwise stores
     * StudentCommentInfo (CommentContent, Evaluated, CommentType, CommentPeriodType, CreateUserId,
     * CreateUserName, SchoolId, SchoolOrganizationId, TermId) – a second comment of the same author, kind
     * and period on the same student replaces the first. Answers the saved comment.
     */
    private Object save(Call call) {
        JsonObject row;
        if (call.given("Id")) {
            row = call.store().byId("growthComments", call.str("Id"));
            if (row == null) {
                throw new ApiError("评价不存在");
            }
            String content = call.str("CommentContent");
            if (content == null) {
                throw new ApiError("请输入评价内容");
            }
            row.addProperty("CommentContent", content);
            row.addProperty("CreateTime", Dates.nowText());
            call.message("修改成功");
            return row;
        }
        JsonObject info = call.obj("StudentCommentInfo");
        if (info == null || Json.str(info, "Evaluated") == null) {
            throw new ApiError("缺少评价对象");
        }
        String content = Json.str(info, "CommentContent");
        if (content == null) {
            throw new ApiError("请输入评价内容");
        }
        JsonObject author = call.model().user(Json.str(info, "CreateUserId"));
        if (author == null) {
            author = call.requireUser();
        }
        String student = Json.str(info, "Evaluated");
        int type = Json.integer(info, "CommentType");
        int period = Json.integer(info, "CommentPeriodType");
        String term = Json.str(info, "TermId", GrowthGroup.termId(call));
        if (call.model().student(student) == null) {
            throw new ApiError("学生不存在");
        }
        String authorId = Json.str(author, "Id");
        row = call.store().query("growthComments").eq("Evaluated", student).eq("TermId", term)
                .eq("CommentType", type).eq("CreateUserId", authorId)
                .filter(r -> Json.integer(r, "CommentPeriodType") == period).first();
        if (row == null) {
            row = new JsonObject();
            row.addProperty("Evaluated", student);
            row.addProperty("CommentType", type);
            row.addProperty("CommentPeriodType", period);
            row.addProperty("CreateUserId", authorId);
            row.addProperty("CreateUserName", Json.str(info, "CreateUserName", call.model().nameOf(author)));
            row.addProperty("TermId", term);
            row.addProperty("SchoolId", Json.str(info, "SchoolId", call.model().schoolIdOf(author)));
            row.addProperty("SchoolOrganizationId", Json.str(info, "SchoolOrganizationId",
                    Json.str(call.model().student(student), "ClassId")));
            call.store().insert("growthComments", row);
        }
        row.addProperty("CommentContent", content);
        row.addProperty("CreateTime", Dates.nowText());
        call.message("评价成功");
        return row;
    }
}
