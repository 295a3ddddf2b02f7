/*
 * Uniform response body holding a status code, a message and a payload. It is built by the success
 * and error factories and rendered as JSON by toString.
 */
package com.alriria.framework.handler.exception;

import com.alibaba.fastjson.JSON;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 统一返回结果
 */
@Getter
@AllArgsConstructor
public class Result {

    /**
     * 状态码
     */
    private int code;

    /**
     * 信息
     */
    private String msg;

    /**
     * 数据
     */
    private Object data;

    /**
     * 成功
     */
    public static Result success(Object data) {
        // Both the code and the message come from the success entry of BaseCode.
        return new Result(BaseCode.成功.getCode(), BaseCode.成功.getMsg(), data);
    }

    /**
     * 错误
     */
    public static Result error(int code, String msg) {
        // Error results carry no payload; data is always null.
        return new Result(code, msg, null);
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
