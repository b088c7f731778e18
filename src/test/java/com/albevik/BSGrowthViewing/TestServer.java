/*
 * Runs a seeded SchoolServer on any free local port for each test (as a JUnit rule) or by hand,
 * and points the app's saved base URL and RetrofitClient at it. start clears the TermManager cache
 * before launching and stop clears it again after shutdown, so term data cached in one test cannot
 * carry into the next. Requests finish asynchronously, so the static await loop idles the main
 * Looper and polls a condition until it holds or 15 seconds pass, and Result records a
 * BaseRequestCallback's outcome on top of that loop. login drives LoginModel as LoginPresenter
 * does, and signIn also waits until the terms, weeks and organizations fetched alongside the login
 * are stored in LitePal.
 */
package com.albevik.BSGrowthViewing;

import android.os.Looper;

import com.alnora.baselibrary.net.RetrofitClient;
import com.alnora.baselibrary.utils.SpUtils;
import com.albevik.BSGrowthViewing.api.LoginModel;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.Organization;
import com.albevik.BSGrowthViewing.bean.request.LoginRequest;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.bumptech.glide.Glide;

import org.junit.rules.ExternalResource;
import org.litepal.crud.DataSupport;

import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试与启动命令共用的后台：在 127.0.0.1 的空闲端口启动 stubs/server 的学校后台替身（SchoolServer，种子数据），
 * 用应用自己的设置指向它（"url" 偏好里的 baseUrl，RetrofitClient.setBaseUrl 立即生效），结束后停止。
 * <pre>
 *   &#64;Rule public TestServer server = new TestServer();   // 每个测试一份新数据
 * </pre>
 * 也可手动 {@link #start()} / {@link #stop()}（启动命令 LaunchApp 用）。需在 Application 创建之后调用
 * （Robolectric 在规则运行前已创建 MyApplication）。
 */
public class TestServer extends ExternalResource {

    /** 种子数据里的账号（密码都是 {@link #PASSWORD}） */
    public static final String HEAD_TEACHER = "wangfang";
    public static final String COURSE_TEACHER = "liming";
    public static final String PARENT = "zhangjiazhang";
    public static final String STUDENT = "lixiaohong";
    public static final String ADMIN = "chenxiaozhang";
    public static final String PASSWORD = "123456";

    /**
     * Null until start and again after stop; baseUrl dereferences it, so call that only while the
     * server runs.
     */
    private SchoolServer server;

    @Override
    protected void before() {
        start();
    }

    /**
     * Glide 的单例跨测试存活：先停掉它的线程池（等进行中的加载结束），免得上一个测试的加载在 Robolectric
     * 重置环境后才抛错、记到下一个测试头上
     */
    @Override
    protected void after() {
        Glide.tearDown();
        stop();
    }

    /** 启动后台并让应用指向它 */
    public SchoolServer start() {
        // Clearing the cached term first makes the next lookup read the data seeded for this run.
        TermManager.getInstance().clear();
        // Port 0 asks for any free port, so runs do not depend on a fixed port; the real address
        // is read back through baseUrl.
        server = SchoolServer.start(0);
        pointAppAt(server.baseUrl());
        return server;
    }

    /** 停止后台 */
    public void stop() {
        // The null check lets stop run twice, or without an earlier start, without failing;
        // TermManager is cleared in either case.
        if (server != null) {
            server.stop();
            server = null;
        }
        TermManager.getInstance().clear();
    }

    public SchoolServer server() {
        return server;
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    /**
     * 应用自己的地址设置（决定 9）：MyApplication.getBaseUrl() 读 "url" 偏好的 baseUrl，
     * RetrofitClient.setBaseUrl 重建主 Retrofit，之后新建的 Api 对象都发往这里
     */
    public static void pointAppAt(String baseUrl) {
        // Both steps are needed: the preference is what MyApplication.getBaseUrl reads, while
        // setBaseUrl rebuilds the Retrofit that already exists.
        SpUtils.getInstance("url").put("baseUrl", baseUrl);
        RetrofitClient.setBaseUrl(baseUrl);
    }

    /**
     * 在测试线程（即主线程）上一边执行主 Looper 的任务，一边等后台线程，直到条件成立；超时则失败
     */
    public static void await(String what, BooleanSupplier done) {
        // The limit is 15 seconds of wall-clock time; idling the main Looper first on each pass
        // lets callbacks posted from background threads run before the condition is checked.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                // fail throws an AssertionError, which is the only way the loop ends without
                // success.
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before failing so the runner can still see that
                // the thread was interrupted.
                Thread.currentThread().interrupt();
                fail("interrupted waiting for " + what);
            }
        }
    }

    /** 回调收到的结果 */
    public static class Result<T> extends BaseRequestCallback<T> {
        /**
         * Volatile so values written by the callbacks on any thread are seen by the test thread
         * polling in await.
         */
        public volatile boolean started;
        public volatile boolean ended;
        public volatile T data;
        public volatile Throwable error;

        @Override
        protected void _onStarted() {
            started = true;
        }

        @Override
        protected void _onSuccess(T data) {
            this.data = data;
        }

        @Override
        protected void _onFailed(Throwable throwable) {
            error = throwable;
        }

        @Override
        protected void _onEnd() {
            ended = true;
        }

        /** 等到成功或失败 */
        public Result<T> await() {
            // Success is detected by data being non-null, so a call that succeeds with a null body
            // is only ended by the timeout.
            TestServer.await("request", () -> data != null || error != null);
            return this;
        }
    }

    /** 用应用的登录链（api/LoginModel）登录并等到它的回调 */
    public static Result<BaseBean<UserBean>> login(String userName, String password) {
        // PlatType 3 as LoginPresenter sends it
        LoginRequest request = new LoginRequest(userName, password, 3);
        Result<BaseBean<UserBean>> result = new Result<>();
        new LoginModel().login(request, result);
        result.await();
        // Code 0 means success; on an error data stays null, so this check also covers the failed
        // case before getTarget is read.
        if (result.data != null && result.data.getCode() == 0) {
            // 与 LoginPresenter 相同：备用地址（文件上传）指向用户的 WebFilePath
            RetrofitClient.setBackupBaseUrl(result.data.getTarget().getWebFilePath());
        }
        return result;
    }

    /**
     * 登录成功并等到登录链另外发起的学期、周次、年级班级都已保存（种子里的账号都有班级），返回保存的用户
     */
    public static UserBean signIn(String userName, String password) {
        Result<BaseBean<UserBean>> result = login(userName, password);
        if (result.error != null) {
            // A login that ends in an error fails the test here, carrying the original cause.
            throw new AssertionError("login of " + userName + " failed", result.error);
        }
        // Type 1 is the current term with its weeks and type 2 the school's terms; isAll 1 and 2
        // are the two organization sets; all four must be non-empty before the user is read.
        await("terms, weeks and organizations of the login", () ->
                !DataSupport.where("type = ?", "1").find(TermBean.class).isEmpty()
                        && !DataSupport.where("type = ?", "2").find(TermBean.class).isEmpty()
                        && !DataSupport.where("isAll = ?", "1").find(Organization.class).isEmpty()
                        && !DataSupport.where("isAll = ?", "2").find(Organization.class).isEmpty());
        // findLast returns the most recently saved UserBean, which after this login is the one it
        // just stored.
        return DataSupport.findLast(UserBean.class);
    }

    /** 当前学期（登录时保存的带周次学期） */
    public static TermBean currentTerm() {
        // get(0) throws if no type 1 term is stored, so call this only after signIn.
        return DataSupport.where("type = ?", "1").find(TermBean.class).get(0);
    }
}
