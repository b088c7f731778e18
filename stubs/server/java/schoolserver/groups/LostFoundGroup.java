/*
 * Stands in for: the school's backend server, the lost-and-found part of group "growth" – see
 * schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonObject;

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
 * Lost and found (失物招领): pupils' reports of found things, reviewed by teachers
 * (api/ReturnMoneyRepository for ReturnMoneyFoundFragment/DetailFragment; the pupil's own list in
 * api/GrowthReportRequester.getReturnMoneyFound).
 * <p>
 * Table lostFound: Id, Content, CreateTime, StudentId, SchoolOrganizationId (class), TermId, SchoolId,
 * VerifyStatus (1 unreviewed, 2 passed, 3 not passed), VerifyUserId, VerifiedTime, VerifiedRemark,
 * AttachmentInfo {Path, ...}. Answers add StudentInfo (the pupil, see Model.studentView).
 */
public class LostFoundGroup implements Group {

    @Override
    public void register(Routes routes) {
        routes.post("v1/growth/getReturnMoneyFound_ReturnMoneyFoundRequest", this::list)
                .post("v1/growth/submitReturnMoney", this::review)
                .post("v1/growth/getReturnMoneyFound_GrowthReportRequest", this::pupilList);
    }

    /**
     * ReturnMoneyFoundRequest {TermId, VerifyStatus (0 = all), PagerInfo} → the reports of the caller's
     * school (a teacher sees those of all pupils; a parent/student those of the own child), newest first,
     * paged.
     */
    private Object list(Call call) {
        JsonObject user = call.requireUser();
        Model m = call.model();
        Query q = call.store().query("lostFound")
                .eq("SchoolId", m.schoolIdOf(user))
                .match(call, "TermId", "VerifyStatus");
        int type = m.userType(user);
        if (type == Model.PARENT || type == Model.STUDENT) {
            q.eq("StudentId", Json.str(user, "StudentId"));
        }
        List<JsonObject> rows = q.newestFirst("CreateTime").map(r -> view(call, r));
        return call.page(rows);
    }

    /**
     * GrowthReportRequest {StudentId, TermId, VerifyStatus, StartDate, EndDate, PagerInfo} → one pupil's
     * reports, newest first, paged.
     */
    private Object pupilList(Call call) {
        String studentId = call.str("StudentId");
        if (studentId == null) {
            studentId = Json.str(call.requireUser(), "StudentId");
        }
        List<JsonObject> rows = call.store().query("lostFound")
                .eq("StudentId", studentId)
                .match(call, "TermId", "VerifyStatus")
                .between("CreateTime", call.str("StartDate"), call.str("EndDate"))
                .newestFirst("CreateTime").map(r -> view(call, r));
        return call.page(rows);
    }

    /**
     * ReturnMoneyFoundRequest {Id, VerifyStatus 2 (passed) / 3 (not passed), VerifyUserId,
     * VerifiedRemark}: a teacher reviews an unreviewed report; a "not passed" needs a remark.
     */
    private Object review(Call call) {
        JsonObject row = call.store().byId("lostFound", call.require("Id"));
        if (row == null) {
            throw new ApiError("记录不存在");
        }
        int status = call.integer("VerifyStatus");
        if (status != 2 && status != 3) {
            throw new ApiError("审核状态错误");
        }
        if (Json.integer(row, "VerifyStatus") != 1) {
            throw new ApiError("该记录已审核");
        }
        if (status == 3 && !call.given("VerifiedRemark")) {
            throw new ApiError("请填写不通过的原因");
        }
        JsonObject reviewer = call.model().user(call.str("VerifyUserId"));
        if (reviewer == null) {
            reviewer = call.requireUser();
        }
        int type = call.model().userType(reviewer);
        if (type != Model.TEACHER && type != Model.ADMIN) {
            throw new ApiError("没有审核权限");
        }
        row.addProperty("VerifyStatus", status);
        row.addProperty("VerifyUserId", Json.str(reviewer, "Id"));
        row.addProperty("VerifyUserName", call.model().nameOf(reviewer));
        row.addProperty("VerifiedTime", Dates.nowText());
        row.addProperty("VerifiedRemark", call.str("VerifiedRemark", ""));
        call.message("审核成功");
        return "审核成功";
    }

    private static JsonObject view(Call call, JsonObject row) {
        JsonObject v = Json.copy(row);
        JsonObject student = call.model().student(Json.str(row, "StudentId"));
        if (student != null) {
            v.add("StudentInfo", call.model().studentView(student));
        }
        return v;
    }
}
