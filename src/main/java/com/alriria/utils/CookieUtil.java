/*
 * Adds, removes and reads cookies scoped to the root path. Removal reuses add with a null value
 * and a max age of zero.
 */
package com.alriria.utils;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Cookie工具类
 */
public class CookieUtil {

    /**
     * 一周(秒)
     */
    public static final int MAX_WEEK = 7 * 24 * 60 * 60;

    /**
     * 添加cookie
     */
    public static void add(HttpServletRequest request, HttpServletResponse response, String name, String value, int maxAge) {
        Cookie cookie = new Cookie(name, value);
        // Path / makes the browser send the cookie with requests to every path.
        cookie.setPath("/");
        cookie.setMaxAge(maxAge);
        response.addCookie(cookie);
    }

    /**
     * 删除cookie
     */
    public static void remove(HttpServletRequest request, HttpServletResponse response, String name) {
        // Max age 0 tells the browser to delete the cookie. This only matches the stored cookie
        // because add sets the same / path.
        add(request, response, name, null, 0);
    }

    /**
     * 取得cookie值, 不存在为null
     */
    public static String get(HttpServletRequest request, String name) {
        // getCookies returns null when the request carries no cookies, so it is checked before
        // looping.
        if (request.getCookies() != null) {
            for (Cookie cookie : request.getCookies()) {
                // If several cookies share the name, the first one in request order is returned.
                if (cookie.getName().equals(name)) {
                    return cookie.getValue();
                }
            }
        }
        return null;
    }
}
