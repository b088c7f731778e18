/*
 * Stands in for: the school's backend server, group "term" (terms, weeks, grades and classes) – see
 * schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import schoolserver.ApiError;
import schoolserver.Call;
import schoolserver.Dates;
import schoolserver.Group;
import schoolserver.Json;
import schoolserver.Model;
import schoolserver.Routes;

/**
 * v1/term/*: the terms, the current term's weeks and the organizations that api/LoginModel stores at
 * login (TermRequest, OrganizationRequest). Tables: terms, weeks, grades, classes (see Model).
 */
public class TermGroup implements Group {

    @Override
    public void register(Routes routes) {
        routes.post("v1/term/getTerms", this::terms)
                .post("v1/term/getWeekTerms", this::weekTerms)
                .post("v1/term/getOrganizations", this::organizations);
    }

    /**
     * TermRequest {AreaSchoolId, UserId, Type 2} → the school's terms, newest first, with IsCurrentTerm.
     * With the UserId of a parent/student, only the terms since the student joined the school.
     */
    private Object terms(Call call) {
        Model m = call.model();
        List<JsonObject> terms = m.termsOf(call.schoolId());
        JsonObject user = m.user(call.str("UserId"));
        JsonObject student = user == null ? null : m.studentOf(user);
        LocalDateTime joined = student == null ? null : Dates.parse(Json.str(student, "JoinDateTime"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : terms) {
            LocalDateTime end = Dates.parse(Json.str(t, "EndDay"));
            if (joined != null && end != null && end.isBefore(joined)) {
                continue;
            }
            out.add(m.termView(t, false));
        }
        return out;
    }

    /**
     * TermRequest {AreaSchoolId, UserId, Type 1} → the current term with its weeks (WeekSetInfoList).
     * Only that one: LoginModel keeps one week-term row per user (saveOrUpdate on type and userId, weeks
     * saved on insert), so a second term would replace it without weeks.
     */
    private Object weekTerms(Call call) {
        JsonObject current = call.model().currentTerm(call.schoolId());
        List<JsonObject> out = new ArrayList<>();
        if (current != null) {
            out.add(call.model().termView(current, true));
        }
        return out;
    }

    /**
     * OrganizationRequest {ParamsType, ParamsObject, UserType}: ParamsType 1 → all grades and classes of
     * the school ParamsObject; 2 → the classes of the user ParamsObject (a teacher's headed and taught
     * classes, a parent's/student's class, an admin's whole school), in their grades.
     */
    private Object organizations(Call call) {
        Model m = call.model();
        int type = call.integer("ParamsType");
        String object = call.str("ParamsObject");
        if (type == 2) {
            JsonObject user = m.user(object);
            if (user == null) {
                user = call.currentUser();
            }
            if (user == null) {
                throw new ApiError("用户不存在");
            }
            List<String> classIds = m.userType(user) == Model.ADMIN ? null : m.classIdsOf(user);
            return m.organizations(m.schoolIdOf(user), classIds);
        }
        String schoolId = object != null && m.school(object) != null ? object : call.schoolId();
        return m.organizations(schoolId, null);
    }
}
