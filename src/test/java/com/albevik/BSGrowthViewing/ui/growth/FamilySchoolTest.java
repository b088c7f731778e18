/*
 * Robolectric tests of the family-school plan screens as head teacher, parent and pupil: the plan
 * list with its summary dialog, progress and state text, check-in, deleting, history, templates,
 * adding plans and the grow-up entry grid. Each test signs in, or goes through fromHome, before it
 * launches a screen, and then checks the screen together with the fsePlans and fseRecords
 * collections in the TestServer store. dialog() and awaitSummary read the latest dialog, so each
 * summary dialog is dismissed before the next one is looked for.
 */
package com.albevik.BSGrowthViewing.ui.growth;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.ui.AddPlanActivity;
import com.albevik.BSGrowthViewing.ui.FamilySchoolEducationActivity;
import com.albevik.BSGrowthViewing.ui.FamilySchoolHistroyActivity;
import com.albevik.BSGrowthViewing.ui.GrowUpActivity;
import com.albevik.BSGrowthViewing.ui.GrowUpOwnActivity;
import com.albevik.BSGrowthViewing.ui.StartGrowupPlanActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import schoolserver.Dates;
import schoolserver.Json;

import static com.albevik.BSGrowthViewing.ui.Screens.click;
import static com.albevik.BSGrowthViewing.ui.Screens.extras;
import static com.albevik.BSGrowthViewing.ui.Screens.fromHome;
import static com.albevik.BSGrowthViewing.ui.Screens.idle;
import static com.albevik.BSGrowthViewing.ui.Screens.item;
import static com.albevik.BSGrowthViewing.ui.Screens.launch;
import static com.albevik.BSGrowthViewing.ui.Screens.started;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static com.albevik.BSGrowthViewing.ui.Screens.texts;
import static com.albevik.BSGrowthViewing.ui.Screens.toast;
import static com.albevik.BSGrowthViewing.ui.Screens.POSITIVE;
import static com.albevik.BSGrowthViewing.ui.Screens.dialogButton;
import static com.albevik.BSGrowthViewing.ui.Screens.dialogMessage;
import static com.albevik.BSGrowthViewing.ui.Screens.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 家校共育：班级计划"课外阅读"（5 人，张小明前三天都完成，王小刚只今天完成）、张小明家长的"饭后洗碗"；
 * 发起计划（模板、类型、教师为班级、家长为孩子）；成长对话入口
 */
@RunWith(RobolectricTestRunner.class)
public class FamilySchoolTest {

    @Rule
    public TestServer server = new TestServer();

    /**
     * Casts the latest dialog to the support AlertDialog, so a test fails with a cast error if the
     * latest one is of another type.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the stored plans with the given name, letting tests check what an add or delete really
     * wrote.
     */
    private List<JsonObject> plans(String name) {
        return server.server().store().query("fsePlans").eq("ActivityName", name).list();
    }

