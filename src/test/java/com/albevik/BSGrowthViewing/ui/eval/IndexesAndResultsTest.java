/*
 * Robolectric tests, against a TestServer, for creating and deleting custom indexes, the 雅行七礼
 * results and class choice, and the filtered material list. Each test signs in and launches a
 * screen with the extras its caller would pass. Where one screen starts another, the test reads
 * the started intent back and launches the next screen from its extras. State is checked both on
 * screen and in the server store or its call counts.
 */
package com.albevik.BSGrowthViewing.ui.eval;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.ui.CustomIndexActivity;
import com.albevik.BSGrowthViewing.ui.CustomIndexManagerActivity;
import com.albevik.BSGrowthViewing.ui.DailyManagerActivity;
import com.albevik.BSGrowthViewing.ui.EvaluateMaterialActivity;
import com.albevik.BSGrowthViewing.ui.FirstIndexsActivity;
import com.albevik.BSGrowthViewing.ui.MoralEducationActivity;
import com.albevik.BSGrowthViewing.ui.Screens;
import com.albevik.BSGrowthViewing.ui.fragment.EvaluationResultFragment;
import com.albevik.BSGrowthViewing.ui.fragment.GreenAndPersonalFragment;
import com.albevik.BSGrowthViewing.ui.fragment.MoralClassFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import schoolserver.Json;

import static com.albevik.BSGrowthViewing.ui.Screens.POSITIVE;
import static com.albevik.BSGrowthViewing.ui.Screens.awaitItems;
import static com.albevik.BSGrowthViewing.ui.Screens.awaitTop;
import static com.albevik.BSGrowthViewing.ui.Screens.clickItem;
import static com.albevik.BSGrowthViewing.ui.Screens.dialogButton;
import static com.albevik.BSGrowthViewing.ui.Screens.idle;
import static com.albevik.BSGrowthViewing.ui.Screens.item;
import static com.albevik.BSGrowthViewing.ui.Screens.launch;
import static com.albevik.BSGrowthViewing.ui.Screens.menu;
import static com.albevik.BSGrowthViewing.ui.Screens.started;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static com.albevik.BSGrowthViewing.ui.Screens.title;
import static com.albevik.BSGrowthViewing.ui.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * 自定义指标的添加与删除、雅行七礼的结果与选班、查看素材
 */
@RunWith(RobolectricTestRunner.class)
public class IndexesAndResultsTest {

    /**
     * A new TestServer is built for each test, so inserts and uploads in one test do not carry
     * into the next.
     */
    @Rule
    public TestServer server = new TestServer();

    /** 指标图标：相册选的图片显示在表单上并上传，存为指标的 PictureUrl（应用里没有别处显示指标图标） */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addsACustomIndexUnderAFirstIndexAndDeletesIt() throws java.io.IOException {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        Bundle extras = new Bundle();
        extras.putInt("activityType", 3);
        extras.putString("courseName", "数学");
        // activityType 3 lists one first-level index, 劳动卫生. Tapping it starts CustomIndexActivity.
        FirstIndexsActivity first = launch(FirstIndexsActivity.class, extras);
        RecyclerView firstList = awaitItems("first indexes", (RecyclerView) first.findViewById(R.id.recyclerView), 1);
        assertEquals(1, firstList.getAdapter().getItemCount());
        assertEquals("劳动卫生", text(firstList, 0, R.id.tv_index));
        clickItem(firstList, 0);
        Intent intent = started(first);
        assertEquals(CustomIndexActivity.class.getName(), intent.getComponent().getClassName());

        // The form is launched from the started intent's extras, so it receives the parent index
        // chosen on the previous screen.
        CustomIndexActivity add = launch(CustomIndexActivity.class, intent.getExtras());
        assertEquals("添加指标", title(add));
        Screens.click(add, R.id.index_logo);
        Screens.pickFromAlbum(add, Screens.picture(Color.rgb(120, 40, 160)));
        Screens.awaitPicture(add.findViewById(R.id.index_logo), Color.rgb(120, 40, 160));
        // The picked logo is shown on the form and uploaded right away. The upload and its reply
        // are awaited before saving, so the save carries PictureUrl.
        TestServer.await("the logo uploaded", () -> server.server().callCount("v1/file/a_UploadBean") == 1);
        Screens.idleAndWaitForReplies();
        ((EditText) add.findViewById(R.id.et_name)).setText("按时到校");
        add.findViewById(R.id.btn_index).performClick();
        TestServer.await("index added", add::isFinishing);
        JsonObject index = server.server().store().query("indexes").eq("ZBMC", "按时到校").first();
        Screens.assertUploaded(server, Json.str(index, "PictureUrl"));
        // No score was typed, yet Score is 1.0. The parent is kept in LSZB as idx-3, and
        // ActivityType 3 comes from the first screen.
        assertEquals("idx-3", Json.str(index, "LSZB"));
        assertEquals(1.0, Json.number(index, "Score"), 0);
        assertEquals(3, Json.integer(index, "ActivityType"));

        Bundle type = new Bundle();
        type.putInt("evaluationType", 3);
        // The manager for evaluationType 3 lists the signed-in teacher's own index. A long press
        // followed by confirmation deletes it and shows 操作成功!.
        CustomIndexManagerActivity manager = launch(CustomIndexManagerActivity.class, type);
        RecyclerView list = awaitItems("own indexes", (RecyclerView) manager.findViewById(R.id.recyclerView), 1);
        assertEquals("按时到校", text(list, 0, R.id.tv_index));
        item(list, 0).performLongClick();
        idle();
        dialogButton(POSITIVE);
        TestServer.await("deleted", () -> list.getAdapter().getItemCount() == 0);
        assertEquals("操作成功!", toast());
        assertNull(server.server().store().byId("indexes", Json.str(index, "Id")));
    }

