/*
 * Runs the SchoolServer over plain HTTP with no app in between. A new server is started before
 * each test and stopped after it. post() sends JSON bodies and insists that every reply carries
 * all four envelope keys. login() gets a token for a seeded user with password 123456. The tests
 * cover the login failure shape, token checks, expiry and renewal, empty lists and paging from
 * one, the -404 code for unknown paths, the current term and its weeks read from the model, and
 * whether the seeded menus hold every function-code suffix in DISPATCHED.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The backend stand-in on its own (plain HTTP, no app): envelope, codes, tokens, paging, seed.
 */
public class SchoolServerTest {

    private SchoolServer server;

    @Before
    public void start() {
        // A server per test keeps state such as expired tokens from leaking between tests; JUnit
        // runs the @After stop even when a test fails.
        server = SchoolServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject post(String path, String body) throws IOException {
        // Paths are relative, as in baseUrl() + "v1/auth/login", so baseUrl() must end with a
        // slash.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for a status of 400 or above, so error replies are read from the
        // error stream and still checked as envelopes.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        // read gives -1 at the end of the stream, which ends the loop.
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        JsonObject envelope = JsonParser.parseString(new String(buf.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        // has() is also true for members holding JSON null, so keys with empty values pass; only
        // absent keys fail.
        for (String key : Arrays.asList("Code", "Message", "Target", "PagerInfo")) {
            assertTrue(key + " in " + envelope, envelope.has(key));
        }
        return envelope;
    }

    private String login(String user) throws IOException {
        // Every seeded user here logs in with the same password.
        JsonObject r = post("v1/auth/login", "{\"UserName\":\"" + user + "\",\"Password\":\"123456\"}");
        assertEquals(0, r.get("Code").getAsInt());
        return r.getAsJsonObject("Target").get("token").getAsString();
    }

    @Test
    public void loginAnswersTheUserOrAFailureWithoutTarget() throws IOException {
        JsonObject bad = post("v1/auth/login", "{\"UserName\":\"wangfang\",\"Password\":\"x\"}");
        // A wrong password gives Code -2 with this message.
        assertEquals(-2, bad.get("Code").getAsInt());
        assertEquals("用户名或密码错误", bad.get("Message").getAsString());
        // LoginPresenter reads a failed login's Target as a String
        assertTrue(bad.get("Target").isJsonNull());

        JsonObject ok = post("v1/auth/login", "{\"UserName\":\"lixiaohong\",\"Password\":\"123456\"}");
        JsonObject user = ok.getAsJsonObject("Target");
        assertEquals(3, user.get("UserType").getAsInt());
        assertEquals("stu-2", user.get("StudentId").getAsString());
        // The user's file path is the server's own base URL.
        assertEquals(server.baseUrl(), user.get("WebFilePath").getAsString());
    }

    @Test
    public void tokensAreCheckedExpiredAndRenewed() throws IOException {
        String token = login("wangfang");
        // Template with %s for the token, reused with good, unknown and expired tokens.
        String terms = "{\"AreaSchoolId\":\"sch-1\",\"Type\":2,\"token\":\"%s\"}";
        assertEquals(0, post("v1/term/getTerms", String.format(terms, token)).get("Code").getAsInt());

        JsonObject unknown = post("v1/term/getTerms", String.format(terms, "nope"));
        assertEquals(-1, unknown.get("Code").getAsInt());
        // An unknown token is answered like an expired one: Code -1 with the expiry text in
        // Target, the shape the response converter turns into an ApiException.
        assertEquals(SchoolServer.TOKEN_EXPIRED, unknown.get("Target").getAsString());

        // Returns how many tokens were expired; 1 because wangfang logged in once on this fresh
        // server.
        assertEquals(1, server.expireTokensOf("wangfang"));
        assertEquals(-1, post("v1/term/getTerms", String.format(terms, token)).get("Code").getAsInt());
        JsonObject renewed = post("v1/auth/getToken", "{\"UserId\":\"t-wang\",\"UserName\":\"wangfang\"}");
        // Renewal hands back the same token string, and the next call shows it is accepted again.
        assertEquals(token, renewed.get("Target").getAsString());
        assertEquals(0, post("v1/term/getTerms", String.format(terms, token)).get("Code").getAsInt());

        // a body without a token key (bodies not extending BaseRequest) is not refused
        assertEquals(0, post("v1/term/getTerms", "{\"AreaSchoolId\":\"sch-1\",\"Type\":2}").get("Code").getAsInt());
    }

    @Test
    public void listsAreNeverNullAndPagesCountFromOne() throws IOException {
        String token = login("zhangjiazhang");
        // A parent with no notices still gets an empty array, not null, and RowCount 0.
        JsonObject none = post("v1/home/getNotices", "{\"UserId\":\"p-1\",\"RequestType\":\"1\",\"token\":\"" + token + "\"}");
        assertEquals(new JsonArray(), none.get("Target"));
        assertEquals(0, none.getAsJsonObject("PagerInfo").get("RowCount").getAsInt());

        // PageSize 1 puts one message on each page, so TotalPages 3 below means three messages for
        // this class.
        String page = "{\"UserId\":\"p-1\",\"UserType\":2,\"SchoolId\":\"sch-1\",\"ClassId\":\"class-2-1\","
                + "\"PagerInfo\":{\"PageIndex\":%d,\"PageSize\":1},\"token\":\"" + token + "\"}";
        JsonObject zero = post("v1/common/getmainpagemessagelist", String.format(page, 0));
        JsonObject one = post("v1/common/getmainpagemessagelist", String.format(page, 1));
        // PageIndex 0 is answered with the same page as 1.
        assertEquals(one.get("Target"), zero.get("Target"));
        assertEquals(1, one.getAsJsonArray("Target").size());
        assertEquals(3, one.getAsJsonObject("PagerInfo").get("TotalPages").getAsInt());

        // An unknown path still gets a full envelope, which post() checks, with Code -404.
        assertEquals(-404, post("v1/none/such", "{}").get("Code").getAsInt());
    }

    @Test
    public void theCurrentTermHoldsTodayAndHasItsWeeks() {
        // These calls go to the model directly, without HTTP.
        JsonObject term = server.model().currentTerm("sch-1");
        assertNotNull(term);
        assertTrue(server.model().isCurrent(term));
        // weekAt must find the week of this term that contains today's date text.
        JsonObject week = server.model().weekAt(Json.str(term, "Id"), Dates.nowText());
        assertNotNull(week);
        // The number of weeks listed must equal the term's Weeks field.
        assertEquals(Json.integer(term, "Weeks"), server.model().weeksOf(Json.str(term, "Id")).size());
        // term-1 is seeded as a term that is not current.
        assertFalse(server.model().isCurrent(server.model().term("term-1")));
    }

    /** Suffixes the home screens, CampusOfficeActivity and ClassAssistantActivity dispatch on. */
    private static final List<String> DISPATCHED = Arrays.asList(
            "QYSchoolWork", "QYMoralEducation", "ClassManagement", "QYManagement", "AlthoughActivity", "HomeSchool",
            "RichScan", "Aide", "CampusActivity", "CampusLife", "FamilyLife", "SocialLife", "MyGrowth", "Honour",
            "SchoolNotification", "TaskManagement", "ClassroomPerformance", "GrowthReport", "LifePractice",
            "ThemeActivity", "OwnManger", "GrowthDialogue", "YXActivity", "MotionRecord", "ReadRecord",
            "ReportViewt", "WinningManagement", "CampusOffice", "SchoolAnalysisReport", "WeeklyManagement",
            "WeeklyPandect", "ScheduleManagement", "ClassAward", "StudentAward", "TeamAward", "TeacherAward",
            "AddTask", "TaskInspection", "TaskReport", "DailyManagement", "CommentManagement", "MoralEducationReport",
            "EducationalReport", "StudentReport", "ClassRoomReport", "GreenPersonalReport", "EvaluationAnalysis",
            "HorizontalAnalysis", "QYPersonReport", "QYClassroomAssessmentReport", "LostAndFound",
            "SXCollectiveReport", "StudentAttendance", "GradeManage", "MoralEducation", "SXCollective",
            "EvaluationPerson", "EducationalEvaluation", "WeekAttendance", "PersonalManagement", "ServiceClass",
            "SchoolManagement", "ServeOthers", "ViewReport", "NetworkMedical", "PhysicalTraining", "FamilyPractice",
            "YaXinQiLi", "ReadingLog", "SportsLog", "ChenZhangDaZhanTa", "PersonComprehensive");

    @Test
    public void theMenusHoldEveryDispatchedFunctionCode() {
        List<String> codes = new ArrayList<>();
        // Each menu table row holds a "Menu" tree whose ClientList nodes carry the codes.
        for (JsonObject row : server.store().table("functionMenus")) {
            collect(row.getAsJsonObject("Menu"), codes);
        }
        for (String suffix : DISPATCHED) {
            boolean found = false;
            for (String code : codes) {
                // substring(2) drops the first two characters before comparing, and |= keeps found
                // true once any code matches; a code shorter than two characters would throw.
                found |= code.substring(2).equals(suffix);
            }
            assertTrue("no menu code ends with " + suffix, found);
        }
    }

    /**
     * Pre-order walk: each child's Code is added before its own children. Every node, leaves
     * included, needs a ClientList array, or getAsJsonArray gives null and the loop throws.
     */
    private static void collect(JsonObject node, List<String> codes) {
        for (JsonElement e : node.getAsJsonArray("ClientList")) {
            JsonObject child = e.getAsJsonObject();
            codes.add(child.get("Code").getAsString());
            assertTrue(child.has("Name") && child.has("OrderNum") && child.has("PermissionCode"));
            collect(child, codes);
        }
    }
}
