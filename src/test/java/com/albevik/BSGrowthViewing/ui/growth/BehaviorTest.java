/*
 * Robolectric tests for a pupil's term behaviour report and its detail screens, signed in as the
 * head teacher before each test. The first test checks BehaviorActivity's five category rows,
 * total and radar chart, then that clicking a row starts the matching detail activity with a type
 * code and extras. The other tests launch each detail activity directly with the extras such a
 * click would pass and check the lists, titles and chart values the TestServer seed produces. List
 * loads are asynchronous, so each test waits for an item count before reading rows.
 */
package com.albevik.BSGrowthViewing.ui.growth;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.bean.request.DailyReportRequest;
import com.albevik.BSGrowthViewing.ui.LessonReportActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.BehaviorActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.BehaviorOwnMangerActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.BehaviorProtocolActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.ExtraPointActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.LifeAndActiveActivity;
import com.github.mikephil.charting.charts.RadarChart;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.albevik.BSGrowthViewing.ui.Screens.click;
import static com.albevik.BSGrowthViewing.ui.Screens.extras;
import static com.albevik.BSGrowthViewing.ui.Screens.idle;
import static com.albevik.BSGrowthViewing.ui.Screens.item;
import static com.albevik.BSGrowthViewing.ui.Screens.launch;
import static com.albevik.BSGrowthViewing.ui.Screens.started;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static com.albevik.BSGrowthViewing.ui.Screens.texts;
import static com.albevik.BSGrowthViewing.ui.Screens.title;
import static org.junit.Assert.assertEquals;

/**
 * 雅行（张小明本学期：日常表现 1、自主管理 16、主题活动 17、生活实践 11、加分项 5 分）及其各项详情
 */
@RunWith(RobolectricTestRunner.class)
public class BehaviorTest {

    /**
     * Gives each test its own TestServer whose call counts are read in the tab test.
     */
    @Rule
    public TestServer server = new TestServer();

