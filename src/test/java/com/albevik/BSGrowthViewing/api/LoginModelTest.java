/*
 * Logs in against the seeded SchoolServer through TestServer.login and checks what the login chain
 * stores: the user row and token, the joined permission string in its own preferences, the
 * teacher's function menu, the terms and weeks, and the two organization sets. The term, week and
 * organization loads run apart from the login callback, so the good-login test polls LitePal for
 * their rows before reading them. The wrong-password test checks that a failed login reports the
 * server's message as a ServerException, saves no user and never reaches the permission call.
 */
package com.albevik.BSGrowthViewing.api;

import com.alnora.baselibrary.exception.ServerException;
import com.alnora.baselibrary.utils.SpUtils;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.ClassBean;
import com.albevik.BSGrowthViewing.bean.GradeBean;
import com.albevik.BSGrowthViewing.bean.Organization;
import com.albevik.BSGrowthViewing.bean.response.FunctionBean;
import com.albevik.BSGrowthViewing.bean.response.FunctionMenu;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 登录链（api/LoginModel）对学校后台替身：登录 → 权限 → 功能菜单，并行保存学期、周次和年级班级
 */
@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {

    /**
     * A new rule instance per test starts a freshly seeded server, so the counts below rest on the
     * seed data alone.
     */
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void goodLoginStoresUserTokenPermissionsMenuTermsWeeksAndOrganizations() {
        TestServer.Result<BaseBean<UserBean>> result = TestServer.login(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        assertNull(result.error);
        assertEquals(0, result.data.getCode());
        // ended confirms the end hook ran as well as the success hook.
        assertTrue(result.ended);
        // the term, week and organization loads run on their own; wait until they have stored their rows
        TestServer.await("terms, weeks and organizations", () ->
                DataSupport.where("type = ?", "2").find(TermBean.class).size() == 2
                        && DataSupport.where("type = ?", "1").find(TermBean.class).size() == 1
                        && DataSupport.where("isAll = ?", "1").find(Organization.class).size() == 1
                        && DataSupport.where("isAll = ?", "2").find(Organization.class).size() == 1);

        // the user and its token
        UserBean user = DataSupport.findLast(UserBean.class);
        assertNotNull(user);
        assertEquals("t-wang", user.getUserId());
        assertEquals("王芳", user.getTrueName());
        assertEquals(1, user.getUserType());
        assertEquals("sch-1", user.getOrganizationId());
        assertEquals("class-2-1", user.getClassId());
        assertEquals("headMaster", user.getIsHeadMaster());
        assertTrue(user.isCoureTeacher());
        // WebFilePath equals the server's base URL, the same value TestServer.login set as the
        // backup base URL.
        assertEquals(server.baseUrl(), user.getWebFilePath());
        String token = SpUtils.getInstance("token").getString("token");
        // The token is kept both in the token preferences and on the user row, and the two must
        // match.
        assertFalse(token == null || token.isEmpty());
        assertEquals(token, user.getToken());

        // the permissions, joined with ","
        assertEquals("GrowthCompass,Report_View,Weekly_Pandect,LostAndFound_Verify,Grade_Manage,Notice_Publish,Prize_Verify",
                user.getPermissions());
        assertEquals(user.getPermissions(), SpUtils.getInstance("permission").getString("permissions"));

        // the function menu of a teacher, kept as JSON under the user id
        FunctionMenu menu = FunctionMenu.getFunctionMenu("t-wang");
        assertNotNull(menu);
        List<String> codes = new ArrayList<>();
        // Codes are collected into a list so a failed check prints the whole menu.
        for (FunctionBean f : menu.getFunctions().getClientList()) {
            codes.add(f.getCode());
        }
        assertTrue(codes.toString(), codes.contains("T_QYSchoolWork"));
        assertTrue(codes.toString(), codes.contains("T_ClassManagement"));
        assertTrue(codes.toString(), codes.contains("T_Aide"));

        // terms: both terms of the school (type 2), the current one with its weeks (type 1)
        List<TermBean> terms = DataSupport.where("type = ?", "2").find(TermBean.class);
        // Summing getIsCurrentTerm over both school terms must give 1, so exactly one is flagged
        // current; flags 0 and 1 sum to 1, while 1 and 1 would give 2.
        int current = 0;
        for (TermBean t : terms) {
            current += t.getIsCurrentTerm();
        }
        assertEquals(1, current);
        TermBean weekTerm = DataSupport.where("type = ?", "1").find(TermBean.class).get(0);
        assertEquals(1, weekTerm.getIsCurrentTerm());
        List<WeekBean> weeks = DataSupport.findAll(WeekBean.class);
        // Every stored week belongs to the current term, so the number of week rows equals that
        // term's getWeeks.
        assertEquals(weekTerm.getWeeks(), weeks.size());
        // Days are yyyyMMdd strings, where text order matches date order, so begin <= today <= end
        // means the week holds today; exactly one week may do so.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        int weeksHoldingToday = 0;
        for (WeekBean w : weeks) {
            if (w.getBeginDay().compareTo(today) <= 0 && w.getEndDay().compareTo(today) >= 0) {
                weeksHoldingToday++;
            }
        }
        assertEquals(1, weeksHoldingToday);

        // organizations: all grades and classes of the school, and the teacher's own classes
        List<Organization> all = Organization.getOranizations();
        // One school with two grades and three classes in all; the teacher's own set holds only
        // the class also stored as the user's classId.
        assertEquals(1, all.size());
        List<String> allClasses = classIds(all.get(0));
        assertEquals(2, all.get(0).getGradeList().size());
        assertEquals(3, allClasses.size());
        List<String> mine = classIds(Organization.getOranizationsByMe().get(0));
        assertEquals("[class-2-1]", mine.toString());
    }

    @Test
    public void wrongPasswordGivesTheServersMessageAndStoresNoUser() {
        TestServer.Result<BaseBean<UserBean>> result = TestServer.login(TestServer.HEAD_TEACHER, "654321");
        assertNull(result.data);
        assertTrue(String.valueOf(result.error), result.error instanceof ServerException);
        assertEquals("用户名或密码错误", result.error.getMessage());
        assertNull(DataSupport.findLast(UserBean.class));
        // A zero count shows the chain stopped at the failed login and never asked for
        // permissions.
        assertEquals(0, server.server().callCount("v1/auth/getUserPermissions"));
    }

    /**
     * Flattens an organization into class ids, grade by grade and class by class in stored order.
     */
    private static List<String> classIds(Organization organization) {
        List<String> ids = new ArrayList<>();
        for (GradeBean grade : organization.getGradeList()) {
            for (ClassBean c : grade.getClassList()) {
                ids.add(c.getClassId());
            }
        }
        return ids;
    }
}
