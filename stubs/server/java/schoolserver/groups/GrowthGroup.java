/*
 * Stands in for: the school's backend server, the student growth report part of group "growth" – see
 * schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import schoolserver.Call;
import schoolserver.Dates;
import schoolserver.Group;
import schoolserver.Json;
import schoolserver.Query;
import schoolserver.Routes;

/**
 * The growth report of one student in one term (api/GrowthReportRequester for the ui/growthReport
 * screens). Every answer is computed from stored records of the student, the class and the grade:
 * <ul>
 * <li>growthComments (Evaluated, CommentType 1 teacher / 4 self / other peer, CommentContent, CreateTime,
 * TermId; written by the growth dialogue, see GrowthDialogueGroup),</li>
 * <li>evaluations (ObjectId, ActivityType 1 classroom / 2 moral, IndexId, CourseId, EvaluationNumber =
 * points, EvaluationTime, TermId) with indexes (tree by LSZB),</li>
 * <li>courseScores (StudentId, CourseId, TermId, Kind "qm" end of term / "zh" composite, Score),</li>
 * <li>pleasureScores (StudentId, TermId, ItemId, ItemName, OrderNumber, Score),</li>
 * <li>themeScores (StudentId, ActivityId = theme, TermId, Score), practiceScores (StudentId,
 * ActivityName, TermId, Score), ownEvaluations (自主管理, see OwnGroup), ownDuties (岗位, VerifyStatus 2 =
 * approved), prizes (MemberId, TitleStatus 2 = passed, Score),</li>
 * <li>stars + growthSystems (labels), readRecords / sportRecords (minutes), readAssessments (reading
 * ability per week), physicalTests (TestDate, Height, Weight, VitalCapacity, Run50, SitReach, RopeSkip,
 * BMIScore, VitalCapacityScore, QualityScore).</li>
 * </ul>
 * Requests are GrowthReportRequest {StudentId / MemberId, TermId, SchoolId, ClassId, CourseId, Score,
 * YXType, JFXType, WeekNo, PagerInfo}; a missing student means the caller's own child, a missing term
 * the current one.
 */
public class GrowthGroup implements Group {

    static final int TEACHER_COMMENT = 1;
    static final int SELF_COMMENT = 4;

    @Override
    public void register(Routes routes) {
        routes.post("v1/growth/getGrowthReport", this::growthReport)
                .post("v1/growth/getGrowthReportPhysique", this::physique)
                .post("v1/growth/getPleasure", this::pleasure)
                .post("v1/growth/getStudyReport", this::study)
                .post("v1/growth/getStudyReportDetail", this::studyDetail)
                .post("v1/growth/getBehaviors", this::behaviors)
                .post("v1/growth/getBehaviorDetail", this::behaviorDetail)
                .post("v1/growth/getReadReport", this::readReport)
                .post("v1/growth/getReadReportDetail", this::readReportOfGrade)
                .post("v1/growth/getSoundMind", this::soundMind)
                .post("v1/growth/getSoundMindForm", this::soundMindForm)
                .post("v1/growth/getSoundMindEnginery", this::soundMindEnginery)
                .post("v1/growth/getSoundMindAnalyze", this::soundMindAnalyze)
                .post("v1/growth/getSoundMindReport", this::soundMindReport)
                .post("v1/growth/getLabels", this::labels)
                .post("v1/growth/getLabelSummary", this::labelRecords);
    }

    // ---- who and when ----

    /** The student asked for (StudentId, MemberId), else the caller's child; may be null. */
    static JsonObject student(Call call) {
        String id = call.first("StudentId", "MemberId");
        if (id == null && call.currentUser() != null) {
            id = Json.str(call.currentUser(), "StudentId");
        }
        return call.model().student(id);
    }

    static String studentId(Call call) {
        JsonObject s = student(call);
        return s == null ? call.first("StudentId", "MemberId") : Json.str(s, "Id");
    }

    /** The term asked for, else the current term of the school. */
    static String termId(Call call) {
        String id = call.str("TermId");
        if (id == null) {
            JsonObject term = call.model().currentTerm(call.schoolId());
            id = Json.str(term, "Id");
        }
        return id;
    }

    static List<String> classmates(Call call, JsonObject student) {
        List<String> ids = new ArrayList<>();
        if (student != null) {
            for (JsonObject s : call.model().studentsOfClass(Json.str(student, "ClassId"))) {
                ids.add(Json.str(s, "Id"));
            }
        }
        return ids;
    }

