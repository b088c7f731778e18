/*
 * Robolectric UI tests for the honours and prizes screens. Each test runs against the TestServer
 * rule, whose store is seeded with fixture pupils, classes, terms, stars and prizes. A test signs
 * in as a role and launches an activity with intent extras through Screens. It then drives
 * fragments with clicks, menu items and popups, and polls with TestServer.await until server
 * replies reach the views. Some tests write rows straight into the store before launching, then
 * read the store back to check what the app submitted. openHonourOfPupil opens a head teacher's
 * view of pupil stu-1's growth-report honours, and labels reads a pie chart's entry labels.
 */
package com.albevik.BSGrowthViewing.ui.homework;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.ui.CampusOfficeActivity;
import com.albevik.BSGrowthViewing.ui.HonourReportActivity;
import com.albevik.BSGrowthViewing.ui.MainActivity;
import com.albevik.BSGrowthViewing.ui.PrizeActivity;
import com.albevik.BSGrowthViewing.ui.PrizePersonActivity;
import com.albevik.BSGrowthViewing.ui.Screens;
import com.albevik.BSGrowthViewing.ui.fragment.HonourPrizeFragment;
import com.albevik.BSGrowthViewing.ui.fragment.HonourReportFragment;
import com.albevik.BSGrowthViewing.ui.fragment.HonourStarsFragment;
import com.albevik.BSGrowthViewing.ui.fragment.PrizeAddedFragment;
import com.albevik.BSGrowthViewing.ui.fragment.PrizeDetailFragment;
import com.albevik.BSGrowthViewing.ui.fragment.PrizeListFragment;
import com.albevik.BSGrowthViewing.ui.fragment.PrizeSearchListFragment;
import com.albevik.BSGrowthViewing.ui.fragment.PrizeVertifyFragment;
import com.albevik.BSGrowthViewing.widget.SearchView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import schoolserver.Json;

import static com.albevik.BSGrowthViewing.ui.Screens.click;
import static com.albevik.BSGrowthViewing.ui.Screens.clickText;
import static com.albevik.BSGrowthViewing.ui.Screens.count;
import static com.albevik.BSGrowthViewing.ui.Screens.extras;
import static com.albevik.BSGrowthViewing.ui.Screens.find;
import static com.albevik.BSGrowthViewing.ui.Screens.fragment;
import static com.albevik.BSGrowthViewing.ui.Screens.item;
import static com.albevik.BSGrowthViewing.ui.Screens.launch;
import static com.albevik.BSGrowthViewing.ui.Screens.list;
import static com.albevik.BSGrowthViewing.ui.Screens.pickFromPopup;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static com.albevik.BSGrowthViewing.ui.Screens.texts;
import static com.albevik.BSGrowthViewing.ui.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 荣誉与获奖（张小明：本期雅行之星3颗、学习之星2颗，区级口算一等奖已通过；李小红的朗诵奖、赵丽的市优秀教师（不属于哪个班）待审核；
 * 二年级1班“优秀班集体”；足球队“区校园足球联赛冠军”）
 */
@RunWith(RobolectricTestRunner.class)
public class PrizeTest {

    /**
     * JUnit builds a new PrizeTest for each test method, so each test gets its own TestServer
     * instance; tests seed and inspect data through server.server().store().
     */
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void starsOfAnotherTerm() {
        // Adds a 4-star record for stu-1 in term-1, dated 200 days back. The term-2 view opened
        // next keeps showing only its own two rows, and the record appears only once term-1 is
        // picked.
        server.server().store().insert("stars", Json.obj("StudentId", "stu-1", "ClassId", "class-2-1", "TermId", "term-1",
                "GrowthSetId", "growth-1", "StarCount", 4, "CreateTime", schoolserver.Dates.format(schoolserver.Dates.now().minusDays(200))));
        HonourReportActivity activity = openHonourOfPupil();
        click(fragment(activity, HonourReportFragment.class).getView().findViewById(R.id.honour_star_detail));
        View stars = fragment(activity, HonourStarsFragment.class).getView();
        RecyclerView rows = list(stars, R.id.recyclerView);
        // Waits for the current term's two rows first, so the later switch is seen as a change and
        // not as the first load.
        TestServer.await("stars", () -> count(rows) == 2);
        List<com.albevik.BSGrowthViewing.bean.response.TermBean> terms = com.albevik.BSGrowthViewing.utils.TermManager.getInstance().getTermList();
        // pickFromPopup takes a position, so term-1's index in the term list is the popup row to
        // pick.
        int last = terms.indexOf(com.albevik.BSGrowthViewing.utils.TermManager.getInstance().getTermById("term-1"));
        click(stars.findViewById(R.id.ll_time));
        pickFromPopup(last);
        // The description only reads 4 stars once the term-1 reply has landed, which makes the row
        // count below safe to check.
        TestServer.await("the last term", () -> "共获得4颗星".equals(text(stars, R.id.tv_decription)));
        assertEquals(1, count(rows));
        assertEquals(terms.get(last).getTermName(), text(stars, R.id.tv_time));
    }

