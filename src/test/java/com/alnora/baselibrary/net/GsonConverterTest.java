/*
 * Robolectric tests of the Gson converters. Response bodies are parsed into a JsonObject, and by
 * their Code they are either returned or turned into an ApiException. Per the asserts, Code 0 is
 * returned, while -3, 202 and -1 throw. The exception's message comes from Message, or from Target
 * in the expired-token case, and getErrMsg keeps the raw JSON. The request converter must add the
 * token saved through SpUtils to the serialized body.
 */
package com.alnora.baselibrary.net;

import com.alnora.baselibrary.TestApp;
import com.alnora.baselibrary.base.BaseRequest;
import com.alnora.baselibrary.utils.SpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * 响应体按 Code 放行或抛错；请求体带上保存的 token
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class GsonConverterTest {

    /**
     * The expired-token text; the test below sends it in Target with an empty Message, so the
     * exception's message must be taken from Target.
     */
    private static final String EXPIRED = "未登陆或者token已失效，需要重新登录";

    private final Gson gson = new Gson();

    private JsonObject parse(String json) throws IOException {
        // Using the JsonObject adapter lets any response shape be inspected without a model class.
        GsonResponseBodyConverter<JsonObject> converter =
                new GsonResponseBodyConverter<>(gson, gson.getAdapter(JsonObject.class));
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    /**
     * Returns the thrown ApiException; fail throws AssertionError, so the trailing return is never
     * reached and only satisfies the return type.
     */
    private ApiException parseError(String json) throws IOException {
        try {
            parse(json);
        } catch (ApiException e) {
            return e;
        }
        fail("no ApiException for " + json);
        return null;
    }

    @Test
    public void codeZeroIsParsed() throws IOException {
        JsonObject result = parse("{\"Code\":0,\"Message\":\"ok\",\"Target\":{\"Name\":\"张三\"}}");
        assertEquals("张三", result.getAsJsonObject("Target").get("Name").getAsString());
    }

    @Test
    public void negativeCodeThrowsWithMessageAndRawJson() throws IOException {
        String json = "{\"Code\":-3,\"Message\":\"参数错误\",\"Target\":null}";
        ApiException e = parseError(json);
        // every handler's check matches: exception.ServerException and net.ServerException
        assertTrue(e instanceof com.alnora.baselibrary.exception.ServerException);
        assertTrue(e instanceof ServerException);
        assertEquals("参数错误", e.getMessage());
        // getErrMsg must give back the whole response text exactly as received.
        assertEquals(json, e.getErrMsg());
    }

    @Test
    public void code202Throws() throws IOException {
        // A positive non-zero code is rejected as well, not only negative ones.
        String json = "{\"Code\":202,\"Message\":\"学校编码不存在\",\"Target\":null}";
        ApiException e = parseError(json);
        assertEquals("学校编码不存在", e.getMessage());
        assertEquals(json, e.getErrMsg());
    }

    @Test
    public void expiredTokenThrowsWithItsText() throws IOException {
        ApiException e = parseError("{\"Code\":-1,\"Message\":\"\",\"Target\":\"" + EXPIRED + "\"}");
        assertEquals(EXPIRED, e.getMessage());
    }

    /**
     * Only UserId is declared here; the token key checked below is not, so it must come from
     * BaseRequest or the converter.
     */
    static class TokenRequest extends BaseRequest {
        String UserId = "u1";
    }

    @Test
    public void requestCarriesStoredToken() throws IOException {
        // Saves the token under file "token" and key "token", where the converter is expected to
        // read it.
        SpUtils.getInstance("token").put("token", "tk-123");
        GsonRequestBodyConverter<TokenRequest> converter =
                new GsonRequestBodyConverter<>(gson, gson.getAdapter(TokenRequest.class));
        RequestBody body = converter.convert(new TokenRequest());
        Buffer buffer = new Buffer();
        // writeTo drains the body into the buffer so the sent JSON can be parsed back.
        body.writeTo(buffer);
        JsonObject sent = gson.fromJson(buffer.readUtf8(), JsonObject.class);
        assertEquals("tk-123", sent.get("token").getAsString());
        assertEquals("u1", sent.get("UserId").getAsString());
    }
}
