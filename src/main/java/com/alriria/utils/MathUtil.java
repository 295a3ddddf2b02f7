/*
 * Generates random UUIDs as 32 hex characters by removing the four dashes.
 */
package com.alriria.utils;

import java.util.UUID;

/**
 * 数学工具类
 */
public class MathUtil {

    /**
     * 取得32位UUID
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
