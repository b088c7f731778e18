/*
 * Drives the growth-dialogue screens under Robolectric against the in-process TestServer,
 * launching GrowthDialogueActivity with a commentType extra after signing in as head teacher or
 * student. The private helpers find the fragment in container_growth_dialogue, wait for the
 * student list to reach five rows, tap a row by its shown name, and save by typing into
 * et_growth_content and pressing menu_commit. Assertions read toasts, the current fragment type
 * and its text views. They then check saved records directly in the server's growthComments table
 * through comments(), so a save is proven at the store and not only on screen.
 */
package com.albevik.BSGrowthViewing.ui.growth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.bean.response.CommentStudentBean;
import com.albevik.BSGrowthViewing.bean.response.GrowthDialogueStudent;
import com.albevik.BSGrowthViewing.ui.GrowthDialogueActivity;
import com.albevik.BSGrowthViewing.ui.GrowthDialogueEvaluatedActivity;
import com.albevik.BSGrowthViewing.ui.fragment.GrowthDialogueCreateFragment;
import com.albevik.BSGrowthViewing.ui.fragment.GrowthDialogueDetailFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import schoolserver.Json;

import static com.albevik.BSGrowthViewing.ui.Screens.click;
import static com.albevik.BSGrowthViewing.ui.Screens.extras;
import static com.albevik.BSGrowthViewing.ui.Screens.idle;
import static com.albevik.BSGrowthViewing.ui.Screens.item;
import static com.albevik.BSGrowthViewing.ui.Screens.launch;
import static com.albevik.BSGrowthViewing.ui.Screens.started;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static com.albevik.BSGrowthViewing.ui.Screens.texts;
import static com.albevik.BSGrowthViewing.ui.Screens.toast;
import static com.albevik.BSGrowthViewing.ui.Screens.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 成长对话：自评（张小明已自评，李小红没有）、互评（李小红评过张小明）、评语管理（王芳给张小明的评语）
 */
@RunWith(RobolectricTestRunner.class)
public class GrowthDialogueTest {

    /**
     * JUnit makes a new test-class instance for each test method, so every test gets its own
     * TestServer. comments() reads that server's store.
     */
    @Rule
    public TestServer server = new TestServer();

