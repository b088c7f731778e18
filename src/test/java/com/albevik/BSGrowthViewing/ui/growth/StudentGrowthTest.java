/*
 * Robolectric tests for the growth report screen of one pupil, run against the TestServer rule.
 * The teacher tests start through openAsTeacher, which signs in as the head teacher, opens the
 * report for stu-1, and returns only after three separately filled parts are on screen, so later
 * assertions never see a half-loaded report. The tests then check the rendered text, the Intent
 * each tappable part starts, the reload after switching term, and a pupil's path from the home
 * screen to the science PDF rendered as a bitmap.
 */
package com.albevik.BSGrowthViewing.ui.growth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.bean.response.ReportReadAndSportBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.ui.FamilySchoolHistroyActivity;
import com.albevik.BSGrowthViewing.ui.MainActivity;
import com.albevik.BSGrowthViewing.ui.PdfActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.ReadTheDataReportActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.SoundInBodyAndMindActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.StudentGrowthActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.StudentLableActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.StudyActivity;
import com.albevik.BSGrowthViewing.utils.TermManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import static com.albevik.BSGrowthViewing.ui.Screens.click;
import static com.albevik.BSGrowthViewing.ui.Screens.clickText;
import static com.albevik.BSGrowthViewing.ui.Screens.follow;
import static com.albevik.BSGrowthViewing.ui.Screens.list;
import static com.albevik.BSGrowthViewing.ui.Screens.open;
import static com.albevik.BSGrowthViewing.ui.Screens.extras;
import static com.albevik.BSGrowthViewing.ui.Screens.idle;
import static com.albevik.BSGrowthViewing.ui.Screens.launch;
import static com.albevik.BSGrowthViewing.ui.Screens.started;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static com.albevik.BSGrowthViewing.ui.Screens.menu;
import static com.albevik.BSGrowthViewing.ui.Screens.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 学生成长报告（张小明本学期：三条评价、雅言/雅行/雅趣、两个标签、阅读 90 分钟、运动 70 分钟、体质 86.33 分）
 */
