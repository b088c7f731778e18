/*
 * Stands in for: the school's backend server, group "weekly" (teachers' weekly reports) – see
 * schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
 * Weekly reports (周报) that teachers write for a week of the term, and the school's overview of them
 * (api/WeeklyApi, WeeklyRequestApi, WeeklyDetailApi, WeeklyStatisticsApi for the Weekly* fragments).
 * <p>
 * Table weeklies: Id, UserId, UserName, ShoolId (sic, as WeeklyBean reads it), SchoolName, CreateTime,
 * TermId, WeekNo, WeekTime (the week number as text), Title, Content, NoHtmlContent, DataSources,
 * ReadUserIds (who opened it). Answers add IsReadDetail: 1 while the caller has not opened the report
 * (the list marks these with its unread icon), 0 after getWeeklyDetail.
 */
public class WeeklyGroup implements Group {

    @Override
    public void register(Routes routes) {
        routes.post("v1/weekly/createWeekly", this::create)
                .post("v1/weekly/getWeeklys", this::own)
                .post("v1/weekly/deleteWeekly", this::delete)
                .post("v1/weekly/getWeeklyList", this::list)
                .post("v1/weekly/getWeeklyDetail", this::detail)
                .post("v1/weekly/getWeeklyStatistics", this::statistics);
    }

    /**
     * WeeklyCreateRequest {TermId, WeekNo, Title, Content} from a teacher → the stored WeeklyBean.
     */
    private Object create(Call call) {
        JsonObject user = call.requireUser();
        Model m = call.model();
        if (m.userType(user) != Model.TEACHER && m.userType(user) != Model.ADMIN) {
            throw new ApiError("只有教师可以写周记");
        }
        String title = call.str("Title");
        if (title == null || title.trim().isEmpty()) {
            throw new ApiError("请输入周记标题");
        }
        String content = call.str("Content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError("请输入周记内容");
        }
        int weekNo = call.integer("WeekNo");
        if (weekNo <= 0) {
            throw new ApiError("请选择周次");
        }
        String schoolId = m.schoolIdOf(user);
        JsonObject row = new JsonObject();
        row.addProperty("UserId", Json.str(user, "Id"));
        row.addProperty("UserName", m.nameOf(user));
        row.addProperty("ShoolId", schoolId);
        row.addProperty("SchoolName", Json.str(m.school(schoolId), "Name"));
        row.addProperty("CreateTime", Dates.nowText());
        row.addProperty("TermId", call.str("TermId", Json.str(m.currentTerm(schoolId), "Id")));
        row.addProperty("WeekNo", weekNo);
        row.addProperty("WeekTime", String.valueOf(weekNo));
        row.addProperty("Title", title.trim());
        row.addProperty("Content", content);
        row.addProperty("NoHtmlContent", content.replaceAll("<[^>]*>", ""));
        row.addProperty("DataSources", 1);
        row.add("ReadUserIds", new JsonArray());
        call.store().insert("weeklies", row);
        call.message("保存成功");
        return view(row, user);
    }

    /**
     * WeeklyRequest {UserId (default the caller), TermId, WeekNo} → that teacher's reports, newest
     * first (paged when PagerInfo is sent).
     */
    private Object own(Call call) {
        JsonObject user = call.requireUser();
        String userId = call.str("UserId", Json.str(user, "Id"));
        List<JsonObject> rows = call.store().query("weeklies").eq("UserId", userId)
                .match(call, "TermId", "WeekNo")
                .newestFirst("CreateTime").map(r -> view(r, user));
        return call.page(rows);
    }

    /** WeeklyRequest {Id}: the writer deletes a report. */
    private Object delete(Call call) {
        JsonObject user = call.requireUser();
        JsonObject row = call.store().byId("weeklies", call.require("Id"));
        if (row == null) {
            throw new ApiError("周记不存在");
        }
        if (!Json.str(user, "Id").equals(Json.str(row, "UserId"))) {
            throw new ApiError("只能删除自己的周记");
        }
        call.store().delete("weeklies", Json.str(row, "Id"));
        call.message("删除成功");
        return "删除成功";
    }

    /**
     * WeeklyRequest {TermId, WeekNo, SearchName (title, content or writer)} → the reports of the
     * caller's school, newest first, paged, with IsReadDetail for the caller.
     */
    private Object list(Call call) {
        JsonObject user = call.requireUser();
        List<JsonObject> rows = school(call, user)
                .match(call, "TermId", "WeekNo")
                .search(call.str("SearchName"), "Title", "NoHtmlContent", "UserName")
                .newestFirst("CreateTime").map(r -> view(r, user));
        return call.page(rows);
    }

    /** WeeklyRequest {Id} → the report; the caller has now read it. */
    private Object detail(Call call) {
        JsonObject user = call.requireUser();
        JsonObject row = call.store().byId("weeklies", call.require("Id"));
        if (row == null) {
            throw new ApiError("周记不存在");
        }
        if (!Json.strings(row, "ReadUserIds").contains(Json.str(user, "Id"))) {
            JsonArray readers = Json.array(row, "ReadUserIds");
            readers.add(Json.str(user, "Id"));
            row.add("ReadUserIds", readers);
        }
        return view(row, user);
    }

    /**
     * WeeklyRequest {TermId, WeekNo} → WeeklyStatistics: WeekCount (reports of the week), TermCount
     * (of the term), TeacherInfoList (the school's teachers who wrote one that week, UserInfo keys Id,
     * XM, GH, ZP), NouploadTeacherInfoList (those who did not) and NotSubmitCount (their number).
     */
    private Object statistics(Call call) {
        JsonObject user = call.requireUser();
        Model m = call.model();
        String termId = call.str("TermId", Json.str(m.currentTerm(m.schoolIdOf(user)), "Id"));
        int weekNo = call.integer("WeekNo");
        List<JsonObject> ofWeek = school(call, user).eq("TermId", termId).eq("WeekNo", weekNo).list();
        Set<String> writers = new LinkedHashSet<>();
        for (JsonObject r : ofWeek) {
            writers.add(Json.str(r, "UserId"));
        }
        List<JsonObject> submitted = new ArrayList<>();
        List<JsonObject> missing = new ArrayList<>();
        for (JsonObject teacher : m.teachersOf(m.schoolIdOf(user))) {
            JsonObject info = Json.pick(m.teacherView(teacher), "Id", "XM", "GH", "XBM", "ZP");
            (writers.contains(Json.str(teacher, "Id")) ? submitted : missing).add(info);
        }
        JsonObject v = new JsonObject();
        v.addProperty("WeekCount", ofWeek.size());
        v.addProperty("TermCount", school(call, user).eq("TermId", termId).count());
        v.addProperty("NotSubmitCount", missing.size());
        v.add("TeacherInfoList", Json.arrayOf(submitted));
        v.add("NouploadTeacherInfoList", Json.arrayOf(missing));
        return v;
    }

    private static Query school(Call call, JsonObject user) {
        return call.store().query("weeklies").eq("ShoolId", call.model().schoolIdOf(user));
    }

    /** The report as WeeklyBean reads it, with IsReadDetail for the caller. */
    private static JsonObject view(JsonObject row, JsonObject user) {
        JsonObject v = Json.copy(row);
        v.remove("ReadUserIds");
        boolean read = Json.strings(row, "ReadUserIds").contains(Json.str(user, "Id"));
        v.addProperty("IsReadDetail", read ? 0 : 1);
        return v;
    }
}
