package com.alriria.framework.cache.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Redis配置
 */
@Component
@ConfigurationProperties(prefix = "system.cache.redis")
@Data
public class RedisConfig {

    /**
     * 主机
     */
    private String host = "127.0.0.1";

    /**
     * 端口
     */
    private Integer port = 6379;

    /**
     * 密码
     */
    private String password = "";

    /**
     * 最大活动量
     */
    private Integer maxActive = 200;

    /**
     * 最大空闲
     */
    private Integer maxIdle = 200;

    /**
     * 最小空闲
     */
    private Integer minIdle = 10;

    /**
     * 是否启用JMX
     */
    private Boolean jmxEnabled = true;

    /**
     * 最大等待时间
     */
    private Integer maxWait = 10000;

    /**
     * 在获取连接的时候检查有效性, 默认false
     */
    private Boolean testOnBorrow = false;

    /**
     * 在归还给pool时，是否提前进行validate操作
     */
    private Boolean testOnReturn = false;

    /**
     * 空闲时检查有效性
     */
    private Boolean testWhileIdle = true;

    /**
     * 数据库
     */
    private Integer database = 0;

    /**
     * 超时时间
     */
    private Integer timeout = 1000;
}
