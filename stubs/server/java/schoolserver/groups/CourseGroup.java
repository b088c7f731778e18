/*
 * Stands in for: the school's backend server, group "course" (timetables) – see
 * schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonObject;

import java.util.List;

import schoolserver.Call;
import schoolserver.Group;
import schoolserver.Json;
import schoolserver.Model;
import schoolserver.Routes;

/**
 * Timetables (api/CourseTableApi for CourseTableFragment; the presenter lays the lessons out in a grid).
 * <p>
 * Table courseTables: Id, TermId, SchoolId, TeacherId, ClassId, CourseId, WeekDay (1 = Monday), Count
 * (lesson of the day). A lesson holds for every week of its term. Answers are CourseTableBean: CourseId,
 * CourseName, SchoolOrganizationId/Name (class), WeekDay, Count and the course's CourseForEvaluation
 * (2 = evaluated by teaching unit, else 1), AttendName, AttendCount (the units).
 */
public class CourseGroup implements Group {

    @Override
    public void register(Routes routes) {
        routes.post("v1/course/getCourseTables", this::teacherTable)
                .post("v1/course/getClassCourseTables", this::classTable)
                .post("v1/course/getCourseTableRecords", this::teacherTable);
    }

    /**
     * CourseTableRequest {TeacherId, TermId, WeekNo, ClassId (a scanned pupil's class, or the class to
     * evaluate), BeginDate, EndDate} → the teacher's lessons of the term (of that class when given).
     */
    private Object teacherTable(Call call) {
        return lessons(call, call.str("TeacherId"));
    }

    /** CourseTableRequest {ClassId, TermId, WeekNo} → the class's lessons of the term. */
    private Object classTable(Call call) {
        call.require("ClassId");
        return lessons(call, null);
    }

    private List<JsonObject> lessons(Call call, String teacherId) {
        String termId = GrowthGroup.termId(call);
        return call.store().query("courseTables")
                .eq("TermId", termId)
                .eq("TeacherId", teacherId)
                .match(call, "ClassId")
                .byNumber("Count")
                .map(row -> view(call.model(), row));
    }

    private static JsonObject view(Model m, JsonObject row) {
        JsonObject v = Json.copy(row);
        JsonObject course = m.course(Json.str(row, "CourseId"));
        JsonObject clazz = m.clazz(Json.str(row, "ClassId"));
        v.addProperty("CourseName", Json.str(course, "CourseName"));
        v.addProperty("SchoolOrganizationId", Json.str(row, "ClassId"));
        v.addProperty("SchoolOrganizationName", Json.str(clazz, "ClassName"));
        int byUnit = Json.integer(course, "CourseForEvaluation");
        v.addProperty("CourseForEvaluation", byUnit == 0 ? 1 : byUnit);
        v.addProperty("AttendName", Json.str(course, "AttendName", ""));
        v.addProperty("AttendCount", Json.integer(course, "AttendCount"));
        return v;
    }
}
