/*
 * Carries a numeric server code with the user-facing message. code is protected, so only
 * subclasses and classes in the same package can read it.
 */
package com.alnora.baselibrary.exception;

import java.io.IOException;

/**
 * 服务器返回的业务错误（Code 异常）。getMessage() 为可直接提示给用户的文字。
 * 继承 IOException，可以从响应体转换器中抛出。
 */
public class ServerException extends IOException {

    protected final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }
}
