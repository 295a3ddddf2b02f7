/*
 * Stores and reads cache values in Redis as JSON text, using a Jedis connection pool built from
 * the injected Redis settings. Each cache method borrows a connection through get() and converts
 * values with fastjson. It then closes the connection in try-with-resources, which returns it to
 * the pool. The pool is created lazily on the first get() call. Because get() is synchronized,
 * concurrent first calls build only one pool.
 */
package com.alriria.framework.cache;

import com.alibaba.fastjson.JSON;
import com.alriria.framework.cache.config.RedisConfig;

import java.time.Duration;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

/**
 * Redis缓存工具类
 */
@Component
public class RedisUtil extends BaseCacheUtil {

    private static final Logger log = LoggerFactory.getLogger(RedisUtil.class);

    /**
     * Redis配置
     */
    @Autowired
    private RedisConfig config;

    /**
     * 连接池
     */
    private JedisPool pool;

    /**
     * 取得连接(首次使用时初始化连接池)
     */
    public synchronized Jedis get() {
        // The pool is built once, on first use, and then reused. Because the whole method is
        // synchronized, every borrow also takes this object's lock.
        if (pool == null) {
            log.info("初始化Redis连接池...");
            JedisPoolConfig poolConfig = new JedisPoolConfig();
            poolConfig.setMaxTotal(config.getMaxActive());
            poolConfig.setMaxIdle(config.getMaxIdle());
            poolConfig.setMinIdle(config.getMinIdle());
            poolConfig.setJmxEnabled(config.getJmxEnabled());
            poolConfig.setMaxWait(Duration.ofMillis(config.getMaxWait()));
            poolConfig.setTestOnBorrow(config.getTestOnBorrow());
            poolConfig.setTestOnReturn(config.getTestOnReturn());
            poolConfig.setTestWhileIdle(config.getTestWhileIdle());
            // A blank configured password is passed as null, so an empty or whitespace-only
            // password is not sent as a credential.
            pool = new JedisPool(poolConfig, config.getHost(), config.getPort(), config.getTimeout(),
                    StringUtils.defaultIfBlank(config.getPassword(), null), config.getDatabase());
            log.info("初始化Redis连接池完成！");
        }
        // The caller owns the returned connection and must close it. Each method below does this
        // with try-with-resources, which hands it back to the pool.
        return pool.getResource();
    }

    /**
     * 设置
     */
    @Override
    public void set(String key, Object value, int time) {
        try (Jedis jedis = get()) {
            // setex stores the JSON with an expiry of time seconds; the two-argument overload
            // below stores it with no expiry.
            jedis.setex(key, time, JSON.toJSONString(value));
        }
    }

    /**
     * 设置
     */
    @Override
    public void set(String key, Object value) {
        try (Jedis jedis = get()) {
            jedis.set(key, JSON.toJSONString(value));
        }
    }

    /**
     * 取得
     */
    @Override
    public <T> T get(String key, Class<T> clazz) {
        try (Jedis jedis = get()) {
            return JSON.parseObject(jedis.get(key), clazz);
        }
    }

    /**
     * 取得集合
     */
    @Override
    public <T> List<T> getList(String key, Class<T> clazz) {
        try (Jedis jedis = get()) {
            return JSON.parseArray(jedis.get(key), clazz);
        }
    }

    /**
     * 检查是否存在
     */
    @Override
    public Boolean check(String key) {
        try (Jedis jedis = get()) {
            return jedis.exists(key);
        }
    }

    /**
     * 删除
     */
    @Override
    public void del(String key) {
        try (Jedis jedis = get()) {
            jedis.del(key);
        }
    }
}
