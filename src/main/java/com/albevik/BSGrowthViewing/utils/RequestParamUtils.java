/*
 * Builds a URL query string from parallel key and value arrays.
 */
package com.albevik.BSGrowthViewing.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 网页请求参数
 */
public class RequestParamUtils {

    /**
     * 按下标配对拼成查询串 "k1=v1&amp;k2=v2"，值做 UTF-8 URL 编码（null 为空串）
     */
    public static String buildQuery(String[] keys, String[] values) {
        StringBuilder query = new StringBuilder();
        // keys drives the loop: extra values are ignored and missing ones become empty, so keys
        // {"a","b"} with values {"x y"} give "a=x+y&b=". Keys are not encoded.
        for (int i = 0; i < keys.length; i++) {
            if (query.length() > 0) {
                query.append('&');
            }
            String value = i < values.length && values[i] != null ? values[i] : "";
            try {
                query.append(keys[i]).append('=').append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // If UTF-8 is unavailable, the value is appended unencoded.
                query.append(keys[i]).append('=').append(value);
            }
        }
        return query.toString();
    }
}