    /** 获奖管理 → 班级获奖 → 添加：选班级、带相册选的两张图片提交，回到列表打开它，详情按后台的地址显示图片 */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aClassPrizeAddedWithPicturesOpensItsDetail() throws IOException {
        // Head teacher with type 2, the class prizes list (title 班级获奖); the fixtures hold one
        // class prize.
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        PrizeActivity activity = launch(PrizeActivity.class, extras("type", 2, "permissionCode", "", "title", "班级获奖"));
        RecyclerView prizes = list(fragment(activity, PrizeListFragment.class).getView(), R.id.recyclerView);
        // The list has to show the single fixture prize before adding, so that a count of 2 later
        // proves the new one arrived.
        TestServer.await("class prizes", () -> count(prizes) == 1);
        shadowOf(activity).clickMenuItem(R.id.menu_added);
        // Lets the fragment switch from menu_added settle before fragment() looks up
        // PrizeAddedFragment.
        Screens.idle();
        View added = fragment(activity, PrizeAddedFragment.class).getView();
        // Level and type chips are filled from server replies; the form is only used once both
        // flex layouts have children.
        TestServer.await("levels and types", () -> ((ViewGroup) added.findViewById(R.id.flex_level)).getChildCount() > 0
                && ((ViewGroup) added.findViewById(R.id.flex_type)).getChildCount() > 0);
        click(added.findViewById(R.id.tv_prize_userName));
        // Picks the first entry in each of the three picker columns, which must resolve to
        // class-2-1, shown as 二年级1班.
        Screens.pick(0, 0, 0);
        assertEquals("二年级1班", text(added, R.id.tv_prize_userName));
        ((EditText) added.findViewById(R.id.et_prize_name)).setText("合唱比赛一等奖");
        ((EditText) added.findViewById(R.id.et_prize_content)).setText("校合唱比赛");
        // Two generated pictures in distinct colours, so the detail screen can later be matched to
        // them by colour.
        Screens.addPictures(activity, added.findViewById(R.id.uploadview),
                Screens.picture(Color.rgb(180, 30, 120)), Screens.picture(Color.rgb(90, 200, 250)));
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        // After commit the app returns to the list; a count of 2 means the new prize was reloaded
        // from the server.
        TestServer.await("the new prize listed", () -> count(prizes) == 2);
        // Looks the stored row up by its title to check what the app posted: the chosen class as
        // MemberId, and two attachments that assertUploaded must find on the server.
        JsonObject prize = server.server().store().query("prizes").eq("TitleName", "合唱比赛一等奖").first();
        assertEquals("class-2-1", Json.str(prize, "MemberId"));
        assertEquals(2, Screens.assertUploaded(server, prize.getAsJsonArray("AttachmentList")));

        // Row 0 is opened, expecting the new prize to head the list.
        click(item(prizes, 0));
        View detail = fragment(activity, PrizeDetailFragment.class).getView();
        TestServer.await("detail", () -> "合唱比赛一等奖".equals(text(detail, R.id.tv_title)));
        // A freshly added prize shows as not yet reviewed (未审核).
        assertEquals("未审核", text(detail, R.id.tv_status));
        // The attachment list must show both colours, so the detail loaded the pictures from the
        // addresses the server stored.
        Screens.awaitPictures(list(detail, R.id.rv_attachment), Color.rgb(180, 30, 120), Color.rgb(90, 200, 250));
    }

