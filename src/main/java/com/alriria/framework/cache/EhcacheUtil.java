/*
 * Implements the cache backend on Ehcache and stores each value as a JSON string wrapped with an
 * expiry time. The first get() builds the cache from the configuration and keeps it in a static
 * field that all instances share. Reads go through check(), which treats missing or expired
 * entries as absent and removes them.
 */
package com.alriria.framework.cache;

import com.alibaba.fastjson.JSON;
import com.alriria.framework.cache.config.EhcacheConfig;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;

import org.ehcache.Cache;
import org.ehcache.CacheManager;
import org.ehcache.config.builders.CacheConfigurationBuilder;
import org.ehcache.config.builders.CacheManagerBuilder;
import org.ehcache.config.builders.ResourcePoolsBuilder;
import org.ehcache.config.units.MemoryUnit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Ehcache缓存工具类
 */
@lombok.Data
@EqualsAndHashCode(callSuper = true)
@Component
public class EhcacheUtil extends BaseCacheUtil {

    private static final Logger log = LoggerFactory.getLogger(EhcacheUtil.class);

    /**
     * Ehcache配置
     */
    @Autowired
    private EhcacheConfig config;

    /**
     * 缓存实例
     */
    public static Cache<String, Data> cache;

    /**
     * 取得缓存
     */
    public Cache<String, Data> get() {
        // The cache is built lazily on first use, and later calls return the same cache. The tiers
        // are sized as heap entries, off-heap megabytes and disk gigabytes, with disk files under
        // the configured path.
        if (cache == null) {
            log.info("初始化Ehcache缓存...");
            CacheManager cacheManager = CacheManagerBuilder.newCacheManagerBuilder()
                    // 缓存持久化路径
                    .with(CacheManagerBuilder.persistence(config.getPath()))
                    // 创建缓存
                    .withCache(config.getName(),
                            CacheConfigurationBuilder.newCacheConfigurationBuilder(
                                    // 存放数据类型
                                    String.class, Data.class,
                                    // 缓存存放方式 -> 内存、堆外、磁盘
                                    ResourcePoolsBuilder.heap(config.getHeap().intValue())
                                            .offheap(config.getOffheap().intValue(), MemoryUnit.MB)
                                            .disk(config.getDisk().intValue(), MemoryUnit.GB))
                                    .build())
                    .build(true);
            // build(true) has already initialised the manager, so the named cache can be fetched
            // here with matching key and value types.
            cache = cacheManager.getCache(config.getName(), String.class, Data.class);
            log.info("初始化Ehcache缓存完成！");
        }
        return cache;
    }

    /**
     * 设置
     */
    @Override
    public void set(String key, Object value, int time) {
        get().put(key, new Data(System.currentTimeMillis() + time * 1000L, JSON.toJSONString(value)));
    }

    /**
     * 设置
     */
    @Override
    public void set(String key, Object value) {
        get().put(key, new Data(0L, JSON.toJSONString(value)));
    }

    /**
     * 取得
     */
    @Override
    public <T> T get(String key, Class<T> clazz) {
        if (this.check(key)) {
            // check() confirms a live entry before this second lookup, and the stored JSON is then
            // parsed into the requested class.
            return JSON.parseObject(get().get(key).getObj(), clazz);
        }
        return null;
    }

    /**
     * 取得集合
     */
    @Override
    public <T> List<T> getList(String key, Class<T> clazz) {
        if (this.check(key)) {
            return JSON.parseArray(get().get(key).getObj(), clazz);
        }
        return null;
    }

    /**
     * 检查是否存在
     */
    @Override
    public Boolean check(String key) {
        // An expiry of 0 comes from the untimed set(). The timed set() stores now plus seconds ×
        // 1000, so set(k, v, 60) at 1,000,000 ms stores 1,060,000, which is live at 1,059,999 and
        // expired from 1,060,000.
        Data data = get().get(key);
        // 过期时间为0表示永不过期
        if (data != null && (data.getTime() == 0L || data.getTime() > System.currentTimeMillis())) {
            return true;
        }
        get().remove(key);
        // Missing and expired keys are both removed here, so an expired entry is dropped on the
        // first read after it expires.
        return false;
    }

    /**
     * 删除
     */
    @Override
    public void del(String key) {
        get().remove(key);
    }

    /**
     * 数据对象
     */
    static class Data implements Serializable {
        /**
         * 过期时间
         */
        private Long time;
        /**
         * 存储对象
         */
        private String obj;

        Long getTime() {
            return time;
        }

        String getObj() {
            return obj;
        }

        /**
         * time holds an absolute expiry in epoch milliseconds, or 0 for none; Data is Serializable
         * so Ehcache can store entries off heap and on disk.
         */
        Data(Long time, String obj) {
            this.time = time;
            this.obj = obj;
        }
    }
}
