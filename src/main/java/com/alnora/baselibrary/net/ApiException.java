/*
 * Builds a server error straight from a response JSON string: it reads the code and message from
 * the string and keeps the whole string as errMsg.
 */
package com.alnora.baselibrary.net;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GsonResponseBodyConverter 在 Code 异常时抛出的错误，保存原始响应 JSON
 */
public class ApiException extends ServerException {

    /**
     * 由原始 JSON 读取 Code 与提示文字（Message 为空时取 Target）
     */
    public ApiException(String json) {
        this(readCode(json), readMessage(json), json);
    }

    public ApiException(int code, String msg, String json) {
        super(code, msg, json);
    }

    private static int readCode(String json) {
        try {
            // A missing Code or unparsable JSON both give 0.
            return new JSONObject(json).optInt("Code");
        } catch (JSONException e) {
            return 0;
        }
    }

    private static String readMessage(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String message = object.optString("Message");
            // The text "null" counts as empty, because optString turns a JSON null into that text.
            // A missing Target gives an empty message.
            return TextUtils.isEmpty(message) || "null".equals(message) ? object.optString("Target") : message;
        } catch (JSONException e) {
            // If the JSON cannot be parsed, the raw text itself becomes the message.
            return json;
        }
    }
}
