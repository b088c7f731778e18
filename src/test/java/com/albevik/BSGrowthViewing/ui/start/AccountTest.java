/*
 * Robolectric tests for account screens: settings, user info, password change and reset, phone
 * binding, feedback, parent password reset, school picking and teacher picking. Screens are built
 * with Robolectric.buildActivity(...).setup() and driven through their views, dialogs and
 * RoboMenuItem selections. Results are checked against the UI (toasts, visibility, result
 * intents), against TestServer's store and call counts, and against local state in SpUtils
 * preferences and the LitePal UserBean table. Effects that depend on a server reply are awaited
 * with TestServer.await; input checks that refuse before any request are asserted straight after
 * the click.
 */
package com.albevik.BSGrowthViewing.ui.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnora.baselibrary.net.RetrofitClient;
import com.alnora.baselibrary.utils.SpUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.bean.response.EvaluationMember;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.ui.BindPhoneActivity;
import com.albevik.BSGrowthViewing.ui.ForgetPasswordActivity;
import com.albevik.BSGrowthViewing.ui.LoginActivity;
import com.albevik.BSGrowthViewing.ui.ProblemFeedActivity;
import com.albevik.BSGrowthViewing.ui.ResetParentPasswordActivity;
import com.albevik.BSGrowthViewing.ui.SchoolPickAcitvity;
import com.albevik.BSGrowthViewing.ui.SelectTeachActivity;
import com.albevik.BSGrowthViewing.ui.SettingActivity;
import com.albevik.BSGrowthViewing.ui.UpdatePasswordActivity;
import com.albevik.BSGrowthViewing.ui.UserInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import schoolserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 账号相关界面：设置（退出）、个人信息、修改密码、忘记密码、绑定手机、意见反馈、重置家长密码、选择学校、选择教师
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * A new TestServer for each test method; account() and the call counts read from it.
     */
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws Exception {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // Writes a 4096-byte file into the app cache directory so clearing has something to
        // delete; the test passes only if the file is gone.
        java.io.File cached = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        java.nio.file.Files.write(cached.toPath(), new byte[4096]);
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_clear_cache).performClick();
        assertEquals("缓存清理成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    @Test
    public void teacherPickerFiltersByNameAndPicksTheShownTeacher() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // An empty selectId starts the picker with nothing chosen.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectTeachActivity.class)
                .putExtra("selectId", "");
        Activity screen = Robolectric.buildActivity(SelectTeachActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Four teachers appear first; typing 李 leaves one visible row, and saving after clicking
        // it returns t-li. getChildCount counts laid-out rows, not adapter items.
        TestServer.await("the teachers", () -> list.getChildCount() == 4);
        ((EditText) screen.findViewById(R.id.et_seach)).setText("李");
        TestServer.await("the filtered list", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        assertEquals("t-li", shadowOf(screen).getResultIntent().getStringExtra("ids"));
    }

    @Test
    public void searchedSchoolsReplaceTheNearbyOnes() {
        // No sign-in: the school is picked before any account is used.
        Activity screen = Robolectric.buildActivity(SchoolPickAcitvity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        TestServer.await("the nearby schools", () -> list.getChildCount() == 1);
        EditText search = screen.findViewById(R.id.edit_school);
        search.setText("不存在的学校");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // A search with no match is checked through the adapter count, since an empty list has no
        // child views to count.
        TestServer.await("no school", () -> list.getAdapter().getItemCount() == 0);
        search.setText("实验");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        TestServer.await("the found school", () -> list.getChildCount() == 1);
        // The server should have received exactly two getSchools calls over the whole test.
        assertEquals(2, server.server().callCount("v1/auth/getSchools"));
    }

    @Test
    public void choosingTheSexStoresIt() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        Activity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Tapping the sex row opens a list dialog; item 0 is clicked.
        info.findViewById(R.id.rl_sex).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(0), 0, 0);
        // The local UserBean is awaited until sex is 1, which shows as 男 and is stored on the
        // server as Sex 1; in the name test 女 goes with Sex 2.
        TestServer.await("the saved sex", () -> DataSupport.findLast(UserBean.class).getSex() == 1);
        assertEquals("男", ((TextView) info.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals(1, Json.integer(account("t-wang"), "Sex"));
    }

    /**
     * Returns the store's record for this user id, used to check what the screens saved on the
     * server.
     */
    private JsonObject account(String id) {
        return server.server().store().byId("users", id);
    }

    @Test
    public void logoutOpensLoginWithTheAccountAndForgetsIt() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // Saved credentials give logout something to clear.
        SpUtils.getInstance("Account").put("username", TestServer.HEAD_TEACHER);
        SpUtils.getInstance("Account").put("password", TestServer.PASSWORD);
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_login_out).performClick();
        // StartTest.nextActivity waits, with 3000 as its bound, for the screen that logout starts.
        Intent next = StartTest.nextActivity(setting, 3000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TestServer.HEAD_TEACHER, next.getStringExtra("userName"));
        // The saved username must be cleared, as null or empty, while the login screen still gets
        // it through the userName extra.
        assertTrue(SpUtils.getInstance("Account").getString("username") == null
                || SpUtils.getInstance("Account").getString("username").isEmpty());
        // Logout also sends one getChannel call; it is awaited because it is sent asynchronously.
        TestServer.await("the channel unbinding", () -> server.server().callCount("v1/auth/getChannel") == 1);
    }

    @Test
    public void editingTheNameKeepsTheUsersGender() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        Activity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The head teacher starts as 女 (Sex 2).
        assertEquals("女", ((TextView) info.findViewById(R.id.tv_sex)).getText().toString());
        info.findViewById(R.id.rl_editName).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name dialog's field is found by walking its decor view with editText.
        editText(dialog.getWindow().getDecorView()).setText("王芳芳");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await("the saved name", () -> "王芳芳".equals(DataSupport.findLast(UserBean.class).getTrueName()));
        assertEquals("王芳芳", Json.str(account("t-wang"), "TrueName"));
        // Sex is still 2 after the name is saved, so the rename keeps the gender.
        assertEquals(2, Json.integer(account("t-wang"), "Sex"));
    }

    @Test
    public void changedPasswordIsStoredAndMismatchIsRefused() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // The saved username is in place before the password screen is built.
        SpUtils.getInstance("Account").put("username", TestServer.HEAD_TEACHER);
        Activity screen = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_password)).setText(TestServer.PASSWORD);
        ((EditText) screen.findViewById(R.id.et_password_new)).setText("654321");
        ((EditText) screen.findViewById(R.id.et_repassword_new)).setText("654320");
        // 654321 and 654320 differ, so the error is shown on the confirm field and no updatePwd
        // call goes out.
        screen.findViewById(R.id.btn_positive).performClick();
        assertEquals("2次密码输入不一致!", String.valueOf(((android.support.design.widget.TextInputLayout)
                screen.findViewById(R.id.input_repassword_new)).getError()));
        assertEquals(0, server.server().callCount("v1/auth/updatePwd"));

        ((EditText) screen.findViewById(R.id.et_repassword_new)).setText("654321");
        screen.findViewById(R.id.btn_positive).performClick();
        // The server password changes first; the screen finishes later, so both steps are awaited.
        TestServer.await("the change", () -> "654321".equals(Json.str(account("t-wang"), "Password")));
        // the screen closes a second later, on the main thread
        TestServer.await("the screen to close", screen::isFinishing);
        // showedToast checks every toast shown so far, not only the latest.
        assertTrue(ShadowToast.showedToast("修改成功!"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() {
        // No sign-in; the account is named on the screen.
        Activity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_username)).setText(TestServer.COURSE_TEACHER);
        screen.findViewById(R.id.btn_next).performClick();
        // The account check is awaited; the reset section then appears with COURSE_TEACHER's
        // phone.
        TestServer.await("the account check", () -> screen.findViewById(R.id.ll_reset).getVisibility() == View.VISIBLE);
        assertEquals("验证码将发送至 13800000004", ((TextView) screen.findViewById(R.id.tv_phone)).getText().toString());
        screen.findViewById(R.id.btn_code).performClick();
        TestServer.await("the code", () -> !server.server().store().table("verifyCodes").isEmpty());
        // The code is created by the server, so it is read from the store; this request is the
        // only one, so it is entry 0.
        String code = Json.str(server.server().store().table("verifyCodes").get(0), "Code");
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        ((EditText) screen.findViewById(R.id.et_password_new)).setText("abcdef");
        ((EditText) screen.findViewById(R.id.et_repassword_new)).setText("abcdef");
        screen.findViewById(R.id.btn_submit).performClick();
        TestServer.await("the reset", screen::isFinishing);
        // The new password is stored on t-li, the account behind COURSE_TEACHER.
        assertEquals("abcdef", Json.str(account("t-li"), "Password"));
    }

    @Test
    public void unknownAccountIsNotVerified() {
        Activity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_username)).setText("nobody");
        screen.findViewById(R.id.btn_next).performClick();
        // Waits for any toast, then checks its text; the reset section stays hidden.
        TestServer.await("the answer", () -> ShadowToast.shownToastCount() > 0);
        assertTrue(ShadowToast.showedToast("用户名与手机号不匹配"));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_reset).getVisibility());
    }

    @Test
    public void phoneIsBoundWithItsCode() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        Activity screen = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900000009");
        screen.findViewById(R.id.btn_code).performClick();
        TestServer.await("the code", () -> !server.server().store().where("verifyCodes", "Phone", "13900000009").isEmpty());
        ((EditText) screen.findViewById(R.id.et_code)).setText("000000".equals(code("13900000009")) ? "000001" : "000000");
        screen.findViewById(R.id.btn_submit).performClick();
        TestServer.await("the refusal", () -> ShadowToast.showedToast("验证码错误"));
        // A wrong code leaves the screen open, so the right code can be tried next.
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.et_code)).setText(code("13900000009"));
        screen.findViewById(R.id.btn_submit).performClick();
        TestServer.await("the binding", screen::isFinishing);
        assertEquals("13900000009", Json.str(account("t-wang"), "CellPhone"));
        // The phone is saved both on the server and in the local UserBean.
        assertEquals("13900000009", DataSupport.findLast(UserBean.class).getContactTel());
    }

    /**
     * Returns the code stored for this phone, taking the first match.
     */
    private String code(String phone) {
        return Json.str(server.server().store().where("verifyCodes", "Phone", phone).get(0), "Code");
    }

    @Test
    public void feedbackIsStored() {
        // Signed in as the parent whose id, p-1, is expected as the feedback's creator.
        TestServer.signIn(TestServer.PARENT, TestServer.PASSWORD);
        Activity screen = Robolectric.buildActivity(ProblemFeedActivity.class).setup().get();
        // An empty description is refused by a toast before any request.
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写问题描述!", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_title)).setText("无法上传图片");
        ((EditText) screen.findViewById(R.id.et_content)).setText("上传作业图片时一直转圈");
        screen.findViewById(R.id.btn_submit).performClick();
        TestServer.await("the feedback", screen::isFinishing);
        JsonObject row = server.server().store().table("problems").get(0);
        assertEquals("上传作业图片时一直转圈", Json.str(row, "Description"));
        assertEquals("p-1", Json.str(row, "CreateUserId"));
    }

    @Test
    public void classParentsPasswordsAreReset() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // Sets p-1's password to another value so that the reset back to TestServer.PASSWORD can
        // be seen.
        account("p-1").addProperty("Password", "forgotten");
        ArrayList<EvaluationMember> students = new ArrayList<>();
        students.add(new EvaluationMember("stu-1", "张小明", "2025001", "zxm", null, 0));
        students.add(new EvaluationMember("stu-2", "李小红", "2025002", "lxh", null, 0));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ResetParentPasswordActivity.class)
                .putExtra("students", (Serializable) students);
        Activity screen = Robolectric.buildActivity(ResetParentPasswordActivity.class, intent).setup().get();
        // Commit opens a confirmation dialog; the reset runs only after its positive button.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_commit));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reset is awaited until p-1's password is TestServer.PASSWORD again.
        TestServer.await("the reset", () -> TestServer.PASSWORD.equals(Json.str(account("p-1"), "Password")));
    }

    @Test
    public void chosenSchoolBecomesTheServerAddress() {
        Activity screen = Robolectric.buildActivity(SchoolPickAcitvity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        TestServer.await("the nearby schools", () -> list.getChildCount() == 1);
        // the app points elsewhere until a school is chosen
        RetrofitClient.setBaseUrl("http://127.0.0.1:9/");
        // After the school is clicked and committed, its address is stored in the url preferences
        // and replaces the unreachable base URL; both are checked with no await.
        list.getChildAt(0).performClick();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_commit));
        assertEquals(server.baseUrl(), SpUtils.getInstance("url").getString("baseUrl"));
        assertEquals(server.baseUrl(), RetrofitClient.mainRetrofit.baseUrl().toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void teacherPickerKeepsThePassedSelection() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectTeachActivity.class)
                .putExtra("selectId", "[{\"Id\":\"t-li\",\"Name\":\"李明\"}]");
        Activity screen = Robolectric.buildActivity(SelectTeachActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        TestServer.await("the teachers", () -> list.getChildCount() == 4);
        // Clicking row 0 adds t-wang; the result lists t-wang before t-li and counts 2 chosen.
        list.getChildAt(0).performClick();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("t-wang,t-li", result.getStringExtra("ids"));
        assertEquals(2, result.getIntExtra("selectSum", 0));
    }

    /**
     * Depth-first search that returns the first EditText in view-tree order, or null if the tree
     * has none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