    @Test
    public void reviewedPrizesAreListedUnderTheSecondTab() {
        // Marks fixture prize-4 as reviewed (TitleStatus 2, VerifyUserId t-admin) straight in the
        // store, so the admin's pending tab has nothing left.
        JsonObject reviewed = server.server().store().byId("prizes", "prize-4");
        reviewed.addProperty("TitleStatus", 2);
        reviewed.addProperty("VerifyUserId", "t-admin");
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        // Teacher prizes (type 3) opened with vertify true, so the menu offers the review page.
        PrizePersonActivity activity = launch(PrizePersonActivity.class,
                extras("type", 3, "permissionCode", "", "vertify", true, "title", "教师获奖"));
        shadowOf(activity).clickMenuItem(R.id.menu_vertify);
        Screens.idle();
        View page = fragment(activity, PrizeVertifyFragment.class).getView();
        RecyclerView rows = list(page, R.id.recyclerView);
        // 待审核的回复是空列表，看不出来；等它的加载框收起，免得它晚于已审核的回复到达
        TestServer.await("nothing pending", () -> server.server().callCount("v1/honour/getPrizeSummary") == 1);
        Screens.awaitLoaded("nothing pending", fragment(activity, PrizeVertifyFragment.class));
        // With prize-4 moved out, the pending tab is empty.
        assertEquals(0, count(rows));
        ((android.support.design.widget.TabLayout) page.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Selecting the tab at index 1 loads the reviewed prizes, where prize-4 now appears under
        // its owner's name.
        TestServer.await("reviewed", () -> count(rows) == 1);
        assertEquals("赵丽", text(rows, 0, R.id.tv_title));
    }

    @Test
    public void ownHonoursOfferToAddAPrize() {
        // A student opening honours without isReport sees her own honours.
        TestServer.signIn(TestServer.STUDENT, TestServer.PASSWORD);
        HonourReportActivity activity = launch(HonourReportActivity.class, extras("title", "荣誉"));
        fragment(activity, HonourReportFragment.class);
        // On the own honours screen, menu_commit starts PrizeActivity rather than submitting
        // anything.
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        android.content.Intent add = Screens.started(activity);
        assertEquals(PrizeActivity.class.getName(), add.getComponent().getClassName());
        // The started intent carries the same extras that pupilAddsHerOwnPrize launches with:
        // isAdd, isPersion and type 1.
        assertTrue(add.getBooleanExtra("isAdd", false) && add.getBooleanExtra("isPersion", false));
        assertEquals(1, add.getIntExtra("type", 0));
    }

    @Test
    public void starsAreFilteredByKind() {
        HonourReportActivity activity = openHonourOfPupil();
        click(fragment(activity, HonourReportFragment.class).getView().findViewById(R.id.honour_star_detail));
        View stars = fragment(activity, HonourStarsFragment.class).getView();
        RecyclerView rows = list(stars, R.id.recyclerView);
        TestServer.await("stars", () -> count(rows) == 2);
        // Picks popup positions 1 and 3 in turn. Position 1 leaves no rows and position 3 shows
        // both, so the label after the loop reflects position 3.
        for (int kind : new int[]{1, 3}) {
            click(stars.findViewById(R.id.ll_star));
            pickFromPopup(kind);
            // Worked: kind 1 gives 0 rows, kind 3 gives 2.
            assertEquals(kind == 1 ? 0 : 2, count(rows));
        }
        assertEquals("个人星", text(stars, R.id.tv_star));
    }

    /** 成长报告里老师看张小明的荣誉 */
    private HonourReportActivity openHonourOfPupil() {
        // Head teacher viewing stu-1 of class-2-1 in term-2 through the report path (isReport
        // true).
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        HonourReportActivity activity = launch(HonourReportActivity.class, extras("isReport", true,
                "studentId", "stu-1", "classId", "class-2-1", "termId", "term-2"));
        HonourReportFragment report = fragment(activity, HonourReportFragment.class);
        // Returns only once both pie charts have data, so callers can read labels or click the
        // detail links at once.
        TestServer.await("charts", () -> ((PieChart) report.getView().findViewById(R.id.honour_prize)).getData() != null
                && ((PieChart) report.getView().findViewById(R.id.honour_star)).getData() != null);
        return activity;
    }

    /**
     * Collects each pie entry's label in entry order; the chart must already hold data.
     */
    private static List<String> labels(View root, int chart) {
        PieDataSet set = ((PieChart) root.findViewById(chart)).getData().getDataSet();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
        }
        return labels;
    }

