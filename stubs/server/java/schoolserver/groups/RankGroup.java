/*
 * Stands in for: the school's backend server, the growth-star rankings of group "honour" (home
 * ranking, pupils' composite ranking) – see schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import schoolserver.Call;
import schoolserver.Json;
import schoolserver.Model;
import schoolserver.Query;
import schoolserver.Routes;
import schoolserver.Group;

/**
 * Rankings computed from the growth stars (table stars: StudentId, ClassId, TermId, WeekNo, GrowthSetId,
 * StarCount) and the school's growth systems (table growthSystems: Id, Name, SchoolId, optional Logo).
 * Star levels: a pupil's stars of the term reach a promotion at 5, 10 and 15 (icons: table promotions).
 */
public class RankGroup implements Group {

    /** Promotion steps (StartCount) and their icons, as StudentCompoiseRankActivity keys them. */
    static final int[] PROMOTIONS = {15, 10, 5, 0};

    @Override
    public void register(Routes routes) {
        routes.post("v1/honour/a_HomeRankRequest", this::rankCounts)
                .post("v1/honour/b_HomeRankRequest", this::rankSystems)
                .post("v1/honour/c_HomeRankRequest", this::rankData)
                .post("v1/honour/getStudentCompoiseRank", this::compoiseRank);
    }

    /** Stars of the request's school and term (TermId, else the current term). */
    private static Query stars(Call call) {
        Model m = call.model();
        String termId = GrowthGroup.termId(call);
        List<String> classIds = new ArrayList<>();
        for (JsonObject c : m.classesOf(call.schoolId())) {
            classIds.add(Json.str(c, "Id"));
        }
        return call.store().query("stars").eq("TermId", termId).in("ClassId", classIds);
    }

    private static String logo(Call call, JsonObject system) {
        return call.url(Json.str(system, "Logo", "files/growth/" + Json.str(system, "Id") + ".png"));
    }

    /**
     * HomeRankRequest {SchoolId, TermId} → RankCount {WeekNo, PeriodNum}: "all" (0, 0) and, for every
     * week of the term that has stars, its week number and its sequence number (第N次).
     */
    private Object rankCounts(Call call) {
        TreeSet<Integer> weeks = new TreeSet<>();
        for (JsonObject s : stars(call).list()) {
            weeks.add(Json.integer(s, "WeekNo"));
        }
        List<JsonObject> out = new ArrayList<>();
        out.add(Json.obj("WeekNo", 0, "PeriodNum", 0));
        int n = 1;
        for (int week : weeks) {
            out.add(Json.obj("WeekNo", week, "PeriodNum", n++));
        }
        return out;
    }

