package com.albevik.BSGrowthViewing.interceptor;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;

import okio.Buffer;
import okio.BufferedSource;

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

    Charset charset = Charset.forName("UTF-8");
    /**
     * At most one extra attempt is made, and the second response is returned even if it is an
     * error again.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if(isErrorResponse(response)){
            if(getTokenResultCode()==0){
                response = chain.proceed(request);
            }

        }
        return response;
    }

    /**
     * Returns the token reply's Code, or -999 when no user is stored. -999 is never 0, so no retry
     * follows.
     */
    private int getTokenResultCode() throws IOException {
        // The last saved UserBean supplies the id and name for the token request.
        UserBean userBean = DataSupport.findLast(UserBean.class);
        if(userBean==null){
            return -999;
        }
        ApiService apiService =
                new Retrofit.Builder()
                        .baseUrl("http://server.example:9002/")
                        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                        .build()
                        .create(ApiService.class);
        BaseBean result = (BaseBean) apiService.getToken(new TokenRequest(userBean.getUserId(),
                userBean.getUserName())).execute().body();
        return result.getCode();
    }

    /**
     * A body counts as an error only when its Code is -1. A missing Code reads as 0, and a body
     * that is not JSON is logged and counted as no error.
     */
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

        // UTF-8 is used when the response has no content type.
        String bodyString = buffer.clone().readString(contentCharset);
        boolean isErrorResponse =false;
        try {
            JSONObject jsonObject = new JSONObject(bodyString);
            int code = jsonObject.optInt("Code");
            isErrorResponse = code==-1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isErrorResponse;
    }
}
