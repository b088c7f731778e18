/*
 * Checks a write followed by reads through ReturnMoneyRepository: the head teacher signs in, finds
 * report lf-1 in the current term's status 1 list, reviews it as status 2 with a remark, and lists
 * both statuses again. The item must leave the status 1 list and appear in the status 2 list with
 * the reviewer, the remark and a review time. Sending the same review again must fail with the
 * server's message. list asserts that every returned item has the requested status and term, and
 * find looks an item up by id.
 */
package com.albevik.BSGrowthViewing.api;

import com.alnora.baselibrary.exception.ServerException;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.ReturnMoneyFoundRequest;
import com.albevik.BSGrowthViewing.bean.response.ReturnMoneyFoundBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 写后读：老师审核一条失物招领（ReturnMoneyFoundDetailFragment 的请求），之后的列表
 * （ReturnMoneyFoundFragment 的请求）显示审核结果
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnMoneyRepositoryTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void aReviewIsShownByTheNextList() {
        UserBean teacher = TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // The term id comes from the type 1 term stored by signIn, so both lists are limited to
        // the current term.
        String termId = TestServer.currentTerm().getTermId();

        ReturnMoneyFoundBean item = find(list(termId, 1), "lf-1");
        assertNotNull("lf-1 is waiting for a review", item);
        assertEquals("张小明", item.getStudentInfo().getXM());

        ReturnMoneyFoundRequest review = new ReturnMoneyFoundRequest();
        // Status 2 is the passed status read back below; the review names the item by id and the
        // signed-in teacher as verifier.
        review.setVerifyStatus(2);
        review.setId(item.getId());
        review.setVerifyUserId(teacher.getUserId());
        review.setVerifiedRemark("已交还失主");
        TestServer.Result<BaseBean<String>> done = new TestServer.Result<>();
        new ReturnMoneyRepository().submitReturnMoney(review, done);
        done.await();
        assertNull(done.error);
        assertEquals(0, done.data.getCode());

        // Status 1 holds reports waiting for review, so after the review the item must be gone
        // from it.
        assertNull("no longer waiting", find(list(termId, 1), "lf-1"));
        ReturnMoneyFoundBean passed = find(list(termId, 2), "lf-1");
        assertNotNull("listed as passed", passed);
        assertEquals(2, passed.getVerifyStatus());
        assertEquals("t-wang", passed.getVerifyUserId());
        assertEquals("已交还失主", passed.getVerifiedRemark());
        // The review time is set by the server, so only its presence is checked.
        assertTrue(passed.getVerifiedTime() != null && !passed.getVerifiedTime().isEmpty());

        // a second review of the same report is refused with the server's message
        TestServer.Result<BaseBean<String>> again = new TestServer.Result<>();
        // The same request object is sent again unchanged, so only the item's stored state can
        // differ.
        new ReturnMoneyRepository().submitReturnMoney(review, again);
        again.await();
        assertTrue(again.error instanceof ServerException);
        assertEquals("该记录已审核", again.error.getMessage());
    }

    /** The request ReturnMoneyFoundFragment.requestList builds (first page of 20). */
    private static List<ReturnMoneyFoundBean> list(String termId, int verifyStatus) {
        ReturnMoneyFoundRequest request = new ReturnMoneyFoundRequest();
        request.setTermId(termId);
        request.setVerifyStatus(verifyStatus);
        PagerInfo info = new PagerInfo();
        info.setPageIndex(1);
        info.setPageSize(20);
        request.setPagerInfo(info);
        TestServer.Result<BaseBean<List<ReturnMoneyFoundBean>>> result = new TestServer.Result<>();
        new ReturnMoneyRepository().getReturnMoneyFound(request, result);
        result.await();
        assertNull(result.error);
        // Every returned item must carry the requested status and term, so a list that ignores
        // either filter fails here.
        for (ReturnMoneyFoundBean bean : result.data.getTarget()) {
            assertEquals(verifyStatus, bean.getVerifyStatus());
            assertEquals(termId, bean.getTermId());
        }
        return result.data.getTarget();
    }

    private static ReturnMoneyFoundBean find(List<ReturnMoneyFoundBean> list, String id) {
        for (ReturnMoneyFoundBean bean : list) {
            if (id.equals(bean.getId())) {
                return bean;
            }
        }
        // Null when the id is absent, which the callers use to assert that an item left a list.
        return null;
    }
}
