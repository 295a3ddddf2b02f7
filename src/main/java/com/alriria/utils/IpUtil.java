/*
 * Resolves a request's client IP, preferring the forwarded header.
 */
package com.alriria.utils;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * IP工具类
 */
public class IpUtil {

    /**
     * 取得请求IP: 优先X-Forwarded-For的第一个地址
     */
    public static String getIp(HttpServletRequest request) {
        String forwarded = request.getHeader("X-Forwarded-For");
        if (StringUtils.isNotBlank(forwarded)) {
            return StringUtils.trim(forwarded.split(",")[0]);
        }
        // Without a usable header, the address of the connecting peer is used.
        return request.getRemoteAddr();
    }
}
