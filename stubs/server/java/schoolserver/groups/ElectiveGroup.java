/*
 * Stands in for: the school's backend server, group "elective" (选修课) – see schoolserver.SchoolServer.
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
import schoolserver.Query;
import schoolserver.Routes;

/**
 * Electives (api/ElectiveRepository): pupils choose and drop courses, a teacher sees the pupils of his
 * courses and removes one.
 * <p>
 * Tables: electives (Id, CurriculaName, TeacherId, TeacherName, ClassTime, Logo, PeopleNumber = places,
 * TermId, SchoolId) answered as ElectiveBean with SelectNumber and IsSelect (1 when the pupil chose it);
 * electiveMembers (Id, CurriculaId, StudentId, TermId, SchoolId, CreateTime) answered as ElectiveMember.
 */
public class ElectiveGroup implements Group {

    @Override
    public void register(Routes routes) {
        routes.post("v1/elective/getAvailableElectives", this::available)
                .post("v1/elective/submitElective", this::choose)
                .post("v1/elective/cancelElective", this::drop)
                .post("v1/elective/getElectiveList", this::teacherElectives)
                .post("v1/elective/getElectiveMembers", this::members)
                .post("v1/elective/removeMember", this::removeMember);
    }

    /** ElectiveRequest {SchoolId, TermId, StudentId} → the school's electives of the term, marked for the pupil. */
    private Object available(Call call) {
        String studentId = pupil(call);
        return electives(call).map(e -> view(call, e, studentId));
    }

    /** ElectiveRequest {CurriculaId, StudentId}: the pupil chooses a course that has places left. */
    private Object choose(Call call) {
        JsonObject elective = requireElective(call);
        String studentId = pupil(call);
        if (call.model().student(studentId) == null) {
            throw new ApiError("学生不存在");
        }
        if (member(call, Json.str(elective, "Id"), studentId) != null) {
            throw new ApiError("已选该课程");
        }
        int places = Json.integer(elective, "PeopleNumber");
        if (places > 0 && selected(call, Json.str(elective, "Id")) >= places) {
            throw new ApiError("该课程人数已满");
        }
        call.store().insert("electiveMembers", Json.obj("CurriculaId", Json.str(elective, "Id"), "StudentId", studentId,
                "TermId", Json.str(elective, "TermId"), "SchoolId", Json.str(elective, "SchoolId"), "CreateTime", Dates.nowText()));
        call.message("选课成功");
        return null;
    }

    /** ElectiveRequest {CurriculaId, StudentId}: the pupil drops a chosen course. */
    private Object drop(Call call) {
        JsonObject elective = requireElective(call);
        JsonObject m = member(call, Json.str(elective, "Id"), pupil(call));
        if (m == null) {
            throw new ApiError("未选该课程");
        }
        call.store().delete("electiveMembers", Json.str(m, "Id"));
        call.message("退选成功");
        return null;
    }

    /** ElectiveRequest {SchoolId, TermId} → the electives the caller teaches. */
    private Object teacherElectives(Call call) {
        String userId = Json.str(call.requireUser(), "Id");
        String teacherId = call.model().teacherIdOf(call.requireUser());
        return electives(call).filter(e -> userId.equals(Json.str(e, "TeacherId")) || (teacherId != null && teacherId.equals(Json.str(e, "TeacherId"))))
                .map(e -> view(call, e, null));
    }

    /** ElectiveRequest {CurriculaId} → the pupils who chose the course (ElectiveMember), in the order they chose. */
    private Object members(Call call) {
        String id = Json.str(requireElective(call), "Id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : call.store().query("electiveMembers").eq("CurriculaId", id).oldestFirst("CreateTime").list()) {
            JsonObject s = call.model().student(Json.str(m, "StudentId"));
            if (s == null) {
                continue;
            }
            JsonObject sv = call.model().studentView(s);
            out.add(Json.obj("Id", Json.str(m, "Id"), "StudentId", Json.str(s, "Id"), "StudentName", Json.str(s, "XM"),
                    "Photograph", Json.str(sv, "ZP"), "ClassName", Json.str(sv, "ClassName")));
        }
        return out;
    }

    /** ElectiveRequest {CurriculaId, StudentId}: the course's teacher removes a pupil. */
    private Object removeMember(Call call) {
        JsonObject elective = requireElective(call);
        String userId = Json.str(call.requireUser(), "Id");
        String teacherId = call.model().teacherIdOf(call.requireUser());
        String owner = Json.str(elective, "TeacherId");
        if (!owner.equals(userId) && !owner.equals(teacherId)) {
            throw new ApiError("只有任课教师可以移出学生");
        }
        JsonObject m = member(call, Json.str(elective, "Id"), call.require("StudentId"));
        if (m == null) {
            throw new ApiError("该学生未选这门课");
        }
        call.store().delete("electiveMembers", Json.str(m, "Id"));
        call.message("移出成功");
        return null;
    }

    private Query electives(Call call) {
        return call.store().query("electives").eq("SchoolId", call.schoolId()).match(call, "TermId");
    }

    private JsonObject view(Call call, JsonObject elective, String studentId) {
        JsonObject v = Json.copy(elective);
        String id = Json.str(elective, "Id");
        v.addProperty("Logo", call.url(Json.str(elective, "Logo")));
        v.addProperty("SelectNumber", selected(call, id));
        v.addProperty("IsSelect", studentId != null && member(call, id, studentId) != null ? 1 : 0);
        return v;
    }

    /** The request's StudentId, else the caller's pupil (a parent's child or the student). */
    private static String pupil(Call call) {
        String id = call.str("StudentId");
        return id != null ? id : Json.str(call.requireUser(), "StudentId");
    }

    private static JsonObject requireElective(Call call) {
        JsonObject e = call.store().byId("electives", call.require("CurriculaId"));
        if (e == null) {
            throw new ApiError("课程不存在");
        }
        return e;
    }

    private static int selected(Call call, String electiveId) {
        return call.store().query("electiveMembers").eq("CurriculaId", electiveId).count();
    }

    private static JsonObject member(Call call, String electiveId, String studentId) {
        return call.store().query("electiveMembers").eq("CurriculaId", electiveId).eq("StudentId", studentId).first();
    }
}
