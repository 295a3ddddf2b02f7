/*
 * Runtime exception that carries a BaseCode code. getCode and getMsg give the client-facing code
 * and message, while the constructor message stays in the exception for logging.
 */
package com.alriria.framework.handler.exception;

/**
 * 业务异常: 返回给客户端的是状态码及其信息, 异常信息仅记录日志
 */
public class WebException extends RuntimeException {

    /**
     * 状态码
     */
    private final BaseCode.Code code;

    public WebException(BaseCode.Code code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code.getCode();
    }

    public String getMsg() {
        return code.getMsg();
    }
}
