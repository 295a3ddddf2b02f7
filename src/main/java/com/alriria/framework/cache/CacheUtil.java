/*
 * Chooses which cache backend callers get, based on the system.cache.type property. Both the
 * Ehcache and the Redis backends are injected whatever the setting is.
 */
package com.alriria.framework.cache;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 缓存工具类
 */
@Component
@ConfigurationProperties(prefix = "system.cache")
public class CacheUtil {

    @Autowired
    private EhcacheUtil ehcacheUtil;

    @Autowired
    private RedisUtil redisUtil;

    /**
     * 缓存服务器类型: ehcache(默认)、redis
     */
    private String type = "ehcache";

    /**
     * Compares type ignoring case: "REDIS" gives the Redis backend, while "ehcache", null or an
     * unknown value such as "memcached" falls back to Ehcache.
     */
    public BaseCacheUtil get() {
        if (StringUtils.equalsIgnoreCase(type, "ehcache")) {
            return ehcacheUtil;
        } else if (StringUtils.equalsIgnoreCase(type, "redis")) {
            return redisUtil;
        } else {
            return ehcacheUtil;
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
