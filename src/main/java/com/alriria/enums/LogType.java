/*
 * Maps the log type codes "1" and "2" to enum constants and rejects any other code with a
 * parameter error.
 */
package com.alriria.enums;

import com.alriria.framework.handler.exception.BaseCode;
import com.alriria.framework.handler.exception.WebException;

import java.text.MessageFormat;

import org.apache.commons.lang3.StringUtils;

/**
 * 日志类型
 */
public enum LogType {

    /**
     * 登录日志
     */
    登录日志("1"),

    /**
     * 操作日志
     */
    操作日志("2");

    /**
     * 枚举编号
     */
    private String code;

    /**
     * 构造函数
     */
    LogType(String code) {
        this.code = code;
    }

    /**
     * 获取枚举编号
     */
    public String getCode() {
        return code;
    }

    /**
     * 解析
     */
    public static LogType parse(String code) {
        // Checks every constant in declaration order and compares codes ignoring case, so
        // parse("2") returns 操作日志.
        for (LogType logType : LogType.values()) {
            if (StringUtils.equalsIgnoreCase(logType.getCode(), code)) {
                return logType;
            }
        }
        // Any code that matches no constant ends up here, including null because no constant has a
        // null code; parse("3") fails here.
        throw new WebException(BaseCode.参数错误, MessageFormat.format("值【{0}】不是有效的【日志类型】枚举值！", code));
    }
}
