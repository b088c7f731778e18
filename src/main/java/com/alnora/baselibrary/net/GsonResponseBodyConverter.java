/*
 * Reads the whole response as a string and checks its top-level Target, Message and Code fields.
 * It then either throws ApiException or decodes the same string with the Gson adapter.
 */
package com.alnora.baselibrary.net;

import android.text.TextUtils;

import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.alnora.baselibrary.utils.LogUtils;

import java.io.IOException;
import java.io.StringReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将响应体解析为实体对象，Code 异常时抛出 ApiException
 */
public class GsonResponseBodyConverter<T> implements retrofit2.Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody body) throws IOException {
        return parseBody(body);
    }

    public T parseBody(ResponseBody body) throws IOException {
        JSONObject object;
        String target = null, message = null;
        // A response body can be read only once, so the string is kept and reused for the status
        // check, the exceptions and the final decoding.
        String jsonBody = body.string();
        LogUtils.json(jsonBody);
        int code = 0;
        try {
            // If the body is not a JSON object the exception is only printed; code stays 0 and
            // target null, so decoding goes straight to the adapter.
            object = new JSONObject(jsonBody);
            target = object.optString("Target");
            message = object.optString("Message");
            code = object.optInt("Code");
            // A literal null text in Target is treated as absent.
            if ("null".equals(target)) {
                target = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(target)) {
            String substring = target.substring(0, 1);
            // Only a plain text Target is compared against the token-expired message, and only
            // together with Code -1.
            if (!substring.equals("{") && !substring.equals("[")) {
                // token 失效
                if (target.equals("未登陆或者token已失效，需要重新登录") && code == -1)
                    throw new ApiException(jsonBody);
            }
        }
        // For example, Code -3 throws with -3, Message and the raw JSON, and Code 202 throws with
        // just the raw JSON; 0 and other positive codes are decoded.
        if (code < 0) {
            throw new ApiException(code, message, jsonBody);
        } else if (code == 202) {

            throw new ApiException(jsonBody);

        }

        try {
            return adapter.read(gson.newJsonReader(new StringReader(jsonBody)));
        } finally {
            body.close();
        }
    }
}
