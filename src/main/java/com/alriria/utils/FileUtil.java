/*
 * Extends commons-io FileUtils with path joining and a lookup of the working directory.
 */
package com.alriria.utils;

import java.io.File;

import org.apache.commons.io.FileUtils;

/**
 * 文件工具类
 */
public class FileUtil extends FileUtils {

    /**
     * 拼接目录
     */
    public static String appendDir(String path, String dir) {
        // Joins with the platform separator; for example, "/data" and "logs" give "/data/logs" on
        // Unix.
        return new File(path, dir).getPath();
    }

    /**
     * 取得当前工作目录
     */
    public static String getCurrentPath() {
        return System.getProperty("user.dir");
    }
}
