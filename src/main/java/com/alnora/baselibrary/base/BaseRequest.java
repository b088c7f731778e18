package com.alnora.baselibrary.base;

/**
 * 请求体基类，GsonRequestBodyConverter 发送前写入已保存的 token（JSON 键 "token"，与登录返回的键相同）
 */
public class BaseRequest {

    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
