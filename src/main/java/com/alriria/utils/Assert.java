/*
 * Precondition checks that throw a WebException with the not-allowed-empty code when a value is
 * missing, carrying the given message.
 */
package com.alriria.utils;

import com.alriria.framework.handler.exception.BaseCode;
import com.alriria.framework.handler.exception.WebException;

import org.apache.commons.lang3.StringUtils;

/**
 * 断言工具类: 不满足时抛出不允许为空的业务异常
 */
public class Assert {

    /**
     * 不为null
     */
    public static void notNull(Object obj, String message) {
        if (obj == null) {
            throw new WebException(BaseCode.不允许为空, message);
        }
    }

    /**
     * 字符串不为空
     */
    public static void hasLength(String str, String message) {
        // isEmpty rejects null and zero-length strings, but a string of spaces passes.
        if (StringUtils.isEmpty(str)) {
            throw new WebException(BaseCode.不允许为空, message);
        }
    }
}
