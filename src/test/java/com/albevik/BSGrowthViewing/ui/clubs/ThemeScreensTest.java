/*
 * Robolectric tests that drive the theme-activity screens against the seeded server held by the
 * TestServer rule. Each test opens one screen as a signed-in user with the extras it needs. It
 * then clicks rows, buttons or menu items and sets ratings or text, and checks three things: the
 * intent the screen starts, the toast it shows, and the rows the server stored. The form tests
 * rely on call order, because each submit click only reaches the next validation once the earlier
 * fields are filled. The small helpers here find the main list, rate a row and build relative
 * dates.
 */
package com.albevik.BSGrowthViewing.ui.clubs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.bean.request.ClubScoreRequest;
import com.albevik.BSGrowthViewing.ui.AddThemeActivity;
import com.albevik.BSGrowthViewing.ui.EvaluatRecordActivity;
import com.albevik.BSGrowthViewing.ui.RevokeActivity;
import com.albevik.BSGrowthViewing.ui.SchoolBasedActivity;
import com.albevik.BSGrowthViewing.ui.ThemeDetailActivity;
import com.albevik.BSGrowthViewing.ui.ThemeEvaluateActivity;
import com.albevik.BSGrowthViewing.ui.ThemeReportActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import schoolserver.Json;

import static com.albevik.BSGrowthViewing.ui.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 主题活动：主题列表（教师、学生）、创建主题、主题学生与评价、社团评价提交、主题排行
 * （种子：主题 theme-1 面向一、二年级，王芳班上张小明 4 分、王小刚 7 分，均为上周的点评；主题指标 ai-3、ai-4，社团指标 ai-1、ai-2）
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeScreensTest {

    /**
     * JUnit builds a new test instance per test method, so each test gets its own server, and
     * rows(server, ...) reads only what that test's screens wrote.
     */
    @Rule
    public TestServer server = new TestServer();

    /**
     * Every screen in this class keeps its main list under R.id.recyclerView; the grade picker on
     * the add-theme form uses the differently cased R.id.recyclerview.
     */
    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /**
     * Sets the stars on the RatingBar of one row directly, so the adapter sees the value the same
     * way as a user's rating.
     */
    private static void rate(RecyclerView list, int position, float stars) {
        ((RatingBar) item(list, position).findViewById(R.id.item_rating_index_rating)).setRating(stars);
    }

    /**
     * Returns the date offset days from today as yyyy-MM-dd; Calendar.add rolls over month ends,
     * so an offset of 10 from the 25th lands in the next month and still sorts after an offset of
     * 1.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * The head teacher's list holds the two seeded themes plus a trailing create entry, so
     * position 2 is the create row rather than a theme.
     */
    @Test
    public void teachersSeeTheThemesAndCanCreateOne() {
        SchoolBasedActivity a = open(TestServer.HEAD_TEACHER, SchoolBasedActivity.class, extras("title", "主题活动", "type", 2));
        RecyclerView list = awaitCount(list(a), 3);
        assertEquals(Arrays.asList("感恩父母主题月", "垃圾分类我先行", "创建活动"), texts(list, R.id.item_menu_text));
        clickItem(list, 0);
        Intent detail = started(a);
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("theme-1", detail.getStringExtra("id"));
        clickItem(list, 2);
        assertEquals(AddThemeActivity.class.getName(), started(a).getComponent().getClassName());
    }

    /**
     * With the same extras a pupil gets only the two themes and no create row, and tapping one
     * opens the pupil's own record with index 5 and the pupil's id stu-2.
     */
    @Test
    public void aPupilOpensItsOwnEvaluationsOfATheme() {
        SchoolBasedActivity a = open(TestServer.STUDENT, SchoolBasedActivity.class, extras("title", "主题活动", "type", 2));
        clickItem(awaitCount(list(a), 2), 0);
        Intent next = started(a);
        assertEquals(EvaluatRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("index", 0));
        assertEquals("stu-2", next.getStringExtra("StudentId"));
    }

    /** 创建活动：表单检查；相册选的封面按上传的答复显示，存为主题图标，主题列表按后台的地址显示它 */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addThemeChecksTheFormAndStoresTheTheme() throws java.io.IOException {
        AddThemeActivity a = open(TestServer.HEAD_TEACHER, AddThemeActivity.class, extras("userId", "t-wang", "userName", "王芳"));
        // The cover is a solid-colour picture, so the later checks can recognise it by that colour
        // alone.
        click(a, R.id.uploadview);
        pickFromAlbum(a, picture(Color.rgb(110, 70, 20)));
        awaitPicture(a.findViewById(R.id.uploadview), Color.rgb(110, 70, 20));
        // Each submit click below adds one more field, so the toasts come in the form's check
        // order: name, index, time order, then grade.
        click(a, R.id.btn_select_student_plan);
        assertEquals("活动名称不能为空!", toast());
        ((EditText) a.findViewById(R.id.et_name)).setText("读书月");
        click(a, R.id.btn_select_student_plan);
        assertEquals("请选择活动挂接指标!", toast());
        click(a, R.id.rl_quota);
        // Choosing the first index option shows its name and is what later stores DimensionalityId
        // dim-1.
        pick(0);
        assertEquals("品德发展", ((TextView) a.findViewById(R.id.tv_quota)).getText().toString());
        ((TextView) a.findViewById(R.id.tv_startTime)).setText(day(10));
        ((TextView) a.findViewById(R.id.tv_endtime)).setText(day(1));
        click(a, R.id.btn_select_student_plan);
        assertEquals("活动结束时间必须大于活动开始时间!", toast());
        ((TextView) a.findViewById(R.id.tv_endtime)).setText(day(20));
        click(a, R.id.btn_select_student_plan);
        assertEquals("请选择活动参与年级!", toast());
        // Picking the grade row at position 2 is what makes the stored JoinGrade equal "2".
        clickItem(a.findViewById(R.id.recyclerview), 2);
        click(a, R.id.btn_select_student_plan);
        // The row appears on the server before the screen has handled the reply, so the test
        // drains the replies before checking that the activity is finishing.
        TestServer.await("theme stored", () -> !rows(server, "themes", "ActivityName", "读书月").isEmpty());
        idleAndWaitForReplies();
        JsonObject theme = rows(server, "themes", "ActivityName", "读书月").get(0);
        assertEquals("2", Json.str(theme, "JoinGrade"));
        assertEquals("dim-1", Json.str(theme, "DimensionalityId"));
        assertTrue(a.isFinishing());
        assertUploaded(server, Json.str(theme, "Logo"));

        // The list now shows four rows: two seeds, the new theme and the create entry. The new
        // theme's position is looked up by its text, because its place in the list isn't fixed.
        SchoolBasedActivity themes = launch(SchoolBasedActivity.class, extras("title", "主题活动", "type", 2));
        RecyclerView list = awaitCount(list(themes), 4);
        int row = texts(list, R.id.item_menu_text).indexOf("读书月");
        awaitPicture(item(list, row).findViewById(R.id.item_menu_logo), Color.rgb(110, 70, 20));
    }

    @Test
    public void themeDetailListsTheClassAndEvaluatesOnePupil() {
        // The detail list holds the five pupils of the teacher's class; row 2 shows 7.0, the
        // seeded score of the pupil rated 7.
        ThemeDetailActivity a = open(TestServer.HEAD_TEACHER, ThemeDetailActivity.class,
                extras("userId", "t-wang", "userName", "王芳", "title", "感恩父母主题月", "id", "theme-1"));
        RecyclerView list = awaitCount(list(a), 5);
        assertEquals("张小明", text(list, 0, R.id.item_menu_text));
        assertEquals("7.0", text(list, 2, R.id.tv_number));
        // Tapping one pupil starts a theme evaluation with index 2 for just that pupil, so
        // StudentIds holds a single id.
        clickItem(list, 0);
        Intent next = started(a);
        assertEquals(ThemeEvaluateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("index", 0));
        assertEquals("theme-1", next.getStringExtra("activityId"));
        assertEquals("张小明", next.getStringExtra("title"));
        assertEquals("stu-1", next.getStringExtra("StudentIds"));
    }

    @Test
    public void themeDetailEvaluatesTheWholeClassAndOpensReportAndRevoke() {
        ThemeDetailActivity a = open(TestServer.HEAD_TEACHER, ThemeDetailActivity.class,
                extras("userId", "t-wang", "userName", "王芳", "title", "感恩父母主题月", "id", "theme-1"));
        awaitCount(list(a), 5);
        // The comment button switches the list into selection mode, so saving with nothing ticked
        // gives the selection toast.
        click(a, R.id.rb_comment);
        menu(a, R.id.menu_save);
        assertEquals("请选择评价学生!", toast());
        // In selection mode the list has six rows. Tapping row 0 selects every pupil, so
        // StudentIds comes out as all five ids joined by commas in list order. Leaving the mode
        // brings the count back to five.
        clickItem(awaitCount(list(a), 6), 0);
        menu(a, R.id.menu_save);
        Intent next = started(a);
        assertEquals("stu-1,stu-2,stu-3,stu-4,stu-5", next.getStringExtra("StudentIds"));
        assertEquals(5, list(a).getAdapter().getItemCount());
        click(a, R.id.rb_report);
        assertEquals(ThemeReportActivity.class.getName(), started(a).getComponent().getClassName());
        click(a, R.id.rb_cancle);
        Intent revoke = started(a);
        assertEquals(RevokeActivity.class.getName(), revoke.getComponent().getClassName());
        assertEquals(2, revoke.getIntExtra("index", 0));
    }

    @Test
    public void aThemeEvaluationIsStoredForEachPupil() {
        // Index 2 with two pupils lists the two theme indices. Ratings of 3 and 2 are stored as
        // one row per pupil, with Score 5 (3+2) and both index ids joined as "ai-3,ai-4".
        ThemeEvaluateActivity a = open(TestServer.HEAD_TEACHER, ThemeEvaluateActivity.class, extras("index", 2,
                "title", "主题评价", "userId", "t-wang", "userName", "王芳", "StudentIds", "stu-2,stu-4", "activityId", "theme-1"));
        RecyclerView list = awaitCount(list(a), 2);
        assertEquals("主题参与", text(list, 0, R.id.item_rating_index_name));
        rate(list, 0, 3);
        rate(list, 1, 2);
        ((EditText) a.findViewById(R.id.et_info)).setText("积极参与");
        click(a, R.id.btn_commit);
        // The test waits for the second pupil's row before reading the first pupil's row.
        TestServer.await("contents stored", () -> !rows(server, "themeContents", "StudentId", "stu-4").isEmpty());
        JsonObject content = rows(server, "themeContents", "StudentId", "stu-2").get(0);
        assertEquals(5, Json.integer(content, "Score"));
        assertEquals("ai-3,ai-4", Json.str(content, "IndexId"));
        assertEquals("积极参与", Json.str(content, "Content"));
        // The screen closes only after a delay, so the main looper is advanced five seconds before
        // checking the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void aClubEvaluationStoresOneRowPerMemberAndRatedIndex() {
        // The club evaluation reads its activity, term and member list from the dataRequest extra,
        // not from StudentIds alone.
        ClubScoreRequest request = new ClubScoreRequest();
        ClubScoreRequest.AssociationEvaluationResultInfo info = new ClubScoreRequest.AssociationEvaluationResultInfo();
        info.setActivityId("club-3");
        info.setMemberType(1);
        info.setTermId("term-2");
        info.setCreateUserId("t-wang");
        request.setAssociationEvaluationResultInfo(info);
        List<ClubScoreRequest.SchoolActivityEvaluationObject> objects = new ArrayList<>();
        ClubScoreRequest.SchoolActivityEvaluationObject pupil = new ClubScoreRequest.SchoolActivityEvaluationObject();
        pupil.setMemberId("stu-4");
        pupil.setMemberName("刘小丽");
        objects.add(pupil);
        request.setObjectList(objects);
        ThemeEvaluateActivity a = open(TestServer.HEAD_TEACHER, ThemeEvaluateActivity.class, extras("index", 1,
                "title", "刘小丽", "userId", "t-wang", "userName", "王芳", "StudentIds", "stu-4", "activityId", "club-3",
                "dataRequest", request));
        RecyclerView list = awaitCount(list(a), 2);
        // Only the second index row is rated. The test waits until stu-4 has two rows, and expects
        // the second row to carry ai-2 with the 4 stars.
        rate(list, 1, 4);
        click(a, R.id.btn_commit);
        TestServer.await("evaluation stored", () -> rows(server, "clubEvaluations", "MemberId", "stu-4").size() == 2);
        JsonObject row = rows(server, "clubEvaluations", "MemberId", "stu-4").get(1);
        assertEquals("ai-2", Json.str(row, "ItemId"));
        assertEquals(4, Json.integer(row, "Score"));
    }

    @Test
    public void theReportRanksThePupilsOfTheChosenRange() {
        ThemeReportActivity a = open(TestServer.HEAD_TEACHER, ThemeReportActivity.class,
                extras("id", "theme-1", "name", "感恩父母主题月", "userId", "t-wang"));
        // 本周的排行是空的，列表看不出变化：等它的加载提示消失，免得它晚于上周的回复到达
        awaitLoaded("this week's ranking", a);
        assertEquals(0, awaitCount(list(a), 0).getAdapter().getItemCount());
        // Choosing option 1 in the range picker switches to last week, where the two seeded
        // reviews rank 7.0 above 4.0. Tapping the top row opens that pupil's record as stu-3.
        click(a, R.id.rl_one);
        pick(1);
        RecyclerView list = awaitCount(list(a), 2);
        assertEquals("上周", ((TextView) a.findViewById(R.id.tv_titleOne)).getText().toString());
        assertEquals(Arrays.asList("王小刚", "张小明"), texts(list, R.id.tv_rank));
        assertEquals(Arrays.asList("7.0", "4.0"), texts(list, R.id.tv_star));
        clickItem(list, 0);
        Intent next = started(a);
        assertEquals(EvaluatRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("stu-3", next.getStringExtra("StudentId"));
    }
}
