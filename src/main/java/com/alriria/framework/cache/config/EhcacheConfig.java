package com.alriria.framework.cache.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Ehcache配置
 */
@Component
@ConfigurationProperties(prefix = "system.cache.ehcache")
@Data
public class EhcacheConfig {

    /**
     * 持久化路径
     */
    private String path = "ehcache";

    /**
     * 缓存名称
     */
    private String name = "system";

    /**
     * 堆内存(条)
     */
    private Integer heap = 1000;

    /**
     * 堆外内存(MB)
     */
    private Integer offheap = 10;

    /**
     * 磁盘(GB)
     */
    private Integer disk = 1;
}
