/*
 * Collects result codes as shared static Code objects, each pairing a number with a message. Most
 * numbers follow HTTP status values, while 418 to 420, 499, 598, 600 and 601 carry the meanings
 * given in their messages.
 */
package com.alriria.framework.handler.exception;

/**
 * Abstract though every member is static, so it cannot be instantiated itself and its codes are
 * read as static fields.
 */
public abstract class BaseCode {

    public static Code 成功 = new Code(200, "成功！");
    public static Code 错误请求 = new Code(400, "错误请求！");
    public static Code 权限不足 = new Code(401, "权限不足！");
    public static Code 要求付款 = new Code(402, "要求付款！");
    public static Code 禁止访问 = new Code(403, "禁止访问！");
    public static Code 找不到路径 = new Code(404, "找不到路径！");
    public static Code 不允许此方法 = new Code(405, "不允许此方法！");
    public static Code 不支持的媒体类型 = new Code(415, "不支持的媒体类型！");
    public static Code 不允许为空 = new Code(418, "不允许为空！");
    public static Code 不允许重复 = new Code(419, "不允许重复！");
    public static Code 资源不存在 = new Code(420, "资源不存在！");
    public static Code 错误JSON = new Code(499, "错误JSON！");
    public static Code 服务器异常 = new Code(500, "服务器异常！");
    public static Code 参数错误 = new Code(598, "参数错误！");
    public static Code 登录过期 = new Code(600, "登录过期,请重新登录！");
    public static Code 数据签名错误 = new Code(601, "数据签名错误！");


    /**
     * Both fields are set once in the constructor and have only getters, so a Code never changes
     * after creation.
     */
    public static class Code {

        private int code;
        private String msg;

        public Code(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

}
