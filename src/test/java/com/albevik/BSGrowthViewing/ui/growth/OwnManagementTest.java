/*
 * Exercises the self-management rating grid and the post declaration and review screens against
 * TestServer's ownEvaluations and ownDuties tables. The teacher test rates pupils through a dialog
 * and checks both the grid labels and the stored scores. The student test declares a post and then
 * edits one on OwnCommitActivity. The last two tests compare Robolectric's latest dialog before
 * and after a tap to tell whether tapping a post opened a review dialog.
 */
package com.albevik.BSGrowthViewing.ui.growth;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.ui.OwnCommitActivity;
import com.albevik.BSGrowthViewing.ui.OwnMSActivity;
import com.albevik.BSGrowthViewing.ui.OwnManageActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import schoolserver.Json;

import static com.albevik.BSGrowthViewing.ui.Screens.click;
import static com.albevik.BSGrowthViewing.ui.Screens.extras;
import static com.albevik.BSGrowthViewing.ui.Screens.idle;
import static com.albevik.BSGrowthViewing.ui.Screens.item;
import static com.albevik.BSGrowthViewing.ui.Screens.launch;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static com.albevik.BSGrowthViewing.ui.Screens.texts;
import static com.albevik.BSGrowthViewing.ui.Screens.toast;
import static com.albevik.BSGrowthViewing.ui.Screens.dialogMessage;
import static com.albevik.BSGrowthViewing.ui.Screens.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * 自主管理：王芳给二年级1班评态度、质量（张小明个人管理已有 4/5 星）；服务他人：李小红申报"升旗手"待审核，
 * 张小明的"图书管理员"已通过
 */
@RunWith(RobolectricTestRunner.class)
public class OwnManagementTest {

    @Rule
    public TestServer server = new TestServer();

    /**
     * ShadowDialog keeps only the most recently shown dialog, so this must be called right after
     * the action that shows the wanted one.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * ObjType 1 matches the objType 1 extra the grid is launched with.
     */
    private List<JsonObject> ratings(String student) {
        return server.server().store().query("ownEvaluations").eq("StudentId", student).eq("ObjType", 1).list();
    }

    @Test
    public void teacherRatesSelectedPupils() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        OwnManageActivity a = launch(OwnManageActivity.class, extras("title", "个人管理", "objType", 1, "userId", "t-wang", "userName", "王芳"));
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        // Six cells: a whole-class cell 全班 first, then the pupils.
        TestServer.await("pupils", () -> grid.getAdapter().getItemCount() == 6);
        List<String> names = texts(grid, R.id.item_menu_text);
        assertEquals("全班", names.get(0));
        int zhang = names.indexOf("张小明");
        int li = names.indexOf("李小红");
        // 张小明's seeded 4 and 5 stars show as 9.0, their sum; 李小红 has no rating and shows 未评.
        assertEquals("9.0", text(grid, zhang, R.id.tv_number));
        assertEquals("未评", text(grid, li, R.id.tv_number));

        // Outside selection mode, tapping a rated pupil shows the existing rating in a dialog,
        // with its stars, score and rater.
        click(item(grid, zhang));
        TestServer.await("rating", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogMessage().startsWith("态度:4星\n质量:5星\n得分:9.0分\n评价人:王芳"));
        dialog().dismiss();

