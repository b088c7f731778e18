/*
 * Covers elective courses for pupils and teachers, and two home-message detail pages. Elective
 * actions are checked against the server's electiveMembers table, and message pages against the
 * fragment shown on top. The first test reaches the elective list through the home screen and the
 * campus-office list using follow, while the others open their screen directly. The teacher test
 * opens ElectiveMemberActivity with the extras of the intent the list started, so the hand-off
 * between the two screens is exercised as well.
 */
package com.albevik.BSGrowthViewing.ui.clubs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.ui.CampusOfficeActivity;
import com.albevik.BSGrowthViewing.ui.FeatureDetailActivity;
import com.albevik.BSGrowthViewing.ui.MainActivity;
import com.albevik.BSGrowthViewing.ui.elective.parent.ElectiveParentActivity;
import com.albevik.BSGrowthViewing.ui.elective.teacher.ElectiveMemberActivity;
import com.albevik.BSGrowthViewing.ui.elective.teacher.ElectiveTeacherActivity;
import com.albevik.BSGrowthViewing.ui.fragment.FeatureMoralFragment;
import com.albevik.BSGrowthViewing.ui.fragment.FeatureThemeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.albevik.BSGrowthViewing.ui.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 选修课（学生选课、退选；教师查看、移出学生）与首页消息详情（德育评价、主题活动评价）
 * （种子：学生的“校园生活”里有选修课程；王芳教书法（2 个名额，张小明已选），李明教航模；赵丽的消息 msg-5 德育、msg-6 主题）
 */
@RunWith(RobolectricTestRunner.class)
public class ElectiveAndFeatureTest {

    @Rule
    public TestServer server = new TestServer();

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /**
     * Choosing raises the count from 1/2 to 2/2 and turns the button into drop, and dropping turns
     * it back. The button text is awaited because it changes only after the reply, so the count
     * and the stored rows are read after it.
     */
    @Test
    public void aPupilChoosesAndDropsAnElectiveUntilItIsFull() {
        // 学生首页 → 校园生活 → 选修课程
        MainActivity main = open(TestServer.STUDENT, MainActivity.class, null);
        clickText(main.getSupportFragmentManager().findFragmentById(R.id.container_main).getView(), "校园生活");
        CampusOfficeActivity office = follow(main, CampusOfficeActivity.class);
        clickText(list(office), "选修课程");
        ElectiveParentActivity a = follow(office, ElectiveParentActivity.class);
        assertEquals("选修课程", title(a));
        RecyclerView list = awaitCount(list(a), 2);
        assertEquals(Arrays.asList("书法", "航模"), texts(list, R.id.tv_name));
        assertEquals("已选 1/2人", text(list, 0, R.id.tv_peopleNumber));
        clickChild(list, 0, R.id.tv_commit);
        TestServer.await("chosen", () -> "退选".equals(text(list, 0, R.id.tv_commit)));
        assertEquals("已选 2/2人", text(list, 0, R.id.tv_peopleNumber));
        assertEquals(1, rows(server, "electiveMembers", "StudentId", "stu-2").size());
        clickChild(list, 0, R.id.tv_commit);
        TestServer.await("dropped", () -> "选课".equals(text(list, 0, R.id.tv_commit)));
        assertTrue(rows(server, "electiveMembers", "StudentId", "stu-2").isEmpty());
    }

    /**
     * The course has 2 places. Inserting stu-3 before the screen opens adds to the one seeded
     * pupil, making 1 + 1 = 2, so the course is full, the choice is refused, and nothing is stored
     * for stu-2.
     */
    @Test
    public void aFullElectiveIsRefused() {
        server.server().store().insert("electiveMembers", schoolserver.Json.obj("CurriculaId", "el-1", "StudentId", "stu-3",
                "TermId", "term-2", "SchoolId", "sch-1", "CreateTime", "2026-01-01T00:00:00"));
        ElectiveParentActivity a = open(TestServer.STUDENT, ElectiveParentActivity.class, null);
        clickChild(awaitCount(list(a), 2), 0, R.id.tv_commit);
        assertEquals("该课程人数已满", toast());
        assertTrue(rows(server, "electiveMembers", "StudentId", "stu-2").isEmpty());
    }

    /**
     * The teacher's list hides the choose button. Confirming removal deletes every el-1
     * membership, since the course had this single pupil.
     */
    @Test
    public void aTeacherSeesItsElectivesAndRemovesAPupil() {
        ElectiveTeacherActivity a = open(TestServer.HEAD_TEACHER, ElectiveTeacherActivity.class, extras("title", "课辅活动", "type", 1));
        RecyclerView list = awaitCount(list(a), 1);
        assertEquals(View.GONE, item(list, 0).findViewById(R.id.tv_commit).getVisibility());
        clickItem(list, 0);
        Intent next = started(a);
        assertEquals(ElectiveMemberActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("el-1", next.getStringExtra("curriculaId"));

        ElectiveMemberActivity members = open(TestServer.HEAD_TEACHER, ElectiveMemberActivity.class, next.getExtras());
        RecyclerView pupils = awaitCount(list(members), 1);
        assertEquals("张小明", text(pupils, 0, R.id.item_menu_text));
        clickItem(pupils, 0);
        assertEquals("是否将张小明移出该课程?", dialogMessage());
        dialogButton(POSITIVE);
        awaitCount(pupils, 0);
        assertTrue(rows(server, "electiveMembers", "CurriculaId", "el-1").isEmpty());
    }

    /**
     * featureType 4 brings up the moral fragment. Each index line is built from the name, two
     * tabs, and a signed score with one decimal plus a newline, so +2 and -1 appear as +2.0 and
     * -1.0.
     */
    @Test
    public void aMoralMessageListsTheIndexScores() {
        FeatureDetailActivity a = open("zhaoli", FeatureDetailActivity.class, extras("id", "msg-5", "featureType", 4));
        View page = awaitTop(a, FeatureMoralFragment.class).getView();
        assertEquals("德育评价：张小明", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("文明礼仪\t\t+2.0分\n课间纪律\t\t-1.0分\n", ((TextView) page.findViewById(R.id.tv_index_content)).getText().toString());
    }

    /**
     * FEATURE_THEME brings up the theme fragment. The 4-star rating is compared within 0.01
     * because RatingBar returns a float.
     */
    @Test
    public void aThemeMessageShowsContentStarsAndPhotos() {
        FeatureDetailActivity a = open("zhaoli", FeatureDetailActivity.class, extras("id", "msg-6", "featureType", FeatureDetailActivity.FEATURE_THEME));
        View page = awaitTop(a, FeatureThemeFragment.class).getView();
        assertEquals("主动帮妈妈做家务", ((TextView) page.findViewById(R.id.tv_index_content)).getText().toString());
        assertEquals(4f, ((RatingBar) page.findViewById(R.id.rb_star)).getRating(), 0.01);
        assertEquals("王芳 点评", ((TextView) page.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.photosView).getVisibility());
    }
}
