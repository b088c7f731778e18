/*
 * Stands in for: the school's backend server, group "exam" (exams and scores) – see
 * schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import schoolserver.ApiError;
import schoolserver.Call;
import schoolserver.Group;
import schoolserver.Json;
import schoolserver.Model;
import schoolserver.Routes;

/**
 * Exams and scores (api/GradeApi for GradeManageActivity and SelectGradeActivity, api/ExaminationApi for
 * ExaminationListActivity).
 * <p>
 * Table exams: Id, ExamName, TermId, SchoolId, GradeIds, CourseIds, InputUserIds (teachers who enter the
 * scores), KSXZM, InputBeginTime, CJLRSJ, CreateUserId, CreateUserName, CreateTime. Table examScores: Id,
 * ExamId, StudentId, CourseId, Score. Totals and ranks are computed (ranks 1, 2, 2, 4 for equal scores).
 */
public class ExamGroup implements Group {

    @Override
    public void register(Routes routes) {
        routes.post("v1/exam/a_GradeRequest", this::exams)
                .post("v1/exam/b_GradeRequest", this::grades)
                .post("v1/exam/c_GradeRequest", this::courses)
                .post("v1/exam/d_GradeRequest", this::totalRank)
                .post("v1/exam/e_GradeRequest", this::courseRank)
                .post("v1/exam/getExaminations", this::inputExams);
    }

    /**
     * GradeRequest {TermId, NodeType "school", AreaOrSchoolId} → the school's exams of the term
     * (GradeManageBean, with AreaSchoolName, GradeHierarchys1 = grade names, CourseNames), newest first.
     */
    private Object exams(Call call) {
        String schoolId = call.schoolId();
        return call.store().query("exams")
                .eq("SchoolId", schoolId)
                .match(call, "TermId")
                .newestFirst("CreateTime")
                .map(e -> examView(call, e));
    }

    /** MyAidesRequest {TermId} → the exams of the term whose scores the calling teacher enters. */
    private Object inputExams(Call call) {
        JsonObject user = call.requireUser();
        Model m = call.model();
        String teacherId = m.teacherIdOf(user);
        return call.store().query("exams")
                .eq("SchoolId", m.schoolIdOf(user))
                .match(call, "TermId")
                .filter(e -> m.userType(user) == Model.ADMIN || Json.strings(e, "InputUserIds").contains(teacherId))
                .newestFirst("CreateTime")
                .map(e -> Json.pick(e, "Id", "ExamName", "TermId"));
    }

    /** GradeRequest {ExaminationsId} → the grades that sat the exam (GradeId, GradeName). */
    private Object grades(Call call) {
        JsonObject exam = exam(call);
        List<JsonObject> out = new ArrayList<>();
        for (String gradeId : Json.strings(exam, "GradeIds")) {
            out.add(Json.obj("GradeId", gradeId, "GradeName", Json.str(call.model().grade(gradeId), "GradeName")));
        }
        return out;
    }

    /** GradeRequest {ExaminationsId, GradeId} → the exam's courses (NoticeSelectFlexBean: Id, CourseId, CourseName). */
    private Object courses(Call call) {
        JsonObject exam = exam(call);
        List<JsonObject> out = new ArrayList<>();
        for (String courseId : Json.strings(exam, "CourseIds")) {
            out.add(Json.obj("Id", courseId, "CourseId", courseId,
                    "CourseName", Json.str(call.model().course(courseId), "CourseName"),
                    "ExaminationsId", Json.str(exam, "Id")));
        }
        return out;
    }

    /** GradeRequest {ExaminationsId, GradeId} → each pupil's total with grade and class rank, best first. */
    private Object totalRank(Call call) {
        return rank(call, null);
    }

    /** GradeRequest {ExaminationsId, GradeId, CourseId} → each pupil's score in the course, ranked. */
    private Object courseRank(Call call) {
        return rank(call, call.require("CourseId"));
    }

    /** SelectGradeBean rows of the grade's pupils who have scores (of the course, or all courses summed). */
    private List<JsonObject> rank(Call call, String courseId) {
        JsonObject exam = exam(call);
        Model m = call.model();
        String gradeId = call.str("GradeId");
        Map<String, Double> totals = new HashMap<>();
        for (JsonObject s : call.store().query("examScores").eq("ExamId", Json.str(exam, "Id")).eq("CourseId", courseId).list()) {
            totals.merge(Json.str(s, "StudentId"), Json.number(s, "Score"), Double::sum);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Double> t : totals.entrySet()) {
            JsonObject student = m.student(t.getKey());
            JsonObject clazz = student == null ? null : m.clazz(Json.str(student, "ClassId"));
            if (clazz == null || (gradeId != null && !gradeId.equals(Json.str(clazz, "GradeId")))) {
                continue;
            }
            rows.add(Json.obj("StudentId", Json.str(student, "Id"),
                    "StudentName", Json.str(student, "XM"),
                    "StudentNum", Json.str(student, "XH"),
                    "ZP", call.url(Json.str(student, "ZP")),
                    "ClassId", Json.str(clazz, "Id"),
                    "ClassName", Json.str(clazz, "ClassName"),
                    "TotalScore", t.getValue()));
        }
        rows.sort(Comparator.comparingDouble((JsonObject r) -> -Json.number(r, "TotalScore"))
                .thenComparing(r -> Json.str(r, "StudentNum", "")));
        for (JsonObject r : rows) {
            int gradeRank = 1;
            int classRank = 1;
            for (JsonObject other : rows) {
                if (Json.number(other, "TotalScore") > Json.number(r, "TotalScore")) {
                    gradeRank++;
                    if (Json.str(other, "ClassId").equals(Json.str(r, "ClassId"))) {
                        classRank++;
                    }
                }
            }
            r.addProperty("GradeRank", gradeRank);
            r.addProperty("ClassRank", classRank);
        }
        return rows;
    }

    private static JsonObject exam(Call call) {
        JsonObject exam = call.store().byId("exams", call.require("ExaminationsId"));
        if (exam == null) {
            throw new ApiError("考试不存在");
        }
        return exam;
    }

    private static JsonObject examView(Call call, JsonObject exam) {
        Model m = call.model();
        JsonObject v = Json.copy(exam);
        v.addProperty("XQM", Json.str(exam, "TermId"));
        v.addProperty("AreaSchoolId", Json.str(exam, "SchoolId"));
        v.addProperty("AreaSchoolName", Json.str(m.school(Json.str(exam, "SchoolId")), "Name"));
        List<String> grades = new ArrayList<>();
        for (String id : Json.strings(exam, "GradeIds")) {
            grades.add(Json.str(m.grade(id), "GradeName"));
        }
        List<String> courses = new ArrayList<>();
        for (String id : Json.strings(exam, "CourseIds")) {
            courses.add(Json.str(m.course(id), "CourseName"));
        }
        v.addProperty("GradeHierarchys", String.join(",", Json.strings(exam, "GradeIds")));
        v.addProperty("GradeHierarchys1", String.join(",", grades));
        v.addProperty("CourseIds", String.join(",", Json.strings(exam, "CourseIds")));
        v.addProperty("CourseNames", String.join(",", courses));
        v.addProperty("InputUserIds", String.join(",", Json.strings(exam, "InputUserIds")));
        v.remove("GradeIds");
        return v;
    }
}
