/*
 * Calls the API classes directly, without any screen, to check that TestServer rejects requests
 * that break its business rules. Each call reports to a TestServer.Result. error() waits on that
 * Result, requires that no data came back, and returns the error message so each test can compare
 * the exact server text. Each test signs in first, and the roles differ between rules.
 */
package com.albevik.BSGrowthViewing.ui.growth;

import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.api.FseApi;
import com.albevik.BSGrowthViewing.api.GrowthDialogueApi;
import com.albevik.BSGrowthViewing.api.OwnInfoModel;
import com.albevik.BSGrowthViewing.api.PlanApi;
import com.albevik.BSGrowthViewing.bean.request.AddPlanRequest;
import com.albevik.BSGrowthViewing.bean.request.FseRequest;
import com.albevik.BSGrowthViewing.bean.request.GrowthDialogueCreateRequest;
import com.albevik.BSGrowthViewing.bean.request.OwnRequest;
import com.albevik.BSGrowthViewing.bean.request.StudentCommentInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * 后台规则：每天只能打卡一次、只有教师为班级发起计划、日期先后、已通过的岗位不能再改或再审、同一作者的同类评价只留一条
 */
@RunWith(RobolectricTestRunner.class)
public class GrowthRulesTest {

    @Rule
    public TestServer server = new TestServer();

    /**
     * A rejected call must carry an error and no data; returning only the message keeps each rule
     * check to one assertEquals.
     */
    private static String error(TestServer.Result<?> result) {
        result.await();
        assertNull(result.data);
        return result.error.getMessage();
    }

    @Test
    public void checkInOncePerDay() {
        TestServer.signIn(TestServer.PARENT, TestServer.PASSWORD);
        FseRequest request = new FseRequest();
        request.setId("fse-1");
        request.setStudentId("stu-1");
        // The first check-in on fse-1 for stu-1 must succeed, so the second identical request is
        // the one that meets the once-per-day rule.
        TestServer.Result<Object> first = new TestServer.Result<>();
        new FseApi().checkInFse(request, first);
        assertNull(first.await().error);
        TestServer.Result<Object> second = new TestServer.Result<>();
        new FseApi().checkInFse(request, second);
        assertEquals("今日已完成", error(second));
    }

    @Test
    public void onlyTeachersPlanForAClassAndDatesMustBeInOrder() {
        // The parent account makes addPlan fail on role; the same request's end is one second
        // before its begin, which is what the second call rejects.
        TestServer.signIn(TestServer.PARENT, TestServer.PASSWORD);
        AddPlanRequest request = new AddPlanRequest();
        request.setActivityName("按时睡觉");
        request.setPlanTypeId("ptype-3");
        request.setBeginDate("2030-03-10T00:00:00");
        request.setEndDate("2030-03-09T23:59:59");
        TestServer.Result<Object> parent = new TestServer.Result<>();
        new PlanApi().addPlan(request, parent);
        assertEquals("只有教师可以为班级发起计划", error(parent));
        TestServer.Result<Object> dates = new TestServer.Result<>();
        // The same request goes to queryPlanActivity, which checks the order of the dates rather
        // than the caller's role.
        new PlanApi().queryPlanActivity(request, dates);
        assertEquals("结束日期不能早于开始日期", error(dates));
    }

    @Test
    public void anApprovedPostStaysAsItIs() {
        // od-1 is already approved, so reviewing it again as head teacher is refused.
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        OwnRequest review = new OwnRequest();
        review.setId("od-1");
        review.setVerifyStatus(3);
        TestServer.Result<Object> again = new TestServer.Result<>();
        new OwnInfoModel().verifyOwnMs(review, again);
        assertEquals("该申报已审核", error(again));

        // After switching to the student account, od-1 is not this pupil's post, so submitting
        // changes to it is refused.
        TestServer.signIn(TestServer.STUDENT, TestServer.PASSWORD);
        OwnRequest other = new OwnRequest();
        other.setId("od-1");
        other.setStudentId("stu-1");
        other.setDutyName("图书管理员");
        other.setDutyCount(20);
        TestServer.Result<Object> notOwn = new TestServer.Result<>();
        new OwnInfoModel().submitOwnMs(other, notOwn);
        assertEquals("只能申报自己的岗位", error(notOwn));
    }

    @Test
    public void aSecondPeerCommentReplacesTheFirst() {
        TestServer.signIn(TestServer.STUDENT, TestServer.PASSWORD);
        // Two peer comments with the same author, target, type and term are saved in turn, and
        // each save must report no error.
        for (String text : new String[]{"张小明字写得好。", "张小明乐于助人，字也写得好。"}) {
            StudentCommentInfo info = new StudentCommentInfo();
            info.setEvaluated("stu-1");
            info.setCommentType(2);
            info.setCommentContent(text);
            info.setCreateUserId("s-2");
            info.setTermId("term-2");
            GrowthDialogueCreateRequest request = new GrowthDialogueCreateRequest();
            request.setStudentCommentInfo(info);
            TestServer.Result<Object> saved = new TestServer.Result<>();
            new GrowthDialogueApi().createDialogue(request, saved);
            assertNull(saved.await().error);
        }
        // Only one record is left for that author and target, and gc-2 holds the second text, so
        // the later save overwrote the stored record instead of adding one.
        assertEquals(1, server.server().store().query("growthComments").eq("Evaluated", "stu-1").eq("CommentType", 2)
                .eq("CreateUserId", "s-2").count());
        assertEquals("张小明乐于助人，字也写得好。", server.server().store().byId("growthComments", "gc-2").get("CommentContent").getAsString());
    }
}
