/*
 * Robolectric tests, signed in as the head teacher, for the daily-performance report, reached with
 * a serialized DailyReportRequest in the extras, and for the moral-education reports, configured
 * through int and string extras. Some tests insert groups or evaluations into the TestServer store
 * before launching so the first load already includes them. Screens that serve several periods are
 * left to finish their default weekly load before a period is picked, so a late weekly reply
 * cannot replace the period the test asked for.
 */
package com.albevik.BSGrowthViewing.ui.reports;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.bean.request.DailyReportRequest;
import com.albevik.BSGrowthViewing.ui.DailyReportActivity;
import com.albevik.BSGrowthViewing.ui.MoralEvaluationReportActivity;
import com.albevik.BSGrowthViewing.ui.MoralEvaluationReportDetailActivity;
import com.albevik.BSGrowthViewing.ui.Screens;
import com.albevik.BSGrowthViewing.ui.fragment.DailyDetailReportFragment;
import com.albevik.BSGrowthViewing.ui.fragment.DailyStudentOrGroupReportFragment;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import schoolserver.Dates;
import schoolserver.Json;

import static com.albevik.BSGrowthViewing.ui.Screens.awaitItems;
import static com.albevik.BSGrowthViewing.ui.Screens.awaitTop;
import static com.albevik.BSGrowthViewing.ui.Screens.clickItem;
import static com.albevik.BSGrowthViewing.ui.Screens.count;
import static com.albevik.BSGrowthViewing.ui.Screens.follow;
import static com.albevik.BSGrowthViewing.ui.Screens.launch;
import static com.albevik.BSGrowthViewing.ui.Screens.menu;
import static com.albevik.BSGrowthViewing.ui.Screens.pick;
import static com.albevik.BSGrowthViewing.ui.Screens.pickFromPopup;
import static com.albevik.BSGrowthViewing.ui.Screens.subtitle;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static com.albevik.BSGrowthViewing.ui.Screens.view;
import static org.junit.Assert.assertEquals;

/**
 * 日常表现报表（DailyReportActivity 与它的两个 Fragment）和德育报表（MoralEvaluationReport*）。
 * 种子（二年级1班，本学期）：日常管理 李小红 值日认真 +2；德育 张小明 主动问好 +1、全班 主动问好 +1、
 * 刘小丽 排队有序 +1、陈小东 乱扔垃圾 -1；教务评价的一级指标满分合计 10（报表的起始分）。
 */
@RunWith(RobolectricTestRunner.class)
public class DailyAndMoralReportTest {

    /**
     * A new store per test keeps the groups and evaluations inserted below local to one test.
     */
    @Rule
    public TestServer server = new TestServer();

    /** 班级报表按个人列出得分，点一个学生打开他的报表；选"本期"后饼图和列表是他本学期的日常评价 */
    @Test
    public void classDailyReportThenOnePupil() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // The class, teacher and user ids in the request choose whose report is built; the class
        // name becomes the subtitle.
        DailyReportRequest request = new DailyReportRequest();
        request.setClassId("class-2-1");
        request.setClassName("二年级1班");
        request.setTeacherId("t-wang");
        request.setUserId("t-wang");
        Bundle extras = new Bundle();
        extras.putSerializable("request", request);
        DailyReportActivity activity = launch(DailyReportActivity.class, extras);
        assertEquals("二年级1班", subtitle(activity));
        DailyDetailReportFragment classReport = awaitTop(activity, DailyDetailReportFragment.class);
        // Only one pupil has daily-management points this term, the +2 for duty, shown as 2.0.
        RecyclerView rows = awaitItems("pupils", (RecyclerView) view(classReport, R.id.recyclerView), 1);
        assertEquals("李小红", text(rows, 0, R.id.item_name));
        assertEquals("2.0", text(rows, 0, R.id.item_score));

