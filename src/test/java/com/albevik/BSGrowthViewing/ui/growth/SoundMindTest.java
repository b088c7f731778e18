/*
 * Tests the body-and-mind screens: the summary with score rings, the detail list for each type,
 * the physical test report, and a science report PDF the server does not have. Ring values are
 * read by field name through ReflectionHelpers, and the other checks use text views, lists and
 * chart data. Navigation from the summary is checked through the started intents and their extras
 * rather than by opening the next screen.
 */
package com.albevik.BSGrowthViewing.ui.growth;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.adapter.SoundInBodyAndMindDetailAdapter;
import com.albevik.BSGrowthViewing.ui.PdfActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.SoundInBodyAndMindActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.SoundInBodyAndMindDetailActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.SoundInBodyAndMindReportActivity;
import com.github.mikephil.charting.data.LineData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static com.albevik.BSGrowthViewing.ui.Screens.click;
import static com.albevik.BSGrowthViewing.ui.Screens.extras;
import static com.albevik.BSGrowthViewing.ui.Screens.launch;
import static com.albevik.BSGrowthViewing.ui.Screens.started;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static com.albevik.BSGrowthViewing.ui.Screens.texts;
import static org.junit.Assert.assertEquals;

/**
 * 身心健康（张小明两次体质测试，本学期 92/82/85 分；运动 70 分钟，年级平均 28 分钟）、详细数据、体质报告、科学素养报告
 */
@RunWith(RobolectricTestRunner.class)
public class SoundMindTest {

    @Rule
    public TestServer server = new TestServer();

    @Before
    public void signIn() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
    }

    /**
     * ReflectionHelpers.getField reads a field by name, even a private one, and throws if the
     * view's class has no such field.
     */
    private static Object field(View view, String name) {
        return ReflectionHelpers.getField(view, name);
    }

    @Test
    public void ringsAnalysisAndSportMinutes() {
        SoundInBodyAndMindActivity a = launch(SoundInBodyAndMindActivity.class, extras("studentId", "stu-1", "studentName", "张小明",
                "classId", "class-2-1", "termId", "term-2", "termName", "本学期"));
        View form = a.findViewById(R.id.report_sound_in_body_and_mind_form);
        // Rings show 92 and 82; the analysis's 86.33 is the mean of 92, 82 and 85, that is 259 /
        // 3.
        TestServer.await("scores", () -> "92".equals(field(form, "subText")));
        assertEquals("82", field(a.findViewById(R.id.report_sound_in_body_and_mind_enginery), "subText"));
        assertEquals("体质测试综合86.33分（良好），身体机能还需加强。", text(a.getWindow().getDecorView(), R.id.report_sound_in_body_and_mind_analyze));
        // 70 minutes of sport against a grade average of 28 gives the "higher than" wording.
        assertEquals("本学期运动70分钟，高于年级平均28分钟", text(a.getWindow().getDecorView(), R.id.report_sound_in_body_and_mind_habit));

        click(a.findViewById(R.id.report_sound_in_body_and_mind_quality));
        Intent detail = started(a);
        assertEquals(SoundInBodyAndMindDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The quality card passes type 382 to the detail activity; type 380, launched in the next
        // test, gives the 身体形态 detail.
        assertEquals(382, detail.getIntExtra("type", 0));
        click(a.findViewById(R.id.report_sound_in_body_and_mind_report));
        assertEquals(SoundInBodyAndMindReportActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void formCurvesAgainstTheGrade() {
        SoundInBodyAndMindDetailActivity a = launch(SoundInBodyAndMindDetailActivity.class, extras("studentId", "stu-1",
                "studentName", "张小明", "classId", "class-2-1", "termId", "term-2", "type", 380));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Three curves: height, weight and BMI.
        TestServer.await("curves", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("身体形态", a.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("身高(cm)", "体重(kg)", "BMI"), texts(list, R.id.item_sound_in_body_and_mind_title));
        LineData height = ((SoundInBodyAndMindDetailAdapter) list.getAdapter()).getItem(0);
        // Data set 0 holds the student's tests, so entry 1 is the second height, 129; data set 1
        // holds the grade averages.
        assertEquals(129f, height.getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.001);
        // 第一次测试时年级五人身高的平均
        assertEquals(124.8f, height.getDataSetByIndex(1).getEntryForIndex(0).getY(), 0.001);
    }

    @Test
    public void qualityLevelsByRankInTheGrade() {
        SoundInBodyAndMindDetailActivity a = launch(SoundInBodyAndMindDetailActivity.class, extras("studentId", "stu-1",
                "classId", "class-2-1", "termId", "term-2", "type", 382));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TestServer.await("items", () -> list.getAdapter().getItemCount() == 3);
        // Levels for the three items by rank in the grade are 良好, 良好 and 及格; the first item's
        // grade shows as 10.38.
        assertEquals(Arrays.asList("良好", "良好", "及格"), texts(list, R.id.item_report_sound_mind_quality_evaluation));
        assertEquals("10.38", text(list, 0, R.id.item_report_sound_mind_quality_grade));
        assertEquals("各项素质均在年级中等水平", text(a.getWindow().getDecorView(), R.id.tv_analyze));
    }

    @Test
    public void reportOfTheLatestTest() {
        SoundInBodyAndMindReportActivity a = launch(SoundInBodyAndMindReportActivity.class, extras("studentId", "stu-1",
                "studentName", "张小明", "classId", "class-2-1", "termId", "term-2", "termName", "本学期"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TestServer.await("report", () -> list.getAdapter().getItemCount() == 6);
        // The composite 86.33 and the 129.0 cm height match the figures in the rings test above,
        // and the report has six rows.
        assertEquals("综合得分:86.33分(良好)", text(a.getWindow().getDecorView(), R.id.tv_score));
        assertEquals("129.0厘米", text(list, 0, R.id.item_sound_mind_report_score));
        SoundInBodyAndMindReportActivity none = launch(SoundInBodyAndMindReportActivity.class, extras("studentId", "stu-9", "termId", "term-2"));
        // stu-9 has no tests, so tv_score shows 暂无体质测试数据 instead of a score.
        TestServer.await("none", () -> "暂无体质测试数据".equals(text(none.getWindow().getDecorView(), R.id.tv_score)));
    }

    @Test
    public void aMissingScienceReportSaysSo() {
        // The server holds no PDF at this path, so the empty view shows 暂无报告.
        PdfActivity missing = launch(PdfActivity.class, extras("path", server.baseUrl() + "//oldtech/term-2/grade-2/class-2-1/张小明.pdf"));
        TestServer.await("missing", () -> "暂无报告".equals(text(missing.getWindow().getDecorView(), R.id.tv_empty)));
    }
}