    /** 选中最后一项，点"确定"删掉后再点"确定"：不再有选中项，什么也不删 */
    @Test
    public void commitAgainAfterDeletingTheSelectedIndexDoesNothing() {
        // The index is written straight into the store as created by t-wang, the signed-in head
        // teacher. This lets the manager list it without going through the add flow.
        JsonObject own = Screens.insert(server.server(), "indexes", "ZBMC", "按时到校", "LSZB", "idx-3", "IndexType", 2,
                "ActivityType", 3, "CreateUserId", "t-wang", "SchoolId", "sch-1");
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        CustomIndexManagerActivity manager = launch(CustomIndexManagerActivity.class, Screens.extras("evaluationType", 3));
        RecyclerView list = awaitItems("own indexes", (RecyclerView) manager.findViewById(R.id.recyclerView), 1);
        // Tapping the row selects it; committing asks for confirmation and then deletes it.
        clickItem(list, 0);
        menu(manager, R.id.menu_commit);
        dialogButton(POSITIVE);
        TestServer.await("deleted", () -> list.getAdapter().getItemCount() == 0);
        // A second commit with nothing selected leaves the list empty and deletes nothing further.
        menu(manager, R.id.menu_commit);
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(server.server().store().byId("indexes", Json.str(own, "Id")));
    }

    /** 分数只填"."：提示分数不对，什么也不存 */
    @Test
    public void aScoreThatIsNoNumberIsRefused() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        FirstIndexsActivity first = launch(FirstIndexsActivity.class, Screens.extras("activityType", 3, "courseName", "数学"));
        clickItem(awaitItems("first indexes", (RecyclerView) first.findViewById(R.id.recyclerView), 1), 0);
        CustomIndexActivity add = Screens.follow(first, CustomIndexActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("按时到校");
        ((EditText) add.findViewById(R.id.et_index_score)).setText(".");
        add.findViewById(R.id.btn_index).performClick();
        Screens.idleAndWaitForReplies();
        // A lone "." is refused on the device with a toast, and createCustomIndex is never called.
        assertEquals("请输入正确的分数!", toast());
        assertEquals(0, server.server().callCount("v1/eval/createCustomIndex"));
    }

    @Test
    public void personalEvaluationShowsResultsAndLeavesForTheDailyManager() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        Bundle extras = new Bundle();
        extras.putInt("evaluationType", 4);
        // evaluationType 4 titles the screen 雅行七礼 and shows the home fragment with its result and
        // evaluation buttons.
        MoralEducationActivity activity = launch(MoralEducationActivity.class, extras);
        assertEquals("雅行七礼", title(activity));
        GreenAndPersonalFragment home = awaitTop(activity, GreenAndPersonalFragment.class);
        home.getView().findViewById(R.id.btn_start_result).performClick();
        idle();
        EvaluationResultFragment results = awaitTop(activity, EvaluationResultFragment.class);
        RecyclerView list = awaitItems("results", (RecyclerView) results.getView().findViewById(R.id.recyclerView), 1);
        // 种子：李小红在雅行七礼里得过 2 分
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("李小红", text(list, 0, R.id.item_moral_top_student));
        assertEquals("2.0分", text(list, 0, R.id.item_moral_top_score));
        // Back returns to the home fragment, whose view is used again for the next button.
        activity.onBackPressed();
        idle();

        home.getView().findViewById(R.id.btn_start_moral).performClick();
        idle();
        MoralClassFragment classes = awaitTop(activity, MoralClassFragment.class);
        // Tapping the first class starts DailyManagerActivity with evaluationType 4 and class-1-1.
        clickItem((RecyclerView) classes.getView().findViewById(R.id.recyclerView), 0);
        Intent intent = started(activity);
        assertEquals(DailyManagerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("evaluationType", 0));
        assertEquals("class-1-1", intent.getStringExtra("classId"));
    }

    @Test
    public void materialsFollowTheFilters() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // A bare activity built by Robolectric acts as the caller, so the intent that
        // EvaluateMaterialActivity.start builds can be read back and launched.
        android.app.Activity caller = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Filtering on stu-2, class-2-1 and term-2 matches the one seeded material.
        EvaluateMaterialActivity.start(caller, 4, 5, "stu-2", null, null, null, "class-2-1", "term-2", 0);
        Intent intent = started(caller);
        EvaluateMaterialActivity materials = launch(EvaluateMaterialActivity.class, intent.getExtras());
        RecyclerView list = awaitItems("materials", (RecyclerView) materials.findViewById(R.id.recyclerView), 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("主动帮同学捡起文具", text(list, 0, R.id.item_studies_evaluate_detail_content));

        // 上周没有这条素材
        EvaluateMaterialActivity.start(caller, 4, 3, "stu-2", null, null, null, "class-2-1", "term-2", 0);
        // Only the second argument changes, from 5 to 3, and with it the seeded material no longer
        // matches.
        intent = started(caller);
        EvaluateMaterialActivity lastWeek = launch(EvaluateMaterialActivity.class, intent.getExtras());
        // 回复送到界面后才有提示（后台记下调用时回复还在路上）
        TestServer.await("暂无素材", () -> "暂无素材".equals(toast()));
        // The empty reply leaves the list with no rows.
        assertEquals(0, ((RecyclerView) lastWeek.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
