/*
 * Signs in as the seeded parent and reads school notices page by page through NoticeRepository,
 * building each request from the stored user the way SchoolNoticeActivity does. With pages of 2
 * and three notices visible to this parent, the pages hold 2, 1 and 0 items. Titles are joined
 * into one list string so each page's content and order are checked in a single comparison.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.NoticeRequest;
import com.albevik.BSGrowthViewing.bean.response.SchoolNoticeBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * 分页读取：家长按 SchoolNoticeActivity 的请求翻看学校通知（api/NoticeRepository）
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeRepositoryTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void noticesComePageByPageNewestFirst() {
        UserBean parent = TestServer.signIn(TestServer.PARENT, TestServer.PASSWORD);

        BaseBean<List<SchoolNoticeBean>> first = page(parent, 1);
        // the parent gets the school-wide notices, those of the child's class and those for parents,
        // not those of other classes or for teachers
        assertEquals("[关于元旦放假的通知, 二年级1班家长会]", titles(first));
        // rowCount 3 at pageSize 2 gives totalPages 2, since 3 / 2 rounds up; pageIndex echoes the
        // requested page.
        PagerInfo pager = first.getPagerInfo();
        assertEquals(1, pager.getPageIndex());
        assertEquals(2, pager.getPageSize());
        assertEquals(3, pager.getRowCount());
        assertEquals(2, pager.getTotalPages());

        BaseBean<List<SchoolNoticeBean>> second = page(parent, 2);
        assertEquals("[家长满意度问卷]", titles(second));
        assertEquals(5, second.getTarget().get(0).getInformationType());

        // A page past the end still succeeds with code 0 and an empty list, since page itself
        // asserts no error and code 0.
        assertEquals("[]", titles(page(parent, 3)));
    }

    /** The request SchoolNoticeActivity.loadNotices builds, with pages of 2. */
    private static BaseBean<List<SchoolNoticeBean>> page(UserBean user, int page) {
        NoticeRequest request = new NoticeRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setCode(user.getClassId());
        request.setUserId(user.getUserId());
        request.setUserType(user.getUserType());
        // Request type 2 matches the activity's request; school, class, user id and user type all
        // come from the signed-in user.
        request.setRequestType("2");
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(page);
        pagerInfo.setPageSize(2);
        request.setPagerInfo(pagerInfo);
        TestServer.Result<BaseBean<List<SchoolNoticeBean>>> result = new TestServer.Result<>();
        new NoticeRepository().queryNotices(request, result);
        result.await();
        // Every page must succeed, so a failing request stops the test here rather than in the
        // title checks.
        assertNull(result.error);
        assertEquals(0, result.data.getCode());
        return result.data;
    }

    private static String titles(BaseBean<List<SchoolNoticeBean>> bean) {
        List<String> titles = new ArrayList<>();
        for (SchoolNoticeBean notice : bean.getTarget()) {
            titles.add(notice.getTitle());
        }
        return titles.toString();
    }
}
