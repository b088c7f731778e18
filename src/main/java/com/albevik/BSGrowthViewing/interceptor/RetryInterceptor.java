/*
 * OkHttp interceptor that checks each reply body for a JSON Code of -1, then synchronously fetches
 * a fresh token for the last stored user and saves it. If that token call's Code is 0, the request
 * is sent once more with the stored token put into its JSON body. intercept drives the steps:
 * isErrorResponse reads the body without consuming it, getTokenResultCode calls for the token and
 * stores it, and withNewToken rebuilds the request. A nonzero token Code leaves the first response
 * as the result; an IOException from the token call propagates out of intercept.
 */
package com.albevik.BSGrowthViewing.interceptor;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSource;

import com.alnora.baselibrary.net.RetrofitClient;
import com.alnora.baselibrary.utils.SpUtils;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.TokenRequest;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.net.ApiService;

import retrofit2.Retrofit;

import java.io.IOException;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

// Repeats the request once when the server answers with Code -1 and a new token could be obtained.
public class RetryInterceptor implements Interceptor {

    /**
     * Default charset for reply bodies that declare none, and the only charset used to parse
     * request bodies.
     */
    Charset charset = Charset.forName("UTF-8");
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Example: a body {"Code":-1} leads to a token call, while a Code of 0, a missing Code or
        // a non-JSON body returns the first response as is.
        if(isErrorResponse(response)){
            if(getTokenResultCode()==0){
                // The first response is closed before proceeding again so its connection is
                // released; the second response is returned even if it also carries Code -1, so
                // there is at most one retry.
                response.close();
                response = chain.proceed(withNewToken(request));
            }

        }
        return response;
    }

    /**
     * Returns the token reply's Code, or -999 when no user is stored or the reply has no body.
     * -999 is never 0, so no retry follows.
     */
    private int getTokenResultCode() throws IOException {
        UserBean userBean = DataSupport.findLast(UserBean.class);
        if(userBean==null){
            return -999;
        }
        // A Retrofit built with no client set gets its own default OkHttpClient, so this token
        // call does not pass through this interceptor; it borrows only the main Retrofit's base
        // URL.
        ApiService apiService =
                new Retrofit.Builder()
                        .baseUrl(RetrofitClient.mainRetrofit.baseUrl())
                        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                        .build()
                        .create(ApiService.class);
        // execute blocks the interceptor's thread until the token reply arrives.
        BaseBean result = apiService.getToken(new TokenRequest(userBean.getUserId(),
                userBean.getUserName())).execute().body();
        if (result == null) {
            return -999;
        }
        if (result.getCode() == 0) {
            // The token is stored before returning so withNewToken can read it back from the same
            // SpUtils store.
            SpUtils.getInstance("token").put("token", String.valueOf(result.getTarget()));
        }
        return result.getCode();
    }

    /**
     * The same request with the stored (new) token in its JSON body. Bodies without a "token" key
     * are sent again unchanged.
     */
    private Request withNewToken(Request request) throws IOException {
        RequestBody body = request.body();
        if (body == null) {
            return request;
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        try {
            // Parsed as UTF-8 whatever the content type says; a body that is not a JSON object
            // throws JSONException and the request is sent again unchanged.
            JSONObject jsonObject = new JSONObject(buffer.readString(charset));
            if (!jsonObject.has("token")) {
                return request;
            }
            jsonObject.put("token", SpUtils.getInstance("token").getString("token"));
            // Method and content type are kept; only the body text changes.
            return request.newBuilder()
                    .method(request.method(), RequestBody.create(body.contentType(), jsonObject.toString()))
                    .build();
        } catch (JSONException e) {
            return request;
        }
    }

    private boolean isErrorResponse(Response response) throws IOException {
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        Charset contentCharset = charset;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            contentCharset = contentType.charset(charset);
        }

        // Reading from a clone leaves the buffered bytes in place, so the returned response's body
        // can still be read in full.
        String bodyString = buffer.clone().readString(contentCharset);
        boolean isErrorResponse =false;
        try {
            JSONObject jsonObject = new JSONObject(bodyString);
            // optInt gives 0 when Code is missing or not a number, so only an explicit -1 counts
            // as an error.
            int code = jsonObject.optInt("Code");
            isErrorResponse = code==-1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isErrorResponse;
    }
}