        // The first menu press enters selection, the two taps pick 李小红 and 王小刚, and the second
        // press opens a rating dialog whose title carries the count, here 2.
        menu(a, R.id.menu_own_action);
        click(item(grid, li));
        click(item(grid, names.indexOf("王小刚")));
        menu(a, R.id.menu_own_action);
        AlertDialog rate = dialog();
        assertEquals("评价2名学生", ((android.widget.TextView) rate.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        ((RatingBar) rate.findViewById(R.id.rb_attitude)).setRating(3);
        ((RatingBar) rate.findViewById(R.id.rb_quality)).setRating(4);
        // 3 attitude stars plus 4 quality stars give 7.0 on the grid and a stored Score of 7. 张小明
        // was not selected, so he still has one rating.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await("rated", () -> "7.0".equals(text(grid, li, R.id.tv_number)));
        assertEquals(1, ratings("stu-2").size());
        assertEquals(7, Json.integer(ratings("stu-3").get(0), "Score"));
        assertEquals(1, ratings("stu-1").size());
    }

    @Test
    public void pupilDeclaresAndChangesAPost() throws InterruptedException {
        TestServer.signIn(TestServer.STUDENT, TestServer.PASSWORD);
        OwnCommitActivity a = launch(OwnCommitActivity.class, extras("title", "服务他人"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The history holds one seeded post before anything is declared.
        TestServer.await("history", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("学校岗位", text(list, 0, R.id.tv_post_type));
        click(a.findViewById(R.id.tv_commit));
        // Committing with an empty post name is refused with a toast.
        assertEquals("请输入岗位名称!", toast());

        ((EditText) a.findViewById(R.id.et_duty_name)).setText("眼保健操监督员");
        ((EditText) a.findViewById(R.id.et_duty_count)).setText("5");
        Thread.sleep(1100); // 一秒内的第二次点击不算
        click(a.findViewById(R.id.tv_commit));
        TestServer.await("declared", () -> list.getAdapter().getItemCount() == 2);
        // The declared post is stored with DutyType 2 and VerifyStatus 1.
        JsonObject post = server.server().store().query("ownDuties").eq("DutyName", "眼保健操监督员").first();
        assertEquals(2, Json.integer(post, "DutyType"));
        assertEquals(1, Json.integer(post, "VerifyStatus"));

        int flag = texts(list, R.id.tv_post_name).indexOf("升旗手");
        // Finds 升旗手 by name; its edit button loads it into the form and turns the commit button
        // into 修改.
        click(item(list, flag).findViewById(R.id.tv_post_update));
        assertEquals("修改", text(a.getWindow().getDecorView(), R.id.tv_commit));
        ((EditText) a.findViewById(R.id.et_duty_count)).setText("6");
        Thread.sleep(1100);
        click(a.findViewById(R.id.tv_commit));
        // Editing changes od-2 in place: its count becomes 6, the table keeps three rows, and the
        // button returns to 提交.
        TestServer.await("changed", () -> Json.integer(server.server().store().byId("ownDuties", "od-2"), "DutyCount") == 6);
        assertEquals(3, server.server().store().table("ownDuties").size());
        TestServer.await("form cleared", () -> "提交".equals(text(a.getWindow().getDecorView(), R.id.tv_commit)));
    }

    @Test
    public void teacherApprovesAPendingPost() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        OwnMSActivity a = launch(OwnMSActivity.class, extras("title", "服务他人"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The teacher sees both posts, the pending one first and the approved one second.
        TestServer.await("posts", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("未审核", "审核通过"), texts(list, R.id.tv_state));
        click(item(list, 1));
        // Records the latest dialog after tapping the approved post, so the final check proves
        // that tapping the pending post opened a new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        click(item(list, 0));
        AlertDialog verify = dialog();
        verify.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await("approved", () -> "审核通过".equals(text(list, 0, R.id.tv_state)));
        // Approval sets od-2's VerifyStatus to 2, and the row label changes to 审核通过.
        assertEquals(2, Json.integer(server.server().store().byId("ownDuties", "od-2"), "VerifyStatus"));
        assertTrue(before == null || before != verify);
    }

    @Test
    public void parentSeesOnlyTheChildsPosts() {
        TestServer.signIn(TestServer.PARENT, TestServer.PASSWORD);
        // Launched with no extras; the parent's list holds only the child's single post.
        OwnMSActivity a = launch(OwnMSActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TestServer.await("posts", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("图书管理员", text(list, 0, R.id.tv_dutyName));
        Dialog before = ShadowDialog.getLatestDialog();
        click(item(list, 0));
        // The same latest dialog before and after the tap shows that tapping a post opened no
        // dialog for the parent.
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
