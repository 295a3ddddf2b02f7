package com.alriria.framework.cache;

import java.util.List;

/**
 * 基本缓存工具
 */
public abstract class BaseCacheUtil {

    /**
     * 设置
     */
    public abstract void set(String key, Object value, int time);

    /**
     * 设置
     */
    public abstract void set(String key, Object value);

    /**
     * 取得
     */
    public abstract <T> T get(String key, Class<T> clazz);

    /**
     * 取得集合
     */
    public abstract <T> List<T> getList(String key, Class<T> clazz);

    /**
     * 检查是否存在
     */
    public abstract Boolean check(String key);

    /**
     * 删除
     */
    public abstract void del(String key);
}
