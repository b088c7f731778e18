package com.albevik.BSGrowthViewing.interceptor;

import b.ab;
import b.ac;
import b.t;
import b.u;
import b.z;

import c.c_2;
import c.e;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.TokenRequest;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.service.ApiService;

import d.n;

import java.io.IOException;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

// Repeats the request once when the server answers with Code -1 and a new token could be obtained.
public class RetryInterceptor implements t {

    Charset charset = Charset.forName("UTF-8");
    /**
     * At most one extra attempt is made, and the second response is returned even if it is an
     * error again.
     */
    @Override
    public ab a(a_2 chain) throws IOException {
        z request = chain.a();
        ab response = chain.a(request);
        if(isErrorResponse(response)){
            if(getTokenResultCode()==0){
                response = chain.a(request);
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
                new n.a_2()
                        .a("http://server.example:9002/")
                        .a(d.b.a.a_2.a())
                        .a()
                        .a(ApiService.class);
        BaseBean result = (BaseBean) apiService.getToken(new TokenRequest(userBean.getUserId(),
                userBean.getUserName())).a().d();
        return result.getCode();
    }

    /**
     * A body counts as an error only when its Code is -1. A missing Code reads as 0, and a body
     * that is not JSON is logged and counted as no error.
     */
    private boolean isErrorResponse(ab response) throws IOException {
        ac responseBody = response.h();
        e source = responseBody.c();
        source.b(Long.MAX_VALUE); // Buffer the entire body.
        c_2 buffer = source.c();
        Charset contentCharset = charset;
        u contentType = responseBody.a();
        if (contentType != null) {
            contentCharset = contentType.a(charset);
        }

        // UTF-8 is used when the response has no content type.
        String bodyString = buffer.u().a(contentCharset);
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