    @Test
    public void teacherSeesTodayAndDeletesAPlan() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        FamilySchoolEducationActivity a = launch(FamilySchoolEducationActivity.class, extras("title", "家校共育"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TestServer.await("plans", () -> list.getAdapter().getItemCount() == 3);
        // The teacher's list ends with an extra 添加计划 entry after the two plans.
        assertEquals(Arrays.asList("饭后洗碗", "课外阅读", "添加计划"), texts(list, R.id.item_menu_text));

        click(item(list, 1).findViewById(R.id.ll_item));
        // From the seed: 5 pupils, 1 finished today, 4 not; 4 have missed a day.
        assertEquals("共5人，今日已完成1人，未完成4人，有4人未按时完成",
                dialogMessage());
        // Dismissed so a later dialog lookup cannot find this one.
        dialog().dismiss();
        click(item(list, 2).findViewById(R.id.ll_item));
        // The last entry opens the start-plan page instead of a summary.
        assertEquals(StartGrowupPlanActivity.class.getName(), started(a).getComponent().getClassName());

        // The action menu switches the list to an edit mode that shows the delete icon.
        menu(a, R.id.menu_fse_action);
        View delete = item(list, 1).findViewById(R.id.iv_delet);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        dialogButton(POSITIVE);
        TestServer.await("deleted", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("删除成功", toast());
        assertTrue(plans("课外阅读").isEmpty());
        // Deleting the plan also removes its check-in records, which are stored under fse-1.
        assertTrue(server.server().store().query("fseRecords").eq("ActivityId", "fse-1").list().isEmpty());
    }

    @Test
    public void parentChecksInToday() {
        TestServer.signIn(TestServer.PARENT, TestServer.PASSWORD);
        FamilySchoolEducationActivity a = launch(FamilySchoolEducationActivity.class, extras("title", "家校共育"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TestServer.await("plans", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("饭后洗碗", text(list, 0, R.id.tv_title));
        ProgressBar progress = item(list, 1).findViewById(R.id.progress);
        // The parent's reading plan shows 3 of 7 steps done.
        assertEquals(7, progress.getMax());
        assertEquals(3, progress.getProgress());
        assertEquals("今日未完成,去完成", text(list, 0, R.id.tv_state));

        // Tapping the state text checks in; the text and a record dated today are then polled.
        click(item(list, 0).findViewById(R.id.tv_state));
        TestServer.await("checked in", () -> "今日已完成,查看详情".equals(text(list, 0, R.id.tv_state)));
        assertEquals("打卡成功", toast());
        assertEquals(1, server.server().store().query("fseRecords").eq("ActivityId", "fse-2")
                .filter(r -> Dates.isToday(Json.str(r, "RecordDate"))).count());
    }

    @Test
    public void aPupilsPlanShowsItsReceiversAndCompletion() {
        // The pupil reaches the screen through fromHome with the entry text 家校共育.
        FamilySchoolEducationActivity a = fromHome(TestServer.STUDENT, "家校共育", FamilySchoolEducationActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TestServer.await("plans", () -> list.getAdapter().getItemCount() == 1);
        click(item(list, 0).findViewById(R.id.tv_title));
        awaitSummary("共5人，今日已完成1人，未完成4人，有4人未按时完成");
        dialog().dismiss();
        // The progress bar opens the same summary as the title.
        click(item(list, 0).findViewById(R.id.progress));
        awaitSummary("共5人，今日已完成1人，未完成4人，有4人未按时完成");
        dialog().dismiss();

        click(item(list, 0).findViewById(R.id.tv_state));
        TestServer.await("checked in", () -> "今日已完成,查看详情".equals(text(list, 0, R.id.tv_state)));
        click(item(list, 0).findViewById(R.id.tv_state));
        // After this check-in, finished today rises from 1 to 2 and unfinished falls from 4 to 3,
        // while the missed count stays 4.
        awaitSummary("共5人，今日已完成2人，未完成3人，有4人未按时完成");
    }

    private static void awaitSummary(String summary) {
        // The dialog appears only after a request, so it must exist and be showing before its
        // message is compared.
        TestServer.await(summary, () -> dialog() != null && dialog().isShowing() && summary.equals(dialogMessage()));
    }

    @Test
    public void aPlanThatHasNotStartedCannotBeCheckedIn() {
        TestServer.signIn(TestServer.PARENT, TestServer.PASSWORD);
        // Adds a plan for stu-1 that begins two days from now, inside server().locked(...).
        server.server().locked(() -> server.server().store().insert("fsePlans", Json.obj("ActivityName", "按时起床",
                "ClassId", "class-2-1", "StudentId", "stu-1", "TermId", "term-2", "PlanTypeId", "ptype-3",
                "BeginDate", Dates.format(Dates.today().plusDays(2)), "EndDate", Dates.format(Dates.today().plusDays(8)),
                "CreateUserId", "p-1", "CreateTime", Dates.nowText())));
        FamilySchoolEducationActivity a = launch(FamilySchoolEducationActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The new plan shows as the first of three rows.
        TestServer.await("plans", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("计划未开始", text(list, 0, R.id.tv_state));
        click(item(list, 0).findViewById(R.id.tv_state));
        // Tapping a plan that has not begun only shows a toast.
        TestServer.await("refused", () -> "计划未开始".equals(toast()));
        // No record dated today exists for stu-1 in any plan.
        assertTrue(server.server().store().query("fseRecords").eq("StudentId", "stu-1")
                .filter(r -> Dates.isToday(Json.str(r, "RecordDate"))).list().isEmpty());
    }

    @Test
    public void historyListsThePlansOfAllTerms() {
        TestServer.signIn(TestServer.PARENT, TestServer.PASSWORD);
        FamilySchoolHistroyActivity a = launch(FamilySchoolHistroyActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TestServer.await("history", () -> list.getAdapter().getItemCount() == 3);
        // History also shows 按时睡觉, a plan the current-term list does not show.
        assertEquals(Arrays.asList("饭后洗碗", "课外阅读", "按时睡觉"), texts(list, R.id.tv_title));
    }

    @Test
    public void templatesOpenTheAddPage() {
        TestServer.signIn(TestServer.PARENT, TestServer.PASSWORD);
        StartGrowupPlanActivity a = launch(StartGrowupPlanActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Template row 2 passes its name to the add page.
        click(item(list, 2));
        Intent template = started(a);
        assertEquals(AddPlanActivity.class.getName(), template.getComponent().getClassName());
        assertEquals("按时起床", template.getStringExtra("name"));
        click(item(list, 5));
        // Row 5 passes an empty name.
        assertEquals("", started(a).getStringExtra("name"));
    }

    @Test
    public void teacherAddsAPlanForTheClass() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        AddPlanActivity a = launch(AddPlanActivity.class, extras("name", "按时起床"));
        ViewGroup types = a.findViewById(R.id.flexLayout);
        // The four plan types load asynchronously as children of the flex layout.
        TestServer.await("types", () -> types.getChildCount() == 4);
        assertEquals("按时起床", ((EditText) a.findViewById(R.id.et_name)).getText().toString());
        menu(a, R.id.menu_commit);
        // A successful add finishes the activity, which is what the wait watches for.
        TestServer.await("added", () -> a.isFinishing());
        assertEquals("添加成功", toast());
        JsonObject plan = plans("按时起床").get(0);
        assertEquals("class-2-1", Json.str(plan, "ClassId"));
        // With no type clicked, the plan gets ptype-1.
        assertEquals("ptype-1", Json.str(plan, "PlanTypeId"));
        // A teacher's plan is for the class-2-1 class, so it has no StudentId.
        assertNull(Json.str(plan, "StudentId"));
        assertTrue(Dates.isToday(Json.str(plan, "BeginDate")));
    }

    @Test
    public void parentAddsAPlanForTheChild() {
        TestServer.signIn(TestServer.PARENT, TestServer.PASSWORD);
        AddPlanActivity a = launch(AddPlanActivity.class, extras("name", ""));
        ViewGroup types = a.findViewById(R.id.flexLayout);
        TestServer.await("types", () -> types.getChildCount() == 4);
        menu(a, R.id.menu_commit);
        // An empty name is refused with a toast before any plan is stored.
        assertEquals("请输入计划名称!", toast());
        ((EditText) a.findViewById(R.id.et_name)).setText("饭后散步");
        // Clicking the second type chip makes the stored plan ptype-2.
        click(types.getChildAt(1));
        menu(a, R.id.menu_commit);
        RecyclerView sendees = a.findViewById(R.id.recyclerView);
        // After committing, the parent's page lists the receiver, the child 张小明.
        TestServer.await("sendee", () -> sendees.getAdapter().getItemCount() == 1);
        assertEquals("张小明", text(sendees, 0, R.id.tv_name));
        JsonObject plan = plans("饭后散步").get(0);
        assertEquals("stu-1", Json.str(plan, "StudentId"));
        assertEquals("ptype-2", Json.str(plan, "PlanTypeId"));
    }

    @Test
    public void growUpEntryOpensSelfEvaluation() {
        TestServer.signIn(TestServer.STUDENT, TestServer.PASSWORD);
        GrowUpActivity a = launch(GrowUpActivity.class, null);
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("自评", "互评"), texts(grid, R.id.item_menu_text));
        click(item(grid, 1));
        // The 互评 entry starts no activity.
        assertNull(started(a));
        click(item(grid, 0));
        Intent own = started(a);
        assertEquals(GrowUpOwnActivity.class.getName(), own.getComponent().getClassName());
        // Launched only to show the self-evaluation page opens without error.
        launch(GrowUpOwnActivity.class, null);
    }
}
