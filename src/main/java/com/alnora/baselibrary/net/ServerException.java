/*
 * Adds the raw response text to the parent's code and message. The class shares its simple name
 * with its parent, so the parent is named by its full package.
 */
package com.alnora.baselibrary.net;

/**
 * 带原始响应 JSON 的服务器错误
 */
public class ServerException extends com.alnora.baselibrary.exception.ServerException {

    private final String errMsg;

    public ServerException(int code, String message, String errMsg) {
        super(code, message);
        this.errMsg = errMsg;
    }

    /**
     * 原始响应 JSON
     */
    public String getErrMsg() {
        return errMsg;
    }
}