    @Test
    public void honourReportCountsStarsAndPrizesAndOpensAPrize() {
        HonourReportActivity activity = openHonourOfPupil();
        View report = fragment(activity, HonourReportFragment.class).getView();
        // Star labels pair each kind with its count (3 and 2). The prize chart has one
        // district-level entry.
        assertEquals(Arrays.asList("雅行之星:3次", "学习之星:2次"), labels(report, R.id.honour_star));
        assertEquals(Arrays.asList("区级:1次"), labels(report, R.id.honour_prize));

        // The prize detail link replaces the report with HonourPrizeFragment, listing the pupil's
        // one prize.
        click(report.findViewById(R.id.honour_prize_detail));
        RecyclerView prizes = list(fragment(activity, HonourPrizeFragment.class).getView(), R.id.recyclerView);
        TestServer.await("prizes", () -> count(prizes) == 1);
        assertEquals("区小学生口算比赛一等奖", text(prizes, 0, R.id.tv_name));
        click(item(prizes, 0));
        View detail = fragment(activity, PrizeDetailFragment.class).getView();
        // The detail is filled asynchronously, so the level line is the signal that the reply has
        // arrived.
        TestServer.await("detail", () -> text(detail, R.id.tv_level).equals("获奖级别:区级"));
        assertEquals("获奖学生:张小明", text(detail, R.id.tv_member));
        assertTrue(text(detail, R.id.tv_status).startsWith("审核通过"));
        // For this prize, whose status reads approved, the review panel is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_vertify).getVisibility());
        assertEquals("获奖详情", activity.getSupportActionBar().getSubtitle());

        // Going back pops the detail, and the subtitle returns to the prize list's title.
        activity.onBackPressed();
        Screens.idle();
        assertEquals("获奖情况", activity.getSupportActionBar().getSubtitle());
    }

    /** 学生从首页"我的荣誉"看获奖情况（本期通过的获奖 25 项）：上拉带来后面的，不重复；再选学期又从第一页开始 */
    @Test
    public void pupilPullsUpTheNextPrizesAndATermStartsAgain() {
        // Adds 25 approved prizes for stu-2 in term-2. Prize i is dated i days ago at 10:00, so
        // 第1名 is the newest and 第25名 the oldest.
        for (int i = 1; i <= 25; i++) {
            server.server().store().insert("prizes", Json.obj("TitleName", "书法比赛第" + i + "名", "TitleLevel", "lvl-5",
                    "TitleType", 1, "MemberType", 1, "MemberId", "stu-2", "ClassId", "class-2-1", "SchoolId", "sch-1",
                    "TermId", "term-2", "TitleStatus", 2, "Score", 2,
                    "CreateTime", schoolserver.Dates.format(schoolserver.Dates.today().minusDays(i).atTime(10, 0))));
        }
        // Reaches the honours screen as a student through the home tile rather than a direct
        // launch.
        HonourReportActivity activity = Screens.fromHome(TestServer.STUDENT, "我的荣誉", HonourReportActivity.class);
        click(fragment(activity, HonourReportFragment.class).getView().findViewById(R.id.honour_prize_detail));
        View page = fragment(activity, HonourPrizeFragment.class).getView();
        // The first page holds 20 rows.
        RecyclerView prizes = Screens.awaitCount(list(page, R.id.recyclerView), 20);
        // Pulling up fetches the next page: 20 + 5 = 25 rows.
        Screens.pullUp(page.findViewById(R.id.refreshLayout));
        Screens.awaitCount(prizes, 25);
        // 25 distinct names across both pages proves no row from page one was repeated.
        assertEquals(25, new java.util.HashSet<>(texts(prizes, R.id.tv_name)).size());
        // Index 24, the last row, is the oldest prize, dated 25 days back.
        assertEquals("书法比赛第25名", text(prizes, 24, R.id.tv_name));

        List<com.albevik.BSGrowthViewing.bean.response.TermBean> terms = com.albevik.BSGrowthViewing.utils.TermManager.getInstance().getTermList();
        click(page.findViewById(R.id.ll_time));
        // Re-picking the current term reloads from page one, so the count drops back to 20 with
        // the newest prize first.
        pickFromPopup(terms.indexOf(com.albevik.BSGrowthViewing.utils.TermManager.getInstance().getCurrentTerm()));
        Screens.awaitCount(prizes, 20);
        assertEquals("书法比赛第1名", text(prizes, 0, R.id.tv_name));
    }

