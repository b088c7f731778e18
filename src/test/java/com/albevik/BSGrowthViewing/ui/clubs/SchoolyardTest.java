/*
 * Tests the head teacher's schoolyard evaluation screens. These are the all-pupil list with
 * scores, the evaluation form, the sortable report, one pupil's evaluation detail, and revoking
 * one's own evaluations. Outcomes are read from the server's schoolyardEvaluations table. The
 * screens that launch evaluation, report and revoke are checked by the intents they start, and the
 * pupil list by the reload it makes after a RESULT_OK.
 */
package com.albevik.BSGrowthViewing.ui.clubs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.ui.schoolyard.SchoolyardEvaluateActivity;
import com.albevik.BSGrowthViewing.ui.schoolyard.SchoolyardRecordDetailActivity;
import com.albevik.BSGrowthViewing.ui.schoolyard.SchoolyardRecordsActivity;
import com.albevik.BSGrowthViewing.ui.schoolyard.SchoolyardRevokeListActivity;
import com.albevik.BSGrowthViewing.ui.schoolyard.SchoolyardStudentActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import schoolserver.Json;

import static com.albevik.BSGrowthViewing.ui.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 校园活动：全校学生与得分、评价一名学生、报表与排序、评价明细、撤销自己的评价
 * （种子：王芳给张小明"文明礼仪"4 星，赵丽给孙小梅"卫生习惯"3 星）
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolyardTest {

    @Rule
    public TestServer server = new TestServer();

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /**
     * Row 2 is stu-3, and its class goes along in the intent. The getSchoolyardStudents call count
     * is taken before result and must rise by exactly one, so a RESULT_OK from the evaluation
     * screen reloads the list once.
     */
    @Test
    public void studentsShowTheirScoresAndAnEvaluationReloadsThem() {
        SchoolyardStudentActivity a = open(TestServer.HEAD_TEACHER, SchoolyardStudentActivity.class, extras("title", "校园活动"));
        RecyclerView list = awaitCount(list(a), 10);
        assertEquals("张小明", text(list, 0, R.id.item_member_name));
        assertEquals("4.0", text(list, 0, R.id.item_member_score));
        clickItem(list, 2);
        Intent evaluate = started(a);
        assertEquals(SchoolyardEvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals("stu-3", evaluate.getStringExtra("studentId"));
        assertEquals("class-2-1", evaluate.getStringExtra("classId"));
        int loads = server.server().callCount("v1/club/getSchoolyardStudents");
        result(a, evaluate, Activity.RESULT_OK, new Intent());
        assertEquals(loads + 1, server.server().callCount("v1/club/getSchoolyardStudents"));
        click(a, R.id.rb_report);
        assertEquals(SchoolyardRecordsActivity.class.getName(), started(a).getComponent().getClassName());
        click(a, R.id.rb_cancle);
        assertEquals(SchoolyardRevokeListActivity.class.getName(), started(a).getComponent().getClassName());
    }

    /** 评价王小刚：只存打了星的指标，带上相册选的两张图片，评价明细按后台的地址显示它们 */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anEvaluationStoresTheRatedIndexesOnly() throws java.io.IOException {
        // Opened with GraphicsMode NATIVE, so the chosen pictures are real bitmaps whose colours
        // can be read back on the detail screen.
        SchoolyardEvaluateActivity a = open(TestServer.HEAD_TEACHER, SchoolyardEvaluateActivity.class,
                extras("studentId", "stu-3", "studentName", "王小刚", "classId", "class-2-1"));
        RecyclerView list = awaitCount(list(a), 2);
        // Submitting with no star set stores nothing. Afterwards only row 1 is rated 5 stars, so
        // exactly one row with ItemId si-2 and Score 5 is expected.
        click(a, R.id.btn_commit);
        assertTrue(rows(server, "schoolyardEvaluations", "MemberId", "stu-3").isEmpty());
        ((RatingBar) item(list, 1).findViewById(R.id.item_rating_index_rating)).setRating(5);
        ((EditText) a.findViewById(R.id.et_info)).setText("教室打扫得很干净");
        // Two pictures in distinct colours are attached. The detail screen later looks for the
        // same two colours, which ties what it shows to the uploaded attachments.
        addPictures(a, a.findViewById(R.id.uploadview), picture(Color.rgb(240, 200, 40)), picture(Color.rgb(40, 90, 220)));
        click(a, R.id.btn_commit);
        TestServer.await("evaluation stored", () -> !rows(server, "schoolyardEvaluations", "MemberId", "stu-3").isEmpty());
        List<JsonObject> stored = rows(server, "schoolyardEvaluations", "MemberId", "stu-3");
        assertEquals(1, stored.size());
        assertEquals("si-2", Json.str(stored.get(0), "ItemId"));
        assertEquals(5, Json.integer(stored.get(0), "Score"));
        assertEquals("教室打扫得很干净", Json.str(stored.get(0), "Remark"));
        // idleAndWaitForReplies lets the submit reply finish the activity with RESULT_OK before
        // those checks. The AttachmentList must hold the 2 uploaded pictures.
        idleAndWaitForReplies();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(2, assertUploaded(server, stored.get(0).getAsJsonArray("AttachmentList")));

        SchoolyardRecordDetailActivity detail = launch(SchoolyardRecordDetailActivity.class,
                extras("studentId", "stu-3", "studentName", "王小刚"));
        awaitPictures(item(awaitCount(list(detail), 1), 0).findViewById(R.id.photosView),
                Color.rgb(240, 200, 40), Color.rgb(40, 90, 220));
    }

    /**
     * The header holds three columns. Clicking column 1 reverses the order of the two pupils, and
     * tapping row 1 afterwards opens stu-1's records, which shows that taps follow the sorted
     * order.
     */
    @Test
    public void theReportSortsByAColumnAndOpensAPupilsRecords() {
        SchoolyardRecordsActivity a = open(TestServer.HEAD_TEACHER, SchoolyardRecordsActivity.class, null);
        RecyclerView list = awaitCount(list(a), 2);
        assertEquals(Arrays.asList("张小明", "孙小梅"), texts(list, R.id.tv_student_name));
        LinearLayout header = a.findViewById(R.id.ll_container);
        assertEquals(3, header.getChildCount());
        click(header.getChildAt(1));
        assertEquals(Arrays.asList("孙小梅", "张小明"), texts(list, R.id.tv_student_name));
        clickItem(list, 1);
        Intent detail = started(a);
        assertEquals(SchoolyardRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("stu-1", detail.getStringExtra("studentId"));
    }

    @Test
    public void theDetailListsAPupilsEvaluations() {
        SchoolyardRecordDetailActivity a = open(TestServer.HEAD_TEACHER, SchoolyardRecordDetailActivity.class,
                extras("studentId", "stu-1", "studentName", "张小明"));
        RecyclerView list = awaitCount(list(a), 1);
        assertEquals("主动向老师问好", text(list, 0, R.id.item_studies_evaluate_detail_content));
    }

    /**
     * Revoking with nothing selected only toasts. After row 1 is selected and revoked, the list
     * empties and se-1 is deleted while se-2 remains stored. Going back then reports RESULT_OK to
     * the caller.
     */
    @Test
    public void ownEvaluationsAreRevoked() {
        SchoolyardRevokeListActivity a = open(TestServer.HEAD_TEACHER, SchoolyardRevokeListActivity.class, null);
        RecyclerView list = awaitCount(list(a), 2);
        click(a, R.id.btn_revoke);
        assertEquals("未选择撤销内容", toast());
        clickItem(list, 1);
        click(a, R.id.btn_revoke);
        awaitCount(list, 0);
        assertEquals("撤销成功", toast());
        assertTrue(rows(server, "schoolyardEvaluations", "Id", "se-1").isEmpty());
        assertEquals(1, rows(server, "schoolyardEvaluations", "Id", "se-2").size());
        a.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