        // Tapping a pupil starts a second DailyReportActivity for that pupil; follow returns the
        // new instance, whose subtitle is the pupil's name.
        clickItem(rows, 0);
        DailyReportActivity pupil = follow(activity, DailyReportActivity.class);
        assertEquals("李小红", subtitle(pupil));
        DailyStudentOrGroupReportFragment report = awaitTop(pupil, DailyStudentOrGroupReportFragment.class);
        PieChart chart = view(report, R.id.chart_member);
        // 先等本周的饼图到达，它可能晚于本期的回复（中间文字取回复到达时的周期名）
        TestServer.await("this week's pie", () -> chart.getCenterText() != null && chart.getCenterText().toString().endsWith("本周得分"));
        // Popup position 3 is the term: the centre text becomes the term score 2.0 above the
        // period label, and one record is listed.
        view(report, R.id.ll_course).performClick();
        pickFromPopup(3);
        TestServer.await("pie", () -> chart.getCenterText() != null && chart.getCenterText().toString().endsWith("本期得分"));
        RecyclerView records = awaitItems("records", (RecyclerView) view(report, R.id.recyclerView), 1);
        assertEquals("2.0\n本期得分", chart.getCenterText().toString());
        assertEquals(1, count(records));
    }

    /** 小组页：小组的得分来自评给小组的记录 */
    @Test
    public void groupTabListsGroupScores() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // The group and its evaluation go in before launch; EvaluationObjectType 3 with the group
        // id as ObjectId aims the record at the group, which gives the group its row.
        server.server().store().insert("evaluationGroups", Json.obj("Id", "g-1", "Name", "飞鹰组", "ClassId", "class-2-1"));
        server.server().store().insert("evaluations", Json.obj("ActivityType", 3, "IndexId", "idx-3-2", "ObjectId", "g-1",
                "EvaluationObjectType", 3, "TeacherId", "t-wang", "ClassId", "class-2-1", "TermId", "term-2", "SchoolId", "sch-1",
                "EvaluationNumber", 1, "EvaluationTime", Dates.nowText()));
        DailyReportRequest request = new DailyReportRequest();
        request.setClassId("class-2-1");
        request.setTeacherId("t-wang");
        Bundle extras = new Bundle();
        extras.putSerializable("request", request);
        DailyReportActivity activity = launch(DailyReportActivity.class, extras);
        awaitTop(activity, DailyDetailReportFragment.class);
        activity.findViewById(R.id.rb_group).performClick();
        // idle runs pending main-looper work so the tab switch has taken effect before awaitTop
        // looks up the top fragment.
        Screens.idle();
        DailyDetailReportFragment groups = awaitTop(activity, DailyDetailReportFragment.class);
        RecyclerView rows = awaitItems("groups", (RecyclerView) view(groups, R.id.recyclerView), 1);
        assertEquals("飞鹰组", text(rows, 0, R.id.item_name));
        // The header column reads "group name", confirming the fragment is in group mode.
        assertEquals("小组名称", ((android.widget.TextView) view(groups, R.id.tv_title_name)).getText().toString());
    }

    /** 德育报表：本期各指标得分与总分（得分 + 起始分）；点一个二级指标看它的评价记录 */
    @Test
    public void moralReportOfTheTermAndRecordsOfAnIndex() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        Bundle extras = new Bundle();
        // Type 2 selects the moral report; the title extra is passed with it.
        extras.putInt("type", 2);
        extras.putString("title", "德育报表");
        MoralEvaluationReportActivity activity = launch(MoralEvaluationReportActivity.class, extras);
        // 先等本周的报表到达（每个指标都有一行），它可能晚于本期的回复
        awaitItems("this week's rows", (RecyclerView) activity.findViewById(R.id.recyclerView), 4);
        menu(activity, R.id.menu_filter);
        // Filter position 3 is the term, which the subtitle confirms.
        pick(3);
        assertEquals("本期", subtitle(activity));
        RecyclerView rows = awaitItems("moral rows", (RecyclerView) activity.findViewById(R.id.recyclerView), 4);
        // The total is the index scores plus the starting 10: +1 +1 +1 -1 = 2, so 12.00.
        TestServer.await("total", () -> Screens.text(activity, R.id.tv_total_score).equals("总分:12.00分"));
        assertEquals("文明礼仪", text(rows, 0, R.id.tv_name));
        // Row 1 adds the two +1 greeting records to 2.
        assertEquals("2分", text(rows, 1, R.id.tv_score));
        assertEquals("乱扔垃圾", text(rows, 3, R.id.tv_name));
        assertEquals("-1分", text(rows, 3, R.id.tv_score));

        clickItem(rows, 3);
        MoralEvaluationReportDetailActivity detail = follow(activity, MoralEvaluationReportDetailActivity.class);
        RecyclerView records = awaitItems("records", (RecyclerView) detail.findViewById(R.id.recyclerView), 1);
        assertEquals(1, count(records));
        // Each record shows the pupil and the index joined by a tab.
        assertEquals("陈小东\t乱扔垃圾", text(records, 0, R.id.evaluation_record_content));
    }

    /** 个人评价（类型 4）的首页：本学期个人评价得分前三的学生 */
    @Test
    public void personalEvaluationTopThree() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // An extra type 4 evaluation worth 3 for stu-4 is inserted before launch so it counts
        // toward this term's ranking.
        server.server().store().insert("evaluations", Json.obj("ActivityType", 4, "IndexId", "idx-4-1", "ObjectId", "stu-4",
                "EvaluationObjectType", 1, "TeacherId", "t-wang", "ClassId", "class-2-1", "TermId", "term-2", "SchoolId", "sch-1",
                "EvaluationNumber", 3, "EvaluationTime", Dates.nowText()));
        Bundle extras = new Bundle();
        // evaluationType 4 makes MoralEducationActivity open on the personal-evaluation home.
        extras.putInt("evaluationType", 4);
        com.albevik.BSGrowthViewing.ui.MoralEducationActivity activity = launch(com.albevik.BSGrowthViewing.ui.MoralEducationActivity.class, extras);
        com.albevik.BSGrowthViewing.ui.fragment.GreenAndPersonalFragment home =
                awaitTop(activity, com.albevik.BSGrowthViewing.ui.fragment.GreenAndPersonalFragment.class);
        RecyclerView top = awaitItems("top three", (RecyclerView) view(home, R.id.recyclerView), 2);
        // The top list is expected to hold exactly two pupils here.
        assertEquals(2, count(top));
        assertEquals("刘小丽", text(top, 0, R.id.item_moral_top_student));
        assertEquals("李小红", text(top, 1, R.id.item_moral_top_student));
    }
}