    @Test
    public void starDetailsListTheTermsStars() {
        HonourReportActivity activity = openHonourOfPupil();
        click(fragment(activity, HonourReportFragment.class).getView().findViewById(R.id.honour_star_detail));
        View stars = fragment(activity, HonourStarsFragment.class).getView();
        RecyclerView rows = list(stars, R.id.recyclerView);
        TestServer.await("stars", () -> count(rows) == 2);
        // 5 stars is the fixture's 3 + 2 for term-2.
        assertEquals("共获得5颗星", text(stars, R.id.tv_decription));
        assertEquals(Arrays.asList("学习之星", "雅行之星"), texts(rows, R.id.item_stars_content));
    }

    @Test
    public void pupilAddsHerOwnPrize() {
        TestServer.signIn(TestServer.STUDENT, TestServer.PASSWORD);
        // Same extras the honours menu sends for a pupil adding her own prize.
        PrizeActivity activity = launch(PrizeActivity.class, extras("isAdd", true, "isPersion", true, "type", 1));
        View added = fragment(activity, PrizeAddedFragment.class).getView();
        // A pupil's form offers exactly five level chips.
        TestServer.await("levels and types", () -> ((ViewGroup) added.findViewById(R.id.flex_level)).getChildCount() == 5
                && ((ViewGroup) added.findViewById(R.id.flex_type)).getChildCount() > 0);
        // The member name is prefilled with the signed-in pupil, who is stu-2 in the store.
        assertEquals("李小红", text(added, R.id.tv_prize_userName));

        ((EditText) added.findViewById(R.id.et_prize_name)).setText("书法比赛一等奖");
        ((EditText) added.findViewById(R.id.et_prize_content)).setText("校书法比赛");
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        // The activity finishes only after a successful save, so isFinishing marks completion.
        TestServer.await("saved", activity::isFinishing);

        assertEquals("提交成功", toast());
        JsonObject prize = server.server().store().query("prizes").eq("TitleName", "书法比赛一等奖").first();
        assertEquals("stu-2", Json.str(prize, "MemberId"));
        assertEquals(1, Json.integer(prize, "MemberType"));
        assertEquals("class-2-1", Json.str(prize, "ClassId"));
        // No level chip was tapped, yet lvl-1 is stored.
        assertEquals("lvl-1", Json.str(prize, "TitleLevel"));
        // Stored with TitleStatus 1, unlike the approved fixtures, which use 2.
        assertEquals(1, Json.integer(prize, "TitleStatus"));
    }

    @Test
    public void headTeacherReviewsATeachersPrizeFromHome() {
        // 王芳首页 → 班级管理 → 获奖管理 → 教师获奖 → 审核：赵丽的奖不属于哪个班，在审核人的队列里
        MainActivity main = Screens.open(TestServer.HEAD_TEACHER, MainActivity.class, null);
        Screens.clickText(main.getSupportFragmentManager().findFragmentById(R.id.container_main).getView(), "班级管理");
        CampusOfficeActivity office = Screens.follow(main, CampusOfficeActivity.class);
        Screens.clickText(list(office.getWindow().getDecorView(), R.id.recyclerView), "获奖管理");
        CampusOfficeActivity awards = Screens.follow(office, CampusOfficeActivity.class);
        Screens.clickText(list(awards.getWindow().getDecorView(), R.id.recyclerView), "教师获奖");
        PrizePersonActivity activity = Screens.follow(awards, PrizePersonActivity.class);
        shadowOf(activity).clickMenuItem(R.id.menu_vertify);
        Screens.idle();
        RecyclerView pending = list(fragment(activity, PrizeVertifyFragment.class).getView(), R.id.recyclerView);
        // prize-4 is the only teacher prize in the reviewer's pending queue.
        TestServer.await("pending", () -> count(pending) == 1);
        assertEquals("赵丽", text(pending, 0, R.id.tv_title));

        click(item(pending, 0));
        View detail = fragment(activity, PrizeDetailFragment.class).getView();
        TestServer.await("detail", () -> "市优秀教师".equals(text(detail, R.id.tv_title)) && text(detail, R.id.tv_level).endsWith("市级"));
        // Rejecting without a reason only shows the toast and leaves the prize pending.
        click(detail.findViewById(R.id.tv_unpass));
        assertEquals("请输入不通过的原因!", toast());
        click(detail.findViewById(R.id.tv_pass));
        // Approval is asynchronous; the success toast marks the server's reply.
        TestServer.await("reviewed", () -> "审核成功".equals(toast()));
        Screens.idle();

        JsonObject prize = server.server().store().byId("prizes", "prize-4");
        assertEquals(2, Json.integer(prize, "TitleStatus"));
        // After approval the store holds status 2, score 6 and the head teacher's id t-wang as
        // reviewer.
        assertEquals(6, Json.integer(prize, "Score"));
        assertEquals("t-wang", Json.str(prize, "VerifyUserId"));
        // The approved prize drops out of the pending list.
        assertEquals(0, count(list(fragment(activity, PrizeVertifyFragment.class).getView(), R.id.recyclerView)));
    }