@RunWith(RobolectricTestRunner.class)
public class StudentGrowthTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void opensHonourLostAndFoundBoothAndHelp() {
        StudentGrowthActivity a = openAsTeacher();
        // views and screens are parallel arrays: the button at index i of views must open the
        // class named at index i of screens, so a new target goes into both at the same position.
        int[] views = {R.id.tv_honour, R.id.tv_return_money, R.id.tv_booth};
        // Only the part after the ui package is stored, so the lost-and-found entry keeps its
        // growthReport subpackage prefix.
        String[] screens = {"HonourReportActivity", "growthReport.ReportLostAndFoundActivity", "GrowthBoothReportActivity"};
        for (int i = 0; i < views.length; i++) {
            click(a.findViewById(views[i]));
            Intent next = started(a);
            // The common package is prepended here, which keeps the three names short in the array
            // above.
            assertEquals("com.albevik.BSGrowthViewing.ui." + screens[i], next.getComponent().getClassName());
            // All three targets must forward the same studentId that openAsTeacher passed in.
            assertEquals("stu-1", next.getStringExtra("studentId"));
        }
        // The help icon is checked apart from the loop because it starts a page by url rather than
        // a per-student screen; only the file name ending is compared, so the host part is not
        // pinned.
        click(a.findViewById(R.id.iv_prompt));
        assertTrue(started(a).getStringExtra("url").endsWith("/GrowthTreeHelperPage.html"));
    }

    /**
     * Shared setup for the teacher tests, returning the activity once its comment, second label
     * and physique score are all filled.
     */
    private StudentGrowthActivity openAsTeacher() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // stu-1 is the pupil whose seeded report the assertions in this class describe.
        final StudentGrowthActivity a = launch(StudentGrowthActivity.class, extras("studentId", "stu-1", "studentName", "张小明",
                "classId", "class-2-1", "className", "二年级1班", "headUrl", ""));
        // Each condition covers data from a different part of the report, so waiting on just one
        // would let later assertions race the others. The physique score is read from the subText
        // field by reflection because the progress view keeps it in a field rather than in a
        // TextView.
        TestServer.await("report", () -> !text(a.getWindow().getDecorView(), R.id.tv_t2m).isEmpty()
                && "学习之星".equals(text(a.getWindow().getDecorView(), R.id.tv_label2))
                && !"".equals(ReflectionHelpers.getField(a.findViewById(R.id.progress_physique), "subText")));
        return a;
    }

    @Test
    public void showsTheReportOfThePupil() {
        StudentGrowthActivity a = openAsTeacher();
        View root = a.getWindow().getDecorView();
        assertEquals("张小明同学本学期学习认真，积极参加集体活动。", text(root, R.id.tv_t2m));
        assertEquals("张小明乐于助人，是我的好朋友。", text(root, R.id.tv_f2m));
        assertEquals("这学期我学会了自己整理书包。", text(root, R.id.tv_m2m));
        // The composite line names the highest of the three area scores; 88.33 for 雅言 is also the
        // average StudyAndPleasureTest expects on the study screen.
        assertEquals("雅言88.33分，雅行50.0分，雅趣24.0分，雅言表现最突出。", text(root, R.id.report_tv_composite));
        assertEquals("二级", text(root, R.id.report_student_level));
        assertEquals("雅行之星", text(root, R.id.tv_label1));
        // Minutes and the class comparison are split by a newline; the sports line is checked only
        // by prefix, so its comparison text is left free.
        assertEquals("90分钟\n本学期阅读时长超过了班级100%的同学", text(root, R.id.report_tv_read));
        assertTrue(text(root, R.id.report_tv_sports).startsWith("70分钟\n"));
        assertEquals("获得了\t2\t个星级个人", text(root, R.id.tv_active_count));
        assertEquals("获得了\t1\t个奖项", text(root, R.id.tv_star_count));
        View physique = a.findViewById(R.id.progress_physique);
        // centerText holds the rating word and subText the score, both read by reflection as in
        // openAsTeacher.
        assertEquals("良好", ReflectionHelpers.getField(physique, "centerText"));
        assertEquals("86.33分", ReflectionHelpers.getField(physique, "subText"));
    }

    @Test
    public void opensTheParts() {
        StudentGrowthActivity a = openAsTeacher();
        click(a.findViewById(R.id.report_composite_pie));
        Intent study = started(a);
        assertEquals(StudyActivity.class.getName(), study.getComponent().getClassName());
        assertEquals("雅言", study.getStringExtra("activeName"));
        // Level 2 is the same level shown as 二级 on the report.
        assertEquals(2, study.getIntExtra("level", 0));

        click(a.findViewById(R.id.card_studentInfo));
        Intent labels = started(a);
        assertEquals(StudentLableActivity.class.getName(), labels.getComponent().getClassName());
        // The labels reach the next screen as one serialised list under the key lable, two items
        // for stu-1.
        assertEquals(2, ((List<?>) labels.getSerializableExtra("lable")).size());

        click(a.findViewById(R.id.report_cardview_read));
        Intent read = started(a);
        assertEquals(ReadTheDataReportActivity.class.getName(), read.getComponent().getClassName());
        // The read card passes the whole ReportReadAndSportBean, so the 90 minutes arrive as a
        // number rather than as text.
        assertEquals(90, ((ReportReadAndSportBean) read.getSerializableExtra("data")).getDuration());

        click(a.findViewById(R.id.report_growth_detail));
        assertEquals(FamilySchoolHistroyActivity.class.getName(), started(a).getComponent().getClassName());
        click(a.findViewById(R.id.progress_physique));
        Intent health = started(a);
        assertEquals(SoundInBodyAndMindActivity.class.getName(), health.getComponent().getClassName());
        // The health screen is told the name of the term the report was loaded for.
        assertEquals(TestServer.currentTerm().getTermName(), health.getStringExtra("termName"));
    }

    @Test
    public void anotherTermReloadsEverything() {
        StudentGrowthActivity a = openAsTeacher();
        menu(a, R.id.menu_filter);
        List<TermBean> list = TermManager.getInstance().getTermList();
        int past = 0;
        // The index of term-1 is searched for instead of hard-coded so a change in term order does
        // not break the test; if term-1 is missing, list.get throws once past the end.
        while (!"term-1".equals(list.get(past).getTermId())) {
            past++;
        }
        pick(past);
        // term-1 has no report data, so the 暂无 placeholder in the comment box marks the reload as
        // done.
        TestServer.await("term-1", () -> "暂无".equals(text(a.getWindow().getDecorView(), R.id.tv_t2m)));
        // The action bar subtitle follows the chosen term.
        assertEquals(list.get(past).getTermName(), a.getSupportActionBar().getSubtitle().toString());
        assertEquals("本学期暂无评价数据", text(a.getWindow().getDecorView(), R.id.report_tv_composite));
        // The label is emptied instead of keeping 雅行之星 from the current term, showing that old
        // values are not carried over.
        assertEquals("", text(a.getWindow().getDecorView(), R.id.tv_label1));
    }

    @Test
    public void aPupilSeesTheOwnReportWithTheScienceReport() throws Exception {
        // 学生首页 → 成长报告
        MainActivity main = open(TestServer.STUDENT, MainActivity.class, null);
        // The report entry is found by its text inside the home fragment's list, not by its
        // position.
        clickText(list(main.getSupportFragmentManager().findFragmentById(R.id.container_main).getView(), R.id.recyclerView), "成长报告");
        StudentGrowthActivity a = follow(main, StudentGrowthActivity.class);
        // The label may never appear for this pupil, so the wait also ends once the labels request
        // has been made and the self comment box is filled.
        TestServer.await("report", () -> "学习之星".equals(text(a.getWindow().getDecorView(), R.id.tv_label1)) || server.server()
                .callCount("v1/growth/getLabels") > 0 && !text(a.getWindow().getDecorView(), R.id.tv_m2m).isEmpty());
        assertEquals("李小红", text(a.getWindow().getDecorView(), R.id.report_student_name));
        assertEquals("暂无", text(a.getWindow().getDecorView(), R.id.tv_m2m));
        View science = a.findViewById(R.id.tv_science);
        // Visibility is checked on the parent container of the science entry.
        assertEquals(View.VISIBLE, ((View) science.getParent()).getVisibility());
        click(science);
        Intent pdf = started(a);
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());
        // The path doubles as the failure message so a mismatch shows what was received; the
        // expected suffix is built from term, grade, class and pupil name.
        assertTrue(pdf.getStringExtra("path"), pdf.getStringExtra("path").endsWith("/oldtech/term-2/grade-2/class-2-1/李小红.pdf"));

        // 种子里李小红的报告（一页，画着文字）显示成一张图片
        PdfActivity report = launch(PdfActivity.class, pdf.getExtras());
        LinearLayout pages = report.findViewById(R.id.ll_pages);
        // The seeded report has one page, so exactly one child marks the render as done.
        TestServer.await("the report's page", () -> pages.getChildCount() == 1);
        Bitmap page = ((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap();
        int[] pixels = new int[page.getWidth() * page.getHeight()];
        page.getPixels(pixels, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
        // The top-left pixel is white page background, and the next line needs at least one
        // non-white pixel, which a blank page would not give.
        assertEquals(Color.WHITE, pixels[0]);
        assertTrue("the page's text is drawn", Arrays.stream(pixels).anyMatch(p -> p != Color.WHITE));
        // The empty-state text stays hidden once a page has been added.
        assertEquals(View.GONE, report.findViewById(R.id.tv_empty).getVisibility());
    }
}