    /**
     * Runs before every test so each launched activity's requests carry the head teacher's
     * session.
     */
    @Before
    public void signIn() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
    }

    @Test
    public void totalsTheItemsAndOpensEachKind() {
        BehaviorActivity a = launch(BehaviorActivity.class, extras("studentId", "stu-1", "studentName", "张小明",
                "classId", "class-2-1", "termId", "term-2", "level", 2, "activeName", "雅行"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TestServer.await("items", () -> list.getAdapter().getItemCount() == 5);
        // 50.00 is the sum of the five category scores: 1 + 16 + 17 + 11 + 5.
        assertEquals("学期总评分:50.00分", text(a.getWindow().getDecorView(), R.id.report_student_level));
        // Each row joins category name and score with two tabs, in this fixed order.
        assertEquals(Arrays.asList("日常表现\t\t1.0分", "自主管理\t\t16.0分", "主题活动\t\t17.0分", "生活实践\t\t11.0分", "加分项\t\t5.0分"),
                texts(list, R.id.item_report_behavior_text));
        // The radar's first data set has one point for each of the five categories.
        assertEquals(5, ((RadarChart) a.findViewById(R.id.report_behavior_radar)).getData().getDataSetByIndex(0).getEntryCount());

        // Row 0 starts LessonReportActivity with type 994 and a serialized DailyReportRequest
        // built for teacher t-wang with description 本期.
        click(item(list, 0));
        Intent daily = started(a);
        assertEquals(LessonReportActivity.class.getName(), daily.getComponent().getClassName());
        assertEquals(994, daily.getIntExtra("type", 0));
        DailyReportRequest request = (DailyReportRequest) daily.getSerializableExtra("request");
        assertEquals("t-wang", request.getTeacherId());
        assertEquals("本期", request.getDescription());

        // Row 1 passes its own score, 16.0, so the detail page can show it in the title.
        click(item(list, 1));
        Intent own = started(a);
        assertEquals(BehaviorOwnMangerActivity.class.getName(), own.getComponent().getClassName());
        assertEquals(115, own.getIntExtra("type", 0));
        assertEquals(16.0, own.getDoubleExtra("score", 0), 0.001);
        // Row 3 passes type 4, the type the practice test below launches LifeAndActiveActivity
        // with.
        click(item(list, 3));
        assertEquals(4, started(a).getIntExtra("type", 0));
        click(item(list, 4));
        Intent extra = started(a);
        assertEquals(ExtraPointActivity.class.getName(), extra.getComponent().getClassName());
        assertEquals(5, extra.getIntExtra("type", 0));
    }

    @Test
    public void ownManagementListsTheRatings() {
        // These extras mirror what row 1 of the report passes.
        BehaviorOwnMangerActivity a = launch(BehaviorOwnMangerActivity.class, extras("studentId", "stu-1", "termId", "term-2",
                "score", 16.0, "type", 115));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TestServer.await("ratings", () -> list.getAdapter().getItemCount() == 2);
        // The title combines the category name with the score extra.
        assertEquals("自主管理(16.0分)", title(a));
        assertEquals("师评", text(list, 0, R.id.item_growth_report_behavior_zzgl_title));
    }

    @Test
    public void teachersOwnRatingsFromTheViewReportMenu() {
        // CampusOfficeActivity 的"查看报告"：教师没有学生，type 913
        BehaviorOwnMangerActivity a = launch(BehaviorOwnMangerActivity.class, extras("title", "查看报告", "type", 913));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TestServer.await("ratings", () -> list.getAdapter().getItemCount() == 2);
        // With no score extra the title falls back to 0.0分.
        assertEquals("自主管理(0.0分)", title(a));
    }

    @Test
    public void protocolDrawsTheMoralIndexes() {
        BehaviorProtocolActivity a = launch(BehaviorProtocolActivity.class, extras("studentId", "stu-1", "termId", "term-2",
                "score", 1.0, "type", 115));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TestServer.await("indexes", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("文明礼仪", text(list, 0, R.id.item_growth_report_behavior_yxql_title));
        // The radar's first point takes the value 1 for the single seeded index.
        assertEquals(1f, ((RadarChart) a.findViewById(R.id.report_behavior_protocol_radar)).getData()
                .getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001);
    }

    @Test
    public void extraPointsByTab() {
        ExtraPointActivity a = launch(ExtraPointActivity.class, extras("studentId", "stu-1", "termId", "term-2", "score", 5.0, "type", 5));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TestServer.await("duties", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("图书管理员", text(list, 0, R.id.item_growth_report_behavior_duty_name));
        TabLayout tabs = a.findViewById(R.id.tablayout);
        // Selecting tab 1 reloads the same list with awards.
        tabs.getTabAt(1).select();
        idle();
        // The count alone is already 1 from the first tab, so the wait also requires a second
        // getBehaviorDetail call before the rows are trusted.
        TestServer.await("awards", () -> list.getAdapter().getItemCount() == 1
                && list.getAdapter() != null && server.server().callCount("v1/growth/getBehaviorDetail") == 2);
        idle();
        assertEquals("区小学生口算比赛一等奖", text(list, 0, R.id.item_growth_report_behavior_award_info));
    }

    @Test
    public void themeAndPracticeScores() {
        // The same activity serves both kinds: type 3 loads themes, type 4 below loads practice
        // items.
        LifeAndActiveActivity theme = launch(LifeAndActiveActivity.class, extras("studentId", "stu-1", "termId", "term-2", "score", 17.0, "type", 3));
        RecyclerView list = theme.findViewById(R.id.recyclerView);
        TestServer.await("themes", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("主题活动(17.0分)", title(theme));
        assertEquals("恭喜你！你的学期综合评定总分为：17.0分！", text(theme.getWindow().getDecorView(), R.id.tv_total));
        assertEquals(Arrays.asList("感恩父母主题月", "垃圾分类我先行"), texts(list, R.id.item_report_behavior_active_name));

        LifeAndActiveActivity practice = launch(LifeAndActiveActivity.class, extras("studentId", "stu-1", "termId", "term-2", "score", 11.0, "type", 4));
        TestServer.await("practice", () -> ((RecyclerView) practice.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        // Only the practice page shows the full-score note.
        assertEquals("备注:生活实践满分为20分", text(practice.getWindow().getDecorView(), R.id.tv_decription));
        assertEquals("恭喜你！你的学期综合评定总分为：11.0分！", text(practice.getWindow().getDecorView(), R.id.tv_total));
    }
}