    /** 王芳看自己的获奖：本期没有；选上一学期，列出那学期的 */
    @Test
    public void teacherPicksAnotherTermsPrizes() {
        // Adds an approved teacher prize (MemberType 3) for t-wang in term-1, dated 200 days back,
        // so the current term has none.
        server.server().store().insert("prizes", Json.obj("TitleName", "优秀班主任", "TitleLevel", "lvl-9", "TitleType", 1,
                "MemberType", 3, "MemberId", "t-wang", "SchoolId", "sch-1", "TermId", "term-1", "TitleStatus", 2, "Score", 6,
                "CreateTime", schoolserver.Dates.format(schoolserver.Dates.today().minusDays(200).atTime(10, 0))));
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        PrizeActivity activity = launch(PrizeActivity.class, extras("type", 3, "permissionCode", "", "title", "教师获奖"));
        PrizeListFragment prizes = fragment(activity, PrizeListFragment.class);
        RecyclerView rows = list(prizes.getView(), R.id.recyclerView);
        // An empty list can't be awaited by count, so the test waits for the fragment to finish
        // loading instead.
        Screens.awaitLoaded("this term", prizes);
        assertEquals(0, count(rows));
        List<com.albevik.BSGrowthViewing.bean.response.TermBean> terms = com.albevik.BSGrowthViewing.utils.TermManager.getInstance().getTermList();
        int last = terms.indexOf(com.albevik.BSGrowthViewing.utils.TermManager.getInstance().getTermById("term-1"));
        // tv_term opens the term popup; position last is term-1's index in the term list.
        click(prizes.getView().findViewById(R.id.tv_term));
        pickFromPopup(last);
        TestServer.await("the last term", () -> count(rows) == 1);
        assertEquals("优秀班主任", text(rows, 0, R.id.tv_info));
    }

    @Test
    public void classPrizesAndSearch() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        PrizeActivity activity = launch(PrizeActivity.class, extras("type", 2, "permissionCode", "", "title", "班级获奖"));
        RecyclerView prizes = list(fragment(activity, PrizeListFragment.class).getView(), R.id.recyclerView);
        // The head teacher's class list holds one prize, for class-2-1.
        TestServer.await("class prizes", () -> count(prizes) == 1);
        assertEquals("二年级1班", text(prizes, 0, R.id.tv_title));
        assertEquals("优秀班集体", text(prizes, 0, R.id.tv_info));

        shadowOf(activity).clickMenuItem(R.id.menu_search);
        Screens.idle();
        View search = fragment(activity, PrizeSearchListFragment.class).getView();
        RecyclerView found = list(search, R.id.recyclerView);
        // Before any keyword, the search page lists all 5 prizes.
        TestServer.await("all prizes", () -> count(found) == 5);
        SearchView searchView = search.findViewById(R.id.searchView);
        // Types the keyword into the SearchView's EditText, then taps its 搜索 text to run the
        // search.
        find(searchView, EditText.class).setText("足球");
        clickText(searchView, "搜索");
        TestServer.await("search", () -> count(found) == 1);
        assertEquals("区校园足球联赛冠军", text(found, 0, R.id.tv_title));

        // 第一次点班级就弹出选择器
        click(search.findViewById(R.id.tv_class));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