    /** The students of the student's grade (all classes of the grade). */
    static List<String> gradeMates(Call call, JsonObject student) {
        List<String> ids = new ArrayList<>();
        if (student == null) {
            return ids;
        }
        JsonObject clazz = call.model().clazz(Json.str(student, "ClassId"));
        for (JsonObject c : call.model().classesOfGrade(Json.str(clazz, "GradeId"))) {
            for (JsonObject s : call.model().studentsOfClass(Json.str(c, "Id"))) {
                ids.add(Json.str(s, "Id"));
            }
        }
        return ids;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static double average(List<Double> values) {
        double sum = 0;
        for (double v : values) {
            sum += v;
        }
        return values.isEmpty() ? 0 : round(sum / values.size());
    }

    // ---- getGrowthReport ----

    /** GrowthReportRoot: comments, the composite of 雅言/雅行/雅趣, the star level, read and sport minutes. */
    private Object growthReport(Call call) {
        JsonObject student = student(call);
        String sid = studentId(call);
        String term = termId(call);
        JsonObject root = new JsonObject();
        root.add("TeacherComment", comment(call, sid, term, TEACHER_COMMENT));
        root.add("StudentComment", comment(call, sid, term, 2));
        root.add("OwnComment", comment(call, sid, term, SELF_COMMENT));

        double yy = studyScore(call, sid, term);
        double yx = 0;
        for (JsonObject b : behaviorItems(call, sid, term)) {
            yx += Json.number(b, "Score");
        }
        double yq = call.store().query("pleasureScores").eq("StudentId", sid).eq("TermId", term).sum("Score");
        JsonObject qy = new JsonObject();
        qy.add("YYScore", Json.obj("Name", "雅言", "Score", round(yy)));
        qy.add("YXScore", Json.obj("Name", "雅行", "Score", round(yx)));
        qy.add("YQScore", Json.obj("Name", "雅趣", "Score", round(yq)));
        String best = yy >= yx && yy >= yq ? "雅言" : yx >= yq ? "雅行" : "雅趣";
        qy.addProperty("QYComment", yy + yx + yq == 0 ? "本学期暂无评价数据"
                : "雅言" + round(yy) + "分，雅行" + round(yx) + "分，雅趣" + round(yq) + "分，" + best + "表现最突出。");
        root.add("QYScoreResult", qy);

        int stars = (int) call.store().query("stars").eq("StudentId", sid).eq("TermId", term).sum("StarCount");
        root.addProperty("StudentStar", Math.min(15, 1 + stars / 3));
        JsonArray growth = new JsonArray();
        for (JsonObject label : labelTotals(call, sid, term)) {
            growth.add(Json.obj("GrowthName", Json.str(label, "GrowthName"), "GrowthCount", Json.number(label, "StarCount")));
        }
        root.add("StudentGrowthList", growth);
        root.add("StudentStudyingTotalDuration", duration(call, "readRecords", student, term, "阅读"));
        root.add("StudentSportTotalDuration", duration(call, "sportRecords", student, term, "运动"));
        return root;
    }

    /** The newest comment of a kind (peer: any type but teacher and self) as {CreateName, CommentContent, CreateTime}. */
    private static JsonObject comment(Call call, String sid, String term, int type) {
        JsonObject row = call.store().query("growthComments").eq("Evaluated", sid).eq("TermId", term)
                .filter(r -> type == 2 ? Json.integer(r, "CommentType") != TEACHER_COMMENT
                        && Json.integer(r, "CommentType") != SELF_COMMENT : Json.integer(r, "CommentType") == type)
                .newestFirst("CreateTime").first();
        JsonObject c = new JsonObject();
        if (row != null) {
            c.addProperty("CreateName", Json.str(row, "CreateUserName"));
            c.addProperty("CommentContent", Json.str(row, "CommentContent"));
            c.addProperty("CreateTime", Json.str(row, "CreateTime"));
        }
        return c;
    }

    /** Minutes of the term: the student's sum, the class's highest and average sum, and a comparison. */
    private static JsonObject duration(Call call, String table, JsonObject student, String term, String what) {
        String sid = Json.str(student, "Id");
        List<Double> sums = new ArrayList<>();
        double own = 0;
        for (String id : classmates(call, student)) {
            double sum = call.store().query(table).eq("StudentId", id).eq("TermId", term).sum("Duration");
            sums.add(sum);
            if (id.equals(sid)) {
                own = sum;
            }
        }
        double max = 0;
        int below = 0;
        for (double s : sums) {
            max = Math.max(max, s);
            if (s < own) {
                below++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("Duration", (int) own);
        d.addProperty("Max", (int) max);
        d.addProperty("Avg", (int) Math.round(average(sums)));
        int percent = sums.size() <= 1 ? 0 : below * 100 / (sums.size() - 1);
        d.addProperty("Description", "本学期" + what + "时长超过了班级" + percent + "%的同学");
        return d;
    }

    // ---- getGrowthReportPhysique ----

    /** GrowthReportPhysique: star records, passed prizes, the latest physical test's score and level. */
    private Object physique(Call call) {
        String sid = studentId(call);
        String term = termId(call);
        JsonObject p = new JsonObject();
        p.addProperty("StarPersonCount", call.store().query("stars").eq("StudentId", sid).eq("TermId", term).count());
        p.addProperty("AwardsCount", call.store().query("prizes").eq("MemberId", sid).eq("TermId", term)
                .eq("TitleStatus", 2).count());
        JsonObject test = latestTest(call, sid);
        double score = test == null ? 0 : totalScore(test);
        p.addProperty("Score", score);
        p.addProperty("Conclusion", test == null ? "暂无数据" : levelName(score));
        return p;
    }

    // ---- getPleasure ----

    /** PleasureRoot: the student's 雅趣 items, the grade's average per item, the total and its level. */
    private Object pleasure(Call call) {
        JsonObject student = student(call);
        String sid = studentId(call);
        String term = termId(call);
        List<JsonObject> own = call.store().query("pleasureScores").eq("StudentId", sid).eq("TermId", term)
                .byNumber("OrderNumber").list();
        List<String> grade = gradeMates(call, student);
        JsonArray person = new JsonArray();
        JsonArray gradeItems = new JsonArray();
        double total = 0;
        for (JsonObject item : own) {
            person.add(pleasureItem(item, Json.number(item, "Score")));
            List<Double> scores = new ArrayList<>();
            for (JsonObject r : call.store().query("pleasureScores").eq("TermId", term)
                    .eq("ItemId", Json.str(item, "ItemId")).in("StudentId", grade).list()) {
                scores.add(Json.number(r, "Score"));
            }
            gradeItems.add(pleasureItem(item, average(scores)));
            total += Json.number(item, "Score");
        }
        JsonObject root = new JsonObject();
        root.add("Report_Person", person);
        root.add("Report_Grade", gradeItems);
        root.addProperty("Score", String.valueOf(round(total)));
        root.addProperty("Level", own.isEmpty() ? "暂无" : total >= 25 ? "优秀" : total >= 18 ? "良好" : "合格");
        root.addProperty("ActivityName", "雅趣");
        return root;
    }

    private static JsonObject pleasureItem(JsonObject item, double score) {
        return Json.obj("ItemId", Json.str(item, "ItemId"), "ItemName", Json.str(item, "ItemName"), "Score", round(score));
    }

    // ---- getStudyReport / getStudyReportDetail ----

    /** 雅言 of the composite: the average of the student's composite course scores. */
    private static double studyScore(Call call, String sid, String term) {
        List<Double> scores = new ArrayList<>();
        for (JsonObject r : call.store().query("courseScores").eq("StudentId", sid).eq("TermId", term).eq("Kind", "zh").list()) {
            scores.add(Json.number(r, "Score"));
        }
        return average(scores);
    }

    /**
     * StudyReportRoot: the radar of the classroom-evaluation areas (student, class and grade average),
     * the composite (SchoolWorkReportResult_zh) and end-of-term (SchoolWorkReportResult_qm) scores per
     * course with the class and grade averages, and a comment.
     */
    private Object study(Call call) {
        JsonObject student = student(call);
        String sid = studentId(call);
        String term = termId(call);
        List<String> classIds = classmates(call, student);
        List<String> gradeIds = gradeMates(call, student);
        JsonArray radar = new JsonArray();
        for (JsonObject root : call.store().query("indexes").eq("LSZB", "0").eq("ActivityType", 1).byNumber("OrderNumber").list()) {
            String rootId = Json.str(root, "Id");
            double own = evaluationSum(call, sid, term, rootId, null);
            List<Double> cls = new ArrayList<>();
            for (String id : classIds) {
                cls.add(evaluationSum(call, id, term, rootId, null));
            }
            List<Double> grd = new ArrayList<>();
            double max = 0;
            for (String id : gradeIds) {
                double v = evaluationSum(call, id, term, rootId, null);
                grd.add(v);
                max = Math.max(max, v);
            }
            radar.add(Json.obj("Name", Json.str(root, "ZBMC"), "StudentScore", own, "ClassAVGScore", average(cls),
                    "GradeAVGScore", average(grd), "MaxScore", max));
        }
        JsonObject result = new JsonObject();
        result.add("EdsList", radar);
        result.add("SchoolWorkReportResult_zh", courseScores(call, sid, term, "zh", classIds, gradeIds));
        result.add("SchoolWorkReportResult_qm", courseScores(call, sid, term, "qm", classIds, gradeIds));
        result.add("CourseGradeList", new JsonArray());
        double avg = studyScore(call, sid, term);
        List<Double> classAvg = new ArrayList<>();
        for (String id : classIds) {
            classAvg.add(studyScore(call, id, term));
        }
        result.addProperty("Comment", avg == 0 ? "" : "本学期综合成绩平均" + avg + "分，"
                + (avg >= average(classAvg) ? "高于" : "低于") + "班级平均" + average(classAvg) + "分。");
        return result;
    }

    private static JsonArray courseScores(Call call, String sid, String term, String kind, List<String> classIds, List<String> gradeIds) {
        JsonArray list = new JsonArray();
        List<JsonObject> own = call.store().query("courseScores").eq("StudentId", sid).eq("TermId", term).eq("Kind", kind).list();
        own.sort(Comparator.comparingDouble(r -> Json.number(call.model().course(Json.str(r, "CourseId")), "OrderNumber")));
        for (JsonObject r : own) {
            String course = Json.str(r, "CourseId");
            List<Double> cls = new ArrayList<>();
            List<Double> grd = new ArrayList<>();
            for (JsonObject o : call.store().query("courseScores").eq("TermId", term).eq("Kind", kind).eq("CourseId", course).list()) {
                if (classIds.contains(Json.str(o, "StudentId"))) {
                    cls.add(Json.number(o, "Score"));
                }
                if (gradeIds.contains(Json.str(o, "StudentId"))) {
                    grd.add(Json.number(o, "Score"));
                }
            }
            double score = Json.number(r, "Score");
            list.add(Json.obj("CourseId", course, "CourseName", Json.str(call.model().course(course), "CourseName"),
                    "PersonScore", score, "ClassAVGScore", average(cls), "GradeAVGScore", average(grd), "Level", grade(score)));
        }
        return list;
    }

    static String grade(double score) {
        return score >= 90 ? "A" : score >= 80 ? "B" : score >= 60 ? "C" : "D";
    }

    /** The points (EvaluationNumber) a student got in a term on the indexes below a root (optionally one course). */
    private static double evaluationSum(Call call, String sid, String term, String rootId, String courseId) {
        double sum = 0;
        for (JsonObject e : call.store().query("evaluations").eq("ObjectId", sid).eq("TermId", term).list()) {
            if (courseId != null && !courseId.equals(Json.str(e, "CourseId"))) {
                continue;
            }
            JsonObject index = call.store().byId("indexes", Json.str(e, "IndexId"));
            if (index != null && (rootId.equals(Json.str(index, "LSZB")) || rootId.equals(Json.str(index, "Id")))) {
                sum += Json.number(e, "EvaluationNumber");
            }
        }
        return sum;
    }

    /**
     * StudyReportDetailBean for one course: per classroom area (YYClassroomEvalutionIndexList_Top) the
     * points, per index below it (…_Second) the points and per week (YYClassroomEvalutionDataList) the
     * points of that week; Level from the request's Score; CurrentWeekNo of the term.
     */
    private Object studyDetail(Call call) {
        String sid = studentId(call);
        String term = termId(call);
        String course = call.str("CourseId");
        JsonArray tops = new JsonArray();
        for (JsonObject root : call.store().query("indexes").eq("LSZB", "0").eq("ActivityType", 1).byNumber("OrderNumber").list()) {
            String rootId = Json.str(root, "Id");
            JsonArray seconds = new JsonArray();
            for (JsonObject index : call.store().query("indexes").eq("LSZB", rootId).byNumber("OrderNumber").list()) {
                Map<Integer, Double> weeks = new LinkedHashMap<>();
                double sum = 0;
                for (JsonObject e : call.store().query("evaluations").eq("ObjectId", sid).eq("TermId", term)
                        .eq("IndexId", Json.str(index, "Id")).oldestFirst("EvaluationTime").list()) {
                    if (course != null && !course.equals(Json.str(e, "CourseId"))) {
                        continue;
                    }
                    JsonObject week = call.model().weekAt(term, Json.str(e, "EvaluationTime"));
                    int no = Json.integer(week, "WeekNo");
                    weeks.merge(no, Json.number(e, "EvaluationNumber"), Double::sum);
                    sum += Json.number(e, "EvaluationNumber");
                }
                JsonArray data = new JsonArray();
                for (Map.Entry<Integer, Double> w : weeks.entrySet()) {
                    // the app counts these weeks from 0
                    data.add(Json.obj("WeekNo", w.getKey() - 1, "Score", w.getValue()));
                }
                JsonObject second = Json.obj("IndexId", Json.str(index, "Id"), "IndexName", Json.str(index, "ZBMC"), "Score", sum);
                second.add("YYClassroomEvalutionDataList", data);
                seconds.add(second);
            }
            JsonObject top = Json.obj("IndexId", rootId, "IndexName", Json.str(root, "ZBMC"),
                    "Score", evaluationSum(call, sid, term, rootId, course));
            top.add("YYClassroomEvalutionIndexList_Second", seconds);
            tops.add(top);
        }
        JsonObject detail = new JsonObject();
        detail.add("YYClassroomEvalutionIndexList_Top", tops);
        detail.addProperty("Level", grade(call.number("Score")));
        JsonObject week = call.model().weekAt(term, Dates.nowText());
        detail.addProperty("CurrentWeekNo", Json.integer(week, "WeekNo"));
        return detail;
    }

    // ---- getBehaviors / getBehaviorDetail ----

    /** The 雅行 items (BehaviorBean) of a student in a term, each summed from its records. */
    static List<JsonObject> behaviorItems(Call call, String sid, String term) {
        List<JsonObject> items = new ArrayList<>();
        double daily = 0;
        for (JsonObject e : call.store().query("evaluations").eq("ObjectId", sid).eq("TermId", term).eq("ActivityType", 2).list()) {
            daily += Json.number(e, "EvaluationNumber");
        }
        items.add(behavior("日常表现", daily, 22, 1));
        items.add(behavior("自主管理", call.store().query("ownEvaluations").eq("StudentId", sid).eq("TermId", term).sum("Score"), 10, 2));
        items.add(behavior("主题活动", call.store().query("themeScores").eq("StudentId", sid).eq("TermId", term).sum("Score"), 8, 3));
        items.add(behavior("生活实践", call.store().query("practiceScores").eq("StudentId", sid).eq("TermId", term).sum("Score"), 9, 4));
        double extra = call.store().query("ownDuties").eq("StudentId", sid).eq("TermId", term).eq("VerifyStatus", 2).count()
                + call.store().query("prizes").eq("MemberId", sid).eq("TermId", term).eq("TitleStatus", 2).sum("Score");
        items.add(behavior("加分项", extra, -1, 5));
        return items;
    }

    private static JsonObject behavior(String name, double score, int activityType, int order) {
        return Json.obj("ItemName", name, "Score", round(score), "ActivityType", activityType, "OrderNumber", order);
    }

    private Object behaviors(Call call) {
        return behaviorItems(call, studentId(call), termId(call));
    }

    /**
     * BehaviorDetailRoot by YXType: 115 (913 for a teacher's own) 自主管理 evaluations, 3 theme activity
     * scores, 4 life practice scores, 5 extra points (JFXType 2 approved duties, 4 passed prizes); the
     * 雅行七礼 index list of the moral evaluations is always given.
     */
    private Object behaviorDetail(Call call) {
        String sid = studentId(call);
        String term = termId(call);
        int type = call.integer("YXType");
        JsonObject root = new JsonObject();
        if (type == 115 || type == 913) {
            Query q = call.store().query("ownEvaluations").eq("TermId", term);
            if (sid != null) {
                q.eq("StudentId", sid);
            } else {
                q.eq("CreateUserId", Json.str(call.requireUser(), "Id"));
            }
            List<JsonObject> list = q.newestFirst("CreateTime").map(r -> {
                JsonObject v = Json.copy(r);
                v.addProperty("StudentName", Json.str(call.model().student(Json.str(r, "StudentId")), "XM"));
                v.addProperty("StarLimit", 5);
                return v;
            });
            root.add("SocialCommentList", Json.arrayOf(list));
            root.addProperty("SocialComment_StarLimit", 5);
        } else if (type == 3) {
            List<JsonObject> list = call.store().query("themeScores").eq("StudentId", sid).eq("TermId", term).map(r -> {
                JsonObject theme = call.store().byId("themes", Json.str(r, "ActivityId"));
                return Json.obj("ActivityId", Json.str(r, "ActivityId"), "ActivityName", Json.str(theme, "ActivityName"),
                        "Score", Json.number(r, "Score"), "url", call.url(Json.str(theme, "Logo")));
            });
            root.add("YXActivityScoreList_Theme", Json.arrayOf(list));
            root.addProperty("Score_Theme", round(call.store().query("themeScores").eq("StudentId", sid).eq("TermId", term).sum("Score")));
        } else if (type == 4) {
            List<JsonObject> list = call.store().query("practiceScores").eq("StudentId", sid).eq("TermId", term).map(r ->
                    Json.obj("ActivityId", Json.str(r, "Id"), "ActivityName", Json.str(r, "ActivityName"), "Score", Json.number(r, "Score")));
            root.add("YXActivityScoreList_Noncommunity", Json.arrayOf(list));
            root.addProperty("Score_Noncommunity", round(call.store().query("practiceScores").eq("StudentId", sid).eq("TermId", term).sum("Score")));
        } else if (type == 5) {
            if (call.integer("JFXType") == 2) {
                List<JsonObject> list = call.store().query("ownDuties").eq("StudentId", sid).eq("TermId", term).eq("VerifyStatus", 2)
                        .newestFirst("CreateTime").map(r -> Json.obj("DutyName", Json.str(r, "DutyName")));
                root.add("YX_StudentDutyList", Json.arrayOf(list));
            } else {
                JsonObject student = call.model().student(sid);
                List<JsonObject> list = call.store().query("prizes").eq("MemberId", sid).eq("TermId", term).eq("TitleStatus", 2)
                        .newestFirst("CreateTime").map(r -> Json.obj("StudentId", sid, "StudentName", Json.str(student, "XM"),
                                "Photo", call.url(Json.str(student, "ZP")), "AwardName", Json.str(r, "TitleName"),
                                "CreateTime", Json.str(r, "CreateTime"), "CreateUserName", Json.str(r, "CreateUserName")));
                root.add("YX_AwardList", Json.arrayOf(list));
            }
        }
        JsonArray protocol = new JsonArray();
        for (JsonObject index : call.store().query("indexes").eq("LSZB", "0").eq("ActivityType", 2).byNumber("OrderNumber").list()) {
            JsonObject item = Json.obj("IndexId", Json.str(index, "Id"), "IndexName", Json.str(index, "ZBMC"),
                    "Score", evaluationSum(call, sid, term, Json.str(index, "Id"), null));
            // the points per week of the term's weeks that have evaluations
            Map<Integer, Double> weeks = new TreeMap<>();
            for (JsonObject e : call.store().query("evaluations").eq("ObjectId", sid).eq("TermId", term).list()) {
                JsonObject i = call.store().byId("indexes", Json.str(e, "IndexId"));
                if (i != null && Json.str(index, "Id").equals(Json.str(i, "LSZB"))) {
                    JsonObject week = call.model().weekAt(term, Json.str(e, "EvaluationTime"));
                    weeks.merge(Json.integer(week, "WeekNo"), Json.number(e, "EvaluationNumber"), Double::sum);
                }
            }
            JsonArray weekList = new JsonArray();
            JsonArray scoreList = new JsonArray();
            for (Map.Entry<Integer, Double> w : weeks.entrySet()) {
                weekList.add(w.getKey());
                scoreList.add(w.getValue());
            }
            item.add("WeekList", weekList);
            item.add("ScoreList", scoreList);
            protocol.add(item);
        }
        root.add("YXQLIndexList", protocol);
        return root;
    }

    // ---- reading ----

    /** ReportReadBean of the student: the newest reading assessment of the term (of WeekNo when given). */
    private Object readReport(Call call) {
        String sid = studentId(call);
        JsonObject row = readAssessments(call).eq("StudentId", sid).newestFirst("CreateTime").first();
        if (row == null) {
            return null;
        }
        JsonObject v = Json.copy(row);
        JsonObject student = call.model().student(sid);
        v.addProperty("StudentName", Json.str(student, "XM"));
        v.addProperty("SchoolOrganizationId", Json.str(student, "ClassId"));
        String[] names = {"阅读兴趣", "阅读习惯", "阅读能力"};
        String[] keys = {"ReadingInterest", "ReadingHabit", "ReadingAbility"};
        int best = 0;
        for (int i = 1; i < keys.length; i++) {
            if (Json.number(row, keys[i]) > Json.number(row, keys[best])) {
                best = i;
            }
        }
        v.addProperty("Description", "三项中" + names[best] + "最好（" + Json.number(row, keys[best]) + "分）");
        return v;
    }

    /** ReportReadBean of the student's grade: the average of each value over the grade's newest assessments. */
    private Object readReportOfGrade(Call call) {
        JsonObject student = student(call);
        List<String> grade = gradeMates(call, student);
        List<JsonObject> newest = new ArrayList<>();
        for (String id : grade) {
            JsonObject row = readAssessments(call).eq("StudentId", id).newestFirst("CreateTime").first();
            if (row != null) {
                newest.add(row);
            }
        }
        if (newest.isEmpty()) {
            return null;
        }
        JsonObject v = new JsonObject();
        v.addProperty("TermId", termId(call));
        v.addProperty("StudentName", "年级平均");
        for (String key : new String[]{"ReadingInterest", "ReadingHabit", "ReadingAbility"}) {
            List<Double> values = new ArrayList<>();
            for (JsonObject r : newest) {
                values.add(Json.number(r, key));
            }
            v.addProperty(key, average(values));
        }
        for (String key : new String[]{"Repeat", "Integration", "Explanation", "Stretch", "Evaluate", "Appreciate"}) {
            List<Double> values = new ArrayList<>();
            for (JsonObject r : newest) {
                values.add(Json.number(r, key));
            }
            v.addProperty(key, (int) Math.round(average(values)));
        }
        v.addProperty("Description", "年级" + newest.size() + "名同学的平均");
        return v;
    }

    private static Query readAssessments(Call call) {
        Query q = call.store().query("readAssessments").eq("TermId", termId(call));
        if (call.integer("WeekNo") > 0) {
            q.eq("WeekNo", call.integer("WeekNo"));
        }
        return q;
    }

    // ---- physical health (身心健康) ----

    private static List<JsonObject> tests(Call call, String sid) {
        return call.store().query("physicalTests").eq("StudentId", sid).oldestFirst("TestDate").list();
    }

    /** The newest physical test of the student. */
    private static JsonObject latestTest(Call call, String sid) {
        List<JsonObject> tests = tests(call, sid);
        return tests.isEmpty() ? null : tests.get(tests.size() - 1);
    }

    static double totalScore(JsonObject test) {
        return round((Json.number(test, "BMIScore") + Json.number(test, "VitalCapacityScore") + Json.number(test, "QualityScore")) / 3);
    }

    static String levelName(double score) {
        return score >= 90 ? "优秀" : score >= 80 ? "良好" : score >= 60 ? "及格" : "不及格";
    }

    static double bmi(JsonObject test) {
        double h = Json.number(test, "Height") / 100;
        return h <= 0 ? 0 : round(Json.number(test, "Weight") / (h * h));
    }

    /** SoundMindBean: the latest test's three scores and analysis, and the term's sport minutes against the grade. */
    private Object soundMind(Call call) {
        JsonObject student = student(call);
        String sid = studentId(call);
        String term = termId(call);
        JsonObject bean = new JsonObject();
        JsonObject test = latestTest(call, sid);
        if (test != null) {
            bean.addProperty("HeightWeightBMIScore", Json.integer(test, "BMIScore"));
            bean.addProperty("VitalCapacityScore", Json.integer(test, "VitalCapacityScore"));
            bean.addProperty("STSZScore", Json.integer(test, "QualityScore"));
            String weakest = Json.number(test, "BMIScore") <= Json.number(test, "VitalCapacityScore")
                    && Json.number(test, "BMIScore") <= Json.number(test, "QualityScore") ? "身体形态"
                    : Json.number(test, "VitalCapacityScore") <= Json.number(test, "QualityScore") ? "身体机能" : "身体素质";
            bean.addProperty("AnalysisContent", "体质测试综合" + totalScore(test) + "分（" + levelName(totalScore(test))
                    + "），" + weakest + "还需加强。");
        }
        double own = call.store().query("sportRecords").eq("StudentId", sid).eq("TermId", term).sum("Duration");
        List<Double> grade = new ArrayList<>();
        double max = 0;
        for (String id : gradeMates(call, student)) {
            double sum = call.store().query("sportRecords").eq("StudentId", id).eq("TermId", term).sum("Duration");
            grade.add(sum);
            max = Math.max(max, sum);
        }
        double avg = average(grade);
        JsonObject info = new JsonObject();
        info.addProperty("Duration", (int) own);
        info.addProperty("MaxDuration", (int) max);
        info.addProperty("GradeDuration", (int) Math.round(avg));
        info.addProperty("AnalysisContent", "本学期运动" + (int) own + "分钟，" + (own >= avg ? "高于" : "低于")
                + "年级平均" + (int) Math.round(avg) + "分钟");
        bean.add("InfoBean", info);
        return bean;
    }

    /** One curve per index over the student's tests, with the grade's average at the same term's tests. */
    private static JsonObject curves(Call call, String[][] indexes) {
        JsonObject student = student(call);
        String sid = studentId(call);
        List<String> grade = gradeMates(call, student);
        List<JsonObject> own = tests(call, sid);
        JsonArray dates = new JsonArray();
        for (JsonObject t : own) {
            dates.add(Json.str(t, "TestDate").substring(0, 10));
        }
        JsonArray list = new JsonArray();
        for (String[] index : indexes) {
            JsonArray mine = new JsonArray();
            JsonArray avg = new JsonArray();
            for (JsonObject t : own) {
                mine.add(value(t, index[0]));
                List<Double> values = new ArrayList<>();
                for (JsonObject o : call.store().query("physicalTests").eq("TermId", Json.str(t, "TermId")).in("StudentId", grade).list()) {
                    values.add(value(o, index[0]));
                }
                avg.add(average(values));
            }
            JsonObject item = Json.obj("TypeName", index[1], "Unit", index[2]);
            item.add("StudentList", mine);
            item.add("GradeList", avg);
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("DateList", dates);
        result.add("IndexList", list);
        return result;
    }

    private static double value(JsonObject test, String key) {
        return "BMI".equals(key) ? bmi(test) : Json.number(test, key);
    }

    private Object soundMindForm(Call call) {
        return curves(call, new String[][]{{"Height", "身高", "cm"}, {"Weight", "体重", "kg"}, {"BMI", "BMI", ""}});
    }

    private Object soundMindEnginery(Call call) {
        return curves(call, new String[][]{{"VitalCapacity", "肺活量", "ml"}});
    }

    /**
     * SoundMindAnalyze: the latest test's items (50米跑, 坐位体前屈, 一分钟跳绳) with the grade's average at
     * that term and a level by the student's rank in the grade (top quarter 优秀, to 60% 良好, else 及格).
     */
    private Object soundMindAnalyze(Call call) {
        JsonObject student = student(call);
        JsonObject test = latestTest(call, studentId(call));
        JsonObject result = new JsonObject();
        JsonArray list = new JsonArray();
        if (test != null) {
            List<JsonObject> others = call.store().query("physicalTests").eq("TermId", Json.str(test, "TermId"))
                    .in("StudentId", gradeMates(call, student)).list();
            String[][] items = {{"Run50", "50米跑", "秒", "low"}, {"SitReach", "坐位体前屈", "厘米", "high"}, {"RopeSkip", "一分钟跳绳", "个", "high"}};
            StringBuilder good = new StringBuilder();
            for (String[] item : items) {
                double mine = Json.number(test, item[0]);
                List<Double> values = new ArrayList<>();
                int better = 0;
                for (JsonObject o : others) {
                    double v = Json.number(o, item[0]);
                    values.add(v);
                    if ("low".equals(item[3]) ? v < mine : v > mine) {
                        better++;
                    }
                }
                double rank = others.isEmpty() ? 0 : (double) better / others.size();
                String level = rank < 0.25 ? "优秀" : rank < 0.6 ? "良好" : "及格";
                if ("优秀".equals(level)) {
                    good.append(good.length() == 0 ? "" : "、").append(item[1]);
                }
                list.add(Json.obj("TypeName", item[1] + "(" + item[2] + ")", "IndexNumber", mine,
                        "IndexNameNJ", String.valueOf(average(values)), "LevelName", level));
            }
            result.addProperty("AnalysisContent", good.length() == 0 ? "各项素质均在年级中等水平" : good + "在年级中表现优秀");
        }
        result.add("IndexList", list);
        return result;
    }

    /** SoundMindReportRoot: the latest test's total score and level, and one conclusion per index. */
    private Object soundMindReport(Call call) {
        JsonObject test = latestTest(call, studentId(call));
        JsonObject result = new JsonObject();
        JsonArray list = new JsonArray();
        if (test != null) {
            double bmi = bmi(test);
            list.add(Json.obj("TypeName", "身高", "TypeContent", Json.number(test, "Height") + "厘米"));
            list.add(Json.obj("TypeName", "体重", "TypeContent", Json.number(test, "Weight") + "千克"));
            list.add(Json.obj("TypeName", "BMI", "TypeContent", bmi + (bmi < 13.5 ? "（偏瘦）" : bmi > 20.5 ? "（偏胖）" : "（正常）")));
            list.add(Json.obj("TypeName", "身体形态", "TypeContent", Json.integer(test, "BMIScore") + "分，" + levelName(Json.number(test, "BMIScore"))));
            list.add(Json.obj("TypeName", "身体机能", "TypeContent", Json.integer(test, "VitalCapacityScore") + "分，" + levelName(Json.number(test, "VitalCapacityScore"))));
            list.add(Json.obj("TypeName", "身体素质", "TypeContent", Json.integer(test, "QualityScore") + "分，" + levelName(Json.number(test, "QualityScore"))));
            result.addProperty("TotalScore", totalScore(test));
            result.addProperty("LevelName", levelName(totalScore(test)));
        }
        result.add("ReportList", list);
        return result;
    }

    // ---- labels ----

    /** The student's stars of the term per growth system (LableBean), most stars first. */
    static List<JsonObject> labelTotals(Call call, String sid, String term) {
        Map<String, JsonObject> totals = new LinkedHashMap<>();
        for (JsonObject star : call.store().query("stars").eq("StudentId", sid).eq("TermId", term).newestFirst("CreateTime").list()) {
            String set = Json.str(star, "GrowthSetId");
            JsonObject label = totals.get(set);
            if (label == null) {
                label = Json.obj("GrowthSetId", set, "GrowthName", Json.str(call.store().byId("growthSystems", set), "Name"),
                        "CreateTime", Json.str(star, "CreateTime"), "StarCount", 0);
                totals.put(set, label);
            }
            label.addProperty("StarCount", Json.integer(label, "StarCount") + Json.integer(star, "StarCount"));
        }
        List<JsonObject> list = new ArrayList<>(totals.values());
        list.sort((a, b) -> Json.integer(b, "StarCount") - Json.integer(a, "StarCount"));
        return list;
    }

    private Object labels(Call call) {
        return labelTotals(call, studentId(call), termId(call));
    }

    /** Every star record of the term as a LableBean, newest first, paged. */
    private Object labelRecords(Call call) {
        List<JsonObject> rows = call.store().query("stars").eq("StudentId", studentId(call)).eq("TermId", termId(call))
                .newestFirst("CreateTime").map(r -> Json.obj("GrowthSetId", Json.str(r, "GrowthSetId"),
                        "GrowthName", Json.str(call.store().byId("growthSystems", Json.str(r, "GrowthSetId")), "Name"),
                        "CreateTime", Json.str(r, "CreateTime"), "StarCount", Json.integer(r, "StarCount")));
        return call.page(rows);
    }
}
