/*
 * Drives notice queries through the app's repository against a local test server to see how an
 * expired token is handled. The first test signs in, makes the server expire the stored token,
 * clears the server's call log, and then expects the query to succeed after exactly one token
 * fetch and one resend. The second test stores a token the server never issued and expects the
 * expired answer to reach the caller as a ServerException, with no retry. Both tests read the
 * server's recorded call paths, so the log must hold only the calls under check.
 */
package com.albevik.BSGrowthViewing.interceptor;

import com.alnora.baselibrary.exception.ServerException;
import com.alnora.baselibrary.utils.SpUtils;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.api.NoticeRepository;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.NoticeRequest;
import com.albevik.BSGrowthViewing.bean.response.SchoolNoticeBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 过期 token：RetryInterceptor 收到 Code -1 后用保存的用户调 getToken，成功则原样重发一次
 */
@RunWith(RobolectricTestRunner.class)
public class RetryInterceptorTest {

    /**
     * The rule supplies the server whose call log and token state the assertions read.
     */
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void anExpiredTokenIsRenewedAndTheRequestSentAgain() {
        UserBean teacher = TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        String token = SpUtils.getInstance("token").getString("token");
        // True means the server knew the token and expired it. Clearing the log afterwards keeps
        // the sign-in requests out of the call-order check below.
        assertTrue(server.server().expireToken(token));
        server.server().clearCalls();

        TestServer.Result<BaseBean<List<SchoolNoticeBean>>> result = notices(teacher);

        assertNull(result.error);
        assertEquals(0, result.data.getCode());
        assertFalse(result.data.getTarget().isEmpty());
        // The order is the interceptor's path: the first request is rejected, a token is fetched
        // for the saved user, and the same request is resent once.
        assertEquals(Arrays.asList("v1/home/getNotices", "v1/auth/getToken", "v1/home/getNotices"),
                server.server().calls());
        // the same token goes on working
        assertEquals(token, SpUtils.getInstance("token").getString("token"));
        // A second query with no expiry in between must succeed on its own.
        assertEquals(0, notices(teacher).data.getCode());
    }

    @Test
    public void withoutAStoredUserTheExpiredAnswerReachesTheCaller() {
        // A token unknown to the server makes the first request come back expired; the fresh
        // UserBean leaves the request ids unset.
        SpUtils.getInstance("token").put("token", "a-token-the-server-never-issued");
        UserBean nobody = new UserBean();

        TestServer.Result<BaseBean<List<SchoolNoticeBean>>> result = notices(nobody);

        assertNull(result.data);
        assertTrue(String.valueOf(result.error), result.error instanceof ServerException);
        assertEquals(SchoolServer.TOKEN_EXPIRED, result.error.getMessage());
        // There is a single call: no getToken and no resend.
        assertEquals(Arrays.asList("v1/home/getNotices"), server.server().calls());
    }

    /**
     * Fills a notice request from the user's organisation, id and type with request type "2". It
     * hands the repository a Result as the callback and returns what await yields, holding either
     * data or error.
     */
    private static TestServer.Result<BaseBean<List<SchoolNoticeBean>>> notices(UserBean user) {
        NoticeRequest request = new NoticeRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setUserId(user.getUserId());
        request.setUserType(user.getUserType());
        request.setRequestType("2");
        TestServer.Result<BaseBean<List<SchoolNoticeBean>>> result = new TestServer.Result<>();
        new NoticeRepository().queryNotices(request, result);
        return result.await();
    }
}