    /** HomeRankRequest {SchoolId} → the school's growth systems (RankSystemBean {Id, Name, Logo}). */
    private Object rankSystems(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : call.store().query("growthSystems").eq("SchoolId", call.schoolId()).list()) {
            out.add(Json.obj("Id", Json.str(g, "Id"), "Name", Json.str(g, "Name"), "Logo", logo(call, g)));
        }
        return out;
    }

    /**
     * HomeRankRequest {SchoolId, TermId, WeekNo (0 = whole term), MemberType 1 pupils / 3 classes} →
     * RankDataBean per pupil (MemberName, Photo, OrgName = class) or per class (OrgName) with stars:
     * GrowthSystemList = per growth system with stars {GrowthId, Logo, Count}; most stars first.
     */
    private Object rankData(Call call) {
        Model m = call.model();
        Query q = stars(call);
        int weekNo = call.integer("WeekNo");
        if (weekNo > 0) {
            q.eq("WeekNo", weekNo);
        }
        boolean byClass = call.integer("MemberType") == 3;
        Map<String, Map<String, Integer>> counts = new LinkedHashMap<>();
        for (JsonObject s : q.list()) {
            String member = Json.str(s, byClass ? "ClassId" : "StudentId");
            counts.computeIfAbsent(member, k -> new LinkedHashMap<>())
                    .merge(Json.str(s, "GrowthSetId"), Json.integer(s, "StarCount"), Integer::sum);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Integer>> e : counts.entrySet()) {
            JsonArray systems = new JsonArray();
            int total = 0;
            for (Map.Entry<String, Integer> g : e.getValue().entrySet()) {
                JsonObject system = call.store().byId("growthSystems", g.getKey());
                systems.add(Json.obj("GrowthId", g.getKey(), "Name", Json.str(system, "Name"),
                        "Logo", logo(call, system == null ? Json.obj("Id", g.getKey()) : system), "Count", g.getValue()));
                total += g.getValue();
            }
            JsonObject bean;
            if (byClass) {
                bean = Json.obj("MemberId", e.getKey(), "MemberName", Json.str(m.clazz(e.getKey()), "ClassName"),
                        "OrgName", Json.str(m.clazz(e.getKey()), "ClassName"));
            } else {
                JsonObject pupil = m.student(e.getKey());
                bean = Json.obj("MemberId", e.getKey(), "MemberName", Json.str(pupil, "XM"),
                        "Photo", call.url(Json.str(pupil, "ZP")),
                        "OrgName", Json.str(m.clazz(Json.str(pupil, "ClassId")), "ClassName"));
            }
            bean.addProperty("Total", total);
            bean.add("GrowthSystemList", systems);
            out.add(bean);
        }
        out.sort((a, b) -> Integer.compare(Json.integer(b, "Total"), Json.integer(a, "Total")));
        return out;
    }

    /** The seed's icon of a promotion step (table promotions: StartCount, Icon). */
    private static String icon(Call call, int step) {
        return Json.str(call.store().first("promotions", "StartCount", String.valueOf(step)), "Icon");
    }

    /** The promotion step reached with so many stars (15, 10, 5 or 0). */
    static int step(int stars) {
        for (int p : PROMOTIONS) {
            if (stars >= p) {
                return p;
            }
        }
        return 0;
    }

    /**
     * StudentCompoiseRankRequest {TermId, SchoolId, ClassId, WeekNo} → StudentCompoiseRankRoot: StudentList
     * = every pupil of the class {studentId, studentName, studentZP, Start = stars of the term up to the
     * week (the whole term when WeekNo is 0), HasWeekStart = stars in that week, HasPromotion = the week's
     * stars reached a new promotion step, StartPicture}, most stars first; PromotionSetList = the steps
     * {StartCount, Icon (relative path)}.
     */
    private Object compoiseRank(Call call) {
        Model m = call.model();
        int weekNo = call.integer("WeekNo");
        Map<String, Integer> total = new LinkedHashMap<>();
        Map<String, Integer> week = new LinkedHashMap<>();
        for (JsonObject s : stars(call).match(call, "ClassId").list()) {
            int w = Json.integer(s, "WeekNo");
            if (weekNo > 0 && w > weekNo) {
                continue;
            }
            total.merge(Json.str(s, "StudentId"), Json.integer(s, "StarCount"), Integer::sum);
            if (weekNo > 0 && w == weekNo) {
                week.merge(Json.str(s, "StudentId"), Json.integer(s, "StarCount"), Integer::sum);
            }
        }
        List<JsonObject> pupils = new ArrayList<>();
        String classId = call.str("ClassId");
        for (JsonObject p : classId != null ? m.studentsOfClass(classId) : m.studentsOf(call.schoolId())) {
            String id = Json.str(p, "Id");
            int stars = total.getOrDefault(id, 0);
            int thisWeek = week.getOrDefault(id, 0);
            JsonObject bean = Json.obj("studentId", id, "studentName", Json.str(p, "XM"),
                    "studentZP", call.url(Json.str(p, "ZP")), "Start", stars,
                    "HasWeekStart", thisWeek > 0, "HasPromotion", thisWeek > 0 && step(stars) > step(stars - thisWeek),
                    "StartPicture", icon(call, step(stars)));
            pupils.add(bean);
        }
        pupils.sort((a, b) -> Integer.compare(Json.integer(b, "Start"), Json.integer(a, "Start")));
        JsonArray promotions = new JsonArray();
        for (int p : PROMOTIONS) {
            promotions.add(Json.obj("StartCount", p, "Icon", icon(call, p)));
        }
        JsonObject root = new JsonObject();
        root.add("StudentList", Json.arrayOf(pupils));
        root.add("PromotionSetList", promotions);
        return root;
    }
}