    /**
     * Looked up on every call because the activity swaps list, create and detail fragments in this
     * one container, so a reference kept from earlier would point at a replaced fragment.
     */
    private static Fragment shown(GrowthDialogueActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container_growth_dialogue);
    }

    private static RecyclerView students(GrowthDialogueActivity a) {
        RecyclerView list = shown(a).getView().findViewById(R.id.recyclerView);
        // The adapter fills after the server answers, so this waits until all five seeded students
        // are present before any row is read; a different seeded class size means changing this
        // count.
        TestServer.await("students", () -> list.getAdapter().getItemCount() == 5);
        return list;
    }

    private static void tap(RecyclerView list, String name) {
        // Locates the row by displayed name rather than position, so seed order does not matter;
        // the assertion message prints the names actually shown when the student is missing.
        List<String> names = texts(list, R.id.item_comment_student_name);
        assertTrue(names.toString(), names.contains(name));
        click(item(list, names.indexOf(name)));
    }

    /**
     * Used once with an empty string on purpose, to reach the empty-content toast.
     */
    private static void save(GrowthDialogueActivity a, String content) {
        ((EditText) shown(a).getView().findViewById(R.id.et_growth_content)).setText(content);
        menu(a, R.id.menu_commit);
    }

    /**
     * The type passed here is the same commentType the screen was launched with: 4, 2 or 1 in
     * these tests.
     */
    private List<JsonObject> comments(String student, int type) {
        return server.server().store().query("growthComments").eq("Evaluated", student).eq("CommentType", type).list();
    }

    @Test
    public void teacherReadsSelfEvaluations() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // commentType 4 opens the list titled 学生自评, as the next assertion confirms.
        GrowthDialogueActivity a = launch(GrowthDialogueActivity.class, extras("commentType", 4));
        assertEquals("学生自评", a.getSupportActionBar().getTitle().toString());
        RecyclerView list = students(a);
        // 李小红 has no seeded self evaluation, so the tap only shows a toast and the list stays
        // usable for the next tap.
        tap(list, "李小红");
        assertEquals("该学生还未进行自评!", toast());
        tap(list, "张小明");
        assertTrue(shown(a) instanceof GrowthDialogueDetailFragment);
        // The detail fragment fills its content after it is shown, so the test waits for non-empty
        // text before comparing.
        TestServer.await("detail", () -> text(shown(a).getView(), R.id.tv_content).length() > 0);
        assertEquals("这学期我学会了自己整理书包。", text(shown(a).getView(), R.id.tv_content));
        assertEquals("评价人:张小明家长", text(shown(a).getView(), R.id.tv_author));
    }

    @Test
    public void pupilWritesTheFirstSelfEvaluation() {
        TestServer.signIn(TestServer.STUDENT, TestServer.PASSWORD);
        GrowthDialogueActivity a = launch(GrowthDialogueActivity.class, extras("commentType", 4));
        // For the student the same commentType 4 goes straight to the create form with no list;
        // the wait covers both the fragment swap and its view being created.
        TestServer.await("create form", () -> shown(a) instanceof GrowthDialogueCreateFragment && shown(a).getView() != null);
        assertEquals("对李小红的评价", text(shown(a).getView(), R.id.et_growth_title));
        save(a, "我坚持每天阅读半小时。");
        // Exactly one stored record for stu-2, authored by s-2 and tagged with the current term
        // id, shows the form reached the server.
        TestServer.await("saved", () -> comments("stu-2", 4).size() == 1);
        JsonObject saved = comments("stu-2", 4).get(0);
        assertEquals("我坚持每天阅读半小时。", Json.str(saved, "CommentContent"));
        assertEquals("s-2", Json.str(saved, "CreateUserId"));
        assertEquals(TestServer.currentTerm().getTermId(), Json.str(saved, "TermId"));
        // A one-element array lets the lambda store the started intent, because a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        TestServer.await("evaluated page", () -> (next[0] = started(a)) != null);
        assertEquals(GrowthDialogueEvaluatedActivity.class.getName(), next[0].getComponent().getClassName());
        // Robolectric records started intents without opening them, so the next screen is launched
        // by hand with the captured extras.
        GrowthDialogueEvaluatedActivity evaluated = launch(GrowthDialogueEvaluatedActivity.class, next[0].getExtras());
        assertEquals("李小红", text(evaluated.getWindow().getDecorView(), R.id.tv_student));
    }

    @Test
    public void peerEvaluationOfAClassmate() {
        TestServer.signIn(TestServer.STUDENT, TestServer.PASSWORD);
        // commentType 2 opens the peer-evaluation list titled 学生互评.
        GrowthDialogueActivity a = launch(GrowthDialogueActivity.class, extras("commentType", 2));
        assertEquals("学生互评", a.getSupportActionBar().getTitle().toString());
        RecyclerView list = students(a);
        // The signed-in student is 李小红, so tapping her own name is refused with a toast.
        tap(list, "李小红");
        assertEquals("不能评价自己!", toast());
        tap(list, "张小明");
        TestServer.await("own peer comment", () -> shown(a) instanceof GrowthDialogueDetailFragment
                && text(shown(a).getView(), R.id.tv_content).length() > 0);
        assertEquals("张小明乐于助人，是我的好朋友。", text(shown(a).getView(), R.id.tv_content));
        a.onBackPressed();
        // Idling lets the back navigation finish; students() then re-reads the shown fragment's
        // list and waits for five rows again.
        idle();

        tap(students(a), "王小刚");
        // 王小刚 has no comment from this student, so a create form opens with the 评价 subtitle
        // instead of a detail.
        assertTrue(shown(a) instanceof GrowthDialogueCreateFragment);
        assertEquals("评价", a.getSupportActionBar().getSubtitle().toString());
        // An empty save must be refused with a toast before the real text is saved.
        save(a, "");
        assertEquals("请输入评价内容!", toast());
        save(a, "王小刚跑步很快。");
        TestServer.await("saved", () -> comments("stu-3", 2).size() == 1);
        assertEquals("s-2", Json.str(comments("stu-3", 2).get(0), "CreateUserId"));
    }

    @Test
    public void commentManagementUpdatesTheTeacherComment() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        CommentStudentBean student = new CommentStudentBean();
        student.setId("stu-1");
        student.setXM("张小明");
        // commentType 1 with a studentBean extra opens one student's teacher comment directly,
        // with no list in between.
        Bundle extras = extras("commentType", 1, "isYear", false);
        extras.putSerializable("studentBean", student);
        GrowthDialogueActivity a = launch(GrowthDialogueActivity.class, extras);
        assertEquals("评语管理", a.getSupportActionBar().getTitle().toString());
        EditText content = shown(a).getView().findViewById(R.id.et_growth_content);
        // The existing comment arrives in the edit box after launch; saving before it loads would
        // not exercise the update path.
        TestServer.await("existing comment", () -> content.getText().length() > 0);
        assertEquals("张小明同学本学期学习认真，积极参加集体活动。", content.getText().toString());
        save(a, "张小明同学进步很大。");
        // The wait checks that the stored content changed, and the count check that follows shows
        // the save replaced the existing record rather than adding a second one.
        TestServer.await("updated", () -> "张小明同学进步很大。".equals(Json.str(comments("stu-1", 1).get(0), "CommentContent")));
        assertEquals(1, comments("stu-1", 1).size());
    }

    @Test
    public void evaluatedPageOpensTheDetail() {
        TestServer.signIn(TestServer.STUDENT, TestServer.PASSWORD);
        GrowthDialogueStudent student = new GrowthDialogueStudent();
        student.setStudentId("stu-1");
        student.setXM("张小明");
        Bundle extras = extras("commentType", 2);
        // The evaluated page takes a GrowthDialogueStudent under the "student" key, unlike the
        // studentBean key used above.
        extras.putSerializable("student", student);
        GrowthDialogueEvaluatedActivity evaluated = launch(GrowthDialogueEvaluatedActivity.class, extras);
        assertEquals("张小明", text(evaluated.getWindow().getDecorView(), R.id.tv_student));
        // Tapping iv_detail starts an intent with isDetail set; those extras are relaunched below
        // to reach the detail fragment.
        click(evaluated.findViewById(R.id.iv_detail));
        Intent intent = started(evaluated);
        assertTrue(intent.getBooleanExtra("isDetail", false));

        GrowthDialogueActivity a = launch(GrowthDialogueActivity.class, intent.getExtras());
        TestServer.await("detail", () -> shown(a) instanceof GrowthDialogueDetailFragment && shown(a).getView() != null
                && text(shown(a).getView(), R.id.tv_content).length() > 0);
        // The detail fragment shows the student's name as its title.
        assertEquals("张小明", text(shown(a).getView(), R.id.tv_title));
        assertEquals(View.VISIBLE, shown(a).getView().getVisibility());
    }
}
