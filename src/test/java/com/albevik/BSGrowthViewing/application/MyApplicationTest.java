/*
 * Checks that the manifest's MyApplication starts under Robolectric with the main Retrofit built
 * on getBaseUrl, and that getFileUrl returns the WebFilePath of the last saved user.
 */
package com.albevik.BSGrowthViewing.application;

import com.alnora.baselibrary.net.RetrofitClient;
import com.albevik.BSGrowthViewing.bean.response.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 清单里的 Application 能启动：LitePal 可用，Retrofit 用 getBaseUrl 给的地址，文件地址取最后登录用户的
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startsAndConfiguresAddresses() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals(app.getBaseUrl(), RetrofitClient.mainRetrofit.baseUrl().toString());

        UserBean user = new UserBean();
        user.setUserId("u1");
        user.setWebFilePath("http://127.0.0.1:1/files/");
        // Saving through LitePal proves the database is usable and makes this the last user, whose
        // WebFilePath getFileUrl must return.
        assertTrue(user.save());
        assertEquals("http://127.0.0.1:1/files/", app.getFileUrl());
    }
}
